// Stand-in for the date picker's helpers: Date <-> String with a SimpleDateFormat pattern.
// A string that does not parse gives the current date, never null.
package uit.toannguyen.helpers;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Helper {

	private Helper() {
	}

	public static String dateToString(Date date, String pattern) {
		return new SimpleDateFormat(pattern).format(date);
	}

	public static Date stringToDate(String text, String pattern) {
		if (text == null) {
			return new Date();
		}
		try {
			return new SimpleDateFormat(pattern).parse(text);
		} catch (ParseException e) {
			return new Date();
		}
	}
}
