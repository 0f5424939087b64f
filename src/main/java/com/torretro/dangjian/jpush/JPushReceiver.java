/*
 * Receives JPush broadcasts and routes them by action. Custom messages are only logged, and
 * received notifications go through Messaging. Taps on JPush's own notification, or on this
 * class's summary notification, open a chat or startup screen. Messaging parses type, uid and team
 * from the push's extra JSON. It then either refreshes an open chat screen and removes the pushed
 * notification, or swaps that notification for one counted summary. The static chatCount is shared
 * by all instances: it rises with each chat push and drops to zero when an open chat screen takes
 * the message or cancelAllNotifications runs.
 */
package com.torretro.dangjian.jpush;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

import cn.jpush.android.api.JPushInterface;

import com.socks.library.KLog;
import com.torretro.dangjian.R;
import com.torretro.dangjian.common.DangJianApplication;
import com.torretro.dangjian.ui.MainActivity;
import com.torretro.dangjian.ui.main.WelcomeActivity;
import com.torretro.dangjian.ui.user.chat.ChatListActivity;
import com.torretro.dangjian.ui.user.chat.ChatRoomActivity;
import com.torretro.dangjian.ui.user.chat.fragment.ChatListFragment;
import com.torretro.dangjian.utils.SPUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Myself handle push message
 */

public class JPushReceiver extends BroadcastReceiver {
    private static final String TAG = "JPushReceiver";
    /**
     * Action set on the summary notification's PendingIntent, so a tap on it comes back to
     * onReceive and is told apart from JPush's own actions.
     */
    public static final String ACTION_FROMNOTIFY = "con.torretro.dangjian.fromnotify";
    /**
     * Fixed id for the summary notification, so each new chat push replaces the same entry instead
     * of adding another one.
     */
    public static final int NOTIFCATIONID_MSG = 16004;
    public static int chatCount = 0;
    private Bundle extras;
    private JSONObject json;
    /**
     * While it is still -1 (nothing parsed yet), it matches no case in Messaging, so that push
     * falls to the default branch and its notification is cancelled.
     */
    private int type = -1;
    private String team;
    /**
     * Boxed so it can stay null when no uid has been read; the private-chat branch checks for null
     * before using it.
     */
    private Integer uid;

