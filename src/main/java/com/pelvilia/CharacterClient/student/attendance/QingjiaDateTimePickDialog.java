/*
 * Shows an AlertDialog holding a date picker and a 24-hour time picker, and writes the chosen
 * moment as "yyyy-MM-dd HH:mm" into a TextView. dateTimePicKDialog inflates the layout, calls init
 * to preset both pickers from initDateTime or the current time, shows the dialog, and then calls
 * onDateChanged once. That method, and every later date or time change, rebuilds dateTime from
 * both pickers and puts it in the dialog title. The OK button copies dateTime into the TextView,
 * calls the optional SureTimeListener and, when an InputEntity was given, stores the value in
 * dataMap and in the entity.
 */
package com.pelvilia.CharacterClient.student.attendance;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.DatePicker;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.TimePicker;

import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.student.model.InputEntity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Map;

/**
 * 返回格式: yyyy-MM-dd HH:mm */

public class QingjiaDateTimePickDialog implements DatePicker.OnDateChangedListener,
		TimePicker.OnTimeChangedListener {

	private DatePicker datePicker;
	private TimePicker timePicker;
	private AlertDialog ad;
	/**
	 * Latest selection formatted by sdf; onDateChanged is its only writer, and the OK button reads
	 * it.
	 */
	private String dateTime;
	/**
	 * Also used as the dialog's first title.
	 */
	private String initDateTime;
	private Activity activity;
	private InputEntity inputEntity;
	private Map<String,Object> dataMap;
	private SureTimeListener sureTime;
	/**
	 * Parses initDateTime and formats dateTime alike, so a preset value must use the same pattern
	 * to be read.
	 */
	private SimpleDateFormat sdf;
	public void setSureTime(SureTimeListener sureTime){
		this.sureTime=sureTime;
	}
	public interface SureTimeListener{
		public void sureTime();
	}

	public QingjiaDateTimePickDialog(Activity activity, String initDateTime,
			Map<String,Object> dataMap,InputEntity inputEntity) {
		this.activity = activity;
		this.initDateTime = initDateTime;
		this.dataMap  = dataMap;
		this.inputEntity = inputEntity;
		sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
	}

	/**
	 * Leaves calendar at the current time unless initDateTime holds a non-empty value, in which
	 * case the parsed time is used.
	 */
	public void init(DatePicker datePicker, TimePicker timePicker) {
		Calendar calendar = Calendar.getInstance();

		if (!(null  ==initDateTime||"".equals(initDateTime))) {
			calendar = this.getCalendarByInintData(initDateTime);
		} else {
			initDateTime = calendar.get(Calendar.YEAR) + "-"
					+ calendar.get(Calendar.MONTH) + "-"
					+ calendar.get(Calendar.DAY_OF_MONTH) + "-"
					+ calendar.get(Calendar.HOUR_OF_DAY) + ":"
					+ calendar.get(Calendar.MINUTE);

		}

		// DatePicker months are zero-based, like Calendar.MONTH, so the field passes through
		// unchanged; this picker also reports date changes to this object.
		datePicker.init(calendar.get(Calendar.YEAR),
				calendar.get(Calendar.MONTH),
				calendar.get(Calendar.DAY_OF_MONTH), this);
		timePicker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
		timePicker.setCurrentMinute(calendar.get(Calendar.MINUTE));

	}

	public AlertDialog dateTimePicKDialog(final TextView inputDate
			) {
			ScrollView dateTimeLayout = (ScrollView) activity
		.getLayoutInflater().inflate(R.layout.common_datetime, null);
			datePicker = (DatePicker) dateTimeLayout
					.findViewById(R.id.datepicker);
			timePicker = (TimePicker) dateTimeLayout
					.findViewById(R.id.timepicker);
		init(datePicker, timePicker);
		// The time listener is attached only after init, so the preset setCurrentHour and
		// setCurrentMinute calls cannot reach onDateChanged before ad is set.
		timePicker.setIs24HourView(true);
		timePicker.setOnTimeChangedListener(this);

		ad = new AlertDialog.Builder(activity)
				.setTitle(initDateTime)
				.setView(dateTimeLayout)
				.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
												int whichButton) {
								inputDate.setTextColor(activity.getResources().getColor(
										R.color.txt_color_3));
								inputDate.setText(dateTime);
								if(null!=sureTime){
									sureTime.sureTime();
								}
								if(null!=inputEntity){
									// Stores the value under the entity's input id; this runs only
									// when an InputEntity was passed to the constructor.
									dataMap.put(inputEntity.getInputId(), dateTime);
									inputEntity.setValue(dateTime);
								}

							}
						})
				.setNegativeButton("取消",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
												int which) {
								inputDate.setTextColor(activity.getResources().getColor(
										R.color.detail_title_text_color));
								// Cancel clears the field back to the "请选择" placeholder in the
								// title colour rather than leaving an earlier value.
								inputDate.setText("请选择");
								
							}
						}).show();

		// Fills dateTime and the title before any picker change, so pressing OK at once still
		// writes the preset time; ad has just been assigned by show().
		onDateChanged(null, 0, 0, 0);
		return ad;
	}

	public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
		onDateChanged(null, 0, 0, 0);
	}

	/**
	 * Ignores its arguments and rebuilds the value from both pickers, which is why it can be
	 * called with a null view and zeros.
	 */
	public void onDateChanged(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {
		Calendar calendar = Calendar.getInstance();

		calendar.set(datePicker.getYear(), datePicker.getMonth(),
				datePicker.getDayOfMonth(), timePicker.getCurrentHour(),
				timePicker.getCurrentMinute());
		dateTime = sdf.format(calendar.getTime());
		ad.setTitle(dateTime);

	}

	private Calendar getCalendarByInintData(String initDateTime) {
		Calendar calendar = Calendar.getInstance(Locale.getDefault());

		try {
		calendar.setTime(sdf.parse(initDateTime));
		} catch (ParseException e) {
			e.printStackTrace();
		}

		return calendar;
	}

	/**
	 * Takes the text before ("front") or after the first ("index") or last match of pattern; any
	 * other value picks the last match or the text after it. With "a-b-c" and "-", index/front
	 * gives "a" and last/after gives "c"; no match gives "".
	 */
	public static String spliteString(String srcStr, String pattern,
                                      String indexOfStr, String beforeOrAfter) {
		String result = "";
		int loc = -1;
		if (indexOfStr.equalsIgnoreCase("index")) {
			loc = srcStr.indexOf(pattern); // 取得字符串第一次出现的位置
		} else {
			loc = srcStr.lastIndexOf(pattern); // 最后一个匹配项
		}
		if (beforeOrAfter.equalsIgnoreCase("front")) {
			if (loc != -1)
				result = srcStr.substring(0, loc); // 截取子串
		} else {
			if (loc != -1)
				result = srcStr.substring(loc + pattern.length(), srcStr.length()); // 截取子串
		}
		return result;
	}
}
