/*
 * Defers a fragment's data load until its view exists and it is visible to the user, as happens
 * when pages live in a ViewPager. It then loads at most once for each created view.
 */
package com.pelvilia.CharacterClient.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

public abstract class BaseLazyLoadFragment extends BaseFragment {

    //适用于 用ViewPager显示FragmentView时 的懒加载
    protected boolean isInit = false;
    /**
     * Stops repeated loads until the view is destroyed or setLoaded resets it.
     */
    protected boolean isLoaded = false;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isInit = true;
        /**初始化的时候去加载数据**/
        isCanLoadData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before onViewCreated. In that case the isInit check returns, and the
        // load happens when onViewCreated runs the check again.
        isCanLoadData();
    }

    /**
     * 视图是否已经初始化
     * 是否加载过数据
     * 如果满足则开始加载
     */
    public void isCanLoadData(){
        if (!isInit) {
            return;
        }
        if (isLoaded) {
            return;
        }
        if (getUserVisibleHint()) {
            lazyLoad();
            isLoaded = true;
        }
    }

    public abstract void lazyLoad();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Both flags are reset, so a recreated view loads its data again.
        isInit = false;
        isLoaded = false;
    }

    public void setLoaded(boolean b){
        isLoaded = b;
    }
}
