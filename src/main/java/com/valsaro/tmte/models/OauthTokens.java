/*
 * Carries an OAuth token set as seven strings and moves it between Android components through a
 * Parcel. from copies each field out of a TokenResponse, and isValid checks that the four fields
 * the code relies on are present. writeToParcel and the protected Parcel constructor serialize the
 * fields. Parcel data is read back by position, so those two methods must list the fields in the
 * same order.
 */
package com.valsaro.tmte.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.valsaro.tmte.api.auth.TokenResponse;

public class OauthTokens implements Parcelable {

    private String mAccessToken;
    private String mRefreshToken;
    private String mTokenType;
    /**
     * Kept as the raw string from the response; nothing here parses it, and isValid only checks
     * that it is non-null.
     */
    private String mExpiresIn;
    private String mIssued;
    private String mUserId;
    private String mParticipantKey;

    /**
     * Leaves every field null; from starts with this and fills the fields through the setters.
     */
    public OauthTokens() {

    }

    public OauthTokens(String accessToken, String refreshToken, String tokenType,
            String expiresIn, String issued, String userId, String participantKey) {
        this.mAccessToken = accessToken;
        this.mRefreshToken = refreshToken;
        this.mTokenType = tokenType;
        this.mExpiresIn = expiresIn;
        this.mIssued = issued;
        this.mUserId = userId;
        this.mParticipantKey = participantKey;
    }

    public String getAccessToken() {
        return mAccessToken;
    }

    public void setAccessToken(String mAccessToken) {
        this.mAccessToken = mAccessToken;
    }

    public String getRefreshToken() {
        return mRefreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.mRefreshToken = refreshToken;
    }

    public String getTokenType() {
        return mTokenType;
    }

    public void setTokenType(String tokenType) {
        this.mTokenType = tokenType;
    }

    public String getExpiresIn() {
        return mExpiresIn;
    }

    public void setExpiresIn(String expiresIn) {
        this.mExpiresIn = expiresIn;
    }

    public String getIssued() {
        return mIssued;
    }

    public void setIssued(String issued) {
        this.mIssued = issued;
    }

    public String getUserId() {
        return mUserId;
    }

    public void setUserId(String userId) {
        this.mUserId = userId;
    }

    public String getParticipantKey() {
        return mParticipantKey;
    }

    public void setParticipantKey(String participantKey) {
        this.mParticipantKey = participantKey;
    }

    /**
     * A null response yields an instance with all fields null, so callers get an object whose
     * isValid returns false instead of a null reference.
     */
    public static OauthTokens from(TokenResponse tokenResponse) {

        OauthTokens tokens = new OauthTokens();

        if(tokenResponse == null)
            return  tokens;

        tokens.setAccessToken(tokenResponse.getAccessToken());
        tokens.setRefreshToken(tokenResponse.getRefreshToken());
        tokens.setTokenType(tokenResponse.getTokenType());
        tokens.setExpiresIn(tokenResponse.getExpiresIn());
        tokens.setIssued(tokenResponse.getIssued());
        tokens.setUserId(tokenResponse.getUserId());
        tokens.setParticipantKey(tokenResponse.getParticipantKey());

        return tokens;
    }

    /**
     * Checks the fields that can not be null
     * @return true if access token, refresh token, user id and expiry are all set
     */
    public boolean isValid() {
        // Only null fails the check, so an empty string passes; token type, issue time and
        // participant key are not required here.
        return (mAccessToken != null &&
                mRefreshToken != null &&
                mUserId != null &&
                mExpiresIn != null );
    }

    /**
     * Android looks up this static field by name to unparcel OauthTokens; createFromParcel
     * delegates to the protected Parcel constructor.
     */
    public static final Creator<OauthTokens> CREATOR = new Creator<OauthTokens>() {
        @Override
        public OauthTokens createFromParcel(Parcel in) {
            return new OauthTokens(in);
        }

        @Override
        public OauthTokens[] newArray(int size) {
            return new OauthTokens[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is access, refresh, type, expiry, issued, user id, participant key; a null
        // field is written as a null string and read back as null.
        dest.writeString(mAccessToken);
        dest.writeString(mRefreshToken);
        dest.writeString(mTokenType);
        dest.writeString(mExpiresIn);
        dest.writeString(mIssued);
        dest.writeString(mUserId);
        dest.writeString(mParticipantKey);
    }

    protected OauthTokens(Parcel in) {
        mAccessToken = in.readString();
        mRefreshToken = in.readString();
        mTokenType = in.readString();
        mExpiresIn = in.readString();
        mIssued = in.readString();
        mUserId = in.readString();
        mParticipantKey = in.readString();
    }
}
