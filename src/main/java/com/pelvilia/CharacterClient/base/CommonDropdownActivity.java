/*
 * Hosts lazily loaded fragments under one shared set of filters: a search box that replaces the
 * title bar, a grade dropdown, and a two-level dropdown of training type and department. Committed
 * picks are stored in the current* fields, and the fragments read them through the public getters
 * when they load. Every committed change goes through refreshCurrentFragment. The positions in
 * getFragmentList's list must match the pager pages.
 */
package com.pelvilia.CharacterClient.base;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.teacher.adapter.DeptAdapter;
import com.pelvilia.CharacterClient.teacher.adapter.DoctorTypeAdapter;
import com.pelvilia.CharacterClient.teacher.adapter.GradeAdapter;
import com.pelvilia.CharacterClient.teacher.exercise.adapter.SimpleFragmentPagerAdapter;
import com.pelvilia.CharacterClient.teacher.model.SearchEntity;
import com.pelvilia.CharacterClient.util.CustomPopupWindow;
import com.pelvilia.CharacterClient.util.DividerUtil;
import com.pelvilia.CharacterClient.util.EtUtil;
import com.pelvilia.CharacterClient.util.SPUtil;
import com.pelvilia.CharacterClient.util.SearchDataUtil;
import com.pelvilia.CharacterClient.util.UiUtils;
import com.pelvilia.CharacterClient.widget.ClearEditText;

import java.util.ArrayList;
import java.util.List;

/**
 * Title bar with a search box, the grade and training-type(dept) dropdowns of BaseSearchFragment,
 * and the subclass's fragments in a ViewPager. The hosted fragments read the committed filters
 * through the getters; a new search or pick reloads the fragment on screen.
 */
