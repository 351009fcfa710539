/*
 * Lists a department's teachers and, beside them, the students of one selected teacher, each as a
 * paged list with pull-to-refresh and load-more. When the first teacher page comes back non-empty,
 * its first teacher becomes the selection in currentTeacherFlow and the student list reloads for
 * that teacher. Tapping a teacher does the same by hand, and tapping a student opens
 * DeptDoctorListActivity with the selected teacher and that student's doctorFlow. Both requests
 * send the current search text, so a search, or a cancel that clears the text, reruns initData and
 * restarts the chain from the teacher list.
 */
package com.pelvilia.CharacterClient.head.dept_student.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.BaseActivity;
import com.pelvilia.CharacterClient.base.RecycleViewCallBack;
import com.pelvilia.CharacterClient.config.HttpConfig;
import com.pelvilia.CharacterClient.head.dept_student.adapter.StudentAdapter;
import com.pelvilia.CharacterClient.head.dept_student.adapter.TeacherAdapter;
import com.pelvilia.CharacterClient.head.model.DeptStudentEntity;
import com.pelvilia.CharacterClient.head.model.DeptUserEntity;
import com.pelvilia.CharacterClient.util.DividerUtil;
import com.pelvilia.CharacterClient.util.EtUtil;
import com.pelvilia.CharacterClient.util.SPUtil;
import com.pelvilia.CharacterClient.util.UiUtils;
import com.pelvilia.CharacterClient.widget.ClearEditText;
import com.pelvilia.CharacterClient.widget.CustomLoadMoreView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.List;

/**
 * 系部人员：老师/学生
 */

public class DepartmentPersonActivity extends BaseActivity {

    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.search_iv)
    ImageView searchIv;
    @BindView(R.id.title_layout)
    RelativeLayout titleLayout;
    @BindView(R.id.clearEditText)
    ClearEditText clearEditText;
    @BindView(R.id.cancel_tv)
    TextView cancelTv;
    @BindView(R.id.search_layout)
    LinearLayout searchLayout;
    @BindView(R.id.tv_num_teacher)
    TextView tvNumTeacher;
    @BindView(R.id.tv_num_training)
    TextView tvNumTraining;
    @BindView(R.id.swipeRefreshLayout_teacher)
    SwipeRefreshLayout swipeRefreshLayoutTeacher;
    @BindView(R.id.recycleView_teacher)
    RecyclerView recycleViewTeacher;
    @BindView(R.id.swipeRefreshLayout_student)
    SwipeRefreshLayout swipeRefreshLayoutStudent;
    @BindView(R.id.recycleView_student)
    RecyclerView recycleViewStudent;

    private TeacherAdapter teacherAdapter;
    private StudentAdapter studentAdapter;

    /**
     * Pages start at 1. A refresh resets the index to 1, a load-more increments it before sending,
     * and a failed load-more steps it back. For example, on page 2 a load-more sends 3; if that
     * fails the index returns to 2, and the next attempt asks for 3 again.
     */
    private int teacherIndex = 1;
    private int teacherSize = 15;
    private int studentIndex = 1;
    private int studentSize = 15;

    /**
     * Starts empty and is set only by the first-page auto-select or a teacher tap. It is sent as
     * teacherFlow with every student request.
     */
    private String currentTeacherFlow = "";

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, DepartmentPersonActivity.class));
    }

    @Override
    protected void init() {

    }

    @Override
    protected void initViews() {//设置标题
        titleTv.setText(R.string.title_department_student);
        initTeacherSwipeRefreshLayout();//设置滑动刷新状态
        initStudentSwipeRefreshLayout();
        initTeacherRecyclerView();//recycle基本设置
        initStudentRecyclerView();
    }
//老师
    private void initTeacherSwipeRefreshLayout() {//设置滑动刷新状态颜色
        swipeRefreshLayoutTeacher.setColorSchemeColors(ContextCompat.getColor(this, R.color.colorPrimary));
    }
//学生
    private void initStudentSwipeRefreshLayout() {
        swipeRefreshLayoutStudent.setColorSchemeColors(ContextCompat.getColor(this, R.color.colorPrimary));
    }
