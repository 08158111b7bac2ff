/*
 * Receives cookie add and remove events from the CookieWatcher and mirrors them by name into the
 * activity's login-state cookie map. Removing the IAM_SESSION_ID cookie also logs the user out: it
 * sends a local login_state_change broadcast, stores LOGGED_OUT in the run-time variables and logs
 * the remaining cookie names.
 */
package com.valsaro.forgotpassword.webview;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.valsaro.commonssdk.models.LoginState;
import com.valsaro.exceptionhandlersdk.utils.AsdkLog;

import app.callbacks.LogFormatter;

import action.CookieWatcher;
import action.AuthSession;
import action.LoginStateHandler;

import java.util.Map;

/**
 * A {@link CookieWatcher.CookieListener} implementation which
 * passes the calls to the parent {@link WebViewActivity}.
 */
public final class WebViewActivityCookieListener implements CookieWatcher.CookieListener {

    /**
     * Cookie events are mirrored by name into the activity's stateHolder.sessionState.cookies.
     */
    public final WebViewActivity activity;

    public WebViewActivityCookieListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCookieRemoved(String name) {
        AsdkLog.v(LogFormatter.concatTwo("cookie removed: ", name));
        LoginStateHandler sh = activity.stateHolder;
        sh.sessionState.cookies.remove(name);
        if ("IAM_SESSION_ID".equals(name)) {
            AuthSession ssh = sh.sessionState;
            LoginState current = LoginState.LOGGED_OUT;
            LoginState previous = ssh.runTimeVariables.getLogin();
            AsdkLog.i("changing login state from " + previous + " to " + current);
            Intent i = new Intent("login_state_change");
            // current_state carries the state before the change and new_state LOGGED_OUT; user_id
            // is sent as null.
            i.putExtra("current_state", previous.name());
            i.putExtra("new_state", current.name());
            i.putExtra("user_id", (String) null);
            LocalBroadcastManager.getInstance(ssh.context).sendBroadcast(i);

            // current is set to LOGGED_OUT above, so the else branch is the one that runs.
            if (current == LoginState.LOGGED_IN) {
                ssh.runTimeVariables.setLogin(LoginState.LOGGED_IN);
            } else {
                ssh.runTimeVariables.setLogin(LoginState.LOGGED_OUT);
            }
            AsdkLog.i("login state is now:" + ssh.runTimeVariables.getLogin());

            AsdkLog.v("[LoginStateHandler cookie store] {\n");
            for (Object e : ssh.cookies.entrySet()) {
                Map.Entry<String, String> entry = (Map.Entry<String, String>) e;
                // cookie values may hold session secrets, so only names are logged
                AsdkLog.v("\t" + entry.getKey());
            }
            AsdkLog.v("} [LoginStateHandler cookie store]");
        }
    }

    @Override
    public final void onCookieAdded(String name, String value) {
        AsdkLog.v(LogFormatter.concatTwo("cookie added: ", name));
        // Adding a name already in the map replaces its value.
        activity.stateHolder.sessionState.cookies.put(name, value);
    }

}
