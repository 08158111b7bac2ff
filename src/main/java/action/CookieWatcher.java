package action;

import android.net.Uri;
import android.webkit.CookieManager;

import com.valsaro.exceptionhandlersdk.utils.AsdkLog;

import java.util.HashMap;

/**
 * Compares the webkit cookie store of the watched domain with the cookies seen last, telling the
 * listener which were added, changed or removed.
 */
public final class CookieWatcher {
    public HashMap<String, String> cookies = new HashMap<>();
    public final String domain;
    public final CookieListener listener;

    public CookieWatcher(String domain, CookieListener listener) {
        this.domain = domain;
        this.listener = listener;
    }

    public final void logCookies(String url) {
        String cookie = CookieManager.getInstance().getCookie(url);
        AsdkLog.v("CookieManager.getCookie(%s) => %s", url, cookie != null ? "<redacted>" : null);
    }

    public final void track(String url) {
        if (url == null || !domain.equals(Uri.parse(url).getHost())) {
            return;
        }
        String cookie = CookieManager.getInstance().getCookie("https://" + domain);
        HashMap<String, String> parsed = new HashMap<>();
        if (cookie != null) {
            for (String pair : cookie.split(";")) {
                String[] split = pair.trim().split("=", 2);
                String value = split.length > 1 ? split[1] : "";
                if (!value.equals(cookies.remove(split[0]))) {
                    listener.onCookieAdded(split[0], value);
                }
                parsed.put(split[0], value);
            }
        }
        for (String name : cookies.keySet()) {
            listener.onCookieRemoved(name);
        }
        cookies = parsed;
    }

    public interface CookieListener {
        void onCookieAdded(String cookieName, String cookieValue);

        void onCookieRemoved(String cookieName);
    }
}
