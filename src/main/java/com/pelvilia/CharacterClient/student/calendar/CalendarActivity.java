/*
 * Keeps one Calendar pinned to the 1st of the shown month; the prev and next buttons move it and
 * call loadMonth, which posts the month to /docSchLogList and fills the seven-column grid. Tapping
 * a dated cell stores selectedDate, marks it in the adapter and calls loadLog, which fills the log
 * panel and records logEntity and schLogFlow for saveLog. A successful save reloads both the month
 * and the day, so the grid marks and the panel come from the server again. The statistics button
 * passes the shown month as a yyyy-MM string.
 */
package com.pelvilia.CharacterClient.student.calendar;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.BaseEntity;
import com.pelvilia.CharacterClient.base.CommonTitleActivity;
import com.pelvilia.CharacterClient.base.DialogJsonCallback;
import com.pelvilia.CharacterClient.base.SimpleJsonCallBack;
import com.pelvilia.CharacterClient.config.HttpConfig;
import com.pelvilia.CharacterClient.student.model.CalendarEntity;
import com.pelvilia.CharacterClient.student.model.CalendarLogEntity;
import com.pelvilia.CharacterClient.util.EtUtil;
import com.pelvilia.CharacterClient.util.SPUtil;
import com.pelvilia.CharacterClient.util.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Rotation log: a month calendar marking the days with a log record. Picking a day shows its log
 * (managed beds and patients received), which can be written when the server allows it; the
 * statistics of the shown month open from the title bar.
 */
public class CalendarActivity extends CommonTitleActivity {

