/*
 * Loads departments and their students from /admin/errorStudentList and shows each department as a
 * CKERRORDeptList inside a pull-to-refresh layout. The bianji button opens a selection mode.
 * There, the quanxuan button toggles selecting every student, and rows report changes through
 * onItemClick so the selected count in the title can be recounted. The send button posts the
 * chosen students' docFlow values, together with the message, to /admin/saveSchErrorNotice.
 * Selection is held in each student's state field, where 1 means chosen. Every mode change
 * rebuilds all rows from depts rather than updating them in place.
 */
package com.pelvilia.CharacterClient.admin.ckerror;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.admin.model.CKErrorEntity;
import com.pelvilia.CharacterClient.base.BaseActivity;
import com.pelvilia.CharacterClient.base.BaseEntity;
import com.pelvilia.CharacterClient.base.DialogJsonCallback;
import com.pelvilia.CharacterClient.base.SimpleJsonCallBack;
import com.pelvilia.CharacterClient.config.HttpConfig;
import com.pelvilia.CharacterClient.util.EtUtil;
import com.pelvilia.CharacterClient.util.SPUtil;
import com.pelvilia.CharacterClient.util.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.List;

public class CKErrorActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {


    /*
   * 底部数据加载完毕布局
   * */
    private View finishview;
    /**
     * Inflated once in initViews and re-added after the department rows. nodataview is used when
     * no departments are held, finishview when all departments are loaded.
     */
    private View nodataview;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.bianji)
    TextView bianji;
    @BindView(R.id.title)
    RelativeLayout title;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.close)
    TextView close;
    @BindView(R.id.sel_title)
    TextView selTitle;
    @BindView(R.id.quanxuan)
    TextView quanxuan;
    @BindView(R.id.bianji_rl)
    RelativeLayout bianjiRl;
    @BindView(R.id.title_rl)
    RelativeLayout titleRl;
    @BindView(R.id.msg_et)
    EditText msgEt;
    @BindView(R.id.bt_sendmsg)
    Button btSendmsg;
    @BindView(R.id.rl_sendmsg)
    RelativeLayout rlSendmsg;
    /**
     * Decides what the next quanxuan tap does: true means the next tap selects everyone, false
     * means it clears the selection.
     */
    private boolean quanxuanFlag;
    private boolean bianjiFlag;

    /**
     * The same department objects are handed to every row, so rows work on the objects that
     * sendMsg and the recount read.
     */
    private List<CKErrorEntity.DeptsBean> depts;
    //总人数
    private int totalCount;
    /**
     * Department count reported by the server as dataCount. It is compared with depts.size() to
     * decide whether all departments are loaded and a footer should be shown.
     */
    private int deptTotalCount;

    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity, CKErrorActivity.class));
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_ckerror;
    }

    @Override
    protected void init() {

    }

    @Override
    protected void initViews() {

        swipeRefreshLayout.setColorSchemeColors(
                ContextCompat.getColor(this, R.color.colorPrimary));
        // The spinner is started by hand because initData calls onRefresh directly, not through a
        // swipe. onFinish of the request stops it.
        swipeRefreshLayout.setRefreshing(true);

        finishview = View.inflate(this, R.layout.footer_view_finish, null);
        nodataview = View.inflate(this, R.layout.no_data_view, null);

    }

    @Override
    protected void initListener() {
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    protected void initData() {
        // The first load uses the same path as a pull-to-refresh, so it also builds the rows
        // outside selection mode.
        onRefresh();
    }

    @OnClick({R.id.back, R.id.bianji, R.id.close, R.id.quanxuan, R.id.bt_sendmsg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.bianji:
                // Entering selection mode starts with nothing selected and sets quanxuanFlag so
                // the first quanxuan tap selects all. Refreshing is disabled, so a pull cannot
                // start requestData, whose success would rebuild the rows outside selection mode.
                bianjiRl.setVisibility(View.VISIBLE);
                titleRl.setVisibility(View.GONE);
                rlSendmsg.setVisibility(View.VISIBLE);
                quanxuanFlag = true;
                quanxuan(false);
                bianjiFlag = true;
                swipeRefreshLayout.setEnabled(false);
                break;
            case R.id.close:
                // Leaving selection mode rebuilds every row with checkboxes hidden and every state
                // reset to 0, then hides the keyboard.
                swipeRefreshLayout.setEnabled(true);
                bianjiFlag = false;
                quanxuanFlag = false;
                bianjiview(false);
                bianjiRl.setVisibility(View.GONE);
                titleRl.setVisibility(View.VISIBLE);
                rlSendmsg.setVisibility(View.GONE);
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(msgEt.getWindowToken(), 0);
                break;
            case R.id.quanxuan:
                // Acts on the flag and then flips it, so taps alternate between select all and
                // clear all.
                if (quanxuanFlag) {
                    quanxuan(true);
                    quanxuanFlag = false;
                } else {
                    quanxuan(false);
                    quanxuanFlag = true;
                }
                break;
            case R.id.bt_sendmsg:
                sendMsg();
                break;
        }
    }

    private void sendMsg() {
        // The checks run in order: empty message first, then no data loaded, then no student
        // chosen.
        if (TextUtils.isEmpty(msgEt.getText().toString().trim())) {
            ToastUtil.showToast("发送内容不能为空");
            return;
        }
        StringBuffer sb = new StringBuffer();
        if (depts == null) {
            ToastUtil.showToast("请选择学员");
            return;
        }
        Log.i("sendmsg",depts.toString());
        // Collects the docFlow of every student whose state is 1, each preceded by a comma. For
        // example, two chosen students with docFlow a and b give ",a,b".
        for (CKErrorEntity.DeptsBean deptsBean : depts) {
            for (CKErrorEntity.DeptsBean.StudentListBean studentListBean : deptsBean.studentList) {
                if (studentListBean.state == 1) {
                    sb.append("," + studentListBean.docFlow);
                }
            }
        }

        // Drops the leading comma, so ",a,b" becomes "a,b". On an empty buffer StringBuffer clamps
        // the end index, so nothing is removed and no exception is thrown.
        sb.delete(0, 1);


        if (sb.length() == 0) {
            ToastUtil.showToast("请选择学员");
            return;
        }

        OkGo.<BaseEntity>post(HttpConfig.BASEURL + "/admin/saveSchErrorNotice")
                .tag(this)
                .params("userFlow", SPUtil.getUserFlow())
                .params("doctorFlow", sb.toString())
                .params("content", EtUtil.getETStr(msgEt))
                .execute(new DialogJsonCallback<BaseEntity>(this) {
                    @Override
                    public void onSuccess(Response<BaseEntity> response) {
                        // The field is cleared and the keyboard hidden only on success. The
                        // selection stays, so the same students can be messaged again.
                        msgEt.setText("");
                        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        inputMethodManager.hideSoftInputFromWindow(msgEt.getWindowToken(), 0);
                        ToastUtil.showToast("发送成功");
                    }
                });

    }

    @Override
    public void onRefresh() {
        // Setting pageIndex to 1 makes the success handler replace depts instead of appending to
        // it.
        pageIndex = 1;
        requestData(true);
    }

    private void requestData(final boolean isrefresh) {
        OkGo.<CKErrorEntity>post(HttpConfig.BASEURL + "/admin/errorStudentList")
                .tag(this)
                .params("userFlow", SPUtil.getUserFlow())
                .params("pageSize", 100)
                .params("pageIndex", pageIndex)
                .execute(new SimpleJsonCallBack<CKErrorEntity>() {
                    @Override
                    public void onSuccess(Response<CKErrorEntity> response) {
                        // totalCount is recounted from zero over all held departments, so after an
                        // append it covers every page. For example, departments of 3 and 5
                        // students give 8.
                        totalCount = 0;

                        if (pageIndex == 1) {
                            depts = response.body().depts;
                        } else {
                            depts.addAll(response.body().depts);
                        }

                        for (CKErrorEntity.DeptsBean dept : depts) {
                            for (CKErrorEntity.DeptsBean.StudentListBean studentListBean : dept.studentList) {

                                totalCount++;
                            }
                        }
                        deptTotalCount = response.body().dataCount;
                        // Only a refresh rebuilds the rows, which leaves selection mode off.
                        if (isrefresh) {
                            bianjiview(false);
                        }
                    }

                    @Override
                    public void onFinish() {
                        // onFinish runs after either success or failure, so the spinner stops even
                        // when the request fails.
                        swipeRefreshLayout.setRefreshing(false);
                    }
                });

    }

    private void bianjiview(boolean flag) {
        // Rows are rebuilt from scratch. Every student's state is reset to 0 and isBianJi set to
        // flag, so any earlier selection is lost.
        ll.removeAllViews();
        if (depts != null) {
            for (CKErrorEntity.DeptsBean dept : depts) {
                for (CKErrorEntity.DeptsBean.StudentListBean studentListBean : dept.studentList) {
                    studentListBean.isBianJi = flag;
                    studentListBean.state = 0;
                }
                final CKERRORDeptList myTeacherDeptList = new CKERRORDeptList(this, dept);
                myTeacherDeptList.setIsBianji(flag);

                ll.addView(myTeacherDeptList);
            }

            // A footer appears only when the number of departments held equals the server's count.
            // For example, dataCount 4 with 4 departments loaded shows finishview, and 0 with none
            // loaded shows nodataview.
            if (depts.size() == deptTotalCount) {

                if (depts.size() == 0) {
                    ll.addView(nodataview);
                } else {
                    ll.addView(finishview);
                }
            }
        }
    }

    private void quanxuan(boolean flag) {
        if (flag) {
            // Select-all branch: marks every student with state 1, builds rows with their
            // checkboxes shown and checked, and shows totalCount as the selected number.
            quanxuan.setText("取消全选");
            ll.removeAllViews();
            if (depts != null) {
                selTitle.setText("已选" + totalCount + "人");
                for (CKErrorEntity.DeptsBean dept : depts) {
                    for (CKErrorEntity.DeptsBean.StudentListBean studentListBean : dept.studentList) {
                        studentListBean.state = 1;
                        studentListBean.isBianJi = true;
                    }
                    CKERRORDeptList ckerrorDeptList = new CKERRORDeptList(this, dept);
                    ckerrorDeptList.setIsBianji(true);
                    // Runs before the listener below is attached. If the box starts unchecked,
                    // this fires the row's onCheckedChanged and updateState(true), but no
                    // onItemClick recount follows.
                    ckerrorDeptList.setChecked(true);

                    ckerrorDeptList.setItemCickListener(new CKERRORDeptList.onItemCickListener() {
                        @Override
                        public void onItemClick() {
                            // Recounts across all departments, because no single row knows the
                            // total. All selected makes the next quanxuan tap clear everything;
                            // anything less makes it select all.
                            int selcount = 0;
                            for (CKErrorEntity.DeptsBean dept : depts) {
                                for (CKErrorEntity.DeptsBean.StudentListBean studentListBean : dept.studentList) {
                                    if (studentListBean.state == 1) {
                                        selcount++;
                                    }
                                }
                            }

                            selTitle.setText("已选" + selcount + "人");

                            if (selcount == totalCount) {
                                quanxuan.setText("取消全选");
                                quanxuanFlag = false;
                            }
                            if (selcount != totalCount) {
                                quanxuan.setText("全选");
                                quanxuanFlag = true;
                            }
                        }
                    });

                    ll.addView(ckerrorDeptList);
                }
            }
        } else {
            // Clear-all branch: builds the same selection-mode rows, but with every state 0 and
            // every checkbox unchecked.
            quanxuan.setText("全选");
            ll.removeAllViews();
            if (depts != null) {
                selTitle.setText("已选" + 0 + "人");
                for (CKErrorEntity.DeptsBean dept : depts) {
                    for (CKErrorEntity.DeptsBean.StudentListBean studentListBean : dept.studentList) {
                        studentListBean.state = 0;
                        studentListBean.isBianJi = true;
                    }
                    CKERRORDeptList ckerrorDeptList = new CKERRORDeptList(this, dept);
                    ckerrorDeptList.setIsBianji(true);
                    // If the box already starts unchecked this changes nothing and the adapter is
                    // not told; the states were already set to 0 above.
                    ckerrorDeptList.setChecked(false);

                    ckerrorDeptList.setItemCickListener(new CKERRORDeptList.onItemCickListener() {
                        @Override
                        public void onItemClick() {
                            int selcount = 0;
                            for (CKErrorEntity.DeptsBean dept : depts) {
                                for (CKErrorEntity.DeptsBean.StudentListBean studentListBean : dept.studentList) {
                                    if (studentListBean.state == 1) {
                                        selcount++;
                                    }
                                }
                            }

                            selTitle.setText("已选" + selcount + "人");

                            if (selcount == totalCount) {
                                quanxuan.setText("取消全选");
                                quanxuanFlag = false;
                            }
                            if (selcount != totalCount) {
                                quanxuan.setText("全选");
                                quanxuanFlag = true;
                            }
                        }
                    });


                    ll.addView(ckerrorDeptList);
                }
            }

        }

        // Applies the same footer rule as bianjiview, after the rows from either branch.
        if (depts != null ) {
            if (depts.size() == deptTotalCount) {
                if (depts.size() == 0) {
                    ll.addView(nodataview);
                } else {
                    ll.addView(finishview);
                }
            }
        }

    }
}
