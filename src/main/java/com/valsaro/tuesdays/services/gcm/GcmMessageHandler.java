/*
 * Turns an incoming push intent into a system notification. onHandleIntent runs on the service's
 * worker thread and reads a string resource and the "message" extra into the shared title and mes
 * fields under the instance lock. handleMeessage then posts the display to the Handler created in
 * onCreate, so the notification is built on that Handler's thread. The intent must carry extras,
 * since getExtras() is dereferenced directly.
 */
package com.valsaro.tuesdays.services.gcm;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;

import com.valsaro.tuesdays.activities.MainActivity;
import com.valsaro.tuesdays.components.KyobiApp;

public class GcmMessageHandler extends IntentService
{
	/**
	 * Message body shown in the notification's expanded text. It is written by both the worker
	 * thread and the posted runnable, and only under the instance monitor.
	 */
	String mes;
	private Handler handler;
	 String title;

	
	public GcmMessageHandler()
	{
		super("GcmMessageHandler");
		
	}

	@Override
	public void onCreate()
	{
		super.onCreate();

		// A Handler made with no arguments binds to the looper of the thread running onCreate, so
		// posted runnables run there and not on the worker thread.
		handler = new Handler();
	}

	@Override
	protected void onHandleIntent(Intent intent)
	{
		Bundle extras = intent.getExtras();

		// Same monitor the posted runnable takes, so a runnable never reads half-updated title and
		// mes.
		synchronized (this)
		{
		title = getString(2131361900);
		mes = extras.getString("message");
		
		handleMeessage();
		}
		
		

		// Release the wake lock provided by the WakefulBroadcastReceiver.
		GcmBroadcastReceiver.completeWakefulIntent(intent);
	}
	
	public void handleMeessage()
	{
		final KyobiApp kyobiApp = (KyobiApp) getApplicationContext();
		// Snapshot the values now: a later intent may overwrite the fields before this runnable
		// runs, and the runnable writes this message's values back before displaying.
		final String postedTitle = title;
		final String postedMes = mes;
		handler.post(new Runnable() {
			public void run() {
				synchronized (GcmMessageHandler.this) {
					title = postedTitle;
					mes = postedMes;
					displayNotification();
				}
			};
		});
		

	}
	
	
	
	protected void displayNotification()
	{
		// The PendingIntent to launch our activity if the user selects this notification
		
		Intent notificationIntent = new Intent(this, MainActivity.class);
        
		// Required when an activity is started from a service context rather than from an
		// activity.
		notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		PendingIntent contentIntent = PendingIntent.getActivity( this, 0, notificationIntent, 0 );
		
		NotificationManager nm = (NotificationManager)this.getSystemService(Context.NOTIFICATION_SERVICE);
		
		Resources res = this.getResources();
		Notification.Builder builder = new Notification.Builder(this);

		builder.setContentIntent(contentIntent)
			.setSmallIcon(2130903040)
			.setLargeIcon(BitmapFactory.decodeResource(res, 2130903040))
			.setTicker("1")
			.setWhen(System.currentTimeMillis())
			.setAutoCancel(true)
			.setContentTitle(title)
			.setStyle(new Notification.BigTextStyle().bigText(mes));
			
		Notification n = builder.build();
		// A fixed id means each new message replaces the previous notification instead of adding
		// another.
		int NOTIFICATION_ID = 1;
		nm.notify(NOTIFICATION_ID, n);
		
		
	}

	
}
