package com.valsaro.tmte.api.auth;

import com.google.gson.annotations.SerializedName;

/**
 * The body of the token endpoint's answer.
 */
public class TokenResponse {
    @SerializedName("access_token")
    private String accessToken;

    @SerializedName("refresh_token")
    private String refreshToken;

    @SerializedName("token_type")
    private String tokenType;

    @SerializedName("expires_in")
    private String expiresIn;

    @SerializedName("issued")
    private String issued;

    @SerializedName("userId")
    private String userId;

    @SerializedName("participantKey")
    private String participantKey;

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public String getTokenType() {
        return tokenType;
    }

    public String getExpiresIn() {
        return expiresIn;
    }

    public String getIssued() {
        return issued;
    }

    public String getUserId() {
        return userId;
    }

    public String getParticipantKey() {
        return participantKey;
    }
}
