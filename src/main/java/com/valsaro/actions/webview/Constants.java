package com.valsaro.actions.webview;

import android.app.Activity;

import com.valsaro.exceptionhandlersdk.exception.ExceptionCode;

/**
 * Result codes and extras the web flow hands back to the calling activity.
 */
public final class Constants {
    public static final int RESULT_CODE_SUCCESS = Activity.RESULT_OK;
    public static final int WEB_FLOW_RESULTCODE_BACK_BTN_PRESSED = Activity.RESULT_CANCELED;
    public static final String ON_SUCCESS = "ON_SUCCESS";
    public static final String ERROR_CODE = "ERROR_CODE";
    public static final String USER_CLICKED_CLOSE_BTN_ERROR_CODE = ExceptionCode.USER_CLOSED_UI.getErrorCode();
}
