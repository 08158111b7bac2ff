package sign;

import android.net.Uri;
import android.webkit.WebView;

import com.valsaro.environmentsdk.EnvironmentSdkImpl;
import com.valsaro.exceptionhandlersdk.exception.ASDKException;
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode;
import com.valsaro.exceptionhandlersdk.sdk.ExceptionHandler;
import com.valsaro.exceptionhandlersdk.utils.AsdkLog;
import com.valsaro.signupsdk.model.SignUpAPIRequest;

import java.util.Map;

public final class SignUpUrlHelper {

    /**
     * Builds the signup URL from the environment-config template and an
     * {@link com.valsaro.signupsdk.model.SignUpAPIRequest}: the request's
     * non-empty parameters, the login hint and the signup flow marker are
     * appended as query parameters.
     *
     * @param apiRequest the signup options
     * @param buildAppType the environment to read the template from
     * @param isTokenBased true to use {@code API_WEBVIEW_TOKEN}, false for
     *   {@code API_WEBVIEW_CODE}
     * @return the fully-built signup URL string
     * @throws ASDKException MISSING_INPUT when the template is not configured
     */
    public static String buildSignUpUrl(SignUpAPIRequest apiRequest, String buildAppType, boolean isTokenBased) throws ASDKException {
        // The flag picks the environment key holding the URL template. A missing or empty template
        // fails with MISSING_INPUT before any parameter is added.
        String envKey = isTokenBased ? "API_WEBVIEW_TOKEN" : "API_WEBVIEW_CODE";
        String urlString = EnvironmentSdkImpl.INSTANCE.getEnvironmentConfig(buildAppType, envKey);
        if (urlString == null || urlString.isEmpty()) {
            throw ExceptionHandler.createCustomException(ExceptionCode.MISSING_INPUT, "url for signup is missing");
        }

        Uri.Builder urlBuilder = Uri.parse(urlString).buildUpon();


        Map<String, String> oauthParams = apiRequest.oauthParameters;
        if (null != apiRequest.userId && apiRequest.userId.length() > 0) {
            // This writes into the request's own map, so login_hint stays in
            // apiRequest.oauthParameters after this returns.
            oauthParams.put("login_hint", apiRequest.userId);
        }
        for (Map.Entry<String, String> param : oauthParams.entrySet()) {
            // Empty values are dropped, so only parameters that were set reach the URL. Values
            // must not be null.
            if (!param.getValue().equals("")) {
                urlBuilder.appendQueryParameter(param.getKey(), param.getValue());
            }
        }

        // Appended after the request parameters, so the URL always ends with flow=signup.
        urlBuilder.appendQueryParameter("flow", "signup");

        return urlBuilder.toString();
    }



    /**
     * Runs js in the page through a javascript: URL. With dependencies ["SignUpAgent"] and js
     * "f();" it loads javascript:if ((typeof(SignUpAgent)!='undefined'))
     * {try{f();}catch(e){...}};. With no dependencies the guard is left out.
     */
    public static void injectJavaScript(WebView webView, String js, String[] dependencies) {
        AsdkLog.v("javascript=".concat(js));

        StringBuilder jsBuilder = new StringBuilder();
        jsBuilder.append("javascript:");


        if (dependencies.length > 0) {
            jsBuilder.append("if (");
            for (int i = 0; i < dependencies.length; i++) {
                if (i > 0) {
                    jsBuilder.append("&&");
                }
                jsBuilder.append("(typeof(" + dependencies[i] + ")!='undefined')");
            }
            jsBuilder.append(") {");
        }


        jsBuilder.append("try{");
        jsBuilder.append(js);
        // Backslashes, quotes and line breaks in the source are escaped so it can sit inside the single-quoted string
        // passed to SignUpAgent.log.
        jsBuilder.append("}catch(e){SignUpAgent.log(e);SignUpAgent.log('" + js.replace("\\", "\\\\").replace("\"", "\\\"").replace("'", "\\'").replace("\r", "\\r").replace("\n", "\\n") + "');}");

        if (dependencies.length > 0) {
            jsBuilder.append("};");
        }

        webView.loadUrl(jsBuilder.toString());
    }
}
