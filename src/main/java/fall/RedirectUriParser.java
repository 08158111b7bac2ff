package fall;

import com.valsaro.exceptionhandlersdk.utils.AsdkLog;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.LinkedHashMap;

public final class RedirectUriParser {

    public String redirectUri = null;
    public static RedirectUriParser instance;

    public final String getRedirectUri(String url) {
        String query;
        String emptyQuery = "";
        if (this.redirectUri != null) {
            return this.redirectUri;
        }
        try {
            query = new URL(url).getQuery();
            if (query == null ){
                return emptyQuery;

            }
        } catch (MalformedURLException e) {
            AsdkLog.e(e);
            query = emptyQuery;
        }
        LinkedHashMap queryParams = new LinkedHashMap();
        if (query == null) {
            return "redirect_uri";
        }
        for (String pair : query.split("&")) {
            int separatorIndex = pair.indexOf(61);
            if (separatorIndex != -1) {
                try {
                    queryParams.put(URLDecoder.decode(pair.substring(0, separatorIndex), "UTF-8"), URLDecoder.decode(pair.substring(separatorIndex + 1), "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    AsdkLog.e(e);
                }
            }
        }
        this.redirectUri = "https://localhost";
        if (queryParams.containsKey("redirect_uri")) {
            this.redirectUri = (String) queryParams.get("redirect_uri");
        }
        return this.redirectUri;
    }
}
