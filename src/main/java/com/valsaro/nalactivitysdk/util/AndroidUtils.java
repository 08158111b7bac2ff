/*
 * Static helpers for clearing the app cache and for opening a browser redirect when a login
 * response reports status 203. deleteCache hands the cache directory to deleteRecursively, which
 * removes it depth first. checkRebellionUser takes the auth code or access token from whichever
 * response is given, adds msisdn and userId query parameters to the redirect URL and starts a view
 * intent for it.
 */
package com.valsaro.nalactivitysdk.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.Keep;

import com.valsaro.commonssdk.models.AccessToken;
import com.valsaro.commonssdk.models.AccessTokenResponse;
import com.valsaro.commonssdk.models.AuthCode;
import com.valsaro.commonssdk.models.AuthCodeResponse;
import com.valsaro.commonssdk.models.UserInput;
import com.valsaro.exceptionhandlersdk.utils.AsdkLog;

import java.io.File;

public class AndroidUtils {

    /**
     * Deletes children before the directory itself, since a directory must be empty to be deleted.
     * Returns false at the first child that fails, leaving later entries in place. It also returns
     * false for null or for a path that is neither a file nor a directory, such as one that no
     * longer exists.
     */
    public static boolean deleteRecursively(Context context, File file) {
        if (file != null && file.isDirectory()) {
            String[] children = file.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteRecursively(context, new File(file, children[i]));
                if (!success) {
                    return false;
                }
            }
            return file.delete();
        } else if (file != null && file.isFile()) {
            return file.delete();
        } else {
            return false;
        }
    }

    /**
     * Receives either an accessTokenResponse or an AuthCodeResponse.
     * When the auth code or access token reports status 203, opens its redirect URI
     * with the msisdn and user id appended.
     */
    @Keep
    public static void checkRebellionUser(AccessTokenResponse accessTokenResponse,
                                          AuthCodeResponse authCodeResponse,
                                          String msisdn,
                                          Context context) {

        // When both responses are given, accessTokenResponse wins: its auth code is used even if
        // null, and authCodeResponse is not consulted.
        AuthCode authCode = null;
        if (accessTokenResponse != null) {
            authCode = accessTokenResponse.getAuthCode();
        } else if (authCodeResponse != null) {
            authCode = authCodeResponse.getAuthCode();
        } else {
            AsdkLog.d("Login accessToken/authCode response is null");
        }

        // The auth code is checked first; the access token is checked only when the auth code is
        // missing or its status is not 203.
        if (authCode != null && authCode.getStatusCode() != null && authCode.getStatusCode().equals("203")) {

            UserInput userInput = null;
            UserInput auth_userInput = authCode.getUserInput();
            if (auth_userInput != null) {
                userInput = auth_userInput;
            }

            String uuid = authCode.getUuid();
            String browserUrl = authCode.getRedirectUri();
            if (browserUrl != null) {
                String urlBuilder = null;
                if (userInput != null) {
                    // The msisdn from the response's user input takes priority over the msisdn
                    // argument. Values are appended unencoded after an ampersand, so a redirect
                    // ending in ?a=1 with msisdn M and uuid U becomes ?a=1&msisdn=M&userId=U. A
                    // null uuid is appended as the text null.
                    urlBuilder = new StringBuilder(browserUrl).append("&msisdn=").append(userInput.getMsisdn()).
                            append("&userId=").append(uuid).toString();
                } else {
                    urlBuilder = browserUrl + "&msisdn=" + msisdn + "&userId=" + uuid;
                }
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(urlBuilder));
                // Required because the context may not be an Activity, and starting an activity
                // from a non-Activity context needs a new task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        } else if (accessTokenResponse != null && accessTokenResponse.getAccessToken() != null && accessTokenResponse.getAccessToken().getStatusCode() != null && accessTokenResponse.getAccessToken().getStatusCode().equals("203")) {

            AccessToken accessToken = accessTokenResponse.getAccessToken();

            UserInput userInput = null;
            UserInput token_userInput = accessToken.getUserInput();
            if (token_userInput != null) {
                userInput = token_userInput;
            }

            String uuid = accessToken.getUuid();
            String browserUrl = accessToken.getRedirectUri();
            if (browserUrl != null) {
                String urlBuilder = null;
                if (userInput != null) {
                    urlBuilder = new StringBuilder(browserUrl).append("&msisdn=").append(userInput.getMsisdn()).
                            append("&userId=").append(uuid).toString();
                } else {
                    urlBuilder = browserUrl + "&msisdn=" + msisdn + "&userId=" + uuid;
                }
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(urlBuilder));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }

        }

    }

    /**
     * Deletes the contents of the app's cache directory.
     */
    @Keep
    public static void deleteCache(Context context) {
        try {
            File dir = context.getCacheDir();
            // Removes the cache directory itself as well as its contents. A partial failure is not
            // reported, since the boolean result is ignored, and any exception is logged rather
            // than thrown.
            deleteRecursively(context, dir);
        } catch (Exception e) {
            AsdkLog.e(e);
        }
    }
}
