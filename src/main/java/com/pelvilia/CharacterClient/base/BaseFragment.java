/*
 * Common base for fragments that holds the ButterKnife binding of the inflated view, from
 * onCreateView to onDestroyView. Subclasses give only getLayoutId and override whichever hooks
 * they need.
 */
package com.pelvilia.CharacterClient.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base for all fragments: inflates getLayoutId, binds the views and runs the hooks in the order
 * init, initViews, initListener, initData, all before onViewCreated.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Taken from the runtime class, so each subclass logs under its own name.
     */
    protected final String TAG = getClass().getSimpleName();

    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Not attached here; the fragment manager adds the returned view to the container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        // Bound before the hooks run, so bound fields are already set inside init and initViews.
        unbinder = ButterKnife.bind(this, view);
        init();
        initViews(view);
        initListener();
        initData();
        return view;
    }

    protected abstract int getLayoutId();

    protected void init() {
    }

    protected void initViews(View view) {
    }

    protected void initListener() {
    }

    protected void initData() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check and reset let a repeated onDestroyView pass without unbinding twice.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
