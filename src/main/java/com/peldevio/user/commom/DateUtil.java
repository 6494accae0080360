package com.peldevio.user.commom;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Date helpers for the booking calendar. Days are calendar days in the default time zone.
 */
public class DateUtil {

	/** Formats with the pattern; weekday names are Chinese (星期一 ...). */
	public static String date2String(Date date, String pattern) {
		return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
	}

	/** Parses a "yyyy-MM-dd" date (anything after it is ignored), or null if it is not one. */
	public static Date ToDate(String str) {
		try {
			return new SimpleDateFormat("yyyy-MM-dd").parse(str);
		} catch (ParseException e) {
			e.printStackTrace();
			return null;
		}
	}

	/** Every day from start to end, both included, each at its midnight. */
	public static List<Date> findDates(Date start, Date end) {
		List<Date> dates = new ArrayList<Date>();
		Calendar c = dayOf(start);
		Calendar last = dayOf(end);
		while (!c.after(last)) {
			dates.add(c.getTime());
			c.add(Calendar.DATE, 1);
		}
		return dates;
	}

	/** Today's midnight in milliseconds. */
	public static long getTodayTimeMillis() {
		return dayOf(new Date()).getTimeInMillis();
	}

	/** Whether first is strictly earlier than second. */
	public static boolean isBefore(Date first, Date second) {
		return first.getTime() < second.getTime();
	}

	/** Whether the list holds a date on the same day as date. */
	public static boolean searchDate(ArrayList<Date> dates, Date date) {
		long day = dayOf(date).getTimeInMillis();
		for (Date d : dates) {
			if (dayOf(d).getTimeInMillis() == day) {
				return true;
			}
		}
		return false;
	}

	private static Calendar dayOf(Date date) {
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		return c;
	}
}