//设置recycleView的线性布局、自定义分割线、适配器
    private void initStudentRecyclerView() {
        recycleViewStudent.setLayoutManager(new LinearLayoutManager(this));
        recycleViewStudent.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        recycleViewStudent.addItemDecoration(DividerUtil.getDashDivider(this));

        // The adapter starts with no data and is bound before setEmptyView(int), because that
        // overload inflates the empty layout into the RecyclerView the adapter is bound to.
        studentAdapter = new StudentAdapter(null);
        studentAdapter.bindToRecyclerView(recycleViewStudent);
        studentAdapter.setEmptyView(R.layout.empty_view);
        studentAdapter.setLoadMoreView(new CustomLoadMoreView());
    }
//同上
    private void initTeacherRecyclerView() {
        recycleViewTeacher.setLayoutManager(new LinearLayoutManager(this));
        recycleViewTeacher.addItemDecoration(DividerUtil.getThinDivider(this));

        teacherAdapter = new TeacherAdapter(this, null);
        teacherAdapter.bindToRecyclerView(recycleViewTeacher);
        teacherAdapter.setEmptyView(R.layout.empty_view);
        teacherAdapter.setLoadMoreView(new CustomLoadMoreView());
    }

    @Override
    protected void initListener() {
        // Both helpers use the adapters, which exist only after initTeacherRecyclerView and
        // initStudentRecyclerView have run.
        initTeacherListener();
        initStudentListener();
        clearEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed. Other actions return false so the
                // view's default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Reloads teachers from page 1 with the new text. Students are reloaded only
                    // if that first page holds at least one teacher.
                    initData();

                    UiUtils.hideKeyboard(clearEditText);

                    return true;
                }
                return false;
            }
        });
    }
//老师设置
    private void initTeacherListener() {//下拉刷新
        swipeRefreshLayoutTeacher.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshTeacherList();
            }
        });
        teacherAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMoreTeacherList();
            }
        }, recycleViewTeacher);
        teacherAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {//获取老师全部信息，重新加载学生列表
                // position indexes the adapter's data list. setCurrentFlow and the field are both
                // updated, so the highlighted row and the student request name the same teacher.
                DeptUserEntity.DatasBean currentEntity = (DeptUserEntity.DatasBean) teacherAdapter.getData().get(position);
                teacherAdapter.setCurrentFlow(currentEntity.teacherFlow);
                currentTeacherFlow = currentEntity.teacherFlow;
                refreshStudentList();//刷新学生列表
            }
        });
        
    }
//学生设置
    private void initStudentListener() {
        swipeRefreshLayoutStudent.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshStudentList();
            }
        });
        studentAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMoreStudentList();
            }
        }, recycleViewStudent);
        studentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                DeptStudentEntity.DatasBean en = (DeptStudentEntity.DatasBean) studentAdapter.getData().get(position);
                // Uses whichever teacher is selected at tap time, which is the teacher whose
                // students are listed, unless a newer teacher reload has since replaced the
                // selection.
                DeptDoctorListActivity.startActivity(DepartmentPersonActivity.this,currentTeacherFlow,en.doctorFlow);
            }
        });

    }

    /**
     * 刷新老师列表
     */
    @Override
    protected void initData() {
        refreshTeacherList();
    }
