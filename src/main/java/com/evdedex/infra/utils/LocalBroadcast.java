package com.evdedex.infra.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.evdedex.infra.Infra;

public class LocalBroadcast {

    public static void sendBroadcast(Bundle extras, String action) {
        Context context = Infra.instance.getApplicationContext();
        if (context == null) {
            return;
        }
        Intent intent = new Intent(action);
        if (extras != null) {
            intent.putExtras(extras);
        }
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public static void sendBroadcast(String action) {
        sendBroadcast(null, action);
    }

    public static void a(Bundle extras, String action) {
        sendBroadcast(extras, action);
    }

    public static void b(String action) {
        sendBroadcast(null, action);
    }
}
