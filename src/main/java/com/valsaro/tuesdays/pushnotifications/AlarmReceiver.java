/*
 * Ignores every alarm broadcast it receives, since onReceive has an empty body.
 */
package com.valsaro.tuesdays.pushnotifications;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AlarmReceiver extends BroadcastReceiver {
	
	@Override
	public void onReceive(Context context, Intent intent) {
	}
}
