package sign;

import androidx.lifecycle.ViewModel;

import com.valsaro.commonssdk.models.RunTimeVariables;
import com.valsaro.exceptionhandlersdk.utils.AsdkLog;

import java.util.HashMap;
import java.util.Map;

/**
 * ViewModel of the sign-up web view: reports the current token type and
 * logs outgoing requests.
 */
public final class SignUpViewModel extends ViewModel {

    /**
     * Logs a request at verbose level with its target URL and any
     * additional headers.
     */
    public static void logRequest(final String url, final HashMap<String, String> headers) {
        // Marker lines bracket each entry so it stands out in the log. headers must not be null.
        AsdkLog.v("vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv");
        AsdkLog.v("URL:" + url);
        if (headers.size() > 0) {
            AsdkLog.v("Additional headers");
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                AsdkLog.v(entry.getKey() + "=" + entry.getValue());
            }
        }
        AsdkLog.v("^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^");
    }

    public static String getTokenType() {

        // Reflects the flag set when a redirect carries code or access_token. A redirect carrying
        // only "response" leaves it unchanged.
        return (RunTimeVariables.getInstance().isAccessToken()) ? "access_token" : "auth_code";
    }
}
