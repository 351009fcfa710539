/*
 * Loads one month of weekly figures for the stored user and shows them two ways: as a table in the
 * RecyclerView and as a grouped bar chart. initData posts the user flow and the "yymm" intent
 * extra to docSchLogStatis. On success each returned row is numbered as a week, and its two counts
 * become bar entries that chartTwo draws. The same rows, after a label header row, are handed to
 * TableAdapter.
 */
package com.pelvilia.CharacterClient.student.calendar;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.BaseActivity;
import com.pelvilia.CharacterClient.base.SimpleJsonCallBack;
import com.pelvilia.CharacterClient.config.HttpConfig;
import com.pelvilia.CharacterClient.student.model.TableEntity;
import com.pelvilia.CharacterClient.util.SPUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class StatisticsActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.bar_chart)
    BarChart barChart;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_statistics;
    }

    @Override
    protected void init() {

    }

    @Override
    protected void initViews() {
        tvTitle.setText("日志统计");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        HttpParams params = new HttpParams();
        params.put("userFlow", SPUtil.getUserFlow());
        // getStringExtra returns null when the launching intent did not set "yymm", so the month
        // parameter is then null.
        params.put("month",  getIntent().getStringExtra("yymm"));

        OkGo.<TableEntity>post(HttpConfig.BASEURL + "/docSchLogStatis")
                .tag(this)
                .params(params)
                .execute(new SimpleJsonCallBack<TableEntity>() {

                    @Override
                    public void onSuccess(Response<TableEntity> response) {
                        List<TableEntity.DeptsBean> datas = new ArrayList<>();
                        // The header row is a DeptsBean holding column labels instead of numbers,
                        // so TableAdapter renders it like any data row. It is added first so it
                        // sits at the top, and it never reaches the chart.
                        TableEntity.DeptsBean header = new TableEntity.DeptsBean("", "管床详情", "管床数", "接诊数");
                        datas.add(header);

                        List<TableEntity.DeptsBean> depts = response.body().depts;
                        Iterator<TableEntity.DeptsBean> iterator = depts.iterator();
                        // The counter is incremented before use, so the first row becomes week 1
                        // at x = 1. This matches the axis minimum and the label formatter, which
                        // start at 1.
                        int week = 0;
                        List<BarEntry> patientData = new ArrayList<>();
                        List<BarEntry> bedData = new ArrayList<>();
                        while (iterator.hasNext()) {
                            TableEntity.DeptsBean next = iterator.next();
                            week++;
                            next.week = "第" + week + "周";
                            // Integer.parseInt throws NumberFormatException if a count is null or
                            // not a plain integer, and the rest of onSuccess then does not run.
                            int patientNum = Integer.parseInt(next.patientNum);
                            int bedNum = Integer.parseInt(next.bedNum);

                            patientData.add(new BarEntry(week, patientNum));
                            bedData.add(new BarEntry(week, bedNum));
                        }
                        chartTwo(patientData, bedData);
                        // These are the same bean objects whose week text was just filled in, so
                        // the table shows "第1周", "第2周" and so on after the header.
                        datas.addAll(depts);
                        recyclerView.setAdapter(new TableAdapter(datas));
                    }
                });
    }


    /**
     * Builds one dataset for patient counts (blue) and one for bed counts (yellow), then groups
     * them side by side per week on a bottom X axis labelled by week.
     */
    private void chartTwo(List<BarEntry> patientData, List<BarEntry> bedData) {
        //设置数据
        BarDataSet barDataSet1 = new BarDataSet(patientData, "接诊数");
        barDataSet1.setColor(Color.BLUE);
        barDataSet1.setValueTextSize(18f);
        barDataSet1.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Casting to int drops the fraction so counts print as whole numbers, for example
                // 3.0 shows as "3".
                return String.valueOf((int) value);
            }
        });
        BarDataSet barDataSet2 = new BarDataSet(bedData, "管床数");
        barDataSet2.setColor(Color.YELLOW);
        barDataSet2.setValueTextSize(18f);
        barDataSet2.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return String.valueOf((int) value);
            }
        });

        BarData data = new BarData(barDataSet1);
        data.addDataSet(barDataSet2);
        barChart.setData(data);

        //设置数据样式
        float groupSpace = 0.4f;
        // For two datasets, groupBars needs (barWidth + barSpace) * 2 + groupSpace = (0.2 + 0.1) *
        // 2 + 0.4 = 1.0, so each week's pair fills exactly one x unit.
        float barSpace = 0.1f; // x2 dataset
        float barWidth = 0.2f; // x2 dataset
        data.setBarWidth(barWidth);
        // Grouping starts at x = 1 and repositions each entry's bars, so week n occupies the span
        // from n to n + 1 instead of sitting at its original x.
        data.groupBars(1, groupSpace, barSpace);

        //Y 轴
        YAxis axis_y = barChart.getAxisLeft();
        axis_y.setTextSize(14f);
        axis_y.setStartAtZero(true);
        //X 轴
        XAxis axis_x = barChart.getXAxis();
        axis_x.setTextSize(14f);
        // Centring puts each label in the middle of its one-unit span, under the bar pair rather
        // than on the group edge.
        axis_x.setCenterAxisLabels(true);
        // A range from 1 to 6 holds five one-unit groups, which covers weeks one to five.
        axis_x.setAxisMaximum(6);

        axis_x.setAxisMinimum(1);
        axis_x.setLabelCount(5, false);
        axis_x.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Only x values 1 to 5 get week names. Any other value falls back to the
                // formatter's default text.
                if (value == 1) {
                    return "第一周";
                }else if(value == 2){
                    return "第二周";
                }else if(value == 3){
                    return "第三周";
                }else if(value == 4){
                    return "第四周";
                }else if(value == 5){
                    return "第五周";
                } else {
                    return super.getFormattedValue(value);
                }
            }
        });

        barChart.getDescription().setEnabled(false);
        //设置X轴的位置
        axis_x.setPosition(XAxis.XAxisPosition.BOTTOM);
        // Only the left Y axis is shown, and it starts at zero.
        barChart.getAxisRight().setEnabled(false);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the iv_back click to this activity's views.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        onBackPressed();
    }
}
