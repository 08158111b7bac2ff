/*
 * Starts the forgot-password web flow and later hands its outcome to waiting callers. Both start
 * methods delegate to launchWebView, which validates inputs, copies the OAuth parameters, sets
 * flags on the RunTimeVariables singleton, starts WebViewActivity and then queues the caller's
 * listener. Each ResponseErrorListener method passes one result to every queued listener in order
 * and then empties the queue.
 */
package com.valsaro.forgotpassword;

import android.content.Context;
import android.content.Intent;

import com.valsaro.commonssdk.models.RunTimeVariables;
import com.valsaro.commonssdk.utils.DeviceUtils;
import com.valsaro.commonssdk.utils.Response;
import com.valsaro.exceptionhandlersdk.exception.ASDKException;
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode;
import com.valsaro.exceptionhandlersdk.sdk.ExceptionHandler;
import com.valsaro.exceptionhandlersdk.utils.AsdkLog;
import com.valsaro.forgotpassword.webview.WebViewActivity;


import forg.ResponseErrorListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ForgotPasswordAgentImpl implements ForgotPasswordAgent, ResponseErrorListener {
    /**
     * Pending listeners in launch order; a listener passed to two launches is stored twice and so
     * is notified twice per result.
     */
    public final ArrayList listeners = new ArrayList();
    public static ForgotPasswordAgentImpl instance;

    /**
     * Creates the instance on the first call and returns that same object afterwards, so every
     * caller using it shares one listener list.
     */
    public static ForgotPasswordAgentImpl getInstance() {
        if (instance == null) {
            instance = new ForgotPasswordAgentImpl();
        }
        return instance;
    }

    @Override
    public final void startForgotPassword(Context context, String datToken,
                                    String oAuthToken, Map oAuthParams, ForgotPasswordResponseCallbackListener callbackListener) throws ASDKException {
        // Passes isAuthCode false, which reaches both RunTimeVariables and the isAuthCode intent
        // extra.
        launchWebView(context, datToken, oAuthToken, oAuthParams, callbackListener, false);
    }

    @Override
    public final void startForgotPasswordWithAuthCode(Context context, String datToken,
                                    String oAuthToken, Map oAuthParams, ForgotPasswordResponseCallbackListener callbackListener) throws ASDKException {
        // Same flow as startForgotPassword, differing only in isAuthCode being true.
        launchWebView(context, datToken, oAuthToken, oAuthParams, callbackListener, true);
    }

    public final void launchWebView(Context context, String datToken,
                               String oAuthToken, Map oAuthParams,
                               ForgotPasswordResponseCallbackListener callbackListener,
                               boolean isAuthCode) throws ASDKException {
        // Checks run in the order context, oAuthParams, callbackListener, so the first missing one
        // names the NULL_VALUE exception; datToken and oAuthToken are not checked and go into the
        // intent as given.
        if (context == null) {
            ExceptionHandler.getInstance();
            throw ExceptionHandler.createSystemException(ExceptionCode.NULL_VALUE, "Context is missing");
        }
        HashMap<String, String> oauth_token_map;
        if (oAuthParams == null) {
            ExceptionHandler.getInstance();
            throw ExceptionHandler.createSystemException(ExceptionCode.NULL_VALUE, "oAuthParams are missing");
        }
        if (callbackListener == null) {
            ExceptionHandler.getInstance();
            throw ExceptionHandler.createSystemException(ExceptionCode.NULL_VALUE, "Callback listener is missing");
        }

        AsdkLog.d("Hold forgot password callback listener");
        AsdkLog.d("Make an attempt to get DAT token");
        // oAuthParams is copied into a HashMap, so any Map implementation can be passed on.
        oauth_token_map = new HashMap<String, String>(oAuthParams);

        // RunTimeVariables is written only inside this branch, so without a webview nothing shared
        // changes and the caller gets a NO_WEB_VIEW custom exception rather than a system one.
        if(DeviceUtils.INSTANCE.isWebViewAvailable(context)) {
            // Both flags are set before startActivity, so they are in place when WebViewActivity
            // is launched; clear-cache is requested on every launch.
            RunTimeVariables.getInstance().setAuthCode(isAuthCode);
            RunTimeVariables.getInstance().setClearCache(true);
            Intent forgotPasswordIntent = new Intent(context, WebViewActivity.class);
            forgotPasswordIntent.putExtra("isAuthCode",isAuthCode);
            forgotPasswordIntent.putExtra("dat_token", datToken);
            // The copied map goes in as a Serializable extra, and oAuthToken travels under the key
            // user_id.
            forgotPasswordIntent.putExtra("oAuthParams", oauth_token_map);
            forgotPasswordIntent.putExtra("user_id", oAuthToken);
            // NEW_TASK lets startActivity succeed when context is not an Activity, such as an
            // application context.
            forgotPasswordIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(forgotPasswordIntent);
            // Queued only once the launch has succeeded, so a failed launch leaves no listener.
            listeners.add(callbackListener);
        } else {
            ExceptionHandler.getInstance();
            throw ExceptionHandler.createCustomException(ExceptionCode.NO_WEB_VIEW, "webview not installed");
        }
    }

    @Override
    public final void onSuccess(Response response) {
        AsdkLog.d("Forgot password agent updated with success: "+ response.value);
        AsdkLog.d("Callback listeners are updated with success response");
        if (listeners != null) {
            // Listeners run in queue order; if one throws, later ones are skipped and clear is not
            // reached, and queuing a listener from inside a callback makes the iterator throw
            // ConcurrentModificationException.
            Iterator i = listeners.iterator();
            while (i.hasNext()) {
                ((ForgotPasswordResponseCallbackListener) i.next()).onSuccess(response);
            }
            // Clearing means each result reaches only listeners queued before it; a second result
            // with nothing new queued notifies no one.
            listeners.clear();
        }
    }

    @Override
    public final void onError(int responseCode, String message, String reason) {
        AsdkLog.d("Forgot password agent updated with error message: " + message);
        AsdkLog.d("Callback listeners are updated with error response");
        if (listeners != null) {
            Iterator i = listeners.iterator();
            while (i.hasNext()) {
                ((ForgotPasswordResponseCallbackListener) i.next()).onError(responseCode, message, reason);
            }
            listeners.clear();
        }
    }

    @Override
    public final void onError(Exception exception) {
        AsdkLog.e(exception, "Forgot password agent updated with exception");
        AsdkLog.e("Callback listeners are updated with exception");
        if (listeners != null) {
            Iterator i = listeners.iterator();
            while (i.hasNext()) {
                ((ForgotPasswordResponseCallbackListener) i.next()).onError(exception);
            }
            listeners.clear();
        }
    }
}
