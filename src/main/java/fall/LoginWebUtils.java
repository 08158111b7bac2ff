/*
 * Provides two static helpers for the login web view. buildLoginUrl combines the configured
 * endpoint for the environment with the request's OAuth parameters, display type and user id to
 * form the login URL. injectJavascript wraps a script in a guard and a try/catch and runs it
 * through a javascript: URL.
 */
package fall;

import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;

import com.valsaro.commonssdk.models.RunTimeVariables;
import com.valsaro.environmentsdk.EnvironmentSdkImpl;
import com.valsaro.exceptionhandlersdk.exception.ASDKException;
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode;
import com.valsaro.exceptionhandlersdk.sdk.ExceptionHandler;
import com.valsaro.exceptionhandlersdk.utils.AsdkLog;
import com.valsaro.fallbackloginsdk.model.FallbackLoginAPIRequest;

import app.callbacks.StringConcat;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

@SuppressWarnings("ALL")
public final class LoginWebUtils {
    public static String buildLoginUrl(FallbackLoginAPIRequest fallbackLoginAPIRequest, String environment, boolean accessToken) throws ASDKException {
        // The config key depends on whether the access token flow or the auth code flow is
        // requested. An empty result aborts with a MISSING_INPUT exception.
        String environmentConfig = EnvironmentSdkImpl.INSTANCE.getEnvironmentConfig(environment, accessToken ? "API_WEBVIEW_TOKEN" : "API_WEBVIEW_CODE");
        if (environmentConfig.isEmpty()) {
            ExceptionHandler.getInstance();
            throw ExceptionHandler.createCustomException(ExceptionCode.MISSING_INPUT, "url for " + "FallbackLogin" + " is missing");
        }
        Uri.Builder buildUpon = Uri.parse(environmentConfig).buildUpon();
        HashMap oauthParameters = fallbackLoginAPIRequest.oauthParameters;
        if (oauthParameters != null) {
            // login_hint is removed from the request's own map, not from a copy, so the URL only
            // ever gets login_hint from userId below.
            if (oauthParameters.containsKey("login_hint")) {
                oauthParameters.remove("login_hint");
            }
            HashMap queryParameters = new HashMap(oauthParameters);
            // When a display type is configured, it is appended to any existing display parameter
            // with a space, so "page" and "touch" give "page touch". If no display was given, the
            // type is used alone.
            if (!(RunTimeVariables.getInstance().getDisplayType() == null || TextUtils.isEmpty(RunTimeVariables.getInstance().getDisplayType()))) {
                String display = (String) queryParameters.get("display");
                queryParameters.put("display", TextUtils.isEmpty(display) ? RunTimeVariables.getInstance().getDisplayType() : display + " " + RunTimeVariables.getInstance().getDisplayType());
            }
            // Parameters with empty values are left out. Their order follows the map's iteration,
            // so it is not fixed.
            for (Map.Entry entry : (Set<Map.Entry>) queryParameters.entrySet()) {
                if (!((String) entry.getValue()).equals("")) {
                    buildUpon.appendQueryParameter((String) entry.getKey(), (String) entry.getValue());
                }
            }
        }
        String userId = fallbackLoginAPIRequest.userId;
        if (userId != null && userId.length() > 0) {
            buildUpon.appendQueryParameter("login_hint", userId);
        }
        // flow=login is appended on every call, after all other parameters.
        buildUpon.appendQueryParameter("flow", "login");
        return buildUpon.toString();
    }

    /**
     * Runs the script in the web view inside a try/catch, only when all given globals are defined.
     */
    public static void injectJavascript(WebView webView, String script, String[] requiredGlobals) {
        AsdkLog.v("javascript=" + script);
        for (String v : requiredGlobals) {
            AsdkLog.v(StringConcat.concat("var: ", v));
        }
        StringBuilder sb = new StringBuilder();
        // Example: globals {"A", "B"} give javascript:if
        // ((typeof(A)!='undefined')&&(typeof(B)!='undefined')) {try{...}catch(e){...}};. With no
        // globals, only the try/catch is produced.
        sb.append("javascript:");
        if (requiredGlobals.length > 0) {
            sb.append("if (");
            for (int i = 0; i < requiredGlobals.length; i++) {
                if (i > 0) {
                    sb.append("&&");
                }
                sb.append("(typeof(");
                sb.append(requiredGlobals[i]);
                sb.append(")!='undefined')");
            }
            sb.append(") {");
        }
        StringBuilder stringBuilder = sb.append("try{");
        stringBuilder = stringBuilder.append(script);
        stringBuilder = stringBuilder.append("}catch(e){FallbackLoginAgent.log(e);FallbackLoginAgent.log('");
        // Backslashes are escaped first, so the backslashes added later for quotes and line breaks
        // are not doubled. The escaped copy sits inside a single-quoted string passed to
        // FallbackLoginAgent.log.
        stringBuilder = stringBuilder.append(script.replace("\\", "\\\\").replace("\"", "\\\"").replace("'", "\\'").replace("\r", "\\r").replace("\n", "\\n"));
        stringBuilder = stringBuilder.append("');}");
        if (requiredGlobals.length > 0) {
            stringBuilder = stringBuilder.append("};");
        }
        webView.loadUrl(stringBuilder.toString());
    }
}
