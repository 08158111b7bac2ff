package com.dalsalio.TrustDefender.device;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.callbacks.SerializerUtil;

public final class ErrorMessages {

    private static final String logTag() {
        return null;
    }

    public enum ErrorCode2 {

        INCONSISTENT_PATH("Invalid Data Path", true),
        MULTIPLE_PID("Multiple PID same UID", true),
        INVALID_COMM_CONTENT("Invalid comm Name", true),
        COULD_NOT_CHECK("Could Not Check", false),
        JSON_EXCEPTION("Json exception", false),
        NOT_CLONED("Not Cloned", false);

        public String description;
        public boolean fatal;

        ErrorCode2(String description, boolean fatal) {
            this.description = description;
            this.fatal = fatal;
        }
    }

    public static final String couldNotCheckDescription = SerializerUtil.appendAll(new StringBuilder("{\"description\":\""),
            ErrorCode2.COULD_NOT_CHECK.description, "\"}");

    public static final String jsonExceptionDescription = SerializerUtil.appendAll(new StringBuilder("{\"description\":\""),
            ErrorCode2.JSON_EXCEPTION.description, "\"}");

    public class BatteryLowReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            if (Intent.ACTION_BATTERY_LOW.equals(intent.getAction())) {
                throw null;
            } else {
                throw null;
            }
        }
    }

    public class ConnectivityReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent){
            if (!BuildVersionInfo.Flags.enabled) return;

            try {
                Object networkStatus = context.getSystemService(Context.CONNECTIVITY_SERVICE);
                if (!(networkStatus instanceof ConnectivityManager)) {
                    return;
                }

                ConnectivityManager connMgr = (ConnectivityManager) networkStatus;
                NetworkInfo activeNetwork = connMgr.getActiveNetworkInfo();
                boolean isConnected = activeNetwork != null &&
                        activeNetwork.isConnectedOrConnecting();

                if (!isConnected) {
                    throw null;
                } else {
                    throw null;
                }
            } catch (SecurityException e) {
                logTag();
                ExceptionReporter.report(e);
            } catch (Exception e) {
                LogUtil2.error(logTag(), e.toString());
            }
        }
    }
}
