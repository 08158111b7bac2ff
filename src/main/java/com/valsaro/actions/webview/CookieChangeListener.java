/*
 * Keeps the shared session state's cookie map in step with cookie changes that a CookieWatcher
 * reports for WebViewActivity. Each added cookie is stored by name, and each removed one is
 * dropped from the map. When the removed cookie is IAM_SESSION_ID, the removal is treated as a
 * logout. A login_state_change intent with the old and new state names goes out as a local
 * broadcast, the runtime login state becomes LOGGED_OUT, and the names of the remaining cookies
 * are logged.
 */
package com.valsaro.actions.webview;

import action.AuthSession;
import action.CookieWatcher;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.valsaro.commonssdk.models.LoginState;
import com.valsaro.commonssdk.models.RunTimeVariables;
import com.valsaro.exceptionhandlersdk.utils.AsdkLog;

import app.callbacks.LogFormatter;

import java.util.Map;

public final class CookieChangeListener implements CookieWatcher.CookieListener {
    /**
     * Every callback reads stateHolder through this reference, so the activity must assign
     * stateHolder before the watcher reports any change; initDependencies does this by setting it
     * before building the watcher.
     */
    public final WebViewActivity activity;

    public CookieChangeListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCookieRemoved(String cookieName) {
        AsdkLog.v(LogFormatter.concatTwo("cookie removed: ", cookieName));
        activity.stateHolder.sessionState.cookies.remove(cookieName);
        if ("IAM_SESSION_ID".equals(cookieName)) {
            AuthSession session = activity.stateHolder.sessionState;
            LoginState newState = LoginState.LOGGED_OUT;
            // Read before the broadcast, so current_state carries the state held before this
            // removal.
            LoginState currentState = session.runTimeVariables.getLogin();
            AsdkLog.i("changing login state from " + currentState + " to " + newState);
            Intent intent = new Intent("login_state_change");
            intent.putExtra("current_state", currentState.name());
            intent.putExtra("new_state", newState.name());
            intent.putExtra("user_id", (String) null);
            // The broadcast stays inside this process through LocalBroadcastManager, and user_id
            // is sent as null.
            LocalBroadcastManager.getInstance(session.context).sendBroadcast(intent);
            LoginState loggedIn = LoginState.LOGGED_IN;
            RunTimeVariables runTimeVariables = session.runTimeVariables;
            // newState is always LOGGED_OUT at this point, so the else branch is the one taken.
            if (newState == loggedIn) {
                runTimeVariables.setLogin(loggedIn);
            } else {
                runTimeVariables.setLogin(newState);
            }
            AsdkLog.i("login state is now:" + runTimeVariables.getLogin());
            AsdkLog.v("[LoginStateHandler cookie store] {\n");
            for (Map.Entry<String, String> entry : session.cookies.entrySet()) {
                // Cookie values may hold session secrets, so only the names are logged
                AsdkLog.v("\t" + entry.getKey());
            }
            AsdkLog.v("} [LoginStateHandler cookie store]");
        }
    }

    @Override
    public final void onCookieAdded(String cookieName, String cookieValue) {
        AsdkLog.v(LogFormatter.concatTwo("cookie added: ", cookieName));
        // A repeated name replaces the stored value, so the map holds one entry per cookie name.
        activity.stateHolder.sessionState.cookies.put(cookieName, cookieValue);
    }
}
