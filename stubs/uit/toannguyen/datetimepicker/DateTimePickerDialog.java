// Stand-in for the date and time picker dialog: an AlertDialog whose view, built in code, is a
// vertical LinearLayout with a DatePicker and a 24-hour TimePicker. It starts at the current time;
// the getters read the pickers.
package uit.toannguyen.datetimepicker;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import java.util.Calendar;
import java.util.Date;

public class DateTimePickerDialog extends AlertDialog {
	private final DatePicker datePicker;
	private final TimePicker timePicker;

	public DateTimePickerDialog(Context context, String dateTabTitle, String timeTabTitle) {
		super(context);
		datePicker = new DatePicker(context);
		datePicker.setContentDescription(dateTabTitle);
		timePicker = new TimePicker(context);
		timePicker.setContentDescription(timeTabTitle);
		timePicker.setIs24HourView(Boolean.TRUE);

		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.addView(datePicker);
		layout.addView(timePicker);
		setView(layout);

		setDateTime(Calendar.getInstance());
	}

	public void setDateTime(Calendar calendar) {
		datePicker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
				calendar.get(Calendar.DAY_OF_MONTH));
		timePicker.setCurrentHour(Integer.valueOf(calendar.get(Calendar.HOUR_OF_DAY)));
		timePicker.setCurrentMinute(Integer.valueOf(calendar.get(Calendar.MINUTE)));
	}

	// The picked date and time, seconds and milliseconds zero.
	public Calendar getDateTimeCalendar() {
		Calendar calendar = Calendar.getInstance();
		calendar.clear();
		calendar.set(getYear(), getMonth(), getDayMonth(), getHour(), getMinute(), 0);
		return calendar;
	}

	public Date getDate() {
		return getDateTimeCalendar().getTime();
	}

	public String getMillis() {
		return String.valueOf(getDateTimeCalendar().getTimeInMillis());
	}

	public int getYear() {
		return datePicker.getYear();
	}

	// 0-based, as in Calendar.
	public int getMonth() {
		return datePicker.getMonth();
	}

	public int getDayMonth() {
		return datePicker.getDayOfMonth();
	}

	public int getHour() {
		return timePicker.getCurrentHour().intValue();
	}

	public int getMinute() {
		return timePicker.getCurrentMinute().intValue();
	}
}
