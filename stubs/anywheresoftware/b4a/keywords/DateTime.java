// Stand-in for the UI tool's runtime: dates and times as milliseconds since 1970 (DateTime), over java.text and java.util.Calendar.
package anywheresoftware.b4a.keywords;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class DateTime {
	public static final long TicksPerSecond = 1000L;
	public static final long TicksPerMinute = 60 * TicksPerSecond;
	public static final long TicksPerHour = 60 * TicksPerMinute;
	public static final long TicksPerDay = 24 * TicksPerHour;
	private static TimeZone timeZone = TimeZone.getDefault();
	private static SimpleDateFormat dateFormat = format("MM/dd/yyyy");
	private static SimpleDateFormat timeFormat = format("HH:mm:ss");

	private static SimpleDateFormat format(String pattern) {
		SimpleDateFormat f = new SimpleDateFormat(pattern);
		f.setTimeZone(timeZone);
		return f;
	}

	public static long getNow() {
		return System.currentTimeMillis();
	}

	public static String getDateFormat() {
		return dateFormat.toPattern();
	}

	public static void setDateFormat(String pattern) {
		dateFormat = format(pattern);
	}

	public static String getTimeFormat() {
		return timeFormat.toPattern();
	}

	public static void setTimeFormat(String pattern) {
		timeFormat = format(pattern);
	}

	public static String Date(long ticks) {
		return dateFormat.format(new Date(ticks));
	}

	public static String Time(long ticks) {
		return timeFormat.format(new Date(ticks));
	}

	public static long DateParse(String date) throws ParseException {
		return dateFormat.parse(date).getTime();
	}

	public static long TimeParse(String time) throws ParseException {
		// Unlike the runtime's TimeParse, which puts the time on today's date, this gives that
		// time on 1 January 1970 in the set time zone.
		return timeFormat.parse(time).getTime();
	}

	/** Sets the time zone, as an offset in hours from UTC. */
	public static void SetTimeZone(int offsetHours) {
		// This stub takes whole hours only, unlike the runtime's SetTimeZone, which takes a
		// Double, so an offset such as 5.5 can't be set here.
		timeZone = new java.util.SimpleTimeZone(offsetHours * 3600000, "");
		dateFormat.setTimeZone(timeZone);
		timeFormat.setTimeZone(timeZone);
	}

	private static Calendar calendar(long ticks) {
		Calendar c = Calendar.getInstance(timeZone);
		c.setTimeInMillis(ticks);
		return c;
	}

	public static int GetYear(long ticks) {
		return calendar(ticks).get(Calendar.YEAR);
	}

	public static int GetMonth(long ticks) {
		return calendar(ticks).get(Calendar.MONTH) + 1;
	}

	public static int GetDayOfMonth(long ticks) {
		return calendar(ticks).get(Calendar.DAY_OF_MONTH);
	}

	public static int GetDayOfWeek(long ticks) {
		return calendar(ticks).get(Calendar.DAY_OF_WEEK);
	}

	public static int GetHour(long ticks) {
		return calendar(ticks).get(Calendar.HOUR_OF_DAY);
	}

	public static int GetMinute(long ticks) {
		return calendar(ticks).get(Calendar.MINUTE);
	}

	public static int GetSecond(long ticks) {
		return calendar(ticks).get(Calendar.SECOND);
	}

	public static long Add(long ticks, int years, int months, int days) {
		Calendar c = calendar(ticks);
		c.add(Calendar.YEAR, years);
		c.add(Calendar.MONTH, months);
		c.add(Calendar.DAY_OF_MONTH, days);
		return c.getTimeInMillis();
	}
}
