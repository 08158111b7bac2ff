/*
 * Joins a relative image path to the scheme and host of a base URL.
 */
package com.evdedex.infra.ui.view.utils;

public class ImageUrlUtil {

    static public String resolveUrl(String baseUrl, String path) {
        if (baseUrl != null && !path.startsWith("http")) {
            String separator = "";

            if (!path.startsWith("/")) {
                separator = "/";
            }

            int virtualDataIndex = baseUrl.indexOf("/", "https://".length());
            baseUrl = virtualDataIndex > -1? baseUrl.substring(0, virtualDataIndex) + separator : baseUrl + separator;
            return baseUrl + path;
        }

        return path;
    }
}
