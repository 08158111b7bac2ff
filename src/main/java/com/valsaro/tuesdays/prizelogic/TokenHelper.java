/*
 * Builds Authorization header values: a Bearer value from a given access token, and a Basic value
 * from the CMS credentials held in Preferences.
 */
package com.valsaro.tuesdays.prizelogic;

import android.util.Base64;

import com.valsaro.tuesdays.services.caches.Preferences;

import java.nio.charset.Charset;

public class TokenHelper {
    private final static Charset US_ASCII_CHARSET = Charset.forName("US-ASCII");

    public static String getBearerToken(final String token) {
        final StringBuilder bearerToken = new StringBuilder();
        bearerToken.append("Bearer ").append(token);
        return bearerToken.toString();
    }

    public static String getStateForRequest(final String state) {
        return state;
    }

    public static String getBasicToken() {
        final StringBuilder token = new StringBuilder(Preferences.getCmsUserName());
        token.append(":").append(Preferences.getCmsPassword());
        // Encodes "user:password" as US-ASCII bytes, then as Base64 with NO_WRAP, so the header
        // value has no line breaks.
        return "Basic " + Base64.encodeToString(token.toString().getBytes(US_ASCII_CHARSET), Base64.NO_WRAP);
    }
}
