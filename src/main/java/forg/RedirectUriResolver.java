/*
 * Finds a URL's redirect_uri query parameter and caches it, so every later call returns the first
 * value found whatever its argument. AuthWebViewClient reaches it through the shared INSTANCE.
 */
package forg;

import com.valsaro.exceptionhandlersdk.utils.AsdkLog;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.LinkedHashMap;

/**
 * Holds the redirect URI taken from the query parameters of the first URL it is asked about.
 */
public final class RedirectUriResolver {
    public String redirectUri = null;

    public static RedirectUriResolver INSTANCE;

    public final String resolveRedirectUri(String url) {
        String query = "";
        if (redirectUri != null) {
            return redirectUri;
        }
        try {
            query = new URL(url).getQuery();
            // A URL without a query returns an empty string and caches nothing, so a later call
            // can still resolve.
            if (query == null) return "";
        } catch (MalformedURLException e) {
            AsdkLog.e(e);
        }

        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        // Pairs without '=' are skipped. A malformed URL leaves query empty, so no pairs are found
        // and the default below is used.
        for (String param : query.split("&")) {
            int equal = param.indexOf('=');
            if (equal != -1)
                try {
                    params.put(URLDecoder.decode(param.substring(0, equal), "UTF-8"), URLDecoder.decode(param.substring(equal + 1), "UTF-8"));
                } catch (final UnsupportedEncodingException e) {
                    AsdkLog.e(e);
                }
        }

        redirectUri = "https://localhost";

        if (params.containsKey("redirect_uri")) {
            redirectUri = params.get("redirect_uri");
        }
        return redirectUri;
    }
}
