/*
 * Binds the RecyclerView with id recycleView from the given root to the fragment's recycleView
 * field. unbind nulls the field and clears target, so it may run only once.
 */
package com.pelvilia.CharacterClient.student.training_manual.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvilia.CharacterClient.R;

public class FixedAcademicFragment_ViewBinding<T extends FixedAcademicFragment> implements Unbinder {
  protected T target;

  @UiThread
  public FixedAcademicFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws when bindings were already cleared by an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recycleView = null;

    this.target = null;
  }
}