    /**
     * Gives the yyyy-MM key that loadMonth sends, shows in tvMonth and compares against when an
     * answer arrives.
     */
    private SimpleDateFormat monthFormat = new SimpleDateFormat("yyyy-MM", Locale.CHINA);
    /**
     * First day of the shown month.
     */
    private Calendar month = Calendar.getInstance();
    private TextView tvMonth;
    private CalendarAdapter adapter;
    private View logLayout;
    private TextView tvLogDate;
    private TextView tvDept;
    private EditText etBed;
    private EditText etPatient;
    private TextView tvSave;
    /**
     * The schDate of the last tapped cell; loadLog and saveLog both send it, so it must be set
     * before either runs.
     */
    private String selectedDate;
    private CalendarLogEntity logEntity;
    /**
     * Id of the day's record taken from the last loadLog, or empty when the day has none; saveLog
     * sends it back.
     */
    private String schLogFlow;

    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity, CalendarActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_calendar;
    }

    @Override
    protected int setPageTitle() {
        return R.string.title_calendar;
    }

    @Override
    protected void init() {
        // Pinning the day to 1 keeps MONTH steps from clamping (stepping from the 31st into a
        // 30-day month would otherwise land on its 30th and stay there) and makes DAY_OF_WEEK in
        // loadMonth refer to the 1st.
        month.set(Calendar.DAY_OF_MONTH, 1);
    }

    @Override
    protected void initViews() {
        super.initViews();
        tvMonth = (TextView) findViewById(R.id.tv_month);
        logLayout = findViewById(R.id.layout_log);
        tvLogDate = (TextView) findViewById(R.id.tv_log_date);
        tvDept = (TextView) findViewById(R.id.tv_dept);
        etBed = (EditText) findViewById(R.id.et_bed);
        etPatient = (EditText) findViewById(R.id.et_patient);
        tvSave = (TextView) findViewById(R.id.tv_save);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        // Seven columns give one week per row, matching the Sunday-first padding in loadMonth.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 7));
        adapter = new CalendarAdapter(null);
        adapter.bindToRecyclerView(recyclerView);
        // The log panel stays hidden until a day's log has been loaded.
        logLayout.setVisibility(View.GONE);
    }

    @Override
    protected void initListener() {
        findViewById(R.id.tv_prev).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                month.add(Calendar.MONTH, -1);
                loadMonth();
            }
        });
        findViewById(R.id.tv_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                month.add(Calendar.MONTH, 1);
                loadMonth();
            }
        });
        findViewById(R.id.tv_statistics).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CalendarActivity.this, StatisticsActivity.class);
                intent.putExtra("yymm", monthFormat.format(month.getTime()));
                startActivity(intent);
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CalendarEntity.DeptsBean day = (CalendarEntity.DeptsBean) adapter.getData().get(position);
                // Padding cells before the 1st carry no schDate and are ignored.
                if (TextUtils.isEmpty(day.schDate)) {
                    return;
                }
                selectedDate = day.schDate;
                // The qualified name is needed because this callback's adapter parameter shadows
                // the field.
                CalendarActivity.this.adapter.setSelectedDate(selectedDate);
                loadLog();
            }
        });
        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveLog();
            }
        });
    }

    @Override
    protected void initData() {
        loadMonth();
    }

    /**
     * Asks for the days of the shown month and lays them out under their weekdays.
     */
    private void loadMonth() {
        final String yymm = monthFormat.format(month.getTime());
        tvMonth.setText(yymm);
        OkGo.<CalendarEntity>post(HttpConfig.BASEURL + "/docSchLogList")
                .tag(this)
                .params("userFlow", SPUtil.getUserFlow())
                .params("month", yymm)
                .execute(new SimpleJsonCallBack<CalendarEntity>() {
                    @Override
                    public void onSuccess(Response<CalendarEntity> response) {
                        // If the month changed while this request was in flight, the stale answer
                        // is dropped so it cannot overwrite the grid of the newer month.
                        if (!yymm.equals(monthFormat.format(month.getTime()))) {
                            return;
                        }
                        // Example: if the 1st is a Wednesday, DAY_OF_WEEK is 4, the loop adds
                        // three empty cells and the 1st lands in the fourth column; a month
                        // starting on Sunday gets no padding.
                        List<CalendarEntity.DeptsBean> days = new ArrayList<>();
                        // Sunday is the first column, so the 1st sits at DAY_OF_WEEK - 1.
                        for (int i = 1; i < month.get(Calendar.DAY_OF_WEEK); i++) {
                            days.add(new CalendarEntity.DeptsBean());
                        }
                        // The server's days are appended after the padding in the order received.
                        days.addAll(response.body().depts);
                        adapter.setNewData(days);
                    }
                });
    }

    /**
     * Shows the log of the picked day; it is editable only when the answer's addFlag is "Y".
     */
    private void loadLog() {
        OkGo.<CalendarLogEntity>post(HttpConfig.BASEURL + "/searchSchLogDetail")
                .tag(this)
                .params("userFlow", SPUtil.getUserFlow())
                .params("schDate", selectedDate)
                .execute(new SimpleJsonCallBack<CalendarLogEntity>() {
                    @Override
                    public void onSuccess(Response<CalendarLogEntity> response) {
                        logEntity = response.body();
                        logLayout.setVisibility(View.VISIBLE);
                        tvLogDate.setText(selectedDate);
                        tvDept.setText(logEntity.schDeptName);
                        // Fields are cleared first so a day without a record never shows the
                        // previous day's numbers or sends its schLogFlow.
                        schLogFlow = "";
                        etBed.setText("");
                        etPatient.setText("");
                        if (logEntity.depts != null && !logEntity.depts.isEmpty()) {
                            // Only the first record of the day is shown and edited.
                            CalendarLogEntity.DeptsBean log = logEntity.depts.get(0);
                            schLogFlow = log.schLogFlow;
                            etBed.setText(log.bedOrder);
                            etPatient.setText(log.patientNum);
                        }
                        // Any addFlag other than "Y", including null, leaves the fields read-only
                        // and hides the save button.
                        boolean canAdd = "Y".equals(logEntity.addFlag);
                        etBed.setEnabled(canAdd);
                        etPatient.setEnabled(canAdd);
                        tvSave.setVisibility(canAdd ? View.VISIBLE : View.GONE);
                    }
                });
    }

    /**
     * Sends logEntity.schDeptFlow and schLogFlow from the last loadLog, so saving relies on the
     * panel having been loaded for selectedDate.
     */
    private void saveLog() {
        OkGo.<BaseEntity>post(HttpConfig.BASEURL + "/saveSchLog")
                .tag(this)
                .params("userFlow", SPUtil.getUserFlow())
                .params("schDate", selectedDate)
                .params("schDeptFlow", logEntity.schDeptFlow)
                .params("schLogFlow", schLogFlow)
                .params("bedOrder", EtUtil.getETStr(etBed))
                .params("patientNum", EtUtil.getETStr(etPatient))
                .execute(new DialogJsonCallback<BaseEntity>(this) {
                    @Override
                    public void onSuccess(Response<BaseEntity> response) {
                        ToastUtil.showToast(R.string.save_success);
                        // Both reloads run so the grid marks and the panel, with its schLogFlow,
                        // come from the server again.
                        loadMonth();
                        loadLog();
                    }
                });
    }
}
