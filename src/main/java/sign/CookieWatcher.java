package sign;

import android.webkit.CookieManager;

import com.valsaro.exceptionhandlersdk.utils.AsdkLog;

import java.util.HashMap;

/**
 * Keeps the cookies the webkit store holds for the sign-up pages, so the client can tell a signed-in
 * session and the activity can clear what the flow set.
 */
public final class CookieWatcher {
    public final HashMap<String, String> cookies = new HashMap<>();
    public final HashMap<String, String> trackedCookies = new HashMap<>();
    public final Listener2 listener;

    public CookieWatcher(Listener2 listener) {
        this.listener = listener;
    }

    public final void logCookies(String url) {
        String cookie = CookieManager.getInstance().getCookie(url);
        AsdkLog.v("CookieManager.getCookie(%s) => %s", url, cookie != null ? "<redacted>" : null);
    }

    /**
     * Reads the store's cookies for url into cookies and trackedCookies, logging only their names.
     */
    public final void dumpCookies(String url) {
        String cookie = CookieManager.getInstance().getCookie(url);
        if (cookie == null) {
            return;
        }
        for (String pair : cookie.split(";")) {
            String[] split = pair.trim().split("=", 2);
            String value = split.length > 1 ? split[1] : "";
            cookies.put(split[0], value);
            trackedCookies.put(split[0], url);
            AsdkLog.v("\t" + split[0]);
        }
    }

    public final void clearCookie(String name) {
        CookieManager.getInstance().setCookie(trackedCookies.get(name), name + "=; Max-Age=0");
        cookies.remove(name);
    }

    public interface Listener2 {
        void onLoadStart();

        void clearCookies();
    }
}
