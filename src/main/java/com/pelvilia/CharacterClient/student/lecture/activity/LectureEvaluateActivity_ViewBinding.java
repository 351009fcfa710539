/*
 * Extends the base recycler-view binding with LectureEvaluateActivity's submit button. It sends
 * the button's clicks to onViewClicked and releases them in unbind.
 */
package com.pelvilia.CharacterClient.student.lecture.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.BaseRecyclerViewActivity_ViewBinding;

public class LectureEvaluateActivity_ViewBinding<T extends LectureEvaluateActivity> extends BaseRecyclerViewActivity_ViewBinding<T> {
  /**
   * Holds the submit view so that unbind can detach its listener.
   */
  private View view2131297155;

  @UiThread
  public LectureEvaluateActivity_ViewBinding(final T target, View source) {
    // The base binding is set up first, so the fields it handles are bound before tvSubmit.
    super(target, source);

    View view;
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    view2131297155 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // target is read before super.unbind(), so it is still at hand for clearing tvSubmit whatever
    // the parent does with the field.
    T target = this.target;
    super.unbind();

    target.tvSubmit = null;

    view2131297155.setOnClickListener(null);
    view2131297155 = null;
  }
}
