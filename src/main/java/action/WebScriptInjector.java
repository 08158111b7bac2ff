package action;

import android.content.Context;
import android.os.Build;
import android.webkit.WebView;

import com.valsaro.commonssdk.models.RunTimeVariables;
import com.valsaro.commonssdk.utils.AppLocale;
import com.valsaro.commonssdk.utils.DeviceUtils;
import com.valsaro.exceptionhandlersdk.exception.ASDKException;
import com.valsaro.popsigning.PopImpl;

import java.util.HashMap;

/**
 * Runs IAM agent scripts in the web view and builds the signed headers of each page load.
 */
public final class WebScriptInjector {
    public static WebScriptInjector instance;
    public Context context;
    public Object agentState;

    public WebScriptInjector(Context context) {
        this.context = context;
    }

    /**
     * Runs the script only when every object it names is defined on the page.
     */
    public static void injectScript(WebView webView, String script, String[] objects) {
        StringBuilder guard = new StringBuilder("if (true");
        for (String object : objects) {
            guard.append(" && typeof(").append(object).append(") != 'undefined'");
        }
        webView.evaluateJavascript(guard.append(") {").append(script).append("}").toString(), null);
    }

    public final HashMap<String, String> buildHeaders(String url, String datToken) throws ASDKException {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("asdkReqId", RunTimeVariables.getInstance().getClientId());
        headers.put("Device-Agent", "IAM_Device_Agent/2.0 Android/" + Build.VERSION.RELEASE);
        headers.put("accept-language", AppLocale.getValue(RunTimeVariables.getInstance().getLanguage()));
        headers.put("authorization", datToken);
        headers.put("x-device-id", DeviceUtils.computeDeviceId(context));
        headers.put("x-authorization", new PopImpl(RunTimeVariables.getInstance().getPopTokenTTL()).signGetWithPop(url, headers));
        return headers;
    }
}
