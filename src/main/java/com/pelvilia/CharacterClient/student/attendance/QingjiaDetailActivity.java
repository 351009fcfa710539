/*
 * Shows one leave record together with its approval log and attached files. initdata reads
 * recordFlow from the launching intent and posts it with the stored user flow to
 * /student/showLeaveOrAppeal. When the response carries resultId 200, refreshData fills the text
 * views, log entries marked for display are listed through MyAdapter, and the files go to a
 * horizontal RecyclerView with an empty label shown when there are none. The callback writes to
 * views looked up in initview, so those lookups must have run before the response arrives.
 */
package com.pelvilia.CharacterClient.student.attendance;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.BaseActivity;
import com.pelvilia.CharacterClient.base.SimpleJsonCallBack;
import com.pelvilia.CharacterClient.config.HttpConfig;
import com.pelvilia.CharacterClient.util.SPUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class QingjiaDetailActivity extends BaseActivity {


    private TextView qingjiaIconName;
    private TextView qingjiaName;
    private TextView qingjiaShenHe;
    private TextView qingjiaType;
    private TextView qingjiaStart;
    private TextView qingjiaEnd;
    private TextView qingjiaKeShi;
    private TextView qingjiaDays;
    private TextView qingjiaReason;
    private TextView qingjiaFileEmpty;
    private RecyclerView filesRecycle;
    private QingJiaFilesRecycleAdapter adapter;
    private ListView rolesList;
    /**
     * Backing list for MyAdapter, filled only from the response logs whose isShow is "Y".
     */
    private List<LogRolesEntity> listRoles = new ArrayList<>();
    MyAdapter myRolesAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_qingjia_detail;
    }

    @Override
    protected void init() {

    }

    @Override
    protected void initViews() {
        initview();
    }

    @Override
    protected void initData() {
        initdata();
    }

    private void initdata(){
        Intent intent = getIntent();
        // Stays null when no intent is present, and is still put into the request params.
        String flow = null;
        if(null != intent){
            flow = intent.getStringExtra("recordFlow");
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("userFlow", SPUtil.getUserFlow());
        params.put("recordFlow",flow);
        PostRequest<QingjiaListDetail> request =OkGo.<QingjiaListDetail>post(HttpConfig.BASEURL+"/student/showLeaveOrAppeal")
                .tag(this)
                .params(params);
        request.execute(new SimpleJsonCallBack<QingjiaListDetail>() {
            @Override
            public void onSuccess(Response<QingjiaListDetail> response) {
                QingjiaListDetail detail = response.body();
                // A null body or any resultId other than 200 only shows a failure toast, and no
                // views are filled.
                if(null!=detail && detail.getResultId() == 200){
                    refreshData(detail.getData());
                    for(LogRolesEntity entity : detail.getLogs()){
                        // The comparison ignores case, so "y" also counts as shown.
                        if("Y".equalsIgnoreCase(entity.getIsShow())){
                            listRoles.add(entity);
                        }
                    }
                    myRolesAdapter = new MyAdapter();
                    rolesList.setAdapter(myRolesAdapter);
                    adapter = new QingJiaFilesRecycleAdapter(QingjiaDetailActivity.this,false);
                    adapter.setImages(detail.getFiles());
                    filesRecycle.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    // The empty label is shown for a null list as well as for an empty one, and
                    // hidden otherwise.
                    if(null ==detail.getFiles()||detail.getFiles().size()==0){
                        qingjiaFileEmpty.setVisibility(View.VISIBLE);
                    }else{
                        qingjiaFileEmpty.setVisibility(View.GONE);
                    }
                }else{
                    Toast.makeText(QingjiaDetailActivity.this, "获取数据失败!", Toast.LENGTH_LONG).show();
                }
            }
        });

    }


    private void initview(){

        //页面头部信息
        TextView titlename = (TextView) findViewById(R.id.tv_title);
        titlename.setText("我的请假");
        ImageView backImg = (ImageView)findViewById(R.id.iv_back);
        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QingjiaDetailActivity.this.finish();
            }
        });

        //申报详情信息
        qingjiaIconName = (TextView)findViewById(R.id.qingjia_icon_name);
        qingjiaName = (TextView)findViewById(R.id.qingjai_name);
        qingjiaShenHe = (TextView)findViewById(R.id.qingjia_shenhe);
        qingjiaType = (TextView)findViewById(R.id.qingjia_type);
        qingjiaStart = (TextView)findViewById(R.id.qingjia_start_date);
        qingjiaEnd = (TextView)findViewById(R.id.qingjia_end_date);
        qingjiaKeShi = (TextView)findViewById(R.id.qingjia_keshi);
        qingjiaDays = (TextView)findViewById(R.id.qingjia_days);
        qingjiaReason = (TextView)findViewById(R.id.qingjia_reason);
        qingjiaFileEmpty = (TextView)findViewById(R.id.qingjia_empty);
        // Hidden until the response shows that there are no files.
        qingjiaFileEmpty.setVisibility(View.GONE);


        filesRecycle = (RecyclerView)findViewById(R.id.qingjia_files);
        filesRecycle.setLayoutManager(new LinearLayoutManager(QingjiaDetailActivity.this, LinearLayoutManager.HORIZONTAL, false));

        //审批角色信息
        rolesList = (ListView)findViewById(R.id.qingjia_roles_grid);
    }

    /**
     * Copies the record's fields straight into the labels; doctorRemarks fills the reason field
     * and intervalDays gets the "天" suffix, so "3" shows as "3天".
     */
    private void refreshData(QingjiaEntity entity){
        qingjiaIconName.setText(entity.getSubName());
        qingjiaName.setText(entity.getDoctorName());
        qingjiaShenHe.setText(entity.getAuditStatusName());
        qingjiaType.setText(entity.getTypeName());
        qingjiaStart.setText(entity.getStartDate());
        qingjiaEnd.setText(entity.getEndDate());
        qingjiaKeShi.setText(entity.getSchDeptName());
        qingjiaDays.setText(entity.getIntervalDays()+"天");
        qingjiaReason.setText(entity.getDoctorRemarks());

    }

    @Override
    protected void initListener() {

    }

    /**
     * Caches the five child views of one log row so recycled rows skip findViewById.
     */
    private static class ViewHolder{
        ImageView shuxian ;
        TextView qingjia_name;
        TextView qingjia_time;
        TextView qingjia_zhuangtai;
        TextView shenhe_yijian;
    }

    private class MyAdapter extends BaseAdapter{


        @Override
        public int getCount() {
            // Reports zero rows while the list is absent.
            return listRoles == null ? 0:listRoles.size();
        }

        @Override
        public Object getItem(int i) {
            return listRoles == null ? null : listRoles.get(i);
        }

        @Override
        public long getItemId(int i) {
            // Every row reports id 0, so rows are not told apart by id.
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // A null view means a fresh row is inflated and its holder stored as the tag;
            // otherwise the recycled row's holder is reused.
            ViewHolder holder = null;
            if(null ==view){
                holder = new ViewHolder();
                view = View.inflate(QingjiaDetailActivity.this,R.layout.item_qingjia_detail_roles,null);
                holder.qingjia_name =(TextView)view.findViewById(R.id.qingjia_name);
                holder.qingjia_zhuangtai = (TextView)view.findViewById(R.id.qingjia_zhuangtai);
                holder.qingjia_time = (TextView)view.findViewById(R.id.qingjia_time);
                holder.shenhe_yijian = (TextView)view.findViewById(R.id.shenhe_yijian);
                holder.shuxian = (ImageView)view.findViewById(R.id.iv_shuxian);
                view.setTag(holder);
            }else{
                holder = (ViewHolder)view.getTag();
            }
            // Only the last row hides iv_shuxian. Both branches set it, because a recycled row may
            // still carry the other state.
            if(i==listRoles.size()-1){
                holder.shuxian.setVisibility(View.GONE);
            }else{
                holder.shuxian.setVisibility(View.VISIBLE);
            }
            LogRolesEntity entity = listRoles.get(i);
            holder.qingjia_name.setText(entity.getOperUserName());
            holder.qingjia_zhuangtai.setText(entity.getStatusName());
            holder.qingjia_time.setText(entity.getOperTime());
            // Reset first so a recycled row never keeps an earlier row's audit text; a non-empty
            // auditInfo is shown after the "审核意见: " prefix.
            holder.shenhe_yijian.setText("");
            if(!TextUtils.isEmpty(entity.getAuditInfo())){
                holder.shenhe_yijian.setText("审核意见: "+entity.getAuditInfo());
            }else{
                holder.shenhe_yijian.setText("");
            }
            return view;
        }
    }
}
