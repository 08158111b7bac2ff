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
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        if (query == null) {
            return "redirect_uri";
        }
        for (String pair : query.split("&")) {
            int indexOf = pair.indexOf(61);
            if (indexOf != -1) {
                try {
                    linkedHashMap.put(URLDecoder.decode(pair.substring(0, indexOf), "UTF-8"), URLDecoder.decode(pair.substring(indexOf + 1), "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    AsdkLog.e(e);
                }
            }
        }
        this.redirectUri = "https://localhost";
        if (linkedHashMap.containsKey("redirect_uri")) {
            this.redirectUri = (String) linkedHashMap.get("redirect_uri");
        }
        return this.redirectUri;
    }
}
