/*
 * Resolves an OAuth redirect URI from the redirect_uri query parameter of a URL and caches it, so
 * that later calls return the first cached value whatever URL they pass. SignUpWebViewClient
 * shares one instance through the static field.
 */
package sign;

import com.valsaro.exceptionhandlersdk.utils.AsdkLog;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.LinkedHashMap;

/**
 * Cache of the OAuth redirect URI, resolved once from the
 * {@code redirect_uri} query parameter of a URL and falling back to
 * {@code https://localhost}.
 */
public final class RedirectUriResolver {
    public static RedirectUriResolver instance = null;
    public String redirectUri = null;

    public final String resolveRedirectUri(String url) {
        if (redirectUri != null) {
            return redirectUri;
        }

        String query = "";
        try {
            query = new URL(url).getQuery();
            if (query == null) {
                // A URL without a query returns empty and caches nothing, so the next call tries
                // again.
                return "";
            }
        }
        catch (MalformedURLException e) {
            AsdkLog.e(e);
        }

        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        for (String param : query.split("&")) {
            int idx = param.indexOf("=");
            if (idx != -1) {
                try {
                    params.put(URLDecoder.decode(param.substring(0, idx), "UTF-8"),
                            URLDecoder.decode(param.substring(idx + 1), "UTF-8"));
                }
                catch (UnsupportedEncodingException e) {
                    AsdkLog.e(e);
                }
            }
        }

        redirectUri = "https://localhost";
        if (params.containsKey("redirect_uri")) {
            redirectUri = params.get("redirect_uri");
        }

        return redirectUri;
    }
}
