/*
 * Three NumberPickers choose a day within the last 30 days, an hour and a minute. Either button
 * turns the choice into a Calendar and passes the text and milliseconds to the listener, then
 * closes the dialog. Start with show(), which builds the dialog from dialog_wheel and shows it.
 */
package cn.bmob.zq.view.wheelView;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import cn.bmob.app.resources.R;
import cn.bmob.zq.view.IDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Picks a day of the last month, an hour and a minute; the listener gets the chosen time as text
 * and in milliseconds.
 */
public class WheelPickerDialog extends IDialog.Builder implements View.OnClickListener {
	/**
	 * Number of day positions. Position 29 is today.
	 */
	private static final int DAYS = 30;

	public interface WheelPickerListener {
		void onCompleted(String dateStr, long dateMillis);

		void onCancel(String dateStr, long dateMillis);
	}

	private final WheelPickerListener listener;
	private NumberPicker dayWheel, hourWheel, minuteWheel;

	public WheelPickerDialog(Context context, WheelPickerListener listener) {
		super(context);
		this.listener = listener;
	}

	public void show() {
		create().show();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.dialog_wheel;
	}

	@Override
	protected View createView() {
		return null;
	}

	@Override
	protected void initViews() {
		dayWheel = findViewById(R.id.wheel1);
		hourWheel = findViewById(R.id.wheel2);
		minuteWheel = findViewById(R.id.wheel3);
		String[] days = new String[DAYS];
		SimpleDateFormat format = new SimpleDateFormat("MM-dd");
		for (int i = 0; i < DAYS; i++) {
			// Labels are month-day only, like "03-07", with no year.
			days[i] = format.format(dayCalendar(i).getTime());
		}
		dayWheel.setMinValue(0);
		dayWheel.setMaxValue(DAYS - 1);
		dayWheel.setDisplayedValues(days);
		// Starts on today at the current hour and minute.
		dayWheel.setValue(DAYS - 1);
		Calendar now = Calendar.getInstance();
		hourWheel.setMinValue(0);
		hourWheel.setMaxValue(23);
		hourWheel.setValue(now.get(Calendar.HOUR_OF_DAY));
		minuteWheel.setMinValue(0);
		minuteWheel.setMaxValue(59);
		minuteWheel.setValue(now.get(Calendar.MINUTE));
		findViewById(R.id.complete).setOnClickListener(this);
		findViewById(R.id.back).setOnClickListener(this);
	}

	// wheel position i is DAYS - 1 - i days before today
	private static Calendar dayCalendar(int position) {
		Calendar c = Calendar.getInstance();
		// Position 29 adds 0 days and gives today. Position 0 adds -29 days. Time of day stays at
		// now until onClick overwrites it.
		c.add(Calendar.DAY_OF_MONTH, position - (DAYS - 1));
		return c;
	}

	@Override
	public void onClick(View v) {
		// The day is worked out again at click time, so it stays relative to the moment of the
		// click.
		Calendar c = dayCalendar(dayWheel.getValue());
		c.set(Calendar.HOUR_OF_DAY, hourWheel.getValue());
		c.set(Calendar.MINUTE, minuteWheel.getValue());
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		String dateStr = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(c.getTime());
		// Back also reports the time shown, through onCancel.
		if (v.getId() == R.id.complete) {
			listener.onCompleted(dateStr, c.getTimeInMillis());
		} else {
			listener.onCancel(dateStr, c.getTimeInMillis());
		}
		dismiss();
	}
}
