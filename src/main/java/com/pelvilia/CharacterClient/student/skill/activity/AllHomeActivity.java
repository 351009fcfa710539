/*
 * Lists the rooms of one station and lets the user join or leave a room's queue. startActivity
 * packs the clinical flow, station flow and station name into extras. init reads them back, and
 * initViews shows the name as the title. requestData posts to /stationRooms, and
 * RecycleViewCallBack fills the adapter from the stations list. Cancel and queue button clicks
 * post to /lineUp, and on success onRefresh reloads the list.
 */
package com.pelvilia.CharacterClient.student.skill.activity;

import android.content.Context;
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
import com.pelvilia.CharacterClient.config.HttpConfig;
import com.pelvilia.CharacterClient.student.model.AllRoomEntity;
import com.pelvilia.CharacterClient.student.skill.adapter.AllHomeAdapter;
import com.pelvilia.CharacterClient.util.SPUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.List;

public class AllHomeActivity extends BaseRecyclerViewActivity {

	private String clinicalFlow, stationFlow, stationName;	// 站编码、名称

	/**
	 * The extra keys here must match the keys init reads back, or the fields come back null.
	 */
	public static void startActivity(Context context, String clinicalFlow, String stationFlow, String stationName) {
		Intent intent = new Intent(context, AllHomeActivity.class);
		intent.putExtra("clinicalFlow", clinicalFlow);
		intent.putExtra("stationFlow", stationFlow);
		intent.putExtra("stationName", stationName);
		context.startActivity(intent);
	}

	/**
	 * Returns 0 so no title resource is used; initViews sets the title text from stationName
	 * instead.
	 */
	@Override public int setPageTitle() {return 0;}

	@Override protected void init() {
		Intent intent = getIntent();
		// Fills the fields that initViews and requestData use later, so it has to run before them.
		clinicalFlow = intent.getStringExtra("clinicalFlow");
		stationFlow = intent.getStringExtra("stationFlow");
		stationName = intent.getStringExtra("stationName");
	}

	@Override protected void initViews() {
		super.initViews();
		TextView tvTitle = findViewById(R.id.tv_title);
		tvTitle.setText(stationName);
	}

	@Override public BaseQuickAdapter setAdapter() {
		// The adapter starts with null data; requestData supplies the rows.
		return new AllHomeAdapter(this, null);
	}

	@Override public void requestData(int pageNum, final SwipeRefreshLayout refreshLayout, BaseQuickAdapter mAdapter) {
		// pageNum is not sent as a parameter, so each request asks for the whole room list;
		// pageNum only reaches the callback.
		OkGo.<AllRoomEntity> post(HttpConfig.BASEURL + "/stationRooms")
				.tag(this)
				.params("userFlow", SPUtil.getUserFlow())
				.params("roleId", SPUtil.getUserInfo().roleId)
				.params("clinicalFlow", clinicalFlow)
				.params("stationFlow", stationFlow)
				.execute(new RecycleViewCallBack<AllRoomEntity>(refreshLayout, mAdapter, pageNum, this) {
					@Override protected List getSuccessList(Response<AllRoomEntity> response) {
						// The callback takes the list to show from the response body's stations
						// field.
						return response.body().stations;
					}
				});
	}

	@Override public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
		super.onItemChildClick(adapter, view, position);
		// The cast assumes every adapter item is an AllRoomEntity.StationsBean.
		AllRoomEntity.StationsBean bean = (AllRoomEntity.StationsBean) adapter.getData().get(position);
			switch (view.getId()) {
				// Any other child view id falls through both cases and does nothing.
				case R.id.cancel_tv: lineUp(bean, true);	// 取消排队
					break;
				case R.id.paidui_tv: lineUp(bean, false);	// 排队
					break;
			}
	}

	/**
	 * 取消、排队
	 * @param isCancelLine true 取消排队；false 排队
	 */
	private void lineUp(AllRoomEntity.StationsBean bean, boolean isCancelLine){
		// Sends "N" to leave the queue and "Y" to join it.
		String ncount = isCancelLine ? "N" : "Y";
		OkGo.<BaseEntity> post(HttpConfig.BASEURL + "/lineUp")
				.params("userFlow", SPUtil.getUserFlow())
				.params("roleId", SPUtil.getUserInfo().roleId)
				.params("roomRecordFlow", bean.roomRecordFlow)
				.params("clinicalFlow", bean.clinicalFlow)
				.params("stationFlow", bean.stationFlow)
				.params("ncount", ncount)
				.tag(this)
				.execute(new DialogJsonCallback<BaseEntity>(this) {
					// On success the list reloads so each row shows its new queue state; a failed
					// request triggers no refresh.
					@Override public void onSuccess(Response<BaseEntity> response) { onRefresh();	// 刷新
					}
				});
	}
}
