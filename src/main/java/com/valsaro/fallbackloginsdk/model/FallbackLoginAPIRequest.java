/*
 * Parcelable request that carries a user id, token, request id and a map of OAuth parameters for
 * the fallback web login. The constructor starts from buildDefaultParameters, which reads the
 * display mode and language from RunTimeVariables, then merges the caller's entries into it. The
 * request passes between components through ParcelCreator, which calls the Parcel constructor, so
 * that constructor and writeToParcel must keep the same field order. Equality uses userId and
 * requestId, and the hash uses requestId alone.
 */
package com.valsaro.fallbackloginsdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.valsaro.commonssdk.models.RunTimeVariables;
import com.valsaro.commonssdk.utils.AppLocale;

import java.util.HashMap;
import java.util.Map;

public class FallbackLoginAPIRequest implements Parcelable {

    /**
     * The Constant CREATOR for APIRequest parcelable instances.
     */
    public static final Parcelable.Creator<FallbackLoginAPIRequest> CREATOR = new ParcelCreator();

    /**
     * Unique identifier for this request
     */
    public final String requestId;

    public final String userId;
    public final String token;
    public HashMap oauthParameters;

    /**
     * Defaults are built first, and caller entries only fill keys the defaults lack; redirect_uri
     * and response_type are the only keys whose defaults the caller may replace. Example: the
     * caller map {display=web, scope=openid, redirect_uri=cb} yields the default display, plus
     * scope=openid and redirect_uri=cb.
     */
    public FallbackLoginAPIRequest(String userId, String token, String requestId, Map<String, String> oauthParameters) {
        this.userId = userId;
        this.token = token;
        this.requestId = requestId;

        this.oauthParameters = buildDefaultParameters();

        if (oauthParameters != null && !oauthParameters.isEmpty()) {
            // Only add parameters that don't already exist
            for (Map.Entry<String, String> entry : oauthParameters.entrySet()) {
                if (!this.oauthParameters.containsKey(entry.getKey())) {
                    this.oauthParameters.put(entry.getKey(), entry.getValue());
                }
            }
            if (oauthParameters.containsKey("redirect_uri")) {
                this.oauthParameters.put("redirect_uri",
                        oauthParameters.get("redirect_uri"));
            }
            if (oauthParameters.containsKey("response_type")) {
                this.oauthParameters.put("response_type",
                        oauthParameters.get("response_type"));
            }
        } else {
            // Add default parameters
            this.oauthParameters = buildDefaultParameters();
        }
    }

    /**
     * Reads the fields in the order writeToParcel writes them: requestId, userId, token, then the
     * serialized map.
     */
    public FallbackLoginAPIRequest(Parcel in) {
        this.requestId = in.readString();
        this.userId = in.readString();
        this.token = in.readString();
        this.oauthParameters = (HashMap) in.readSerializable();
    }

    public static HashMap buildDefaultParameters() {
        HashMap<String, String> params = new HashMap<String, String>();
        // display is sdk when the runtime is in access-token mode and app otherwise; language is
        // the runtime language mapped through AppLocale.
        if (!RunTimeVariables.getInstance().isAccessToken()) {
            params.put("display", "app");
        } else {
            params.put("display", "sdk");
        }
        params.put("language", AppLocale.getValue(RunTimeVariables.getInstance().getLanguage()));
        params.put("redirect_uri", "https://localhost");
        params.put("response_type", "code");
        return params;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Compares userId and requestId only, so token and parameters do not affect equality.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        if (!(o instanceof FallbackLoginAPIRequest)) return false;

        FallbackLoginAPIRequest that = (FallbackLoginAPIRequest) o;

        if (!userId.equals(that.userId)) {
            return false;
        }
        if (!requestId.equals(that.requestId)) {
            return false;
        }

        return true;
    }

    /**
     * Uses requestId alone, which equal requests always share.
     */
    @Override
    public int hashCode() {
        return requestId.hashCode();
    }

    /**
     * Leaves the token out of the text.
     */
    public String toString() {
        return "APIRequest{" + "id='" + this.requestId + '\'' + ", userId='" + this.userId + '\'' +
                ", oauthParameters=" + this.oauthParameters + '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.requestId);
        dest.writeString(this.userId);
        dest.writeString(token);
        dest.writeSerializable(oauthParameters);
    }
}
