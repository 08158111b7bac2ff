/*
 * Finds a Retrofit response header by exact, case-sensitive name, returning the first match or
 * null when no header has that name.
 */
package com.valsaro.tuesdays.prizelogic;

import retrofit.client.Header;
import retrofit.client.Response;

public class HeaderHelper {

    public static Header getHeader(final Response response, final String name) {
        for (Header header : response.getHeaders()) {
            if (header.getName().equals(name)) {
                return header;
            }
        }
        return null;
    }
}
