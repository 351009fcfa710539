/*
 * Admin statistics screen for one session (year) of students. It shows headcounts for several
 * categories and a horizontal bar chart of students per specialty. initData posts a query, and the
 * callback fills the counts and stores the returned session number. It then rebuilds the chart
 * through setChartData. Category icons open detail screens for that stored session. The year label
 * opens a popup list of years, and picking one stores that year and re-queries. The chart must be
 * configured in initViews before any response reaches setChartData.
 */
package com.pelvilia.CharacterClient.admin.statistic;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.admin.model.StatisticEntity;
import com.pelvilia.CharacterClient.base.BaseActivity;
import com.pelvilia.CharacterClient.base.DialogJsonCallback;
import com.pelvilia.CharacterClient.config.HttpConfig;
import com.pelvilia.CharacterClient.util.SPUtil;
import com.pelvilia.CharacterClient.util.UiUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

public class StatisticActivity extends BaseActivity {
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.chart)
    HorizontalBarChart chart;
    @BindView(R.id.charttitle)
    TextView charttitle;
    @BindView(R.id.zybg)
    ImageView zybg;
    @BindView(R.id.zybg_tv)
    TextView zybgTv;
    @BindView(R.id.jdbg)
    ImageView jdbg;
    @BindView(R.id.jdbg_tv)
    TextView jdbgTv;
    @BindView(R.id.yqxy)
    ImageView yqxy;
    @BindView(R.id.yqxy_tv)
    TextView yqxyTv;
    @BindView(R.id.tpxy)
    ImageView tpxy;
    @BindView(R.id.tpxy_tv)
    TextView tpxyTv;
    @BindView(R.id.zpry)
    ImageView zpry;
    @BindView(R.id.zpry_tv)
    TextView zpryTv;
    @BindView(R.id.djry)
    ImageView djry;
    @BindView(R.id.djry_tv)
    TextView djryTv;
    @BindView(R.id.yjry)
    ImageView yjry;
    @BindView(R.id.yjry_tv)
    TextView yjryTv;
    @BindView(R.id.tv_selnianji)
    TextView tvSelnianji;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.nianji_ll)
    LinearLayout nianjiLl;
    @BindView(R.id.toolbar)
    RelativeLayout toolbar;
    @BindView(R.id.nianfen)
    TextView nianfen;
    @BindView(R.id.nianfen_rl)
    RelativeLayout nianfenRl;

    /**
     * Updated from each response and from the year picker. Every detail screen started in
     * onViewClicked receives this value, so it is null until the first response or pick.
     */
    public String sessionNumber;

    /**
     * Per-specialty counts from the latest response; setChartData reads it and does not handle
     * null.
     */
    private List<StatisticEntity.OrgSpesBean> orgSpes;
    private PopupWindow popupWindow;
    /**
     * Year choices for the picker, where the index equals year minus 1900.
     */
    private String[]strings;

    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity, StatisticActivity.class));
    }

    @Override
    protected void init() {
        // Fills 1100 slots with "1900" through "2999"; for example, index 118 holds "2018".
        strings = new String[1100];
        for (int i = 1900; i <3000 ; i++) {
            strings[i-1900] = i+"";
        }
    }

    @Override
    protected void initViews() {
        // Re-fetches the chart view, overwriting the field that view binding set.
        chart = (HorizontalBarChart) findViewById(R.id.chart);
        chart.setDrawBarShadow(false);
        chart.setDrawValueAboveBar(true);
        chart.getDescription().setEnabled(false);

        // Bar values are drawn only while the chart shows fewer than 60 entries.
        chart.setMaxVisibleValueCount(60);
        //是否可以缩放
        chart.setPinchZoom(false);
        //Y轴是否可以缩放
        chart.setScaleYEnabled(true);
        //X轴是否可以缩放
        chart.setScaleXEnabled(false);
        chart.setDrawGridBackground(false);
        //图示是否显示
        chart.getLegend().setEnabled(false);
        //X轴样式
        XAxis xAxis = chart.getXAxis();
        //x轴坐标显示位置
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        //要显示x轴文字的个数，文字太多容易挤在一起
        xAxis.setLabelCount(25, false);
        //绘制x轴（true）显示x轴上的描述
        xAxis.setDrawAxisLine(true);
        //绘制轴网格线
        xAxis.setDrawGridLines(true);
        //设置间隔，缩放时不会在滚动
        xAxis.setGranularity(1f);


        //左侧Y轴坐标样式
        YAxis axisLeft = chart.getAxisLeft();
        //是否绘制轴网格线
        axisLeft.setDrawGridLines(false);
        //绘制y轴（true）显示y轴文字描述
        axisLeft.setDrawAxisLine(true);
        //y轴坐标开始的最小值
        axisLeft.setAxisMinimum(0f);
        // Keeps the count axis on whole-number steps, since headcounts are integers.
        axisLeft.setGranularity(1f);

        //右侧Y轴坐标样式
        YAxis axisRight = chart.getAxisRight();
        //绘制y轴（true）显示y轴文字描述
        axisRight.setDrawAxisLine(true);
        //是否绘制轴网格线
        axisRight.setDrawGridLines(false);
        //y轴坐标开始的最小值
        axisRight.setAxisMinimum(0f);
        // The right axis is styled but then hidden, so only the left axis shows counts.
        axisRight.setEnabled(false);

        chart.setFitBars(true);
        chart.animateY(2500);

        // With no data yet, the chart shows a blank area instead of a placeholder message.
        chart.setNoDataText("");
        chart.invalidate();
    }

    @Override
    protected void initData() {
        // First load sends an empty session number, and the response's sessionNumber then fills
        // the year labels.
        requestData("");
    }

    private void requestData(String sessionNumber) {
        // The request is tagged with this activity so it can be found by tag, and it sends the
        // stored user flow along with the chosen session.
        OkGo.<StatisticEntity>post(HttpConfig.BASEURL + "/admin/statisticalQuery")
                .tag(this)
                .params("userFlow", SPUtil.getUserFlow())
                .params("sessionNumber", sessionNumber)
                .execute(new DialogJsonCallback<StatisticEntity>(this) {
                    @Override
                    public void onSuccess(Response<StatisticEntity> response) {
                        StatisticEntity data = response.body();
                        // Each category count is shown with a "人" suffix; a SpeChange of 3 shows
                        // "3人".
                        zybgTv.setText(data.SpeChange + "人");
                        jdbgTv.setText(data.BaseChange + "人");
                        yqxyTv.setText(data.Delay + "人");
                        tpxyTv.setText(data.ReturnTraining + "人");
                        // The nianfen text is parsed as a year by showNifenPicker, so it must be
                        // numeric before the picker opens.
                        nianfen.setText(data.sessionNumber+"");
                        zpryTv.setText(data.TrainingNum + "人");
                        djryTv.setText(data.WaitGraduationNum + "人");
                        yjryTv.setText(data.GraduationNum + "人");
                        charttitle.setText(data.sessionNumber + "级各专业培训学员数据统计" + "(" + data.totalCount + "人" + ")");
                        tvSelnianji.setText(data.sessionNumber);

                        // orgSpes must be set before setChartData, which reads it directly.
                        orgSpes = data.orgSpes;
                        setChartData();

                        // Stored so the category click handlers pass the session actually returned
                        // rather than the one requested.
                        StatisticActivity.this.sessionNumber = data.sessionNumber;
                        chart.setFitBars(true);
                        chart.invalidate();


                    }
                });


    }

    private void setChartData() {
        // Labels and entries share an index. With orgSpes of A:"12" and B:"5", this gives entries
        // (0,12) and (1,5) with labels A and B. The formatter then maps x 1.0 to "B".
        String[] xVals = new String[orgSpes.size()];
        List<BarEntry> entries = new ArrayList<>();
        for (int i = 0; i < orgSpes.size(); i++) {
            // count arrives as a string and is parsed here; a non-numeric value throws
            // NumberFormatException.
            entries.add(new BarEntry(i, Float.parseFloat(orgSpes.get(i).count)));
            xVals[i] = orgSpes.get(i).speName;
        }
        MyValueFormater formatter = new MyValueFormater(xVals);
        chart.getXAxis().setValueFormatter(formatter);

        // On reloads, the existing data set is reused and only its values are swapped. Both data
        // and chart are then notified so the axis ranges are recomputed.
        if (chart.getData() != null && chart.getData().getDataSetCount() > 0) {
            BarDataSet set1 = (BarDataSet) chart.getData().getDataSetByIndex(0);
            set1.setValues(entries);
            chart.getData().notifyDataChanged();
            chart.notifyDataSetChanged();
        } else {
            BarDataSet set = new BarDataSet(entries, "");
            set.setDrawIcons(false);

            List<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(set);

            BarData data = new BarData(dataSets);
            data.setValueTextSize(10f);

            // Bar labels drop the fraction, so 12.0 is drawn as "12".
            data.setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    return (int)value+"";
                }
            });

            chart.setData(data);
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_statistic;
    }


    /**
     * Category clicks open detail screens for the stored sessionNumber. The three staff lists
     * share one screen and differ only by the status key passed.
     */
    @OnClick({R.id.zybg, R.id.jdbg, R.id.yqxy, R.id.tpxy,R.id.zpry, R.id.djry, R.id.yjry, R.id.tv_selnianji,R.id.iv_icon})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.zybg://专业变更
                ZYBGActivity.startActivity(this, sessionNumber);
                break;
            case R.id.jdbg://基地变更
                JDBGActivity.startActivity(this, sessionNumber);
                break;
            case R.id.yqxy://延期学员
                YQXYActivity.startActivity(this, sessionNumber);
                break;
            case R.id.tpxy://停培学员
                TPXYActivity.startActivity(this, sessionNumber);
                break;
            case R.id.zpry://在培人员
                StatisticStudentListActivity.startActivity(this, sessionNumber, "Training");
                break;
            case R.id.djry://待毕业人员
                StatisticStudentListActivity.startActivity(this, sessionNumber, "WaitGraduation");
                break;
            case R.id.yjry://已毕业人员
                StatisticStudentListActivity.startActivity(this, sessionNumber, "Graduation");
                break;
            case R.id.tv_selnianji:
                showNifenPicker();
                break;
            case R.id.iv_icon:
                onBackPressed();
                break;
        }
    }

    /**
     * Builds a new focusable popup below the toolbar each time, listing the years scrolled to the
     * current one.
     */
    private void showNifenPicker() {
        View view = View.inflate(this, R.layout.nianfenpicker, null);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, UiUtils.dp2px(200), true);
        popupWindow.showAsDropDown(toolbar, 0, 10);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        ListView lv = (ListView) view.findViewById(R.id.lv);


        lv.setAdapter(new ArrayAdapter(this, R.layout.common_list_item, strings));
        // The list scrolls to the shown year's index; "2018" gives 118. A non-numeric nianfen text
        // throws NumberFormatException here.
        lv.setSelection(Integer.parseInt(nianfen.getText().toString()) - 1900);

        // Any touch on the popup's root view dismisses it. Returning false lets the touch still
        // reach the list.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    popupWindow = null;
                }
                return false;
            }
        });

        // A chosen year replaces sessionNumber right away, then a new query refreshes the counts
        // and chart. The query sets sessionNumber again from its response.
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                popupWindow.dismiss();
                tvSelnianji.setText(strings[position]);

                sessionNumber = strings[position];
                requestData(strings[position]);
            }
        });

    }
}
