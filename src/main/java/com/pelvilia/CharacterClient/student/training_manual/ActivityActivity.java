/*
 * Shows one department's records of a given data type as a paged list with a three-column header,
 * and lets the user add, edit or delete them. Loading takes two requests in a fixed order:
 * categoryProgress supplies the first category's cataFlow, then dataList uses it to return both
 * the rows and the column definitions (head). Tapping a row records its dataFlow in curentDataFlow
 * and opens EditActivity. An EditEvent from the EventBus then either reloads the list (ADD) or
 * patches the recorded row in place (MOD), which depends on head and curentDataFlow already being
 * set.
 */
package com.pelvilia.CharacterClient.student.training_manual;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.BaseEntity;
import com.pelvilia.CharacterClient.base.BaseRecyclerViewActivity;
import com.pelvilia.CharacterClient.base.DialogJsonCallback;
import com.pelvilia.CharacterClient.base.RecycleViewCallBack;
import com.pelvilia.CharacterClient.base.SimpleJsonCallBack;
import com.pelvilia.CharacterClient.config.HttpConfig;
import com.pelvilia.CharacterClient.student.model.CategoryProgressListEntity;
import com.pelvilia.CharacterClient.student.model.DataListListEntity;
import com.pelvilia.CharacterClient.student.model.InputEntity;
import com.pelvilia.CharacterClient.student.training_manual.adapter.ActivityAdapter;
import com.pelvilia.CharacterClient.student.training_manual.event.EditEvent;
import com.pelvilia.CharacterClient.util.DialogUtil;
import com.pelvilia.CharacterClient.util.SPUtil;
import com.pelvilia.CharacterClient.util.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ActivityActivity extends BaseRecyclerViewActivity {

    /**
     * dataFlow of the row last tapped in onItemClick; postEditEvent uses it to find which row an
     * MOD event updates.
     */
    private String curentDataFlow;
    /**
     * Label views in the list header, filled with the labels of the first three head entries after
     * each dataList load.
     */
    private TextView tv_position1;
    private TextView tv_position2;
    private TextView tv_position3;

    /**
     * Taken from the launching intent in init and sent with every request and to EditActivity.
     */
    private String deptFlow;
    private String dataType;
    private String addActivity;//项目类型下是否添加活动。Y是，N否

    public static void startActivity(Activity context, String deptFlow, String dataType, String addActvity) {
        Intent starter = new Intent(context, ActivityActivity.class);
        starter.putExtra("deptFlow", deptFlow);
        starter.putExtra("dataType", dataType);
        starter.putExtra("addActivity", addActvity);
        context.startActivity(starter);
    }

    @Override
    protected void init() {
        deptFlow = getIntent().getStringExtra("deptFlow");
        dataType = getIntent().getStringExtra("dataType");
        addActivity = getIntent().getStringExtra("addActivity");
        // Registration is what lets postEditEvent receive EditEvent posts from the edit screen.
        EventBus.getDefault().register(this);
    }


    @Override
    public BaseQuickAdapter setAdapter() {
        // The adapter starts with no data; rows arrive through the RecycleViewCallBack in
        // requestData.
        ActivityAdapter adapter = new ActivityAdapter(null);
        View view_headerView = getLayoutInflater().inflate(R.layout.header_subcategoryprogress, null);
        tv_position1 = (TextView) view_headerView.findViewById(R.id.tv_position1);
        tv_position2 = (TextView) view_headerView.findViewById(R.id.tv_position2);
        tv_position3 = (TextView) view_headerView.findViewById(R.id.tv_position3);
        adapter.addHeaderView(view_headerView);
        return adapter;
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void postEditEvent(EditEvent editEvent) {
        // ADD reloads the whole list, because a new record has no row to patch yet.
        if ("ADD".equals(editEvent.type)) {
            onRefresh();
        } else if ("MOD".equals(editEvent.type)) {
            // The map collects the new values keyed by head id, from inputs whose inputId matches
            // a column.
            Map<String, String> map = new HashMap<>();
            for (InputEntity entity : editEvent.inputEntity) {
                for (DataListListEntity.HeadEntity headEntity : head) {
                    if (entity.inputId.equals(headEntity.headId)) {
                        map.put(headEntity.headId, entity.value);
                    }
                    // For activity_way the stored value is a 1-based option number, so the shown
                    // text is looked up instead: value "2" gives options.get(1).optionDesc. This
                    // put runs after the plain head match, so the description is what the map
                    // keeps.
                    if ("activity_way".equals(entity.inputId)) {
                        map.put("activity_way", entity.options.get(Integer.parseInt(entity.value) - 1).optionDesc);
                    }
                }
            }
            List<Map<String, String>> data = getAdapter().getData();
            for (int i = 0; i < data.size(); i++) {
                Map<String, String> map1 = data.get(i);
                String dataFlow = map1.get("dataFlow");
                // Only the row whose dataFlow equals the one tapped last is updated, and only in
                // its first three head columns, the ones shown in the header.
                if (dataFlow.equals(curentDataFlow)) {
                    map1.put(head.get(0).headId, map.get(head.get(0).headId));
                    map1.put(head.get(1).headId, map.get(head.get(1).headId));
                    map1.put(head.get(2).headId, map.get(head.get(2).headId));
                }
            }
            // The data maps are changed in place, so the adapter has to be told to redraw.
            getAdapter().notifyDataSetChanged();
        }

    }


    /**
     * Column definitions from the latest dataList response; postEditEvent and the header labels
     * read at least three entries from it.
     */
    private List<DataListListEntity.HeadEntity> head;

    /**
     * Category id from the first entry of the categoryProgress response, needed by dataList and by
     * EditActivity.
     */
    private String cataFlow;

    @Override
    public void requestData(final int pageIndex, final SwipeRefreshLayout swipeRefreshLayout, final BaseQuickAdapter adapter) {
        // First request: it only supplies the category, always asking for page 1 of 20; the paging
        // requested by the list goes to the second request.
        OkGo.<CategoryProgressListEntity>get(HttpConfig.BASEURL + "/categoryProgress")
                .tag(this)
                .params("userFlow", SPUtil.getUserFlow())
                .params("deptFlow", deptFlow)
                .params("dataType", dataType)
                .params("pageIndex", 1)
                .params("pageSize", 20)
                .execute(new SimpleJsonCallBack<CategoryProgressListEntity>() {
                    @Override
                    public void onSuccess(Response<CategoryProgressListEntity> response) {
                        // Only the first category is used, so this screen lists the records of one
                        // category.
                        CategoryProgressListEntity.CategoryProgressData categoryProgressData = response.body().catagories.get(0);
                        cataFlow = categoryProgressData.cataFlow;
                        // "N" in any case hides the add icon; any other value, null included,
                        // shows it.
                        if ("N".equalsIgnoreCase(addActivity)) {
                            ivRightIcon.setVisibility(View.GONE);
                        } else {
                            ivRightIcon.setVisibility(View.VISIBLE);
                            ivRightIcon.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // An empty dataFlow opens the edit screen for a new record,
                                    // with the flag true.
                                    EditActivity.startActivity(ActivityActivity.this, deptFlow, dataType, cataFlow, "", true, "");
                                }
                            });
                        }
                        // Second request, made only after cataFlow is known; it carries the real
                        // pageIndex and pageSize so paging works through RecycleViewCallBack.
                        OkGo.<DataListListEntity>get(HttpConfig.BASEURL + "/dataList")
                                .tag(ActivityActivity.this)
                                .params("userFlow", SPUtil.getUserFlow())
                                .params("deptFlow", deptFlow)
                                .params("dataType", dataType)
                                .params("cataFlow", cataFlow)
                                .params("pageIndex", pageIndex)
                                .params("pageSize", pageSize)
                                .execute(new RecycleViewCallBack<DataListListEntity>(swipeRefreshLayout, adapter, pageIndex, ActivityActivity.this) {
                                    @Override
                                    protected List getSuccessList(Response<DataListListEntity> response) {
                                        return response.body().datas;
                                    }

                                    @Override
                                    public void onSuccess(Response<DataListListEntity> response) {
                                        // The base callback fills the adapter first; head is
                                        // stored afterwards so the adapter and header labels match
                                        // the rows just loaded.
                                        super.onSuccess(response);
                                        head = response.body().head;
                                        ((ActivityAdapter) adapter).setHead(head);
                                        tv_position1.setText(head.get(0).label);
                                        tv_position2.setText(head.get(1).label);
                                        tv_position3.setText(head.get(2).label);
                                    }
                                });

                    }

                    @Override
                    public void onError(Response<CategoryProgressListEntity> response) {
                        super.onError(response);
                        // A failure of the first request stops the refresh spinner; load-more is
                        // marked failed only for pages after the first, since page 1 comes from
                        // pull-to-refresh.
                        swipeRefreshLayout.setRefreshing(false);
                        if (pageIndex > 1) {
                            adapter.loadMoreFail();
                            ActivityActivity.this.loadMoreFail();
                        }
                    }
                });


    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, final int position) {
        final Map<String, String> data = (Map<String, String>) getAdapter().getData().get(position);
        final String statusId = data.get("statusId");
        // Rows in Audited or Rejected state cannot be deleted; a toast is shown instead.
        if (statusId.equals("Audited") || statusId.equals("Rejected")) {
            ToastUtil.showToast("该数据不能删除");
        } else {
            DialogUtil.shoTipDialog(ActivityActivity.this, "提示", "是否删除", "确定", "取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    OkGo.<BaseEntity>get(HttpConfig.BASEURL + "/delData")
                            .tag(ActivityActivity.this)
                            .params("userFlow", SPUtil.getUserFlow())
                            .params("deptFlow", deptFlow)
                            .params("dataType", dataType)
                            .params("dataFlow", data.get("dataFlow"))
                            .execute(new DialogJsonCallback<BaseEntity>(ActivityActivity.this) {
                                @Override
                                public void onSuccess(Response<BaseEntity> response) {
                                    // The position captured when the long click happened is
                                    // removed once the server confirms the delete.
                                    getAdapter().remove(position);
                                    ToastUtil.showToast("删除成功");
                                }
                            });
                }
            });
        }
        // Returning true consumes the long click so it does not also count as a normal click.
        return true;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Map<String, String> map = (Map<String, String>) getAdapter().getData().get(position);
        String dataFlow = map.get("dataFlow");
        // Stored so that a later MOD EditEvent can find this row.
        curentDataFlow = dataFlow;
        String statusId = map.get("statusId");
        // Audited or Rejected rows open with the flag false, the same states that block deletion;
        // all others open with true.
        if (statusId.equals("Audited") || statusId.equals("Rejected")) {
            EditActivity.startActivity(this, deptFlow, dataType, cataFlow, dataFlow, false, "");
        } else {
            EditActivity.startActivity(this, deptFlow, dataType, cataFlow, dataFlow, true, "");
        }
    }

    @Override
    public int setPageTitle() {
        return R.string.activity;
    }
}
