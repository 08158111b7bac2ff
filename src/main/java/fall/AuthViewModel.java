/*
 * Holds two static helpers. One picks the token parameter name from the run-time access-token
 * flag. The other writes a request URL and its extra headers to the verbose log between marker
 * lines.
 */
package fall;

import androidx.lifecycle.ViewModel;

import com.valsaro.commonssdk.models.RunTimeVariables;
import com.valsaro.exceptionhandlersdk.utils.AsdkLog;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class AuthViewModel extends ViewModel {

    /**
     * The flag is read on every call, so the name follows whatever the redirect handling last
     * stored in the run-time variables.
     */
    public static String getTokenParamName() {
        if (RunTimeVariables.getInstance().isAccessToken()) {
            return "access_token";
        }
        return "auth_code";
    }

    public static void logRequest(String url, HashMap headers) {
        AsdkLog.v("vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv");
        AsdkLog.v("URL:" + url);
        // Header values are written to the log unchanged, and an empty map skips the header
        // section entirely.
        if (headers.size() > 0) {

                AsdkLog.v("Additional headers");
                for (Map.Entry<String, String> entry : (Set<Map.Entry<String, String>>) headers.entrySet()) {
                    AsdkLog.v(entry.getKey() + "=" + entry.getValue());
                }
        }
        AsdkLog.v("^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^");
    }
}
