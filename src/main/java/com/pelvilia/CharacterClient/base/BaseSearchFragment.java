/*
 * Base fragment for a paged list under a header with three filter drop-downs: grade, doctor type,
 * and a two-level train type with department. Pull-to-refresh and the adapter's load-more callback
 * both go to the subclass's requestData with the page held in pageIndex. onRefresh resets that
 * page to 1, load-more raises it and loadMoreFail lowers it again. Each header tap builds its
 * popup on first use from lists held by searchUtils. Choosing a new value records it, updates the
 * header label and calls onRefresh, and subclasses read the chosen filters through the getters
 * when they build a request.
 */
package com.pelvilia.CharacterClient.base;

import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.teacher.adapter.DeptAdapter;
import com.pelvilia.CharacterClient.teacher.adapter.DoctorTypeAdapter;
import com.pelvilia.CharacterClient.teacher.adapter.GradeAdapter;
import com.pelvilia.CharacterClient.teacher.model.SearchEntity;
import com.pelvilia.CharacterClient.util.CustomPopupWindow;
import com.pelvilia.CharacterClient.util.DividerUtil;
import com.pelvilia.CharacterClient.util.SPUtil;
import com.pelvilia.CharacterClient.util.SearchDataUtil;
import com.pelvilia.CharacterClient.widget.CustomLoadMoreView;

import java.util.ArrayList;
import java.util.List;

/**
 * 带搜索頭部的基類 （包含下拉刷新和上拉加載）
 */

public abstract class BaseSearchFragment extends BaseLazyLoadFragment implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener, RecycleViewCallBack.OnLoadMoreFailListener {

    /**
     * Row last picked in the grade popup. It stays -1 until a first pick, and only after that is
     * it pushed back into the adapter to highlight the row when the popup reopens.
     */
    private int gradeCurrentPos = -1; //年级当前选中索引
    /**
     * Source of the grade, doctor-type, train-type and department lists. It is built in init and
     * read by every header tap, so it must exist before the first click.
     */
    private SearchDataUtil searchUtils;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    private BaseQuickAdapter adapter;

    /**
     * Page handed to requestData. It is 1 after a refresh, goes up by one per load-more and goes
     * down by one when load-more fails.
     */
    protected int pageIndex = 1; // 当前页
    /**
     * Not read in this class; it is protected so subclasses can read it.
     */
    protected int pageSize = 10; // 每一页数据数量
    @BindView(R.id.tv_grade)
    TextView tvGrade;
    @BindView(R.id.iv_grade)
    ImageView ivGrade;
    @BindView(R.id.ll_grade)
    LinearLayout llGrade;
    @BindView(R.id.tv_doctor_type)
    TextView tvDoctorType;
    @BindView(R.id.ll_doctor_type)
    LinearLayout llDoctorType;
    @BindView(R.id.tv_train_type)
    TextView tvTrainType;
    @BindView(R.id.ll_train_type)
    LinearLayout llTrainType;
    @BindView(R.id.view_divider)
    View viewDivider;

    /**
     * Committed grade filter. Picking row 0 sets it to empty, and any other row stores that row's
     * grade text.
     */
    private String currentGrade = "";//当前选中年级
    private List<SearchEntity.DatasBeanX> doctorTypes;//医师/住培/全科医师，下拉列表数据
    private List<SearchEntity.DatasBeanX> trainTypes;//培训类别下拉列表数据
    private GradeAdapter gradeAdapter; //下拉列表适配器
    private CustomPopupWindow gradePopupWindow; //年级下拉列表
    private String currentDoctorType = ""; //住培类别当前选中项
    private String currentTrainType = ""; //培训类别当前选中项
    /**
     * Staged train-type id from the left list of the train-type popup. It becomes currentTrainType
     * only when a department row is tapped, and reopening the popup resets it from the committed
     * value.
     */
    private String currentTrainTypeTemp = ""; //培训类别当前选中项
    /**
     * Staged and committed copies of the picked train-type id as handed to DeptAdapter, and of its
     * display name, kept in the same staged/committed scheme as currentTrainTypeTemp.
     */
    private String upperLeverTypeTemp = "";
    private String upperLeverType = "";
    private String currentTrainTypeName = "";
    private String committedTrainTypeName = "";
    private String currentDept = ""; //科室当前选中项

    private DoctorTypeAdapter doctorTypeAdapter;
    private CustomPopupWindow doctorTypePopupWindow;
    private DoctorTypeAdapter studentTypeAdapter;
    private DeptAdapter deptAdapter;
    private CustomPopupWindow trainTypePopupWindow;
    /**
     * Department list for the committed train type. The Temp copy follows the staged train type
     * until a department tap commits it.
     */
    private List<SearchEntity.DatasBeanX.DictsBean> currentDepts;
    private List<SearchEntity.DatasBeanX.DictsBean> currentDeptsTemp;

