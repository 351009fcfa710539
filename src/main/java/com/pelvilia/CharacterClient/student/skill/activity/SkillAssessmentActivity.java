/*
 * Shows the user's skill assessment stations and lets them queue for a station, leave its queue or
 * open AllHomeActivity for all of that station's rooms. requestData posts to /osca and puts the
 * returned stations into the adapter in one step. Child clicks act only on items of view type 1,
 * and the queue actions post to /lineUp and then refresh.
 */
package com.pelvilia.CharacterClient.student.skill.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.BaseEntity;
import com.pelvilia.CharacterClient.base.BaseRecyclerViewActivity;
import com.pelvilia.CharacterClient.base.DialogJsonCallback;
import com.pelvilia.CharacterClient.base.RecycleViewCallBack;
import com.pelvilia.CharacterClient.config.HttpConfig;
import com.pelvilia.CharacterClient.student.model.ExamInfoEntity;
import com.pelvilia.CharacterClient.student.skill.adapter.ExamInfoAdapter;
import com.pelvilia.CharacterClient.util.SPUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

public class SkillAssessmentActivity extends BaseRecyclerViewActivity{

	public static void startActivity(Context context){
		Intent intent = new Intent(context, SkillAssessmentActivity.class);
		context.startActivity(intent);
	}

	/**
	 * The title comes from a string resource, unlike AllHomeActivity, which takes its title from
	 * an extra.
	 */
	@Override public int setPageTitle() {return R.string.title_skill_assessment;}

	/**
	 * The screen needs no extras, so there is nothing to read here.
	 */
	@Override protected void init() {}

	@Override public BaseQuickAdapter setAdapter() {
		return new ExamInfoAdapter(this, null);
	}

	@Override public void requestData(int pageNum, final SwipeRefreshLayout refreshLayout, BaseQuickAdapter mAdapter) {
		// pageNum is not sent, so the server returns all stations in one response.
		OkGo.<ExamInfoEntity>post(HttpConfig.BASEURL + "/osca")
				.tag(this)
				.params("userFlow", SPUtil.getUserFlow())
				.params("roleId", SPUtil.getUserInfo().roleId)
				.execute(new RecycleViewCallBack<ExamInfoEntity>(refreshLayout, mAdapter, pageNum, this){
					// Overrides onSuccess rather than getSuccessList and sets the whole list at
					// once; loadMoreEnd then closes load-more, so no second page is ever
					// requested.
					@Override public void onSuccess(Response<ExamInfoEntity> response) {
						getAdapter().setNewData(response.body().stations);
						getAdapter().loadMoreEnd(false);
					}
				});
	}

	@Override public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
		super.onItemChildClick(adapter, view, position);
		ExamInfoEntity.StationsBean bean = (ExamInfoEntity.StationsBean) adapter.getData().get(position);
		// Only items of view type 1 react to the buttons; clicks on any other type are ignored.
		if (1 == adapter.getItemViewType(position)) {
			switch (view.getId()) {
				case R.id.all_tv:		// 查看全部
					// Passes the clicked station's clinical flow, station flow and name, which
					// AllHomeActivity reads back in init.
					AllHomeActivity.startActivity(this, bean.clinicalFlow, bean.stationFlow, bean.stationName);
					break;
				case R.id.cancel_tv: lineUp(bean, true);	// 取消排队
					break;
				case R.id.paidui_tv: lineUp(bean, false);	// 排队
					break;
			}
		}
	}

	/**
	 * 取消、排队
	 * @param isCancelLine true 取消排队；false 排队
	 */
	private void lineUp(ExamInfoEntity.StationsBean bean, boolean isCancelLine){
		// Sends "N" to cancel and "Y" to queue, the same values AllHomeActivity sends.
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
					// Reloads the station list after the server accepts the change, so the queue
					// state shown stays current.
					@Override public void onSuccess(Response<BaseEntity> response) { onRefresh();	// 刷新
					}
				});
	}
}
