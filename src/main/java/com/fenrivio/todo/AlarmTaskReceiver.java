package com.fenrivio.todo;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

import com.fenrivio.database.Db_ToDo;

import java.util.Calendar;

public class AlarmTaskReceiver extends BroadcastReceiver {
    public static final String ONE_TIME = "onetime";
    private PendingIntent pi;

    /**
     * The intent targets this class, not AlarmReceiver, so the same fid used by both receivers
     * names two separate alarms, and this cancels only the one owned here.
     */
    public void destroyAlarm(Context context, int fid) {
        // Cancel the alarm registered under this id
        Intent intent = new Intent(context, AlarmTaskReceiver.class);
        intent.putExtra("destr", 1);
        PendingIntent sender = PendingIntent.getBroadcast(context, fid, intent, 0);
        AlarmManager alarmmanager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmmanager.cancel(sender);
    }



    @Override
    public void onReceive(Context context, Intent intent) {
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        PowerManager.WakeLock l = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "tag");
        // The lock is released immediately after being acquired, so it is not held while the
        // database work below runs.
        l.acquire();
        l.release();


        Integer itemid;
        String milliTime;

        itemid = intent.getIntExtra("itemid", 0);
        // The stored due time in millis is looked up by item id, and a null result skips the
        // update entirely.
        milliTime = new Db_ToDo(context).getMilliTime(String.valueOf(itemid));
        // A missing extra gives 0, which rewrites the same due time. setrepAlarm stores the
        // interval as a long, which getLongExtra needs.
        long interval = intent.getLongExtra("interval", 0);


        if (milliTime != null) {

            // Move the task's due time forward by one interval
            long decodeTime = Long.valueOf(milliTime) + interval;

            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(decodeTime);

            // Calendar months start at 0, hence the +1. Month and day are not zero-padded, so
            // month index 2 and day 5 give "3-5-" followed by the year.
            String date = (cal.get(Calendar.MONTH) + 1) + "-" + cal.get(Calendar.DATE) + "-" + cal.get(Calendar.YEAR);
            String time;
            // Only the minutes are padded: 9 h 5 min gives "9:05" and 14 h 30 min gives "14:30".
            if (cal.get(Calendar.MINUTE) < 10) {
                time = cal.get(Calendar.HOUR_OF_DAY) + ":0" + cal.get(Calendar.MINUTE);
            } else {
                time = cal.get(Calendar.HOUR_OF_DAY) + ":" + cal.get(Calendar.MINUTE);
            }


            Db_ToDo dtd = new Db_ToDo(context);
            // The new millis are stored, so the next broadcast advances from here: each ring moves
            // the due time by one interval.
            dtd.updateTodo(String.valueOf(itemid), date, time, String.valueOf(decodeTime));
            dtd.close();


        }
    }

    /**
     * With FLAG_UPDATE_CURRENT, a second call for the same fid replaces the pending extras, and
     * AlarmManager.set replaces that alarm's trigger time, which is the due time minus
     * advanceTime.
     */
    public void setOnetimeAlarm(Context context, int fid, String dateTime, String task, String datetime, String cat, String folderid, int advanceTime) {

        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent i = new Intent(context, AlarmTaskReceiver.class);
        i.putExtra(ONE_TIME, Boolean.TRUE);
        i.putExtra("cat", cat);
        i.putExtra("folderid", folderid);
        i.putExtra("task", task);
        i.putExtra("datetime", datetime);
        i.putExtra("itemid", fid);
        i.putExtra("militime", dateTime);
        i.putExtra("destr", 0);
        pi = PendingIntent.getBroadcast(context, fid, i, PendingIntent.FLAG_UPDATE_CURRENT);

        am.set(AlarmManager.RTC_WAKEUP, (Long.valueOf(dateTime) - advanceTime), pi);

    }


    /**
     * days serves as both the "interval" extra and the repeat period, so each firing shifts the
     * stored due time by exactly the time that passed since the last one.
     */
    public void setrepAlarm(Context context, int fid, String newinsert, long days, int advanceTime) {

        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, AlarmTaskReceiver.class);
        intent.putExtra(ONE_TIME, Boolean.FALSE);
        intent.putExtra("itemid", fid);
        intent.putExtra("militime", newinsert);
        intent.putExtra("interval", days);
        intent.putExtra("destr", 0);

        //Loop of alarms
        PendingIntent sender = PendingIntent.getBroadcast(context, fid, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        am.setRepeating(AlarmManager.RTC_WAKEUP, (Long.valueOf(newinsert) - advanceTime), days, sender);

    }

}