    /**
     * Set on any doctor-type pick. Once it is no longer -1, reopening highlights the row whose id
     * matches currentDoctorType rather than a row chosen by position.
     */
    private int doctorTypeCurrentPos = -1;//学员搜索选中索引

    @Override
    protected void init() {
        // Saved search data is read once here and wrapped, and onViewClicked takes all its popup
        // lists from the wrapper.
        List<SearchEntity> searchData = SPUtil.getSearchData();
        searchUtils = new SearchDataUtil(searchData);

    }

    @Override
    public void initViews(View rootView) {
        super.initViews(rootView);
        initSwipeRefreshLayout();
        initRecycleView();
    }

    @Override
    public void initListener() {
        super.initListener();
        // Both the enabled flag and the refresh listener follow canRefresh, so turning refresh off
        // also detaches onRefresh from the layout.
        if (canRefresh()) {
            swipeRefreshLayout.setEnabled(true);
            swipeRefreshLayout.setOnRefreshListener(this);
        } else {
            swipeRefreshLayout.setEnabled(false);
            swipeRefreshLayout.setOnRefreshListener(null);
        }
        // adapter is created in initRecycleView, so this relies on initViews having run first.
        if (canLoadMore()) {
            // Passing recycleView lets the adapter watch scrolling and call onLoadMoreRequested;
            // with load-more off, the adapter never asks for further pages.
            adapter.setOnLoadMoreListener(this, recycleView);
        } else {
            adapter.setEnableLoadMore(false);
        }
        adapter.setOnItemChildClickListener(this);
        adapter.setOnItemClickListener(this);
    }

