/*
 * Binds the views of a form screen to the fields of a MiniFormActivity and routes its clicks back
 * to that activity. The constructor finds each view by id in the given root view, casts it to the
 * field's widget type and assigns it. It also attaches a debounced click listener to eleven of
 * those views, and each listener calls the activity's single onViewClicked method. Those eleven
 * views are also kept in private fields so that unbind can detach their listeners. unbind then
 * nulls every bound field and can run only once per binding object.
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

/**
 * The type parameter lets a subclass of MiniFormActivity reuse this binding, since every
 * assignment goes through T, which has at least the fields and the onViewClicked method of
 * MiniFormActivity.
 */
public class MiniFormActivity_ViewBinding<T extends MiniFormActivity> implements Unbinder {
  /**
   * This holds the activity while the bindings are live and is set to null at the end of unbind,
   * so a null here is the marker that the bindings are already cleared.
   */
  protected T target;

  /**
   * Each of these private view fields keeps one view that got a click listener in the constructor,
   * so unbind can still reach it after the matching target field has been set to null.
   */
  private View view2131296602;

  private View view2131296588;

  private View view2131296767;

  private View view2131296770;

  private View view2131296771;

  private View view2131296772;

  private View view2131296773;

  private View view2131296774;

  private View view2131296775;

  private View view2131296785;

  private View view2131297155;

