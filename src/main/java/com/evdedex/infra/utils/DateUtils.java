package com.evdedex.infra.utils;

import android.text.TextUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtils {
	public static final String TAG = DateUtils.class.getSimpleName();
	/**
	 * Shared and mutated by isYesterday and isTomorrow, which clear it after each use; those two
	 * must not run at the same time on different threads.
	 */
	public static final Calendar calendar = Calendar.getInstance();

	/**
	 * Format date-time. based Date() default timezone.
	 *
	 * @param style            possible as: DateFormat.LONG, DateFormat.FULL etc
	 * @param timestamp        the time stamp of message
	 * @param CUSTOM_DATE_TIME display format
	 * @return formatted date
	 */
	public static String formatDate(int style, long timestamp, String CUSTOM_DATE_TIME) {
		// The locale comes from LocaleUtils. A non-empty custom pattern takes precedence over
		// style, and the default time zone applies.
		Locale us = LocaleUtils.getInstance().getLocale();
		DateFormat dateFormat;
		if (!TextUtils.isEmpty(CUSTOM_DATE_TIME)) {
			dateFormat = new SimpleDateFormat(CUSTOM_DATE_TIME, us);
		} else {
			dateFormat = DateFormat.getDateInstance(style, us);
		}
		Date date = new Date(timestamp);
		return dateFormat.format(date);
	}

	/**
	 * Format time. based Date() default timezone.
	 *
	 * @param timestamp        the time stamp of message
	 * @param CUSTOM_TIME_FORMAT display format
	 * @return formatted time
	 */
	public static String formatTime(long timestamp, String CUSTOM_TIME_FORMAT, String timeZoneId) {
		Locale us = LocaleUtils.getInstance().getLocale();
		DateFormat timeFormat;
		if (!TextUtils.isEmpty(CUSTOM_TIME_FORMAT)) {
			timeFormat = new SimpleDateFormat(CUSTOM_TIME_FORMAT, us);
		} else {
			timeFormat = DateFormat.getTimeInstance(DateFormat.SHORT, us);
		}
		// A null or empty id keeps the default zone. TimeZone.getTimeZone turns an unknown id into
		// GMT.
		if (!TextUtils.isEmpty(timeZoneId)) {
			timeFormat.setTimeZone(TimeZone.getTimeZone(timeZoneId));
		}
		Date date = new Date(timestamp);
		return timeFormat.format(date);
	}

	/**
	 * This method gets time in millisec and returns simpleDateFormat "mm:ss"
	 * (14:32 for example)
	 *
	 * @param durationInMilliseconds milliseconds
	 * @return String representation of a number of milliseconds
	 */
	public static String formatDuration(long durationInMilliseconds) {
		if (durationInMilliseconds < 0) {
			throw new IllegalArgumentException("Negative durationInMilliseconds " + durationInMilliseconds);
		}
		// The duration is formatted as an instant after the epoch in UTC, so minutes wrap every
		// hour. For example, 3,725,000 ms (1h 2m 5s) prints "02:05".
		Date date = new Date(durationInMilliseconds);
		DateFormat dateFormat = new SimpleDateFormat("mm:ss", Locale.getDefault());
		// A duration has no time zone offset
		dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
		return dateFormat.format(date);
	}

	/**
	 * @param date is an epoch timestamp (num of millis since Jan 1, 1970)
	 * @return true if param is date of @today
	 */
	public static boolean isToday(long date) {
		// Fresh instances, so this method does not touch the shared calendar. Fields are compared
		// in the default zone.
		Calendar currentDate = Calendar.getInstance();
		Calendar msgDate = Calendar.getInstance();

		msgDate.setTimeInMillis(date);
		return currentDate.get(Calendar.YEAR) == msgDate.get(Calendar.YEAR)
			&& currentDate.get(Calendar.MONTH) == msgDate.get(Calendar.MONTH)
			&& currentDate.get(Calendar.DAY_OF_MONTH) == msgDate.get(Calendar.DAY_OF_MONTH);
	}

	/**
	 * @param date is an epoch timestamp (num of millis since Jan 1, 1970)
	 * @return true if param is date of @yesterday
	 */
	public static boolean isYesterday(long date) {
		calendar.setTimeInMillis(date);
		int msgDateYear = calendar.get(Calendar.YEAR);
		int msgDateMonth = calendar.get(Calendar.MONTH);
		int msgDateDayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
		calendar.clear();
		calendar.setTimeInMillis(System.currentTimeMillis());
		// Adding to DAY_OF_MONTH rolls over month and year. For example, yesterday on 1 January is
		// 31 December of the previous year.
		calendar.add(Calendar.DAY_OF_MONTH, -1);
		int yesterdayDateYear = calendar.get(Calendar.YEAR);
		int yesterdayDateMonth = calendar.get(Calendar.MONTH);
		int yesterdayDateDayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
		calendar.clear();
		return msgDateYear == yesterdayDateYear
			&& msgDateMonth == yesterdayDateMonth
			&& msgDateDayOfMonth == yesterdayDateDayOfMonth;
	}

	/**
	 * @param date is an epoch timestamp (num of millis since Jan 1, 1970)
	 * @return true if param is date of @tomorrow
	 */
	public static boolean isTomorrow(long date) {
		calendar.setTimeInMillis(date);
		int msgDateYear = calendar.get(Calendar.YEAR);
		int msgDateMonth = calendar.get(Calendar.MONTH);
		int msgDateDayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
		calendar.clear();
		calendar.setTimeInMillis(System.currentTimeMillis());
		calendar.add(Calendar.DAY_OF_MONTH, 1);
		int tomorrowYear = calendar.get(Calendar.YEAR);
		int tomorrowMonth = calendar.get(Calendar.MONTH);
		int tomorrowDayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
		calendar.clear();
		return msgDateYear == tomorrowYear
			&& msgDateMonth == tomorrowMonth
			&& msgDateDayOfMonth == tomorrowDayOfMonth;
	}

}
