/*
 * Turns timestamps into Chinese display strings: fixed date patterns, relative "ago" text, and two
 * calendar-aware formats. Most public methods take seconds. The three pattern helpers take
 * milliseconds, so callers multiply by 1000 before calling them. Calendar and SimpleDateFormat use
 * the device's default time zone and locale.
 */
package com.ixrario.app.core.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateTimeUtils {

	/**
	 * Indexed by Calendar.DAY_OF_WEEK minus one, so Sunday (1) maps to index 0. Both
	 * calendar-aware formatters handle Sunday separately and read only indexes 1 to 6.
	 */
	static String[] weekDays = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

	/**
	 * 显示详细时间
	 */
	public static String formatSmartTime(long timestamp) {

		// Zero means no time and yields an empty string rather than a 1970 date.
		if (0 == timestamp) {
			return "";
		}

		timestamp *= 1000;
		Calendar c_now = Calendar.getInstance();
		Calendar c_target = Calendar.getInstance();
		c_target.setTimeInMillis(timestamp);
		String time = "";
		//凌晨 0-6，早上 6-12，中午 12，下午 12-18，晚上 18 以后
		int hour = c_target.get(Calendar.HOUR_OF_DAY);
		// The hour label becomes literal text inside the pattern, so 12:30 on 1 March of this
		// year, in another month, renders as 3月1日 中午12:30.
		if (hour >= 0 && hour < 6) {
			time = "凌晨";
		} else if (hour >= 6 && hour < 12) {
			time = "早上";
		} else if (hour == 12) {
			time = "中午";
		} else if (hour > 12 && hour < 18) {
			time = "下午";
		} else if (hour >= 18) {
			time = "晚上";
		}
		//当前是不是在同一年
		String str_content = null;
		String pattern = "M月d日 " + time + "HH:mm";
		// Only the same year and month reach the day switch. Another month uses the labelled
		// pattern, and another year shows the date without a time.
		if (c_now.get(Calendar.YEAR) == c_target.get(Calendar.YEAR)) {
			//同一年
			if (c_now.get(Calendar.MONTH) == c_target.get(Calendar.MONTH)) {
				//同一个月
				int day = c_now.get(Calendar.DAY_OF_MONTH) - c_target.get(Calendar.DAY_OF_MONTH);
				// The difference is now's day minus the target's, so a future time this month is
				// negative and lands in default. Example: now the 15th, target the 13th, gives 2.
				switch (day) {
					case 1:
						str_content = "昨天 " + formatHourMinute(timestamp);
						break;
					case 0:
						str_content = formatHourMinute(timestamp);
						break;
					// The weekday name is used only when both dates share WEEK_OF_MONTH. Otherwise
					// the if is skipped with no break, and control falls through to default. A
					// Sunday target gets the full pattern.
					case 2:
					case 3:
					case 4:
					case 5:
					case 6:
						//同一周
						if (c_target.get(Calendar.WEEK_OF_MONTH) == c_now.get(Calendar.WEEK_OF_MONTH)) {
							//周日e.g 1
							int week_index = c_target.get(Calendar.DAY_OF_WEEK);
							if (week_index == 1) {
								str_content = formatWithPattern(timestamp, pattern);
							} else {
								// Name and time are joined without a space, e.g. 周三14:05.
								str_content = weekDays[week_index - 1] + formatHourMinute(timestamp);
							}

							break;
						}
					default:
						str_content = formatWithPattern(timestamp, pattern);
						break;
				}
			} else {
				str_content = formatWithPattern(timestamp, pattern);
			}
		} else {
			str_content = formatDateWithPattern(timestamp, "yyyy年M月d日");
		}
		return str_content;
	}

	/**
	 * 格式成小时 分钟
	 */
	public static String formatHourMinute(long timestamp) {
		return new SimpleDateFormat("HH:mm").format(new Date(timestamp));
	}

	/**
	 * 根据pattern
	 */
	public static String formatWithPattern(long timestamp, String pattern) {
		return new SimpleDateFormat(pattern).format(new Date(timestamp));
	}

	public static String formatDateWithPattern(long timestamp, String pattern) {
		return new SimpleDateFormat(pattern).format(new Date(timestamp));
	}

	/**
	 * Takes seconds. Any exception leaves the empty string as the result. The next three methods
	 * repeat these steps with other patterns.
	 */
	public static String formatDotDate(long time) {
		time = time * 1000;
		String date = "";
		SimpleDateFormat s = new SimpleDateFormat("yyyy.MM.dd");
		try {
			date = s.format(time);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return date;
	}

	public static String formatDotDateTime(long time) {
		time = time * 1000;
		String date = "";
		SimpleDateFormat s = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");
		try {
			date = s.format(time);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return date;
	}

	public static String formatIsoDate(long time) {
		time = time * 1000;
		String date = "";
		SimpleDateFormat s = new SimpleDateFormat("yyyy-MM-dd");
		try {
			date = s.format(time);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return date;
	}

	public static String formatChineseDate(long time) {
		time = time * 1000;
		String date = "";
		SimpleDateFormat s = new SimpleDateFormat("yyyy年MM月dd日");
		try {
			date = s.format(time);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return date;
	}

	/**
	 * 相对时间
	 */
	public static String formatRelativeAgo(long timestamp) {
		// Compares in seconds, with 30-day months and 360-day years. Anything under an hour, and
		// any future time, returns 刚刚. Example: diff 90000 is 25 hours, which gives 1天前.
		long now = System.currentTimeMillis() / 1000;
		long diff = now - timestamp;

		// 1分钟之内
		if (diff <= 60L && diff >= 0) {
			return "刚刚";
		}
		// 1分钟到1小时
		if (diff > 60 && diff < 60 * 60) {
			return "刚刚";
		}
		// 1小时到1天
		if (60 * 60 <= diff && diff < 60 * 60 * 24) {
			return diff / 3600 + "小时前";
		}

		// 1天到1月
		if (60 * 60 * 24 <= diff && diff < 60 * 60 * 24 * 30) {
			return diff / 60 / 60 / 24 + "天前";
		}

		// 1月到1年
		if (60 * 60 * 24 * 30 <= diff && diff < 60 * 60 * 24 * 30 * 12) {
			return diff / 60 / 60 / 24 / 30 + "个月前";
		}

		// 1年以上
		if (60 * 60 * 24 * 30 * 12 <= diff) {
			return diff / 60 / 60 / 24 / 30 / 12 + "年前";
		}
		return "刚刚";
	}

	/**
	 * 短时间格式
	 */
	public static String formatShortDateTime(long timestamp) {
		// Same flow as formatSmartTime, but with numeric patterns and no time-of-day label.
		if (0 == timestamp) {
			return "";
		}

		timestamp *= 1000;
		Calendar c_now = Calendar.getInstance();
		Calendar c_target = Calendar.getInstance();
		c_target.setTimeInMillis(timestamp);
		//当前是不是在同一年
		String str_content = null;
		if (c_now.get(Calendar.YEAR) == c_target.get(Calendar.YEAR)) {
			if (c_now.get(Calendar.MONTH) == c_target.get(Calendar.MONTH)) {
				//同一个月
				int day = c_now.get(Calendar.DAY_OF_MONTH) - c_target.get(Calendar.DAY_OF_MONTH);
				switch (day) {
					case 1:
						str_content = "昨天 " + formatHourMinute(timestamp);
						break;
					case 0:
						str_content = formatHourMinute(timestamp);
						break;
					case 2:
					case 3:
					case 4:
					case 5:
					case 6:
						//同一周
						if (c_target.get(Calendar.WEEK_OF_MONTH) == c_now.get(Calendar.WEEK_OF_MONTH)) {
							//周日e.g 1
							int week_index = c_target.get(Calendar.DAY_OF_WEEK);
							if (week_index == 1) {
								str_content = formatWithPattern(timestamp, "MM-dd HH:mm");
							} else {
								str_content = weekDays[week_index - 1] + formatHourMinute(timestamp);
							}

							break;
						}
					default:
						str_content = formatWithPattern(timestamp, "MM-dd HH:mm");
						break;
				}
			} else {
				str_content = formatWithPattern(timestamp, "MM-dd HH:mm");
			}
		} else {
			str_content = formatDateWithPattern(timestamp, "yyyy-MM-dd");
		}
		return str_content;
	}

}