    /**
     * 刷新控件初始化
     */
    private void initSwipeRefreshLayout() {
        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(getContext(), R.color.main_tone));
    }

    /**
     * recycleView初始化
     */
    private void initRecycleView() {
        recycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        if (isSetDivider()) {
            if (isThinDivider()) {
                recycleView.addItemDecoration(DividerUtil.getThinDivider(getContext()));
            } else {
                recycleView.addItemDecoration(DividerUtil.getThickDivider(getContext()));
            }
        }
        // The subclass supplies the list adapter, which is bound here together with an empty-state
        // layout and the custom loading footer.
        adapter = setAdapter();
        adapter.bindToRecyclerView(recycleView);
        adapter.setEmptyView(R.layout.empty_layout);
        adapter.setLoadMoreView(new CustomLoadMoreView());
    }

    @Override
    public void lazyLoad() {
        // The first lazy load is an ordinary refresh, so it always requests page 1.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // The spinner is shown even when a filter change, rather than a swipe, triggers the
        // refresh, and the layout is handed to requestData along with the adapter.
        swipeRefreshLayout.setRefreshing(true);
        pageIndex = 1;
        requestData(pageIndex, swipeRefreshLayout, adapter);
    }

    @Override
    public void onLoadMoreRequested() {
        // After a refresh pageIndex is 1, so the first load-more asks for page 2.
        pageIndex++;
        requestData(pageIndex, swipeRefreshLayout, adapter);
    }

    /**
     * 设置adapter
     *
     * @return adapter
     */
    public abstract BaseQuickAdapter setAdapter();

    /**
     * The page number is already updated before this call; implementations fetch that page, can
     * read the filter getters, and fill the adapter.
     */
    public abstract void requestData(int pageIndex, SwipeRefreshLayout swipeRefreshLayout, BaseQuickAdapter adapter);

    protected boolean isThinDivider() {
        return true;
    }

    public boolean isSetDivider() {//true：设置分割线
        return true;
    }

    protected boolean canRefresh() {//可以下拉刷新
        return true;
    }

    protected boolean canLoadMore() {//可以上拉加载
        return true;
    }

    public BaseQuickAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void loadMoreFail() {
        // Undoes the increment from onLoadMoreRequested so that a retry asks for the same page.
        // For example, a failed page 3 leaves pageIndex at 2, and the next load-more requests 3
        // again.
        pageIndex--;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_head_search;
    }

    @Override
    protected void initData() {

    }

    /**
     * All three header entries share this handler. Each popup is built the first time its entry is
     * tapped and reused on later taps.
     */
    @OnClick({R.id.ll_grade, R.id.ll_doctor_type, R.id.ll_train_type})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_grade:
                // The grade list is fetched on every tap, but the adapter and its click listener
                // keep the list captured when the popup was first built.
                final ArrayList grades = searchUtils.getGrades();
                if (null == gradePopupWindow) {
                    gradePopupWindow = new CustomPopupWindow.Builder(getActivity())
                            .setContentView(R.layout.popup_grade)
                            .setHeight(-1)
                            .setWidth(-1)
                            .builder();
                    RecyclerView gradeRecycler = (RecyclerView) gradePopupWindow.findViewById(R.id.recycleView);
                    gradeRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
                    gradeRecycler.addItemDecoration(DividerUtil.getThinDivider(getContext(), R.color.white));
                    gradePopupWindow.findViewById(R.id.ll_root).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            gradePopupWindow.dismiss();
                        }
                    });
                    gradeAdapter = new GradeAdapter(getContext(), grades);
                    gradeAdapter.bindToRecyclerView(gradeRecycler);
                    gradeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            gradeCurrentPos = position;
                            // Row 0 clears the grade filter and restores the placeholder label. A
                            // refresh fires only when the value really changes, so re-picking the
                            // current grade just closes the popup.
                            if (0 == position) {
                                if (!"".equals(currentGrade)) {
                                    currentGrade = "";
                                    tvGrade.setText("年级");
                                    onRefresh();
                                }
                            } else {
                                if (!((String) grades.get(position)).equals(currentGrade)) {
                                    currentGrade = (String) grades.get(position);
                                    tvGrade.setText((String) grades.get(position));
                                    onRefresh();
                                }
                            }
                            gradePopupWindow.dismiss();
                        }
                    });
                }
                // Restores the highlight to the last picked row, but only after something has been
                // picked.
                if (-1 != gradeCurrentPos) {
                    gradeAdapter.setCurrentSelectedPos(gradeCurrentPos);
                }
                gradePopupWindow.showAsDropDown(viewDivider, true, 0, 0);
                break;
            case R.id.ll_doctor_type:
                // doctorTypes is fetched again on each tap, and the click listener reads this
                // field at the moment of the click.
                doctorTypes = searchUtils.getDoctorTypes();
                if (null == doctorTypePopupWindow) {
                    doctorTypePopupWindow = new CustomPopupWindow.Builder(getActivity())
                            .setContentView(R.layout.popup_grade)
                            .setHeight(-1)
                            .setWidth(-1)
                            .builder();
                    RecyclerView doctorTypeRecycler = (RecyclerView) doctorTypePopupWindow.findViewById(R.id.recycleView);
                    doctorTypeRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
                    doctorTypeRecycler.addItemDecoration(DividerUtil.getThinDivider(getContext(), R.color.white));
                    doctorTypePopupWindow.findViewById(R.id.ll_root).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            doctorTypePopupWindow.dismiss();
                        }
                    });
                    doctorTypeAdapter = new DoctorTypeAdapter(getContext(), doctorTypes);
                    doctorTypeAdapter.bindToRecyclerView(doctorTypeRecycler);
                    doctorTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            doctorTypeCurrentPos = position;
                            // Row 0 clears the filter. Any other row stores its dictId as the
                            // filter and shows its dictName, refreshing only when the id differs
                            // from the current one.
                            if (0 == position) {
                                if (!"".equals(currentDoctorType)) {
                                    currentDoctorType = "";
                                    tvDoctorType.setText("培训类别");
                                    onRefresh();
                                }
                            } else {
                                SearchEntity.DatasBeanX dt = doctorTypes.get(position);
                                if (!currentDoctorType.equals(dt.dictId)) {
                                    currentDoctorType = dt.dictId;
                                    tvDoctorType.setText(dt.dictName);
                                    onRefresh();
                                }
                            }
                            doctorTypePopupWindow.dismiss();
                        }
                    });
                }
                // Highlighting here goes by the stored id, not by doctorTypeCurrentPos.
                if (-1 != doctorTypeCurrentPos) {
                    doctorTypeAdapter.setCurrentType(currentDoctorType);
                }
                doctorTypePopupWindow.showAsDropDown(viewDivider, true, 0, 0);
                break;
            case R.id.ll_train_type:
                // This popup has two lists. Tapping a train type on the left only stages it, and
                // tapping a department on the right commits both the type and the department.
                trainTypes = searchUtils.getTrainTypes();
                if (null == trainTypePopupWindow) {
                    trainTypePopupWindow = new CustomPopupWindow.Builder(getActivity())
                            .setContentView(R.layout.popup_train_type)
                            .setHeight(-1)
                            .setWidth(-1)
                            .builder();
                    RecyclerView studentTypeRecycler = (RecyclerView) trainTypePopupWindow.findViewById(R.id.rv_student_type);
                    studentTypeRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
                    studentTypeRecycler.addItemDecoration(DividerUtil.getThinDivider(getContext(), R.color.white));

                    RecyclerView deptRecycler = (RecyclerView) trainTypePopupWindow.findViewById(R.id.rv_dept_name);
                    deptRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
                    deptRecycler.addItemDecoration(DividerUtil.getThinDivider(getContext(), R.color.white));

                    trainTypePopupWindow.findViewById(R.id.ll_root).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            trainTypePopupWindow.dismiss();
                        }
                    });

                    studentTypeAdapter = new DoctorTypeAdapter(getContext(), trainTypes);
                    studentTypeAdapter.bindToRecyclerView(studentTypeRecycler);
                    // Before any train type is picked the right list shows searchUtils.getDept(),
                    // and the committed and staged copies start as the same list.
                    currentDepts = searchUtils.getDept();
                    currentDeptsTemp = currentDepts;
                    deptAdapter = new DeptAdapter(getContext(), currentDepts);
                    deptAdapter.setOnSelectListener(new DeptAdapter.onSelectListener() {
                        @Override
                        public boolean onSelect(String dictId) {
                            // Answers true only when the given id equals the committed
                            // upperLeverType, never the staged one.
                            if(dictId.equals(upperLeverType)){
                                return true;
                            }
                            return false;
                        }
                    });

                    deptRecycler.setAdapter(deptAdapter);

                    studentTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            // Picking a train type only stages it. The department list switches to
                            // that type's dicts and the row is highlighted, but no filter changes
                            // and the popup stays open.
                            SearchEntity.DatasBeanX dt = trainTypes.get(position);
                            currentTrainTypeTemp = dt.dictId;
                            currentDeptsTemp = dt.dicts;
                            upperLeverTypeTemp = dt.dictId;
                            deptAdapter.setUpperLeverType(dt.dictId);
                            deptAdapter.setNewData(dt.dicts);
                            currentTrainTypeName = dt.dictName;
                            studentTypeAdapter.setCurrentType(dt.dictId);
                        }
                    });
                    deptAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                            SearchEntity.DatasBeanX.DictsBean dictsBean = (SearchEntity.DatasBeanX.DictsBean) deptAdapter.getData().get(position);
                            // Commits when either the department or the staged train type differs
                            // from the committed pair. For example, with type A and department d1
                            // committed, staging type B and tapping d1 again still commits B and
                            // refreshes.
                            if (!(currentDept.equals(dictsBean.id)) || !currentTrainType.equals(currentTrainTypeTemp)) {
                                currentTrainType = currentTrainTypeTemp;
                                currentDepts = currentDeptsTemp;
                                upperLeverType = upperLeverTypeTemp;
                                committedTrainTypeName = currentTrainTypeName;
                                currentDept = dictsBean.id;
                                // The label reads "typeName(deptName)" and falls back to the
                                // placeholder only when both ids are empty.
                                if (TextUtils.isEmpty(currentTrainType) && TextUtils.isEmpty(currentDept)) {
                                    tvTrainType.setText("培训类别");
                                } else {
                                    tvTrainType.setText(currentTrainTypeName + "(" + dictsBean.name + ")");
                                }
                                onRefresh();
                            }
                            // The popup closes on any department tap, whether or not anything
                            // changed.
                            trainTypePopupWindow.dismiss();
                        }
                    });
                } else {
                    // Reopening discards a staged but uncommitted train-type pick by copying the
                    // committed values back into the Temp fields and both adapters.
                    currentTrainTypeTemp = currentTrainType;
                    currentDeptsTemp = currentDepts;
                    upperLeverTypeTemp = upperLeverType;
                    currentTrainTypeName = committedTrainTypeName;
                    studentTypeAdapter.setCurrentType(currentTrainType);
                    deptAdapter.setNewData(currentDepts);
                    deptAdapter.setUpperLeverType(upperLeverType);
                    deptAdapter.setCurrentType(currentDept);
                }
                trainTypePopupWindow.showAsDropDown(viewDivider, true, 0, 0);
                break;
            default:
                break;
        }
    }

    /**
     * Current filter values for subclasses to use in requestData. Each one is empty while its
     * filter is cleared or has never been set.
     */
    public String getCurrentTrainType() {
        return currentTrainType;
    }

    public String getCurrentDcotorType() {
        return currentDoctorType;
    }

    public String getCurrentDept() {
        return currentDept;
    }

    public String getCurrentGrade() {
        return currentGrade;
    }
}
