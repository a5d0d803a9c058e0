package com.fenrivio.todo;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.widget.Toast;

import com.fenrivio.database.Db_ToDo;
import com.fenrivio.startlite.R;

import uit.toannguyen.helpers.Helper;

public class AlarmReceiver extends BroadcastReceiver {
    /**
     * Both schedulers write this extra, but onReceive branches on "ontimevalue" instead.
     */
    public static final String ONE_TIME = "onetime";
    private PendingIntent pi;
    private NotificationManager mManager;

    /**
     * PendingIntent matching ignores extras, so cancel finds whichever alarm was registered for
     * this receiver class under request code fid, whatever extras it carries.
     */
    public void destroyAlarm(Context context, int fid) {
        // Cancel the alarm registered under this id
        Intent intent = new Intent(context, AlarmReceiver.class);
        intent.putExtra("destr", 1);
        PendingIntent sender = PendingIntent.getBroadcast(context, fid, intent, 0);
        AlarmManager alarmmanager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmmanager.cancel(sender);
    }


    @Override
    public void onReceive(Context context, Intent intent) {
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // The CPU stays awake for the whole handler, because the lock is released only as the last
        // step.
        PowerManager.WakeLock l = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "tag");
        l.acquire();

        String task;
        String datetime;
        String militime;
        String cat;
        String group;
        String folderid;
        Integer ontimevalue;
        Integer itemid;


        // A missing "ontimevalue" reads as 0, so such a broadcast takes the repeating branch, and
        // a missing "itemid" reads as 0.
        ontimevalue = intent.getIntExtra("ontimevalue", 0);
        cat = intent.getStringExtra("cat");
        folderid = intent.getStringExtra("folderid");
        task = intent.getStringExtra("task");
        datetime = intent.getStringExtra("datetime");
        itemid = intent.getIntExtra("itemid", 0);
        militime = intent.getStringExtra("militime");
        group = intent.getStringExtra("group");

        Toast.makeText(context, task, Toast.LENGTH_LONG).show();

        String ns = Context.NOTIFICATION_SERVICE;
        mManager = (NotificationManager) context.getSystemService(ns);


        int icon = R.drawable.ic_launcher2_lite;
        long when = System.currentTimeMillis();
        // Masking to the low 28 bits keeps the int cast non-negative. The value serves as both the
        // notification id and the content request code, so each notification gets its own intent
        // instead of replacing the extras of an earlier one.
        int uniqueNotificationId = (int) (System.currentTimeMillis() & 0xfffffff);

        // Set the title to show in statusbar drop down on receiving message
        Notification notification = new Notification(icon, task, when);
        // Set intent on notification
        Intent notificationIntent = new Intent(context, ToDolist_Act.class);
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        notificationIntent.putExtra("task", task);
        notificationIntent.putExtra("ontimevalue", ontimevalue);
        notificationIntent.putExtra("datetime", datetime);
        notificationIntent.putExtra("catchart", "1");
        notificationIntent.putExtra("folderid", folderid);
        notificationIntent.putExtra("cat", cat);
        notificationIntent.putExtra("group", group);
        notificationIntent.putExtra("notification", 1);
        PendingIntent contentIntent = PendingIntent.getActivity(context, uniqueNotificationId, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        notification.defaults |= Notification.DEFAULT_SOUND;
        notification.defaults |= Notification.DEFAULT_VIBRATE;

        // The title shows the due date text, the body shows the task, and tapping the notification
        // fires contentIntent.
        notification.setLatestEventInfo(context, "Fenrivio-Todo: " + datetime, task, contentIntent);



        // Pass the notification to notification manager
        mManager.notify(uniqueNotificationId, notification);

        if (ontimevalue == 1) {
            if (itemid >= 0) {  //Destroy a OneTime Timer
                destroyAlarm(context, itemid);
                Db_ToDo dtd = new Db_ToDo(context);
                dtd.updateAlarm(String.valueOf(itemid), "0");
                dtd.close();

            }
        } else {
            // A repeating alarm keeps ringing until its due time militime is reached. For example,
            // a due time of 10:00 with advance 1 h and count 4 rings nominally at 9:00, 9:15,
            // 9:30, 9:45 and 10:00, and the 10:00 ring cancels it.
            if (militime != null) {
                if (Long.valueOf(militime) <= System.currentTimeMillis()) {
                    if (itemid >= 0) {  //Destroy a RepeatTimer
                        destroyAlarm(context, itemid);
                        Db_ToDo dtd = new Db_ToDo(context);
                        dtd.updateAlarm(String.valueOf(itemid), "0");
                        dtd.close();
                    }
                }
            }
        }

        l.release();
    }


