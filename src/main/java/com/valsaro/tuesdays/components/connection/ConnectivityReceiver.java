/*
 * Tracks network state from connectivity broadcasts and moves the user off the not-connected
 * screen once a connection returns. onReceive sends each broadcast down a no-network path or an
 * active-network path. Both paths compare it against the stored connectionStatus and
 * isInternetConnection fields, so a repeated broadcast for the same state does nothing.
 * setMainActivity must be called before broadcasts arrive, because it supplies the activity checks
 * and the ConnectivityManager that isNetworkAvailable reads; the other collaborators are injected
 * by the generated subclass.
 */
package com.valsaro.tuesdays.components.connection;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import androidx.fragment.app.Fragment;
import androidx.legacy.content.WakefulBroadcastReceiver;

import com.valsaro.tuesdays.activities.MainActivity;
import com.valsaro.tuesdays.components.ChangeFragment;
import com.valsaro.tuesdays.components.ChangeHomeScreen;
import com.valsaro.tuesdays.components.KyobiApp;
import com.valsaro.tuesdays.fragments.FragmentNotConnected;
import com.valsaro.tuesdays.logging.KLogger;
import org.androidannotations.annotations.EBean;

@EBean(scope = EBean.Scope.Singleton)
public class ConnectivityReceiver
        extends WakefulBroadcastReceiver {

    private static KLogger logger = new KLogger();

    static {
        logger.init("Connectivity Receiver");
    }

    /**
     * Also caches the activity's ConnectivityManager. Until this runs, isNetworkAvailable and
     * isInternetConnection() report false.
     */
    public void setMainActivity(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
        this.connectivityManager = (ConnectivityManager) mainActivity
                .getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    protected KyobiApp kyobiApp;

    protected MainActivity mainActivity;

    protected ChangeFragment changeFragment;

    protected ChangeHomeScreen changeHomeScreen;


    private ConnectionEnumType connectionStatus;

    /**
     * This runs during construction, before connectivityManager is assigned, so the field starts
     * false. noActiveNetworkReceived then ignores losses until an active network has set it true.
     */
    private boolean isInternetConnection = isNetworkAvailable();

    private ConnectivityManager connectivityManager;

    private boolean isPendingNotConnectionScreen;

    private ConnectivityManager cm;


    /**
     * Queries the ConnectivityManager live instead of returning the cached field, which only the
     * broadcast paths update.
     */
    public boolean isInternetConnection() {
        return isNetworkAvailable();
    }

    public void setIsInternetConnection(boolean isInternetConnection) {
        this.isInternetConnection = isInternetConnection;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The lookup uses the broadcast's context. A null active network means there is no
        // connection at all.
        cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();

        if (netInfo == null) {
            noActiveNetworkReceived();
        } else {
            activeNetworkReceived(netInfo);
        }
    }

    private void noActiveNetworkReceived() {

        // Returns when already marked offline, so only the first loss after being online is acted
        // on.
        if (!isInternetConnection) {
            return;
        }

        // Also skips a repeated loss broadcast once the status is already NO_CONNECTION.
        if (connectionStatus != null && connectionStatus.equals(ConnectionEnumType.NO_CONNECTION)) {
            return;
        }

        setIsInternetConnection(false);
        connectionStatus = ConnectionEnumType.NO_CONNECTION;

        // A loss seen while the activity still exists but the app is paused is recorded in the
        // pending flag.
        if (!mainActivity.isActivityDestroyed() && kyobiApp.isPaused()) {
            isPendingNotConnectionScreen = true;
        }
    }

    private void activeNetworkReceived(NetworkInfo netInfo) {

        // Ignores broadcasts that report the same connection type as before, unless Wi-Fi returns
        // after the receiver was marked offline.
        if (!connectionStatusChanged(netInfo)) {
            return;
        }

        // Re-reads availability from the activity's ConnectivityManager. A type change on a
        // network that is not yet connected leaves the flag false and stops here.
        setIsInternetConnection(isNetworkAvailable());

        if (!isInternetConnection) {
            return;
        }

        // Screen changes happen only while the activity is alive and visible.
        if (mainActivity.isActivityDestroyed() || !mainActivity.isVisible()) {
            return;
        }

        tryPopBackStack();
    }

    private void tryPopBackStack() {

        try {

            // A reconnect handled while the app is paused drops any pending loss.
            if (kyobiApp.isPaused() && isPendingNotConnectionScreen) {
                isPendingNotConnectionScreen = false;
            }

            Fragment currentFragment = changeFragment.getCurrentFragment();
            if (currentFragment == null) {
                return;
            }

            if (currentFragment instanceof FragmentNotConnected) {
                // With zero or one back-stack entry, the home screen is shown instead of popping.
                // With two or more, the top entry is popped.
                switch (changeFragment.getBackStackCount()) {
                    case 0:
                    case 1:
                        changeHomeScreen.change();
                        break;
                    default:
                        changeFragment.popBackStack();
                        break;
                }
            }
        } catch (Exception exception) {
            // A failure while changing screens is logged as the exception's text followed by an
            // empty entry, and is otherwise swallowed.
            if (logger != null) {
                logger.failure(ExceptionSupplier.of(exception));
                logger.failure(EmptySupplier.of());
            }
        }
    }

    /**
     * Returns true and updates connectionStatus when the reported type differs from the stored
     * one. For Wi-Fi it also returns true while the receiver is marked offline; e.g. with status
     * WIFI and the flag false, a Wi-Fi broadcast gives true. Types other than Wi-Fi and mobile
     * give false and leave the status untouched.
     */
    private boolean connectionStatusChanged(NetworkInfo netInfo) {

        boolean status = false;

        if (netInfo.getType() == ConnectivityManager.TYPE_WIFI) {

            if (!isInternetConnection) {
                connectionStatus = ConnectionEnumType.WIFI;
                status = true;
            }

            if(!ConnectionEnumType.areEqual(connectionStatus, ConnectionEnumType.WIFI)) {
                connectionStatus = ConnectionEnumType.WIFI;
                status = true;
            }

        } else if (netInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
            if(!ConnectionEnumType.areEqual(connectionStatus, ConnectionEnumType.MOBILE_CONNECTION)) {
                connectionStatus = ConnectionEnumType.MOBILE_CONNECTION;
                status = true;
            }
        }
        return status;
    }

    /**
     * Checks whether an active network is connected
     *
     * @return True when connection is available otherwise false
     */
    private boolean isNetworkAvailable() {
        NetworkInfo ni;

        if (connectivityManager != null) {
            ni = connectivityManager.getActiveNetworkInfo();
        } else {
            ni = null;
        }

        // The network must be connected, not merely present. A null manager counts as unavailable.
        return (ni != null && ni.isConnected());
    }

    /**
     * Executed pending actions
     */
    public void executePendingActions() {

        // Only clears the pending flag, and only once the app is no longer paused.
        if (!isPendingNotConnectionScreen || kyobiApp.isPaused()) {
            return;
        }

        isPendingNotConnectionScreen = false;
    }
}
