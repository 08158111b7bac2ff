package com.evdedex.infra;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * Receives the SDK's local broadcasts for the builder's actions; registered when built.
 */
public class LocalBroadcastReceiver {

    public interface IOnReceive {
        void onBroadcastReceived(Context context, Intent intent);
    }

    public static class Builder {
        public final IntentFilter intentFilter = new IntentFilter();
    }

    private final IntentFilter intentFilter;

    private final BroadcastReceiver receiver;

    private boolean registered;

    public LocalBroadcastReceiver(Builder builder, final IOnReceive onReceive) {
        intentFilter = builder.intentFilter;
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                onReceive.onBroadcastReceived(context, intent);
            }
        };
        register();
    }

    public synchronized void register() {
        if (!registered) {
            LocalBroadcastManager.getInstance(Infra.instance.getApplicationContext()).registerReceiver(receiver, intentFilter);
            registered = true;
        }
    }

    public synchronized void unregister() {
        if (registered) {
            LocalBroadcastManager.getInstance(Infra.instance.getApplicationContext()).unregisterReceiver(receiver);
            registered = false;
        }
    }
}
