/*
 * Runnable that reads the saved repeat days and time, works out the next matching moment, clears
 * all existing jobs and books the reminder for that moment. Today is used when it is a repeat day
 * and its time is still ahead. Otherwise the code walks forward day by day to the next repeat day
 * and builds that date's time. With no repeat day selected the time stays -1, so nothing is
 * scheduled.
 */
package brareno;

import android.app.job.JobScheduler;
import android.content.Context;

import androidx.lifecycle.TimeUtils;

import app.mixer.BedRemindConfig;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public final class WeekdayBedRemindTask implements Runnable {
    public final Context context;

    public WeekdayBedRemindTask(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        JobScheduler scheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        if (null != scheduler) {
            scheduler.cancelAll();
        }

        // Here repeatDays runs from Sunday at 0 to Saturday at 6, so it needs at least seven
        // entries for currentDay to stay in range.
        boolean[] repeatDays = BedRemindConfig.getInstance(context).repeatDays;
        int hour = BedRemindConfig.getInstance(context).bedRemindHour;
        int min = BedRemindConfig.getInstance(context).bedRemindMinute;
        // 距离下一次提醒的天数
        int lastDay = 0;

        boolean hasSelected = false;
        for (boolean repeatDay : repeatDays) {
            if (repeatDay) {
                hasSelected = true;
                break;
            }
        }

        // -1 is a sentinel that schedule drops because its delay is negative.
        long timeMs = -1;

        if (hasSelected) {
            long now = System.currentTimeMillis();
            long dayMs = 0;
            /*
             * 日历中，一周从周日（1）开始
             * 而 boolean[] repeatDays 的下标从 0 开始
             * 所以需要 -1
             */
            int currentDay = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1;
            // 如果这天有闹钟
            if (repeatDays[currentDay]) {
                // dayMs stays 0 when today is not a repeat day, which is never later than now, so
                // the search below runs.
                dayMs = TimeUtils.todayAt(hour, min);
            }
            if (dayMs > now) {
                // 今天就有闹钟，直接取
                timeMs = dayMs;
            } else {
                // 否则走循环，找到之后第一个有闹钟的日子
                int remaining = 1;
                // The search starts tomorrow and wraps around the week, while lastDay counts days
                // ahead. For example, today is Friday (5) and only Monday is selected: indices 6,
                // 0 and 1 give lastDay 3. If only today is selected and its time has passed, the
                // search wraps to the same day, giving 7.
                for (int i = (currentDay + 1) % repeatDays.length; remaining > 0; i++, i %= repeatDays.length) {
                    ++lastDay;
                    // 碰上了
                    if (repeatDays[i]) {
                        --remaining;
                    }
                }

                // 闹钟在之后的某天
                if (0 != lastDay) {
                    // 具体的时间
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    Calendar cal = Calendar.getInstance();
                    // Adding days through the calendar rolls over month and year ends, and only
                    // the date part is kept.
                    cal.add(Calendar.DAY_OF_MONTH, lastDay);
                    // Hour and minute are unpadded here, but they still parse with HH:mm:ss under
                    // the default lenient mode.
                    String nowDate = sdf.format(cal.getTime()) + " " + hour + ":" + min + ":0";

                    // 进行类型转换
                    SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    Date setDate = null;
                    try {
                        setDate = sdf2.parse(nowDate);
                    } catch (ParseException e) {
                        e.printStackTrace();
                        e.toString();
                    }

                    // Both formats use the default time zone, so the result is that wall-clock
                    // time on the target day.
                    cal.setTime(setDate);
                    timeMs = cal.getTimeInMillis();
                }
            }
        }

        // 重新设置时间
        BedRemindJobScheduler.schedule(context, timeMs);
    }
}
