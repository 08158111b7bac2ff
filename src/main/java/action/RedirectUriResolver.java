package action;

import com.valsaro.exceptionhandlersdk.utils.AsdkLog;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.LinkedHashMap;

public final class RedirectUriResolver {

    public static RedirectUriResolver instance;

    public String redirectUri = null;

    public final String resolveRedirectUri(final String url) {

        // The cached value wins even when a different URL is passed in.
        if (this.redirectUri != null) {
            return this.redirectUri;
        }

        String query = "";
        try {
            query = new URL(url).getQuery();
            // A URL without a query returns "" and caches nothing, so a later call can still
            // resolve a value.
            if(query == null) return "";

        } catch (MalformedURLException e) {
            // On a malformed URL the query stays "", which yields a single empty parameter without
            // '='. The map stays empty and the default is cached.
            AsdkLog.e(e);
        }


        final LinkedHashMap<String, String> queryMap = new LinkedHashMap<>();
        for (final String param : query.split("&")) {
            final int pos = param.indexOf('=');
            // Parameters without '=' are skipped.
            if (pos != -1) {
                try {
                    final String key = URLDecoder.decode(param.substring(0, pos), "UTF-8");
                    final String value = URLDecoder.decode(param.substring(pos + 1), "UTF-8");
                    queryMap.put(key, value);


                } catch (UnsupportedEncodingException e) {
                    AsdkLog.e(e);
                }
            }
        }

        // The default is set first and replaced only when redirect_uri is present.
        this.redirectUri = "https://localhost";
        if (queryMap.containsKey("redirect_uri")) {

            this.redirectUri = queryMap.get("redirect_uri");
        }

        return this.redirectUri;

    }

}
