/*
 * Butter Knife view binding for DopsFormActivity. The constructor looks up each view by id in
 * source and assigns it to the activity field of the same name. Fifteen of these views, the two
 * layouts, rbItem1 to rbItem11, rbMycd and tvSubmit, also get a debouncing click listener. Each of
 * those listeners forwards the clicked view to the single method target.onViewClicked. unbind
 * nulls every activity field, removes the fifteen click listeners, and drops target, so a second
 * unbind throws.
 */
package com.pelvilia.CharacterClient.teacher.skill_evaluation.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvilia.CharacterClient.R;

public class DopsFormActivity_ViewBinding<T extends DopsFormActivity> implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value is how unbind detects it was
   * already called.
   */
  protected T target;

  /**
   * Private copies of the fifteen clickable views. unbind can still reach them to remove their
   * listeners after the matching target fields have been nulled.
   */
  private View layoutStudentTypeView;
  private View layoutEvaluationTimeView;
  private View rbItem1View;
  private View rbItem2View;
  private View rbItem3View;
  private View rbItem4View;
  private View rbItem5View;
  private View rbItem6View;
  private View rbItem7View;
  private View rbItem8View;
  private View rbItem9View;
  private View rbItem10View;
  private View rbItem11View;
  private View rbMycdView;
  private View tvSubmitView;

  @UiThread
  public DopsFormActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Temporary holder reused for every view that needs both a field and a click listener.
    View view;
    // findRequiredViewAsType throws if the id is absent or the view has the wrong type. The quoted
    // text only names the field in that error.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
    target.tvStudentName = Utils.findRequiredViewAsType(source, R.id.tv_student_name, "field 'tvStudentName'", TextView.class);
    target.tvStudentGrade = Utils.findRequiredViewAsType(source, R.id.tv_student_grade, "field 'tvStudentGrade'", TextView.class);
    target.tvStudentDept = Utils.findRequiredViewAsType(source, R.id.tv_student_dept, "field 'tvStudentDept'", TextView.class);
    target.tvStudentType = Utils.findRequiredViewAsType(source, R.id.tv_student_type, "field 'tvStudentType'", TextView.class);
    // Views that also take a click are found untyped first, so the same view can be kept in the
    // private field and given a listener. castView then checks it is a LinearLayout before
    // assigning it to the activity field.
    view = Utils.findRequiredView(source, R.id.layout_student_type, "field 'layoutStudentType' and method 'onViewClicked'");
    target.layoutStudentType = Utils.castView(view, R.id.layout_student_type, "field 'layoutStudentType'", LinearLayout.class);
    layoutStudentTypeView = view;
    // Butter Knife's debouncing listener ignores further clicks until the main thread has run its
    // posted re-enable. That flag is shared by all debouncing listeners, so a quick tap on any
    // second bound view is dropped as well.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Every clickable view routes to this one method, which gets the clicked view so it can
        // tell the sources apart.
        target.onViewClicked(clicked);
      }
    });
    // These title radio buttons get no listener from this binding; they are bound as fields only.
    target.rbSeniorTitle = Utils.findRequiredViewAsType(source, R.id.rb_senior_title, "field 'rbSeniorTitle'", RadioButton.class);
    target.rbMiddleTitle = Utils.findRequiredViewAsType(source, R.id.rb_middle_title, "field 'rbMiddleTitle'", RadioButton.class);
    target.rbPrimaryTitle = Utils.findRequiredViewAsType(source, R.id.rb_primary_title, "field 'rbPrimaryTitle'", RadioButton.class);
    target.tvEvaluationTime = Utils.findRequiredViewAsType(source, R.id.tv_evaluation_time, "field 'tvEvaluationTime'", TextView.class);
    // Same pattern as the student-type layout: found untyped, cast to LinearLayout, kept for
    // unbind, and given a forwarding click listener.
    view = Utils.findRequiredView(source, R.id.layout_evaluation_time, "field 'layoutEvaluationTime' and method 'onViewClicked'");
    target.layoutEvaluationTime = Utils.castView(view, R.id.layout_evaluation_time, "field 'layoutEvaluationTime'", LinearLayout.class);
    layoutEvaluationTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // This run of radio buttons and edit texts, from rbBf to rbGd, is bound as plain fields with
    // no click handling added here.
    target.rbBf = Utils.findRequiredViewAsType(source, R.id.rb_bf, "field 'rbBf'", RadioButton.class);
    target.rbMz = Utils.findRequiredViewAsType(source, R.id.rb_mz, "field 'rbMz'", RadioButton.class);
    target.rbJz = Utils.findRequiredViewAsType(source, R.id.rb_jz, "field 'rbJz'", RadioButton.class);
    target.rbSss = Utils.findRequiredViewAsType(source, R.id.rb_sss, "field 'rbSss'", RadioButton.class);
    target.etPatientName = Utils.findRequiredViewAsType(source, R.id.et_patient_name, "field 'etPatientName'", EditText.class);
    target.etPatientAge = Utils.findRequiredViewAsType(source, R.id.et_patient_age, "field 'etPatientAge'", EditText.class);
    target.rbMan = Utils.findRequiredViewAsType(source, R.id.rb_man, "field 'rbMan'", RadioButton.class);
    target.rbWoman = Utils.findRequiredViewAsType(source, R.id.rb_woman, "field 'rbWoman'", RadioButton.class);
    target.rbMzbr = Utils.findRequiredViewAsType(source, R.id.rb_mzbr, "field 'rbMzbr'", RadioButton.class);
    target.rbZybr = Utils.findRequiredViewAsType(source, R.id.rb_zybr, "field 'rbZybr'", RadioButton.class);
    target.rbXbr = Utils.findRequiredViewAsType(source, R.id.rb_xbr, "field 'rbXbr'", RadioButton.class);
    target.rbFzbr = Utils.findRequiredViewAsType(source, R.id.rb_fzbr, "field 'rbFzbr'", RadioButton.class);
    target.etPatientSituation = Utils.findRequiredViewAsType(source, R.id.et_patient_situation, "field 'etPatientSituation'", EditText.class);
    target.etOperateSkill = Utils.findRequiredViewAsType(source, R.id.et_operate_skill, "field 'etOperateSkill'", EditText.class);
    // Only rb0, rb3 and rb4 are bound from the score row; no other rb_ number ids are looked up in
    // this binding.
    target.rb0 = Utils.findRequiredViewAsType(source, R.id.rb_0, "field 'rb0'", RadioButton.class);
    target.rb3 = Utils.findRequiredViewAsType(source, R.id.rb_3, "field 'rb3'", RadioButton.class);
    target.rb4 = Utils.findRequiredViewAsType(source, R.id.rb_4, "field 'rb4'", RadioButton.class);
    target.rbDd = Utils.findRequiredViewAsType(source, R.id.rb_dd, "field 'rbDd'", RadioButton.class);
    target.rbZd = Utils.findRequiredViewAsType(source, R.id.rb_zd, "field 'rbZd'", RadioButton.class);
    target.rbGd = Utils.findRequiredViewAsType(source, R.id.rb_gd, "field 'rbGd'", RadioButton.class);
    // Unlike the radio buttons above, rbItem1 to rbItem11 each get a click listener. A tap both
    // changes the button's checked state through the normal RadioButton behaviour and reaches
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.rb_item_1, "field 'rbItem1' and method 'onViewClicked'");
    target.rbItem1 = Utils.castView(view, R.id.rb_item_1, "field 'rbItem1'", RadioButton.class);
    rbItem1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Same field, cast, keep and listener pattern as rbItem1; the block repeats for each item up
    // to rbItem11.
    view = Utils.findRequiredView(source, R.id.rb_item_2, "field 'rbItem2' and method 'onViewClicked'");
    target.rbItem2 = Utils.castView(view, R.id.rb_item_2, "field 'rbItem2'", RadioButton.class);
    rbItem2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_item_3, "field 'rbItem3' and method 'onViewClicked'");
    target.rbItem3 = Utils.castView(view, R.id.rb_item_3, "field 'rbItem3'", RadioButton.class);
    rbItem3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_item_4, "field 'rbItem4' and method 'onViewClicked'");
    target.rbItem4 = Utils.castView(view, R.id.rb_item_4, "field 'rbItem4'", RadioButton.class);
    rbItem4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_item_5, "field 'rbItem5' and method 'onViewClicked'");
    target.rbItem5 = Utils.castView(view, R.id.rb_item_5, "field 'rbItem5'", RadioButton.class);
    rbItem5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_item_6, "field 'rbItem6' and method 'onViewClicked'");
    target.rbItem6 = Utils.castView(view, R.id.rb_item_6, "field 'rbItem6'", RadioButton.class);
    rbItem6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_item_7, "field 'rbItem7' and method 'onViewClicked'");
    target.rbItem7 = Utils.castView(view, R.id.rb_item_7, "field 'rbItem7'", RadioButton.class);
    rbItem7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_item_8, "field 'rbItem8' and method 'onViewClicked'");
    target.rbItem8 = Utils.castView(view, R.id.rb_item_8, "field 'rbItem8'", RadioButton.class);
    rbItem8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_item_9, "field 'rbItem9' and method 'onViewClicked'");
    target.rbItem9 = Utils.castView(view, R.id.rb_item_9, "field 'rbItem9'", RadioButton.class);
    rbItem9View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_item_10, "field 'rbItem10' and method 'onViewClicked'");
    target.rbItem10 = Utils.castView(view, R.id.rb_item_10, "field 'rbItem10'", RadioButton.class);
    rbItem10View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // rbItem11 is the last of the eleven item buttons; each one has its own private View field for
    // unbind.
    view = Utils.findRequiredView(source, R.id.rb_item_11, "field 'rbItem11' and method 'onViewClicked'");
    target.rbItem11 = Utils.castView(view, R.id.rb_item_11, "field 'rbItem11'", RadioButton.class);
    rbItem11View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The observation and feedback times are typed into edit texts, so they need no listener here.
    target.etObserveTime = Utils.findRequiredViewAsType(source, R.id.et_observe_time, "field 'etObserveTime'", EditText.class);
    target.etFeedbackTime = Utils.findRequiredViewAsType(source, R.id.et_feedback_time, "field 'etFeedbackTime'", EditText.class);
    // rbMycd is the only button outside rbItem1 to rbItem11 that gets a click listener.
    view = Utils.findRequiredView(source, R.id.rb_mycd, "field 'rbMycd' and method 'onViewClicked'");
    target.rbMycd = Utils.castView(view, R.id.rb_mycd, "field 'rbMycd'", RadioButton.class);
    rbMycdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The evaluation, opinion and signature inputs are plain EditText fields; the activity reads
    // them itself.
    target.etTeacherEvaluation = Utils.findRequiredViewAsType(source, R.id.et_teacher_evaluation, "field 'etTeacherEvaluation'", EditText.class);
    target.etStudentOpinion = Utils.findRequiredViewAsType(source, R.id.et_student_opinion, "field 'etStudentOpinion'", EditText.class);
    target.etTeacherSign = Utils.findRequiredViewAsType(source, R.id.et_teacher_sign, "field 'etTeacherSign'", EditText.class);
    target.etStudentSign = Utils.findRequiredViewAsType(source, R.id.et_student_sign, "field 'etStudentSign'", EditText.class);
    // tvSubmit is bound last and, like the other clickable views, routes its taps through the
    // debouncing listener to onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Makes unbind single-use, so a repeated call fails loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clears every activity field so the activity no longer holds the views once unbound.
    target.ivBack = null;
    target.tvTitle = null;
    target.ivRightIcon = null;
    target.tvStudentName = null;
    target.tvStudentGrade = null;
    target.tvStudentDept = null;
    target.tvStudentType = null;
    target.layoutStudentType = null;
    target.rbSeniorTitle = null;
    target.rbMiddleTitle = null;
    target.rbPrimaryTitle = null;
    target.tvEvaluationTime = null;
    target.layoutEvaluationTime = null;
    target.rbBf = null;
    target.rbMz = null;
    target.rbJz = null;
    target.rbSss = null;
    target.etPatientName = null;
    target.etPatientAge = null;
    target.rbMan = null;
    target.rbWoman = null;
    target.rbMzbr = null;
    target.rbZybr = null;
    target.rbXbr = null;
    target.rbFzbr = null;
    target.etPatientSituation = null;
    target.etOperateSkill = null;
    target.rb0 = null;
    target.rb3 = null;
    target.rb4 = null;
    target.rbDd = null;
    target.rbZd = null;
    target.rbGd = null;
    target.rbItem1 = null;
    target.rbItem2 = null;
    target.rbItem3 = null;
    target.rbItem4 = null;
    target.rbItem5 = null;
    target.rbItem6 = null;
    target.rbItem7 = null;
    target.rbItem8 = null;
    target.rbItem9 = null;
    target.rbItem10 = null;
    target.rbItem11 = null;
    target.etObserveTime = null;
    target.etFeedbackTime = null;
    target.rbMycd = null;
    target.etTeacherEvaluation = null;
    target.etStudentOpinion = null;
    target.etTeacherSign = null;
    target.etStudentSign = null;
    target.tvSubmit = null;

    // The listeners are removed through the private copies because the target fields are already
    // null by this point. Removing them breaks the link from each view back to the activity
    // through the captured target.
    layoutStudentTypeView.setOnClickListener(null);
    layoutStudentTypeView = null;
    layoutEvaluationTimeView.setOnClickListener(null);
    layoutEvaluationTimeView = null;
    rbItem1View.setOnClickListener(null);
    rbItem1View = null;
    rbItem2View.setOnClickListener(null);
    rbItem2View = null;
    rbItem3View.setOnClickListener(null);
    rbItem3View = null;
    rbItem4View.setOnClickListener(null);
    rbItem4View = null;
    rbItem5View.setOnClickListener(null);
    rbItem5View = null;
    rbItem6View.setOnClickListener(null);
    rbItem6View = null;
    rbItem7View.setOnClickListener(null);
    rbItem7View = null;
    rbItem8View.setOnClickListener(null);
    rbItem8View = null;
    rbItem9View.setOnClickListener(null);
    rbItem9View = null;
    rbItem10View.setOnClickListener(null);
    rbItem10View = null;
    rbItem11View.setOnClickListener(null);
    rbItem11View = null;
    rbMycdView.setOnClickListener(null);
    rbMycdView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;

    // Clearing target last turns any later unbind call into the IllegalStateException above.
    this.target = null;
  }
}
