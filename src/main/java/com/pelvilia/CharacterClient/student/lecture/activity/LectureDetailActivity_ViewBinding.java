/*
 * Connects LectureDetailActivity's star bar, submit button and comment box to the views of its
 * layout, and routes submit clicks to onViewClicked. unbind reverses this by clearing the fields
 * and the click listener, and it may run only once.
 */
package com.pelvilia.CharacterClient.student.lecture.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.widget.StarBar;

public class LectureDetailActivity_ViewBinding<T extends LectureDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the submit view so that unbind can remove its click listener.
   */
  private View view2131297155;

  @UiThread
  public LectureDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.starBar = Utils.findRequiredViewAsType(source, R.id.starBar, "field 'starBar'", StarBar.class);
    // findRequiredView throws if tv_submit is absent, and the message names the field and method
    // that needed it.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    view2131297155 = view;
    // The Butter Knife debouncing listener drops rapid repeat clicks on the submit button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.etComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'etComment'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call fails here because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.starBar = null;
    target.tvSubmit = null;
    target.etComment = null;

    view2131297155.setOnClickListener(null);
    view2131297155 = null;

    this.target = null;
  }
}
