/*
 * Lists progress categories for one department and data type from the paged /categoryProgress
 * endpoint, filling in the hooks of BaseRecyclerViewActivity. init reads deptFlow and dataType
 * from the Intent that startActivity builds. requestData sends them with the user flow and the
 * page numbers, and RecycleViewCallBack fills the adapter from the catagories list of the reply.
 * Tapping a row opens SubCategoryProgressActivity for that category.
 */
package com.pelvilia.CharacterClient.student.training_manual;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.BaseRecyclerViewActivity;
import com.pelvilia.CharacterClient.base.RecycleViewCallBack;
import com.pelvilia.CharacterClient.config.HttpConfig;
import com.pelvilia.CharacterClient.student.model.CategoryProgressListEntity;
import com.pelvilia.CharacterClient.student.training_manual.adapter.CategoryProgressAdapter;
import com.pelvilia.CharacterClient.util.SPUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.List;

/**
 * 对应 训练手册的 疾病、手术、附加技能进度
 */
public class CategoryProgressActivity extends BaseRecyclerViewActivity {
    private String deptFlow;
    private String dataType; //类型（disease：疾病进度、operation：手术进度、skill：附加技能）


    @Override
    protected void init() {
        // Both values are read before any request, because requestData and setPageTitle depend on
        // them.
        deptFlow =  getIntent().getStringExtra("deptFlow");
        dataType = getIntent().getStringExtra("dataType");
    }

    @Override
    public BaseQuickAdapter setAdapter() {
        // Starts with no data; rows arrive through requestData.
        return new CategoryProgressAdapter(null);

    }

    @Override
    public void requestData(final int pageIndex, SwipeRefreshLayout swipeRefreshLayout, BaseQuickAdapter adapter) {
        // Each page is requested with the user flow, department, data type, page index and the
        // page size from the base class.
        OkGo.<CategoryProgressListEntity>get(HttpConfig.BASEURL+"/categoryProgress")
                .tag(this)
                .params("userFlow", SPUtil.getUserFlow())
                .params("deptFlow", deptFlow)
                .params("dataType", dataType)
                .params("pageIndex", pageIndex)
                .params("pageSize", pageSize)
                .execute(new RecycleViewCallBack<CategoryProgressListEntity>(swipeRefreshLayout, adapter,
                        pageIndex, CategoryProgressActivity.this) {
                    @Override
                    protected List getSuccessList(Response<CategoryProgressListEntity> response) {

                        // Only the catagories list of the reply is handed to the callback for the
                        // adapter.
                        return  response.body().catagories;
                    }
                });
    }

    public static void startActivity(Activity mContext, String deptFlow, String dataType) {
        Intent intent = new Intent(mContext, CategoryProgressActivity.class);
        intent.putExtra("deptFlow", deptFlow);
        intent.putExtra("dataType", dataType);
        mContext.startActivity(intent);
    }

    @Override
    public int setPageTitle() {
        // Any dataType other than the three known ones, including null, falls back to the disease
        // title; equals on the literal keeps null from throwing.
        if ("disease".equals(dataType)) {
            return R.string.disease;
        }else if ("operation".equals(dataType)) {
            return R.string.operation;

        }else if ("skill".equals(dataType)) {
            return R.string.skill;
        }
        return R.string.disease;
    }

    @Override
    protected boolean needDivider() {
        return false;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Rows are cast to CategoryProgressData; the category title and cataFlow go to the next
        // screen with the same deptFlow and dataType.
        CategoryProgressListEntity.CategoryProgressData data = (CategoryProgressListEntity.CategoryProgressData) adapter.getData().get(position);
        SubCategoryProgressActivity.startActitity(this, deptFlow, dataType, data.title, data.cataFlow);
    }
}