public abstract class CommonDropdownActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    private View titleLayout;
    private View searchLayout;
    private ClearEditText clearEditText;
    private TextView tvGrade;
    private TextView tvTrainType;
    private View viewDivider;
    private ViewPager viewPager;

    /**
     * The same list the pager adapter uses; refreshCurrentFragment indexes it by page position.
     */
    private List<BaseLazyLoadFragment> fragmentList;
    /**
     * Set only by onPageSelected, so it stays 0 until the user changes page.
     */
    private int currentFragmentPosition;
    private SearchDataUtil searchUtils;

    /**
     * An empty string means no grade filter; it is set when position 0 of the grade list is
     * picked.
     */
    private String currentGrade = "";
    private String currentTrainType = "";
    private String currentDept = "";
    private String upperLeverType = "";
    /**
     * The Temp fields and currentTrainTypeName hold a type tapped in the popup's left list but not
     * yet confirmed by a department pick. Example: tap type A, then dismiss the popup:
     * currentTrainType keeps its old value, and reopening copies it back into the Temp fields.
     */
    private String currentTrainTypeTemp = "";
    private String currentTrainTypeName = "";
    /**
     * Name of the confirmed type; it restores currentTrainTypeName when the popup is reopened.
     */
    private String committedTrainTypeName = "";
    private List<SearchEntity.DatasBeanX.DictsBean> currentDepts;
    private List<SearchEntity.DatasBeanX.DictsBean> currentDeptsTemp;

    private CustomPopupWindow gradePopupWindow;
    private GradeAdapter gradeAdapter;
    private CustomPopupWindow trainTypePopupWindow;
    private DoctorTypeAdapter studentTypeAdapter;
    private DeptAdapter deptAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_dropdown;
    }

    @Override
    protected void init() {
        // Built from the saved search data; it supplies the grade, type and department lists for
        // both popups.
        searchUtils = new SearchDataUtil(SPUtil.getSearchData());
    }

    @Override
    protected void initViews() {
        titleLayout = findViewById(R.id.title_layout);
        searchLayout = findViewById(R.id.search_layout);
        clearEditText = (ClearEditText) findViewById(R.id.clearEditText);
        tvGrade = (TextView) findViewById(R.id.tv_grade);
        tvTrainType = (TextView) findViewById(R.id.tv_train_type);
        viewDivider = findViewById(R.id.view_divider);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        ((TextView) findViewById(R.id.title_tv)).setText(getTitleString());

        fragmentList = getFragmentList();
        String[] titles = getTabTitles();
        viewPager.setAdapter(new SimpleFragmentPagerAdapter(getSupportFragmentManager(), titles, fragmentList));
        // Keeps every page's fragment alive off screen, so each one that setLoaded marks stale
        // still exists and keeps its state while the user pages.
        viewPager.setOffscreenPageLimit(fragmentList.size());
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        // A null array from getTabTitles hides the tab strip; otherwise the tabs follow the pager.
        if (titles == null) {
            tabLayout.setVisibility(View.GONE);
        } else {
            tabLayout.setupWithViewPager(viewPager);
        }
    }

    @Override
    protected void initListener() {
        viewPager.addOnPageChangeListener(this);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClicked(v);
            }
        };
        // One listener serves all five views through onViewClicked.
        for (int id : new int[]{R.id.back_iv, R.id.search_iv, R.id.cancel_tv, R.id.ll_grade, R.id.ll_train_type}) {
            findViewById(id).setOnClickListener(listener);
        }
        clearEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action reloads; returning true consumes it, and any
                // other action goes to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    refreshCurrentFragment();
                    UiUtils.hideKeyboard(clearEditText);
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void initData() {

    }

    private void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.search_iv:
                titleLayout.setVisibility(View.GONE);
                searchLayout.setVisibility(View.VISIBLE);
                // The box is focusable only while the search layout is visible; cancel makes it
                // unfocusable again.
                clearEditText.setFocusable(true);
                clearEditText.setFocusableInTouchMode(true);
                clearEditText.requestFocus();
                UiUtils.showKeyboard(this);
                break;
            case R.id.cancel_tv:
                titleLayout.setVisibility(View.VISIBLE);
                searchLayout.setVisibility(View.GONE);
                // Reloads only when text had been entered; with an empty box the filter is already
                // empty and a reload would change nothing.
                if (!TextUtils.isEmpty(EtUtil.getETStr(clearEditText))) {
                    clearEditText.setText("");
                    refreshCurrentFragment();
                }
                clearEditText.clearFocus();
                clearEditText.setFocusable(false);
                UiUtils.hideKeyboard(this);
                break;
            case R.id.ll_grade:
                showGradePopup();
                break;
            case R.id.ll_train_type:
                showTrainTypePopup();
                break;
        }
    }

    private void showGradePopup() {
        // Built on the first open and reused afterwards, so the highlighted grade stays between
        // openings.
        if (gradePopupWindow == null) {
            final ArrayList<String> grades = searchUtils.getGrades();
            gradePopupWindow = new CustomPopupWindow.Builder(this).setContentView(R.layout.popup_grade)
                    .setHeight(-1).setWidth(-1).builder();
            RecyclerView gradeRecycler = gradePopupWindow.findViewById(R.id.recycleView);
            gradeRecycler.setLayoutManager(new LinearLayoutManager(this));
            gradeRecycler.addItemDecoration(DividerUtil.getThinDivider(this, R.color.white));
            // A tap on the root area outside the list dismisses the popup.
            gradePopupWindow.findViewById(R.id.ll_root).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    gradePopupWindow.dismiss();
                }
            });
            gradeAdapter = new GradeAdapter(this, grades);
            gradeAdapter.bindToRecyclerView(gradeRecycler);
            gradeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    gradeAdapter.setCurrentSelectedPos(position);
                    // Position 0 stands for all grades and maps to an empty filter; any other
                    // position uses the grade text itself.
                    String grade = position == 0 ? "" : grades.get(position);
                    // Picking the committed grade again only closes the popup, with no reload.
                    if (!grade.equals(currentGrade)) {
                        currentGrade = grade;
                        tvGrade.setText(position == 0 ? getString(R.string.grade_all) : grade);
                        refreshCurrentFragment();
                    }
                    gradePopupWindow.dismiss();
                }
            });
        }
        gradePopupWindow.showAsDropDown(viewDivider, true, 0, 0);
    }

    private void showTrainTypePopup() {
        if (trainTypePopupWindow == null) {
            final List<SearchEntity.DatasBeanX> trainTypes = searchUtils.getTrainTypes();
            trainTypePopupWindow = new CustomPopupWindow.Builder(this).setContentView(R.layout.popup_train_type)
                    .setHeight(-1).setWidth(-1).builder();
            RecyclerView studentTypeRecycler = trainTypePopupWindow.findViewById(R.id.rv_student_type);
            studentTypeRecycler.setLayoutManager(new LinearLayoutManager(this));
            RecyclerView deptRecycler = trainTypePopupWindow.findViewById(R.id.rv_dept_name);
            deptRecycler.setLayoutManager(new LinearLayoutManager(this));
            trainTypePopupWindow.findViewById(R.id.ll_root).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    trainTypePopupWindow.dismiss();
                }
            });
            studentTypeAdapter = new DoctorTypeAdapter(this, trainTypes);
            studentTypeAdapter.bindToRecyclerView(studentTypeRecycler);
            // Both the committed and the staged department lists start as the full department list
            // from the search data.
            currentDepts = searchUtils.getDept();
            currentDeptsTemp = currentDepts;
            deptAdapter = new DeptAdapter(this, currentDepts);
            // The department adapter asks through this whether a type id is the committed type, by
            // comparing it with upperLeverType.
            deptAdapter.setOnSelectListener(new DeptAdapter.onSelectListener() {
                @Override
                public boolean onSelect(String dictId) {
                    return dictId.equals(upperLeverType);
                }
            });
            deptRecycler.setAdapter(deptAdapter);
            studentTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Tapping a type only stages it: the right list shows that type's departments,
                    // but nothing the fragments read changes until a department is picked.
                    SearchEntity.DatasBeanX dt = trainTypes.get(position);
                    currentTrainTypeTemp = dt.dictId;
                    currentDeptsTemp = dt.dicts;
                    currentTrainTypeName = dt.dictName;
                    deptAdapter.setUpperLeverType(dt.dictId);
                    deptAdapter.setNewData(dt.dicts);
                    studentTypeAdapter.setCurrentType(dt.dictId);
                }
            });
            deptAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    SearchEntity.DatasBeanX.DictsBean dictsBean = deptAdapter.getData().get(position);
                    // Commits when either the department or the staged type differs from the
                    // committed pair; e.g. the same department id under another type still
                    // reloads.
                    if (!currentDept.equals(dictsBean.id) || !currentTrainType.equals(currentTrainTypeTemp)) {
                        currentTrainType = currentTrainTypeTemp;
                        currentDepts = currentDeptsTemp;
                        upperLeverType = currentTrainTypeTemp;
                        committedTrainTypeName = currentTrainTypeName;
                        currentDept = dictsBean.id;
                        // The label is the type name with the department in brackets: type T and
                        // department D show as "T(D)".
                        tvTrainType.setText(currentTrainTypeName + "(" + dictsBean.name + ")");
                        refreshCurrentFragment();
                    }
                    trainTypePopupWindow.dismiss();
                }
            });
        } else {
            // On each reopen, any type staged last time without a department pick is dropped, and
            // both lists are redrawn from the committed values.
            currentTrainTypeTemp = currentTrainType;
            currentDeptsTemp = currentDepts;
            currentTrainTypeName = committedTrainTypeName;
            studentTypeAdapter.setCurrentType(currentTrainType);
            deptAdapter.setNewData(currentDepts);
            deptAdapter.setUpperLeverType(upperLeverType);
            deptAdapter.setCurrentType(currentDept);
        }
        trainTypePopupWindow.showAsDropDown(viewDivider, true, 0, 0);
    }

    /**
     * Reloads the fragment on screen; the others reload when they are next shown.
     */
    private void refreshCurrentFragment() {
        // Every fragment is marked stale first, so pages off screen reload with the new filters
        // when next shown; then only the current one is asked to load.
        for (BaseLazyLoadFragment fragment : fragmentList) {
            fragment.setLoaded(false);
        }
        fragmentList.get(currentFragmentPosition).isCanLoadData();
    }

    @Override
    public void onPageSelected(int position) {
        currentFragmentPosition = position;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Read live from the box, so it returns typed text even before the search action has been
     * pressed.
     */
    public String getCurrentSearchStr() {
        return EtUtil.getETStr(clearEditText);
    }

    public String getCurrentTrainType() {
        return currentTrainType;
    }

    public String getCurrentDept() {
        return currentDept;
    }

    public String getCurrentGrade() {
        return currentGrade;
    }

    /**
     * Tab titles, one per fragment; null (the default) shows no tabs.
     */
    protected String[] getTabTitles() {
        return null;
    }

    public abstract List<BaseLazyLoadFragment> getFragmentList();

    public abstract int getTitleString();
}
