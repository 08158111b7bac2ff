/*
 * Tracks the cookies that the Android webkit store holds for one fixed domain string, and tells
 * registered listeners which cookies were added, changed or dropped. refreshCookies is the entry
 * point: when the examined URL's host equals that domain, it syncs the store, reads the cookie
 * header and hands it to parseCookies. parseCookies drains matching names out of the current
 * snapshot while it builds the new one. The names still left in the old snapshot afterwards are
 * therefore exactly the cookies no longer present, and each one gets a removal notice.
 */
package fall;

import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.valsaro.exceptionhandlersdk.utils.AsdkLog;
import com.valsaro.fallbackloginsdk.view.SessionCallback;

import app.callbacks.StringConcat;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * Checks the android webkit cookie store for new, changed and removed cookies.
 */
public final class CookieWatcher {
    /**
     * Maps name to value from the last read. parseCookies removes entries from it while it runs,
     * so the map is only complete between refreshes.
     */
    public HashMap cookies = new HashMap();
    public final String domain;

    /**
     * Entries are cast to CookieListener when notified, so every listener added here must
     * implement that interface.
     */
    public final ArrayList listeners = new ArrayList<>();

    public CookieWatcher(SessionCallback listener) {
        AsdkLog.v("Creating CookieWatcher:" + "FallbackLogin WebView" + "/.*");
        this.domain = "FallbackLogin WebView";
        Pattern.compile(".*");
        this.listeners.add(listener);
    }

    public final HashMap parseCookies(String cookieHeader) {
        HashMap parsed = new HashMap();
        for (String cookie : cookieHeader.split(";")) {
            // Strips the spaces that follow each semicolon, so " b=2" becomes "b=2".
            while (cookie.startsWith(" ")) {
                cookie = cookie.substring(1);
            }
            // Splits on the first "=" only, so values may contain "=", and a bare name gets an
            // empty value. Example: header "a=1; b=2" with snapshot {a=1, c=3} sends no notice for
            // a and an add for b, returns {a=1, b=2}, and leaves {c=3} behind.
            String[] split = cookie.split("=", 2);
            String name = split[0];
            String value = split.length > 1 ? split[1] : "";
            // Removing rather than reading is what leaves unseen names behind for refreshCookies.
            // A name repeated in one header finds nothing the second time, so it is reported as
            // added again.
            Object remove = this.cookies.remove(name);
            // a cookie counts as added when it is new or its value changed
            if (remove == null || !value.equals(remove)) {
                AsdkLog.v(StringConcat.concat("CookieWatcher.notifyListenersCookieAdded:", name));
                Iterator it = this.listeners.iterator();
                while (it.hasNext()) {
                    ((CookieListener) it.next()).onCookieAdded();
                }
            }
            parsed.put(name, value);
        }
        return parsed;
    }

    public final void dumpCookies() {
        AsdkLog.v("[CookieWatcher store] {\n");
        for (Map.Entry entry : (Set<Map.Entry>) this.cookies.entrySet()) {
            AsdkLog.v("\t" + ((String) entry.getKey()));
        }
        AsdkLog.v("} [CookieWatcher store]");
    }

    public final void logCookies(String url) {
        String cookie = CookieManager.getInstance().getCookie(url);
        AsdkLog.v("CookieManager.getCookie(%s) => %s", url, cookie != null ? "<redacted>" : null);
    }

    public final void removeCookie(String name) {
        AsdkLog.v(StringConcat.concat("CookieWatcher.removeCookie:", name));
        // Expires the cookie by setting an empty value with Max-Age=0 on the https URL built from
        // the domain.
        CookieManager.getInstance().setCookie("https://" + this.domain, name + "=; Max-Age=0");
    }

    public final void notifyCookieRemoved(String name) {
        AsdkLog.v(StringConcat.concat("CookieWatcher.notifyListenersCookieRemoved:", name));
        Iterator it = this.listeners.iterator();
        while (it.hasNext()) {
            ((CookieListener) it.next()).onCookieRemoved();
        }
    }

    public final void refreshCookies(String urlToExamine) {
        String urlHostname = null;
        String domain = this.domain;
        try {
            CookieManager instance = CookieManager.getInstance();
            if (urlToExamine != null) {
                try {
                    urlHostname = new URL(urlToExamine).getHost();
                }
                catch (MalformedURLException e) {
                    AsdkLog.e(e, "while trying to extract urlHostname from %s", urlToExamine);
                }
            }
            // A null, malformed or foreign URL leaves urlHostname unmatched. In that case the
            // store is not read and only the dump below runs.
            if (domain.equals(urlHostname)) {
                AsdkLog.v("CookieWatcher: checking webview");
                CookieSyncManager.getInstance().sync();
                String cookie = instance.getCookie("https://" + domain);
                AsdkLog.v("CookieManager.getCookie(%s) => %s", "https://" + domain, cookie != null ? "<redacted>" : null);
                if (cookie != null) {
                    // When the store returns no cookie header, the snapshot is kept unchanged and
                    // no removals are reported.
                    HashMap parsed = parseCookies(cookie);
                    HashMap previous = this.cookies;
                    this.cookies = parsed;
                    // whatever is left of the previous store is no longer set
                    for (String name : (Set<String>) previous.keySet()) {
                        notifyCookieRemoved(name);
                    }
                }
            }
            dumpCookies();
        } catch (Exception e) {
            AsdkLog.v(e.getMessage());
        }
    }

    public interface CookieListener {
        void onCookieAdded();

        void onCookieRemoved();
    }
}
