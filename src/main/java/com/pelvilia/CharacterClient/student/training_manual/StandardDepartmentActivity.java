/*
 * Lists the departments of one rotation as a paged list and lets the user open a department's
 * details. The rotation id comes from the launch Intent and is sent with the user id and a fixed
 * system flag on each GET to /deptList. Tapping a row opens RoundDataActivity with the whole
 * department entity, while tapping a child view inside a row opens RoundDeptActivity with just its
 * department id. Both paths also store that department's schMonth in SPUtil under "schMonth" for
 * use by later screens.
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
import com.pelvilia.CharacterClient.student.model.DeptEntity;
import com.pelvilia.CharacterClient.student.model.StandardDepartmentEntity;
import com.pelvilia.CharacterClient.student.training_manual.adapter.StandardDepartmentAdapter;
import com.pelvilia.CharacterClient.util.LogUtil;
import com.pelvilia.CharacterClient.util.SPUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.List;

public class StandardDepartmentActivity extends BaseRecyclerViewActivity implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Log tag taken from the class name, used by init's debug log.
     */
    public static final String TAG = StandardDepartmentActivity.class.getSimpleName();
    private String rotationFlow;
    /**
     * Holds the depts list of the most recent successful page only; each response replaces it
     * rather than adding to it.
     */
    public List<DeptEntity> deptEntityList;

    public static void startStandardDepartmentActivity(Activity activity, String rotationFlow) {
        Intent intent = new Intent(activity, StandardDepartmentActivity.class);
        intent.putExtra("rotationFlow", rotationFlow);
        activity.startActivity(intent);
    }

    @Override
    protected void init() {
        LogUtil.d(TAG, "init()");
        rotationFlow = getIntent().getStringExtra("rotationFlow");
    }

    @Override
    protected boolean needDivider() {
        return false;
    }

    @Override
    public BaseQuickAdapter setAdapter() {
        return new StandardDepartmentAdapter(null);
    }

    @Override
    public void requestData(int pageIndex, SwipeRefreshLayout refreshLayout, final BaseQuickAdapter adapter) {
        // The page size comes from the inherited pageSize field, unlike the fixed 20 used by the
        // selection screens.
        OkGo.<StandardDepartmentEntity>get(HttpConfig.BASEURL + "/deptList").tag(this)
                .params("userFlow", SPUtil.getUserFlow())
                .params("rotationFlow", rotationFlow)
                .params("systemFlag", "tjres")
                .params("pageIndex", pageIndex)
                .params("pageSize", pageSize)
                .execute(new RecycleViewCallBack<StandardDepartmentEntity>(refreshLayout, adapter, pageIndex, this) {
                    @Override
                    protected List getSuccessList(Response<StandardDepartmentEntity> response) {
                        // Keeps a reference to the newly loaded page before returning the same
                        // list to the callback for display.
                        deptEntityList = response.body().depts;
                        return response.body().depts;
                    }
                });
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        StandardDepartmentAdapter standardDepartmentAdapter = (StandardDepartmentAdapter) adapter;
        // The cast requires every adapter item to be a DeptEntity; only the row's deptFlow is
        // passed on.
        RoundDeptActivity.startRoundDeptActivity(this, ((DeptEntity) standardDepartmentAdapter.getData().get(position)).deptFlow);
        // startActivity returns before the new screen is created, so schMonth is saved before that
        // screen runs.
        SPUtil.put("schMonth", ((DeptEntity) standardDepartmentAdapter.getData().get(position)).schMonth);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        // Unlike the child-click path, the whole entity is passed to the next screen, not just its
        // id.
        DeptEntity deptEntity = (DeptEntity) adapter.getItem(position);
        RoundDataActivity.startActivity(this, deptEntity);
        // Same "schMonth" key as the child-click path, so the last opened department's value wins.
        SPUtil.put("schMonth", deptEntity.schMonth);

    }

    @Override
    public int setPageTitle() {
        return R.string.standarddept;
    }
}