    // Alarm for todo id at datetime ("MM-dd-yyyy/HH:mm"), advance ms early. ontimevalue 1 or a
    // single count rings once; otherwise it rings count times, advance/count ms apart, and
    // onReceive ends it at datetime.
    public void setAlarm(Context context, String datetime, String id, int count, long advance, int ontimevalue) {
        // The parsed date's getTime gives epoch millis, which are carried as a string in the
        // "militime" extra and parsed back with Long.valueOf.
        String militime = String.valueOf(Helper.stringToDate(datetime, "MM-dd-yyyy/HH:mm").getTime());
        String task = ToDolist_Act.taskinput.getText().toString();
        // The count <= 1 check also keeps the division by count below from ever seeing zero.
        if (ontimevalue == 1 || count <= 1) {
            setOnetimeAlarm(context, Integer.valueOf(id), militime, task, datetime, ToDolist_Act.cat, ToDolist_Act.folderid, (int) advance, 1, ToDolist_Act.group);
        } else {
            // The interval between rings is advance split evenly: advance 3600000 with count 4
            // gives a ring every 900000 ms (15 minutes).
            setrepAlarm(context, Integer.valueOf(id), militime, (int) (advance / count), task, datetime, ToDolist_Act.cat, ToDolist_Act.folderid, (int) advance, 0, ToDolist_Act.group);
        }
    }


    /**
     * dateTime holds the due time in millis as text, while datetime is the display form. The
     * "ontimevalue" extra is always 1, whatever is passed in.
     */
    public void setOnetimeAlarm(Context context, int fid, String dateTime, String task, String datetime, String cat, String folderid, int advanceTime, int ontimevalue, String group) {

        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent i = new Intent(context, AlarmReceiver.class);
        i.putExtra(ONE_TIME, Boolean.TRUE);
        i.putExtra("cat", cat);
        i.putExtra("folderid", folderid);
        i.putExtra("datetime", datetime);
        i.putExtra("itemid", fid);
        i.putExtra("militime", dateTime);
        i.putExtra("task", task);
        i.putExtra("ontimevalue", 1);
        i.putExtra("group", group);
        // With FLAG_UPDATE_CURRENT, an existing pending intent for the same fid is reused and its
        // extras are replaced with the new ones.
        pi = PendingIntent.getBroadcast(context, fid, i, PendingIntent.FLAG_UPDATE_CURRENT);

        // The alarm fires advanceTime ms before the due time. With RTC_WAKEUP it wakes the device,
        // and a trigger time already in the past fires right away.
        am.set(AlarmManager.RTC_WAKEUP, (Long.valueOf(dateTime) - advanceTime), pi);

    }


    /**
     * The days argument is passed straight to setRepeating as the interval in milliseconds, and
     * the "ontimevalue" extra is always 0.
     */
    public void setrepAlarm(Context context, int fid, String newinsert, int days, String task, String datetime, String cat, String folderid, int advanceTime, int ontimevalue, String group) {

        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, AlarmReceiver.class);
        intent.putExtra(ONE_TIME, Boolean.FALSE);
        intent.putExtra("cat", cat);
        intent.putExtra("folderid", folderid);
        intent.putExtra("task", task);
        intent.putExtra("datetime", datetime);
        intent.putExtra("itemid", fid);
        intent.putExtra("militime", newinsert);
        intent.putExtra("ontimevalue", 0);
        intent.putExtra("group", group);

        //Loop of alarms
        PendingIntent sender = PendingIntent.getBroadcast(context, fid, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // The first ring comes advanceTime ms before newinsert and repeats every days ms until
        // onReceive cancels it.
        am.setRepeating(AlarmManager.RTC_WAKEUP, (Long.valueOf(newinsert) - advanceTime), days, sender);

    }

}
