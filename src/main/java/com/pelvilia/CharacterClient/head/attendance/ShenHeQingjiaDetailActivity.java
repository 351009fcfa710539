/*
 * Shows one leave request, identified by the "recordFlow" intent extra, and lets the reviewer
 * approve or reject it. initdata posts to /leave/showLeave, and its callback fills the detail
 * fields (refreshData), the list of approval-log rows (MyAdapter over listRoles) and the
 * attachment strip. The reject path requires a typed reason, and both paths pass through a
 * confirmation dialog before doShenHe posts the decision to /leave/auditLeave. The callbacks write
 * to views bound in initview, so those must be bound before a response arrives. recordFlow and
 * noAgreeReason carry state from loading and the dialogs into the audit request.
 */
package com.pelvilia.CharacterClient.head.attendance;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.BaseActivity;
import com.pelvilia.CharacterClient.base.SimpleJsonCallBack;
import com.pelvilia.CharacterClient.config.HttpConfig;
import com.pelvilia.CharacterClient.student.attendance.LogRolesEntity;
import com.pelvilia.CharacterClient.student.attendance.QingJiaFilesRecycleAdapter;
import com.pelvilia.CharacterClient.student.attendance.QingjiaEntity;
import com.pelvilia.CharacterClient.student.attendance.QingjiaListDetail;
import com.pelvilia.CharacterClient.student.mobilepass.BaseData;
import com.pelvilia.CharacterClient.util.SPUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShenHeQingjiaDetailActivity extends BaseActivity {

    private TextView title_txt;
    private TextView qingjiaIconName;

    private TextView qingjiaName;
    private TextView qingjiaShenHe;
    private TextView qingjiaType;
    private TextView qingjiaStart;
    private TextView qingjiaEnd;
    private TextView qingjiaKeShi;
    private TextView qingjiaDays;
    private TextView qingjiaReason;
    private Button btn_submit;
    private TextView qingjiaFileEmpty;
    private RecyclerView filesRecycle;
    private QingJiaFilesRecycleAdapter adapter;
    /**
     * Holds only the log entries whose isShow is "Y", compared ignoring case; MyAdapter reads this
     * list for both row count and row content.
     */
    private List<LogRolesEntity> listRoles = new ArrayList<>();
    private ListView rolesList;

    /**
     * Sent as auditInfo with every audit request. The agree button sets it to "" and the reject
     * button sets it to the typed text.
     */
    private String noAgreeReason = "";
    MyAdapter myRolesAdapter;

    /**
     * Stays null when the activity has no intent; the same value is sent to both showLeave and
     * auditLeave.
     */
    String recordFlow = null;

    @Override
    protected void initViews() {
        initview();
    }

    @Override
    protected void initData() {
        initdata();
    }

    /**
     * Fetches the request details for userFlow and recordFlow; the call is tagged with this
     * activity.
     */
    private void initdata() {
        Intent intent = getIntent();
        if (intent != null) {
            recordFlow = intent.getStringExtra("recordFlow");
        }
        Map<String, String> params = new HashMap<>();
        params.put("userFlow", SPUtil.getUserFlow());
        params.put("recordFlow", recordFlow);
        String url = HttpConfig.BASEURL + "/leave/showLeave";
        OkGo.<QingjiaListDetail>post(url)
                .tag(this)
                .params(params)
                .execute(new SimpleJsonCallBack<QingjiaListDetail>() {
                    @Override
                    public void onSuccess(Response<QingjiaListDetail> response) {
                        QingjiaListDetail detail = response.body();
                        // Only a body with resultId 200 is treated as success; a null body or any
                        // other code only shows a failure toast and leaves the screen as laid out
                        // in initview.
                        if (detail != null && detail.getResultId() == 200) {
                            // The audit button appears only when the server allows this user to
                            // audit; the check ignores case, so "y" also shows it.
                            if ("Y".equalsIgnoreCase(detail.getIsShowAudit())) {
                                btn_submit.setVisibility(View.VISIBLE);
                            } else {
                                btn_submit.setVisibility(View.GONE);
                            }

                            refreshData(detail.getData());
                            // Filters the logs, for example isShow values "Y", "N" and "y" give
                            // two visible rows; the adapter is created after the loop so it sees
                            // the filled list.
                            for (LogRolesEntity entity : detail.getLogs()) {
                                if ("Y".equalsIgnoreCase(entity.getIsShow())) {
                                    listRoles.add(entity);
                                }
                            }
                            myRolesAdapter = new MyAdapter();
                            rolesList.setAdapter(myRolesAdapter);

                            // A new files adapter is built for each response and given the
                            // server's file list before it is attached.
                            adapter = new QingJiaFilesRecycleAdapter(ShenHeQingjiaDetailActivity.this, false);
                            adapter.setImages(detail.getFiles());
                            filesRecycle.setAdapter(adapter);
                            adapter.notifyDataSetChanged();
                            // The "no files" label shows for both a null list and a list of size
                            // 0.
                            if (detail.getFiles() == null || detail.getFiles().size() == 0) {
                                qingjiaFileEmpty.setVisibility(View.VISIBLE);
                            } else {
                                qingjiaFileEmpty.setVisibility(View.GONE);
                            }

                        } else {
                            Toast.makeText(ShenHeQingjiaDetailActivity.this, "获取数据失败!", Toast.LENGTH_LONG).show();
                        }
                    }
                });
    }

    private void initview() {
        title_txt = (TextView) findViewById(R.id.tv_title);
        title_txt.setText("请假");
        ImageView back = (ImageView) findViewById(R.id.iv_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        qingjiaIconName = (TextView) findViewById(R.id.qingjia_icon_name);
        qingjiaName = (TextView) findViewById(R.id.qingjai_name);
        qingjiaShenHe = (TextView) findViewById(R.id.qingjia_shenhe);
        qingjiaType = (TextView) findViewById(R.id.qingjia_type);
        qingjiaStart = (TextView) findViewById(R.id.qingjia_start_date);
        qingjiaEnd = (TextView) findViewById(R.id.qingjia_end_date);
        qingjiaKeShi = (TextView) findViewById(R.id.qingjia_keshi);
        qingjiaDays = (TextView) findViewById(R.id.qingjia_days);
        qingjiaReason = (TextView) findViewById(R.id.qingjia_reason);
        qingjiaFileEmpty = (TextView) findViewById(R.id.qingjia_empty);
        // Hidden until the response decides whether there are attachments.
        qingjiaFileEmpty.setVisibility(View.GONE);
        filesRecycle = (RecyclerView) findViewById(R.id.qingjia_files);
        // Attachments scroll horizontally, left to right (the false means not reversed).
        filesRecycle.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL,
                false));

        rolesList = (ListView) findViewById(R.id.qingjia_roles_grid);

        btn_submit = (Button) findViewById(R.id.btn_submit);
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShenHeDialog();
            }
        });

    }

    /**
     * Copies the server entity into the views. The title becomes the doctor name followed by
     * "的请假", and the day count gets a "天" suffix, e.g. 3 shows as "3天".
     */
    private void refreshData(QingjiaEntity entity) {
        title_txt.setText(entity.getDoctorName() + "的请假");
        qingjiaIconName.setText(entity.getSubName());
        qingjiaName.setText(entity.getDoctorName());
        qingjiaShenHe.setText(entity.getAuditStatusName());
        qingjiaType.setText(entity.getTypeName());
        qingjiaStart.setText(entity.getStartDate());
        qingjiaEnd.setText(entity.getEndDate());
        qingjiaKeShi.setText(entity.getSchDeptName());
        qingjiaDays.setText(entity.getIntervalDays() + "天");
        qingjiaReason.setText(entity.getDoctorRemarks());
    }

    /**
     * First step of auditing: a custom dialog with an opinion field, agree, reject and close
     * buttons. Each button either dismisses it or dismisses it and opens the matching
     * confirmation.
     */
    private void showShenHeDialog() {
        final Dialog mDialog = new Dialog(this, R.style.my_dialog);
        mDialog.setContentView(R.layout.dialog_shenhe);
        final EditText edit = (EditText) mDialog.findViewById(R.id.shenhe_yijian);

        View agree = mDialog.findViewById(R.id.bt_agree);
        agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                // Clears any reason left from an earlier reject that was cancelled at the
                // confirmation step, so an approval never carries stale text.
                noAgreeReason = "";
                showAgree();
            }
        });


        View noAgree = mDialog.findViewById(R.id.bt_no);
        noAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rejection needs an opinion; TextUtils.isEmpty only tests length, so
                // whitespace-only text passes.
                if (TextUtils.isEmpty(edit.getText())) {
                    Toast.makeText(ShenHeQingjiaDetailActivity.this, "请填写不同意理由", Toast.LENGTH_LONG).show();
                    return;
                }
                noAgreeReason = edit.getText().toString();
                mDialog.dismiss();
                showNoAgree();
            }
        });

        View close = mDialog.findViewById(R.id.iv_close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });

        // Back or an outside tap closes the dialog without choosing, and noAgreeReason keeps its
        // value.
        mDialog.setCancelable(true);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.show();
    }

    /**
     * Confirmation before approving: the first button listener only dismisses, while the second
     * sends "Y" and then dismisses.
     */
    private void showAgree() {

        final NormalDialog dialog = new NormalDialog(this);
        dialog.content("确定同意此条请假吗？")
                .style(NormalDialog.STYLE_TWO)
                .titleTextSize(21)
                .contentTextSize(21)
                .dismissAnim(null)
                .show();

        dialog.setOnBtnClickL(new OnBtnClickL() {
                                  @Override
                                  public void onBtnClick() {
                                      dialog.dismiss();
                                  }
                              },
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        doShenHe("Y");
                        dialog.dismiss();
                    }
                });

    }

    /**
     * Same confirmation as showAgree, but the second button sends "N" together with the reason the
     * reject button stored.
     */
    private void showNoAgree() {
        final NormalDialog dialog = new NormalDialog(this);
        dialog.content("确定不同意此条请假吗？")
                .style(NormalDialog.STYLE_TWO)
                .titleTextSize(21)
                .contentTextSize(21)
                .dismissAnim(null)
                .show();

        dialog.setOnBtnClickL(new OnBtnClickL() {
                                  @Override
                                  public void onBtnClick() {
                                      dialog.dismiss();
                                  }
                              },
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        doShenHe("N");
                        dialog.dismiss();
                    }
                });
    }

    /**
     * Posts userFlow, recordFlow, teacherAgreeFlag ("Y" or "N"), auditInfo and roleId to
     * /leave/auditLeave.
     */
    private void doShenHe(String teacherAgreeFlag) {
        String url = HttpConfig.BASEURL + "/leave/auditLeave";

        Map<String, String> params = new HashMap<>();
        params.put("userFlow", SPUtil.getUserFlow());
        params.put("recordFlow", recordFlow);
        params.put("teacherAgreeFlag", teacherAgreeFlag);
        params.put("auditInfo", noAgreeReason);
        OkGo.<BaseData>post(url)
                .tag(this)
                .params("userFlow", SPUtil.getUserFlow())
                .params("recordFlow", recordFlow)
                .params("teacherAgreeFlag", teacherAgreeFlag)
                .params("auditInfo", noAgreeReason)
                .params("roleId", SPUtil.getRoleId())
                .execute(new SimpleJsonCallBack<BaseData>() {
                    @Override
                    public void onSuccess(Response<BaseData> response) {
                        //成功与否
                        if (response != null && response.body().getResultId() == 200) {
                            Toast.makeText(ShenHeQingjiaDetailActivity.this, "审核成功!", Toast.LENGTH_LONG).show();
                            // Result code 1 is what ShengHeQingJiaActivity checks, together with
                            // request code 2, to mark its lists for refresh.
                            setResult(1);
                            finish();
                        } else {
                            // On failure the screen stays open, so the reviewer can start the
                            // audit again from the button.
                            Toast.makeText(ShenHeQingjiaDetailActivity.this, "审核失败!", Toast.LENGTH_LONG).show();
                        }
                    }
                });
    }

    @Override
    protected void init() {
    }

    @Override
    protected void initListener() {

    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_shen_he_qingjia_detail;
    }

    /**
     * ListView adapter for the approval log rows in listRoles.
     */
    private class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return listRoles == null ? 0 : listRoles.size();
        }

        @Override
        public Object getItem(int position) {
            return listRoles == null ? null : listRoles.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // View-holder reuse: a row view is inflated only when none is recycled, and its
            // looked-up children are kept in the tag.
            ViewHolder holder = null;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(ShenHeQingjiaDetailActivity.this, R.layout.item_qingjia_detail_roles, null);

                holder.qingjia_name = (TextView) convertView.findViewById(R.id.qingjia_name);
                holder.qingjia_zhuangtai = (TextView) convertView.findViewById(R.id.qingjia_zhuangtai);
                holder.qingjia_time = (TextView) convertView.findViewById(R.id.qingjia_time);
                holder.shenhe_yijian = (TextView) convertView.findViewById(R.id.shenhe_yijian);
                holder.shuxian = (ImageView) convertView.findViewById(R.id.iv_shuxian);


                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // The connector image is hidden only on the last row, e.g. with 3 rows position 2
            // hides it. Both branches set visibility because recycled rows keep their previous
            // state.
            if (position == listRoles.size() - 1) {
                holder.shuxian.setVisibility(View.GONE);
            } else {
                holder.shuxian.setVisibility(View.VISIBLE);
            }

            LogRolesEntity entity = listRoles.get(position);
            holder.qingjia_name.setText(entity.getOperUserName());
            holder.qingjia_zhuangtai.setText(entity.getStatusName());
            holder.qingjia_time.setText(entity.getOperTime());
            // The opinion line shows with the "审核意见: " prefix only when auditInfo is non-empty;
            // otherwise it is cleared so a recycled row does not keep the previous text.
            holder.shenhe_yijian.setText("");
            if (!TextUtils.isEmpty(entity.getAuditInfo()))
                holder.shenhe_yijian.setText("审核意见: " + entity.getAuditInfo());
            else {
                holder.shenhe_yijian.setText("");
            }


            return convertView;
        }
    }

    /**
     * Caches one row's child views so getView skips repeated findViewById calls.
     */
    private static class ViewHolder {
        TextView qingjia_name;
        TextView qingjia_zhuangtai;
        TextView qingjia_time;
        TextView shenhe_yijian;
        ImageView shuxian;
    }
}
