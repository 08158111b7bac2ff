/*
 * Builds login state from the WebView cookie store when constructed. It creates an AuthSession,
 * queues a cookie flush on a background pool, drops expired cookies, and reads the cookie string
 * for https plus the base domain. If that string contains IAM_SESSION_ID, the shared login state
 * becomes LOGGED_IN, and every cookie is copied into the session's map. A failure to queue the
 * flush becomes an SDKSystemException; failures while reading are only logged.
 */
package action;

import android.content.Context;
import android.os.AsyncTask;
import android.util.AndroidRuntimeException;
import android.webkit.CookieManager;

import com.valsaro.commonssdk.models.LoginState;
import com.valsaro.exceptionhandlersdk.exception.SDKSystemException;
import com.valsaro.exceptionhandlersdk.sdk.ExceptionHandler;
import com.valsaro.exceptionhandlersdk.utils.AsdkLog;

import java.util.regex.Matcher;


public final class LoginStateHandler {
    public static LoginStateHandler instance;
    public final AuthSession sessionState;

    public LoginStateHandler(final Context context, final String baseDomain) throws SDKSystemException {
        sessionState = new AuthSession(context);
        try {
            // The flush is queued, not awaited, so the constructor carries on at once.
            AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> CookieManager.getInstance().flush());
        }catch (AndroidRuntimeException e){
            AsdkLog.e(e);
            // Only an AndroidRuntimeException raised while queueing is converted; other errors
            // from this block propagate.
            throw ExceptionHandler.getInstance().createSdkSystemException(e, e.getMessage());
        }

        AsdkLog.v("LoginStateHandler: initState");
        try {
            final CookieManager cookieManager = CookieManager.getInstance();
            // Expired cookies are removed first, so they neither mark the user as logged in nor
            // reach the map.
            cookieManager.removeExpiredCookie();
            final String baseUrl = "https://" + baseDomain;
            final String cookieStr = cookieManager.getCookie(baseUrl);
            // the cookie carries the session id, so only its presence is logged
            AsdkLog.v("cookie = " + (null != cookieStr ? "[present]" : "null"));
            if (null != cookieStr) {
                final Matcher matcher = AuthSession.sessionIdPattern.matcher(cookieStr);
                // True when IAM_SESSION_ID appears anywhere in the string, whether in a name or a
                // value. Nothing here sets the state back to logged out.
                if (matcher.matches()) {

                    AsdkLog.v("Got AUTHENTICATION cookie, change to LOGGED_IN");
                    sessionState.runTimeVariables.setLogin(LoginState.LOGGED_IN);

                }
                // Example: "a=1; b=x=y; c" gives a to "1", b to "x=y" and c to "".
                final String[] cookies = cookieStr.split(";");
                for (final String cookie : cookies) {

                    String parsed_cookie = cookie;

                    // Strips the spaces that follow each ';' separator, so names are stored
                    // without them.
                    while (parsed_cookie.startsWith(" ")) {
                        parsed_cookie = parsed_cookie.substring(1);
                    }

                    final String[] cookieValue = parsed_cookie.split("=", 2);
                    String val = "";
                    // A cookie without '=' is stored with an empty value. All text after the
                    // first '=' is kept.
                    if (cookieValue.length > 1) {
                        val = cookieValue[1];
                    }
                    // If a name repeats, the later value overwrites the earlier one.
                    sessionState.cookies.put(cookieValue[0], val);
                }
            }
        } catch (final Exception e) {
            // Any failure is swallowed after logging, so the map keeps whatever cookies were
            // parsed before it.
            final String msg = "LoginStateHandler: initState ";
            AsdkLog.e(msg + e);
        }
    }

}
