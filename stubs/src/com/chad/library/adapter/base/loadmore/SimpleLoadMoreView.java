// Stand-in for BaseRecyclerViewAdapterHelper 2.x's loadmore.SimpleLoadMoreView: the footer an
// adapter shows when the app sets none (layout brvah_load_more).
package com.chad.library.adapter.base.loadmore;

import com.pelvilia.CharacterClient.R;

public final class SimpleLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.brvah_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.brvah_load_more_loading;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.brvah_load_more_fail;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.brvah_load_more_end;
    }
}
