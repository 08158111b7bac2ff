package com.valsaro.tuesdays.prizelogic.api;

import com.valsaro.tuesdays.prizelogic.model.AccessTokenResponse;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.Header;
import retrofit.http.POST;

/**
 * Both calls post a form to the same /oauth2/token path, and grantType picks the OAuth 2 flow. A
 * null scope leaves that field out of the body. authorization carries a client header such as the
 * "Basic ..." value TokenHelper.getBasicToken builds.
 */
public interface OauthresourceApi {
    /**
     * Use this when providing a clientId, clientSecret, username, password + validate the credentials.
     * 
     * @param clientId  (required)
     * @param grantType  (required)
     * @param userName  (required)
     * @param password  (required)
     * @param state  (required)
     * @param scope  (optional)
     * @param authorization  (required)
     */
    @FormUrlEncoded
    @POST("/oauth2/token")
    public void passwordTokenRequest(
            @Field("client_id")
            String clientId,
            @Field("grant_type")
            String grantType,
            @Field("username")
            String userName,
            @Field("password")
            String password,
            @Field("state")
            String state,
            @Field("scope")
            String scope,
            @Header("Authorization")
            String authorization,
            Callback<AccessTokenResponse> cb);

    /**
     * Use this endpoint when you have a refresh_token in order to provide a new access token.
     * 
     * @param clientId  (required)
     * @param grantType  (required)
     * @param refreshToken  (required)
     * @param authorization  (required)
     */
    @FormUrlEncoded
    @POST("/oauth2/token")
    public void refreshTokenRequest(
            @Field("client_id")
            String clientId,
            @Field("grant_type")
            String grantType,
            @Field("refresh_token")
            String refreshToken,
            @Header("Authorization")
            String authorization,
            Callback<AccessTokenResponse> cb);

}