//老师刷新
    public void refreshTeacherList() {
        // The spinner is set by hand because this path is also reached from initData and search,
        // where no pull gesture started it.
        swipeRefreshLayoutTeacher.setRefreshing(true);
        teacherIndex = 1;
        loadTeacherList();
    }

    /**
     * 加载更多老师
     */
    public void loadMoreTeacherList() {
        teacherIndex++;
        loadTeacherList();
    }
    //老师信息列表
    private void loadTeacherList() {
        // The index is captured because a load-more can change teacherIndex before this reply
        // arrives. For example, a refresh sends page 1, a scroll sets teacherIndex to 2, and then
        // page 1 returns: requestIndex is still 1, so the first teacher is still selected.
        final int requestIndex = teacherIndex;
        OkGo.<DeptUserEntity>post(HttpConfig.BASEURL + "/kzr/deptUsers")
                .params("userFlow", SPUtil.getUserFlow())
                .params("deptFlow", SPUtil.getUserInfo().deptFlow)
                .params("seachStr", EtUtil.getETStr(clearEditText))
                .params("pageIndex", teacherIndex)
                .params("pageSize", teacherSize)
                .execute(new RecycleViewCallBack<DeptUserEntity>(swipeRefreshLayoutTeacher, teacherAdapter, teacherIndex, teacherListener) {
                    @Override
                    protected List getSuccessList(Response<DeptUserEntity> response) {
                        return response.body().datas;
                    }

                    @Override
                    public void onSuccess(Response<DeptUserEntity> response) {
                        // The base handling runs first. The selection and the counts below come
                        // after it.
                        super.onSuccess(response);

                        DeptUserEntity body = response.body();
                        if (null != body.datas) {
                            // This uses the page index this request was sent with. On the first page with at
                            // least one teacher, the first teacher is selected and students are
                            // reloaded. If the first page is empty, the student list keeps its
                            // previous contents.
                            if (body.datas.size() >= 1 && requestIndex == 1) {
                                DeptUserEntity.DatasBean datasBean = body.datas.get(0);
                                teacherAdapter.setCurrentFlow(datasBean.teacherFlow);
                                currentTeacherFlow = datasBean.teacherFlow;
                                refreshStudentList();
                            }
                        }
                        // The totals are rewritten by every successful page, load-more pages
                        // included.
                        tvNumTeacher.setText(body.tcount);
                        tvNumTraining.setText(body.doccount);
                    }
                });

    }

    /**
     * The selected teacher is kept, so a pull on the student list reloads the same teacher's
     * students from page 1.
     */
    public void refreshStudentList() {
        swipeRefreshLayoutStudent.setRefreshing(true);
        studentIndex = 1;
        loadStudentList();
    }

    public void loadMoreStudentList() {
        studentIndex++;
        loadStudentList();
    }

    /**
     * Unlike loadTeacherList, nothing here acts on the reply beyond the base callback, so no page
     * index needs to be captured.
     */
    public void loadStudentList() {
        OkGo.<DeptStudentEntity>post(HttpConfig.BASEURL + "/kzr/deptTeacherUsers")
                .params("userFlow", SPUtil.getUserFlow())
                .params("deptFlow", SPUtil.getUserInfo().deptFlow)
                        .params("teacherFlow",currentTeacherFlow)
                .params("seachStr", EtUtil.getETStr(clearEditText))
                .params("pageIndex", studentIndex)
                .params("pageSize", studentSize)
                .execute(new RecycleViewCallBack<DeptStudentEntity>(swipeRefreshLayoutStudent, studentAdapter, studentIndex, studentListener) {
                    @Override
                    protected List getSuccessList(Response<DeptStudentEntity> response) {
                        return response.body().datas;
                    }
                });
    }

//老师加载更多失败时回退页码
    private RecycleViewCallBack.OnLoadMoreFailListener teacherListener = new RecycleViewCallBack.OnLoadMoreFailListener() {
        @Override
        public void loadMoreFail() {
            teacherIndex--;
        }
    };
//学生加载更多失败时回退页码
    private RecycleViewCallBack.OnLoadMoreFailListener studentListener = new RecycleViewCallBack.OnLoadMoreFailListener() {
        @Override
        public void loadMoreFail() {
            studentIndex--;
        }
    };
    //返回、搜索、取消按钮
    @OnClick({R.id.back_iv, R.id.cancel_tv, R.id.search_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.search_iv:
                titleLayout.setVisibility(View.GONE);
                searchLayout.setVisibility(View.VISIBLE);
                // Focusability is restored here because cancel turns it off; without that,
                // requestFocus would not take.
                clearEditText.setFocusable(true);
                clearEditText.setFocusableInTouchMode(true);
                clearEditText.requestFocus();
                UiUtils.showKeyboard(this);
                break;
            case R.id.cancel_tv:
                titleLayout.setVisibility(View.VISIBLE);
                searchLayout.setVisibility(View.GONE);
                // The text is cleared before initData so the reload is sent with an empty search.
                // A cancel with blank text sends no request at all.
                if (!TextUtils.isEmpty(clearEditText.getText().toString().trim())) {
                    clearEditText.setText("");
                    initData();
                }
                clearEditText.clearFocus();
                clearEditText.setFocusable(false);
                UiUtils.hideKeyboard(this);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_department_student;
    }
}
