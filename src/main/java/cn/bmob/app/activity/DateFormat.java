/*
 * Turns a moment into the three parts of a chat time label by counting whole days back from this
 * morning's midnight, then choosing a day word, a part of the day and a 12-hour clock text. The
 * counted days pick the day word: none for today, "昨天" for one, a weekday for two to six, and the
 * full date from seven on.
 */
package cn.bmob.app.activity;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Chat time labels: "早上11:11" today, "昨天 下午3:05", the weekday within the last week, the full
 * date before that.
 */
class DateFormat {
    private static final String[] WEEKDAYS = { "星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六" };

    static TimeData getTimeData(long millis) {
        Calendar time = Calendar.getInstance();
        time.setTimeInMillis(millis);
        // Today's midnight in local time. Each loop step moves it back one day until the message
        // time is no longer before it.
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        int daysAgo = 0;
        // For a message 3 days ago at 08:00, the loop runs three times and daysAgo is 3. The cap
        // of 7 stops the loop, so any older message ends at 7 and gets the full date.
        while (time.before(today) && daysAgo < 7) {
            today.add(Calendar.DAY_OF_MONTH, -1);
            daysAgo++;
        }
        String day;
        if (daysAgo == 0) {
            day = "";
        } else if (daysAgo == 1) {
            day = "昨天";
        } else if (daysAgo < 7) {
            // DAY_OF_WEEK runs from 1 (Sunday) to 7, so subtracting 1 indexes WEEKDAYS.
            day = WEEKDAYS[time.get(Calendar.DAY_OF_WEEK) - 1];
        } else {
            day = new SimpleDateFormat("yyyy年M月d日").format(time.getTime());
        }
        int hour = time.get(Calendar.HOUR_OF_DAY);
        String part;
        if (hour < 6) {
            part = "凌晨";
        } else if (hour < 12) {
            part = "早上";
        } else if (hour < 13) {
            part = "中午";
        } else if (hour < 18) {
            part = "下午";
        } else {
            part = "晚上";
        }
        // 13 to 23 become 1 to 11. 12 stays 12 and midnight stays 0, so 00:00 reads "凌晨0:00".
        int h = hour > 12 ? hour - 12 : hour;
        return new TimeData(day, part, h + ":" + String.format("%02d", time.get(Calendar.MINUTE)));
    }
}
