package com.valsaro.tuesdays.prizelogic.model;

import com.google.gson.annotations.SerializedName;

/**
 * The /oauth2/token reply.
 */
public class AccessTokenResponse {

	@SerializedName("access_token")
	private String accessToken = null;

	@SerializedName("refresh_token")
	private String refreshToken = null;

	@SerializedName(".expires")
	private String expires = null;

	@SerializedName("participantkey")
	private String participantkey = null;

	@SerializedName("isEligible")
	private boolean isEligible = false;

	@SerializedName("typeOfUser")
	private TypeOfUserEnumResponse typeOfUser = null;

	public String getAccessToken() {
		return accessToken;
	}

	public String getRefreshToken() {
		return refreshToken;
	}

	public String getExpires() {
		return expires;
	}

	public String getParticipantkey() {
		return participantkey;
	}

	public boolean getIsEligible() {
		return isEligible;
	}

	public TypeOfUserEnumResponse getTypeOfUser() {
		return typeOfUser;
	}
}