  @UiThread
  public MiniFormActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // This single local is reused for each clickable view: it holds the found view just long
    // enough to cast it, store it in its private field and attach the listener.
    View view;
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
    target.tvStudentName = Utils.findRequiredViewAsType(source, R.id.tv_student_name, "field 'tvStudentName'", TextView.class);
    target.tvStudentGrade = Utils.findRequiredViewAsType(source, R.id.tv_student_grade, "field 'tvStudentGrade'", TextView.class);
    target.tvStudentDept = Utils.findRequiredViewAsType(source, R.id.tv_student_dept, "field 'tvStudentDept'", TextView.class);
    target.tvStudentType = Utils.findRequiredViewAsType(source, R.id.tv_student_type, "field 'tvStudentType'", TextView.class);
    // A view that is both a field and a click source is found untyped first, so the same reference
    // can be cast for the target field and kept raw for listener removal.
    view = Utils.findRequiredView(source, R.id.layout_student_type, "field 'layoutStudentType' and method 'onViewClicked'");
    target.layoutStudentType = Utils.castView(view, R.id.layout_student_type, "field 'layoutStudentType'", LinearLayout.class);
    view2131296602 = view;
    // The ButterKnife debouncing listener drops a click that arrives before the previous debounced
    // click has been re-enabled on the main thread, which stops a double tap from running the
    // handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Each click listener calls this same method with the tapped view, so onViewClicked must
        // branch on the view's id to tell the eleven sources apart.
        target.onViewClicked(p0);
      }
    });
    // These radio buttons are only assigned to fields and get no listener here, so their checked
    // state changes without calling back into the activity.
    target.rbSeniorTitle = Utils.findRequiredViewAsType(source, R.id.rb_senior_title, "field 'rbSeniorTitle'", RadioButton.class);
    target.rbMiddleTitle = Utils.findRequiredViewAsType(source, R.id.rb_middle_title, "field 'rbMiddleTitle'", RadioButton.class);
    target.rbPrimaryTitle = Utils.findRequiredViewAsType(source, R.id.rb_primary_title, "field 'rbPrimaryTitle'", RadioButton.class);
    target.tvEvaluationTime = Utils.findRequiredViewAsType(source, R.id.tv_evaluation_time, "field 'tvEvaluationTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_evaluation_time, "field 'layoutEvaluationTime' and method 'onViewClicked'");
    target.layoutEvaluationTime = Utils.castView(view, R.id.layout_evaluation_time, "field 'layoutEvaluationTime'", LinearLayout.class);
    view2131296588 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    target.rbSituationLow = Utils.findRequiredViewAsType(source, R.id.rb_situation_low, "field 'rbSituationLow'", RadioButton.class);
    target.rbSituationMiddle = Utils.findRequiredViewAsType(source, R.id.rb_situation_middle, "field 'rbSituationMiddle'", RadioButton.class);
    target.rbSituationHigh = Utils.findRequiredViewAsType(source, R.id.rb_situation_high, "field 'rbSituationHigh'", RadioButton.class);
    target.rbDiagnosis1 = Utils.findRequiredViewAsType(source, R.id.rb_diagnosis_1, "field 'rbDiagnosis1'", RadioButton.class);
    target.rbDiagnosis2 = Utils.findRequiredViewAsType(source, R.id.rb_diagnosis_2, "field 'rbDiagnosis2'", RadioButton.class);
    target.rbDiagnosis3 = Utils.findRequiredViewAsType(source, R.id.rb_diagnosis_3, "field 'rbDiagnosis3'", RadioButton.class);
    target.rbDiagnosis4 = Utils.findRequiredViewAsType(source, R.id.rb_diagnosis_4, "field 'rbDiagnosis4'", RadioButton.class);
    // Unlike the diagnosis buttons above, the seven item buttons and the button assigned just
    // after the feedback-time field each report their clicks through onViewClicked, so tapping one
    // can trigger code in the activity.
    view = Utils.findRequiredView(source, R.id.rb_item_1, "field 'rbItem1' and method 'onViewClicked'");
    target.rbItem1 = Utils.castView(view, R.id.rb_item_1, "field 'rbItem1'", RadioButton.class);
    view2131296767 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_item_2, "field 'rbItem2' and method 'onViewClicked'");
    target.rbItem2 = Utils.castView(view, R.id.rb_item_2, "field 'rbItem2'", RadioButton.class);
    view2131296770 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_item_3, "field 'rbItem3' and method 'onViewClicked'");
    target.rbItem3 = Utils.castView(view, R.id.rb_item_3, "field 'rbItem3'", RadioButton.class);
    view2131296771 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_item_4, "field 'rbItem4' and method 'onViewClicked'");
    target.rbItem4 = Utils.castView(view, R.id.rb_item_4, "field 'rbItem4'", RadioButton.class);
    view2131296772 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_item_5, "field 'rbItem5' and method 'onViewClicked'");
    target.rbItem5 = Utils.castView(view, R.id.rb_item_5, "field 'rbItem5'", RadioButton.class);
    view2131296773 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_item_6, "field 'rbItem6' and method 'onViewClicked'");
    target.rbItem6 = Utils.castView(view, R.id.rb_item_6, "field 'rbItem6'", RadioButton.class);
    view2131296774 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_item_7, "field 'rbItem7' and method 'onViewClicked'");
    target.rbItem7 = Utils.castView(view, R.id.rb_item_7, "field 'rbItem7'", RadioButton.class);
    view2131296775 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two text inputs are bound without listeners, so the activity sees their contents only
    // when it reads the fields.
    target.etObserveTime = Utils.findRequiredViewAsType(source, R.id.et_observe_time, "field 'etObserveTime'", EditText.class);
    target.etFeedbackTime = Utils.findRequiredViewAsType(source, R.id.et_feedback_time, "field 'etFeedbackTime'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rb_mycd, "field 'rbMycd' and method 'onViewClicked'");
    target.rbMycd = Utils.castView(view, R.id.rb_mycd, "field 'rbMycd'", RadioButton.class);
    view2131296785 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etTeacherEvaluation = Utils.findRequiredViewAsType(source, R.id.et_teacher_evaluation, "field 'etTeacherEvaluation'", EditText.class);
    target.etStudentOpinion = Utils.findRequiredViewAsType(source, R.id.et_student_opinion, "field 'etStudentOpinion'", EditText.class);
    target.etTeacherSign = Utils.findRequiredViewAsType(source, R.id.et_teacher_sign, "field 'etTeacherSign'", EditText.class);
    target.etStudentSign = Utils.findRequiredViewAsType(source, R.id.et_student_sign, "field 'etStudentSign'", EditText.class);
    // The submit view uses the same shared handler as the others, so submission is one of the id
    // cases inside onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    view2131297155 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws instead of dereferencing the null views,
    // so the owner must call unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Setting each bound field to null lets the activity drop its references to the views after it
    // is destroyed.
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
    target.rbSituationLow = null;
    target.rbSituationMiddle = null;
    target.rbSituationHigh = null;
    target.rbDiagnosis1 = null;
    target.rbDiagnosis2 = null;
    target.rbDiagnosis3 = null;
    target.rbDiagnosis4 = null;
    target.rbItem1 = null;
    target.rbItem2 = null;
    target.rbItem3 = null;
    target.rbItem4 = null;
    target.rbItem5 = null;
    target.rbItem6 = null;
    target.rbItem7 = null;
    target.etObserveTime = null;
    target.etFeedbackTime = null;
    target.rbMycd = null;
    target.etTeacherEvaluation = null;
    target.etStudentOpinion = null;
    target.etTeacherSign = null;
    target.etStudentSign = null;
    target.tvSubmit = null;

    // Each anonymous listener captured the final target, so clearing the listener breaks the link
    // from the view back to the activity; then the private reference is dropped too.
    view2131296602.setOnClickListener(null);
    view2131296602 = null;
    view2131296588.setOnClickListener(null);
    view2131296588 = null;
    view2131296767.setOnClickListener(null);
    view2131296767 = null;
    view2131296770.setOnClickListener(null);
    view2131296770 = null;
    view2131296771.setOnClickListener(null);
    view2131296771 = null;
    view2131296772.setOnClickListener(null);
    view2131296772 = null;
    view2131296773.setOnClickListener(null);
    view2131296773 = null;
    view2131296774.setOnClickListener(null);
    view2131296774 = null;
    view2131296775.setOnClickListener(null);
    view2131296775 = null;
    view2131296785.setOnClickListener(null);
    view2131296785 = null;
    view2131297155.setOnClickListener(null);
    view2131297155 = null;

    // Clearing target last makes the guard above fire on any later call.
    this.target = null;
  }
}
