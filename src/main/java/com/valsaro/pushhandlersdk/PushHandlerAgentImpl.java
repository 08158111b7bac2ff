/*
 * Turns a push payload JSON object into a local notification that opens an authentication screen.
 * parseAuthOrder reads the "authentication_order" array, and resolveAuthIntent picks BioActivity
 * or PinActivity from its first entry. showNotification then posts a high-importance notification
 * whose title and body come from the payload and whose tap opens the given intent. All three
 * methods are static and share no state.
 */
package com.valsaro.pushhandlersdk;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import com.valsaro.exceptionhandlersdk.utils.AsdkLog;
import com.valsaro.pushhandlersdk.view.BioActivity;
import com.valsaro.pushhandlersdk.view.PinActivity;

import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PushHandlerAgentImpl implements PushHandlerAgent {

    public static PushHandlerAgentImpl instance;


    static public Intent resolveAuthIntent(Context context, JSONObject data) {
        // parseAuthOrder never returns null and always returns at least one slot, so the check
        // below always passes. For example, ["pin","bio"] gives PinActivity, while a payload
        // without the key gives {null, null}, which logs a message and returns null.
        String[] authOrder = parseAuthOrder(data);
        Intent intent = null;
        if (authOrder.length >= 1) {
            // a missing first entry is treated as an unsupported order
            switch (authOrder[0] == null ? "" : authOrder[0]) {
                case "bio":
                    intent = new Intent(context, BioActivity.class);
                    break;

                case "pin":
                    intent = new Intent(context, PinActivity.class);
                    break;

                default:
                    AsdkLog.i("unsatified authentication order");
            }
        }
        // Null whenever the first entry is neither "bio" nor "pin".
        return intent;
    }

    static public void showNotification(Context context, Intent resultIntent, JSONObject data) {

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        String channelId = "Channel-1";
        // channel name string resource
        NotificationChannel
                channel = new NotificationChannel(channelId,
                context.getString(2132023605),
                NotificationManager.IMPORTANCE_HIGH);
        NotificationCompat.Builder builder = null;
        // Without a NotificationManager no builder is made and nothing is posted, though the
        // PendingIntent below is still created.
        if (manager != null) {
            manager.createNotificationChannel(channel);

            builder = new NotificationCompat.Builder(context, channelId)
                    .setSmallIcon(2131234577)
                    .setContentTitle(data.optString("title"))
                    .setChannelId(channelId)
                    .setContentText(
                            data.optString("body")).setPriority(NotificationCompat.PRIORITY_HIGH);
        }

        // The request code is always 0, so FLAG_CANCEL_CURRENT cancels any earlier PendingIntent
        // for an equal intent and the latest call's extras win.
        PendingIntent resultPendingIntent = PendingIntent.getActivity(context, 0,
                resultIntent,
                PendingIntent.FLAG_IMMUTABLE |
                        PendingIntent.FLAG_CANCEL_CURRENT);

        if (builder != null) {
            builder.setContentIntent(resultPendingIntent);
            builder.setAutoCancel(true);
            Notification notification = builder.build();
            Random r = new Random();
            // nextInt(8999) returns 0 to 8998, so ids fall in 1000 to 9998. Repeated calls
            // therefore usually add separate notifications rather than replacing one.
            int notificationId = r.nextInt(8999) + 1000;
            manager.notify(notificationId, notification);
        }
    }

    static public String[] parseAuthOrder(JSONObject data) {
        // The default of two null slots is returned when the key is missing, is not an array, or
        // is empty.
        String[] authOrder = new String[2];
        try {
            AsdkLog.d("bio push authentication order:" + data.toString());
            JSONArray authArray = data.getJSONArray("authentication_order");
            int x = authArray.length();
            // An empty array keeps the two-slot default instead of returning a zero-length array.
            if (x > 0) {
                authOrder = new String[x];
                for (int i = 0; i < x; i++)
                    authOrder[i] = authArray.getString(i);
            }
        } catch (JSONException exception) {
            // If an element fails midway, the array has already been resized, so the entries not
            // yet read stay null; for example, a failure at index 1 of 3 returns {first, null,
            // null}.
            AsdkLog.e("bio push authentication order:" + exception.toString());
            exception.printStackTrace();
        }

        return authOrder;
    }
}