    @Override
    public void onReceive(Context context, Intent intent) {
        extras = intent.getExtras();
        json = null;
        if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            KLog.d(TAG, "T-MESSAGE_RECEIVED收到了消息。消息EXTRA_EXTRA字段内容是：==" + extras.getString(JPushInterface.EXTRA_EXTRA));
        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            // Runs before the logging below, and may cancel or replace the notification JPush has
            // just posted.
            Messaging(context, extras);
            KLog.d(TAG, "T-通知栏内容 通知内容==" + extras.getString(JPushInterface.EXTRA_ALERT));
            KLog.d(TAG, "T-通知栏内容 附加字段==" + extras.getString(JPushInterface.EXTRA_EXTRA));
            KLog.d(TAG, "T-通知栏内容 TYPE==" + extras.getString(JPushInterface.EXTRA_CONTENT_TYPE));
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            KLog.d("点击极光原有通知栏");


            // FLAG_ACTIVITY_NEW_TASK is required because a receiver's context is not an activity.
            Intent maintoIntent = new Intent(context, ChatListActivity.class).addFlags(Intent
                    .FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(maintoIntent);

        } else if (ACTION_FROMNOTIFY.equals(intent.getAction())) {
            KLog.d("点击自定义通知栏");
            // If the main screen is not running, the app starts from its welcome screen instead of
            // opening the chat list directly.
            if (!MainActivity.isrun) {
                Intent maintoIntent = new Intent(context, WelcomeActivity.class).addFlags(Intent
                        .FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(maintoIntent);
            } else {
                Intent maintoIntent = new Intent(context, ChatListActivity.class).addFlags(Intent
                        .FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(maintoIntent);
            }

        }

    }

    public void Messaging(Context context, Bundle bundle) {
        String extra = bundle.getString(JPushInterface.EXTRA_EXTRA);
        try {
            // Keys are read in order and the first failure stops the reads, so earlier fields keep
            // their new values and later ones keep old ones. For example, {"type":5,"team":"a"}
            // sets type to 5 and then throws on uid, so team is never read.
            json = new JSONObject(extra);
            type = json.getInt("type");
            uid = json.getInt("uid");
            team = json.getString("team");
        } catch (JSONException e) {
            KLog.d(TAG, "T-Json格式化EXTRA_EXTRA异常");
            e.printStackTrace();
        }
        // Counted before the switch, but only for chat types 5 and 0; three chat messages with no
        // chat screen open show 3.
        if (type == 5 || type == 0) chatCount = chatCount + 1;
        // Types 5 and 0 are the chat cases. Type 9 leaves JPush's notification as shown. Any other
        // value, including -1, cancels that notification.
        switch (type) {
            case 5://群聊
                // An open chat room takes the message: the count is reset, the room is told which
                // team changed, and the system notification is removed.
                if (ChatRoomActivity.isRun) {
                    chatCount = 0;
                    if (team != null)
                        ChatRoomActivity.chatroomInstance.notifychatlistChanged(team);
                    cancelNotification(context,
                            bundle.getInt(JPushInterface
                                    .EXTRA_NOTIFICATION_ID));
                } else if (ChatListFragment.isRun) {
                    chatCount = 0;
                    ChatListFragment.chatlistInstance.HistorySession();
                    cancelNotification(context,
                            bundle.getInt(JPushInterface
                                    .EXTRA_NOTIFICATION_ID));
                } else {
                    // With no chat screen open, the counted summary notification is shown in place
                    // of JPush's one.
                    chatNotifcationOpt(bundle, context);
                }
                break;
            case 0://私聊
                // Same flow as the group case, but the room is given the sender uid as a string.
                if (ChatRoomActivity.isRun) {
                    chatCount = 0;
                    if (uid != null)
                        ChatRoomActivity.chatroomInstance.notifychatlistChanged(String
                                .valueOf(uid));
                    cancelNotification(context,
                            bundle.getInt(JPushInterface
                                    .EXTRA_NOTIFICATION_ID));
                } else if (ChatListFragment.isRun) {
                    chatCount = 0;
                    ChatListFragment.chatlistInstance.HistorySession();
                    cancelNotification(context,
                            bundle.getInt(JPushInterface
                                    .EXTRA_NOTIFICATION_ID));
                } else {
                    chatNotifcationOpt(bundle, context);
                }
                break;
            case 9:

                break;

            default:
                cancelNotification(context,
                        bundle.getInt(JPushInterface
                                .EXTRA_NOTIFICATION_ID));
                break;
        }
    }

    public void cancelNotification(Context ctx, int id) {

        Context app = ctx.getApplicationContext();
        String ns = Context.NOTIFICATION_SERVICE;
        NotificationManager nMgr = (NotificationManager) app.getSystemService(ns);
        nMgr.cancel(id);

    }

    /**
     * 显示聊天消息通知栏
     *
     * @param bundle
     * @param context
     */
    private void chatNotifcationOpt(Bundle bundle, Context context) {
        NotificationManager notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        int notifactionId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
        // JPush's notification for this push is removed first, so only the summary stays visible.
        notificationManager.cancel(notifactionId);
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context);
        Intent intent = new Intent(context, JPushReceiver.class);//自定义打开的界面
        intent.setAction(JPushReceiver.ACTION_FROMNOTIFY);
        // Broadcasts back to this receiver with ACTION_FROMNOTIFY. With request code 0 and flags
        // 0, a matching earlier PendingIntent is reused.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context.getApplicationContext(), 0, intent, 0);
        mBuilder.setContentIntent(pendingIntent)
                .setTicker("收到新消息")//设置通知首次显示时在状态栏中的文字
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText("您有" + chatCount + "条聊天消息")
                //设置提醒通知时间，默认系统会将当前的时间作为发送通知时的时间
                .setWhen(System.currentTimeMillis())
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setAutoCancel(true)//将AutoCancel设为true后，当用户单击时自动删除
                .setOngoing(false)
                .setSmallIcon(R.mipmap.ic_launcher);
        //设置通知默认效果
        if (!SPUtils.OpenSOUND()) {
            mBuilder.setDefaults(NotificationCompat.DEFAULT_SOUND);
        }
        if (!SPUtils.OpenSHOCK()) {
            mBuilder.setDefaults(NotificationCompat.DEFAULT_VIBRATE);
        }
        if (!SPUtils.OpenSOUND() && !SPUtils.OpenSHOCK()) {
            mBuilder.setDefaults(NotificationCompat.DEFAULT_ALL);
        }
        notificationManager.notify(NOTIFCATIONID_MSG, mBuilder.build());
    }

    /**
     * Resets the shared chat count and clears every notification this app has posted. It uses the
     * application context, so callers need not pass one.
     */
    public static void cancelAllNotifications() {
        chatCount = 0;
        NotificationManager nMgr = (NotificationManager) DangJianApplication.getContext()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        nMgr.cancelAll();
    }

}
