/*
 * Binds the photo view and progress bar of the fragment's inflated layout to its photeview and
 * progressBar fields on construction. unbind nulls both fields and drops the fragment, so they
 * must not be used after it. Construct it with the fragment's root view before touching either
 * field.
 */
package com.pelvilia.CharacterClient.student.training_manual.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvilia.CharacterClient.R;

import uk.co.senab.photoview.PhotoView;

public class BigImageFragment_ViewBinding<T extends BigImageFragment> implements Unbinder {
  protected T target;

  @UiThread
  public BigImageFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Butter Knife throws here if the layout has no view with this id, so the layout must keep
    // both ids.
    target.photeview = Utils.findRequiredViewAsType(source, R.id.photeview, "field 'photeview'", PhotoView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.photeview = null;
    target.progressBar = null;

    this.target = null;
  }
}
