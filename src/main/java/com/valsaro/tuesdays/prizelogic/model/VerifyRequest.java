package com.valsaro.tuesdays.prizelogic.model;

import com.google.gson.annotations.SerializedName;

public class VerifyRequest {

	@SerializedName("ClientId")
	private String clientId = null;

	@SerializedName("Number")
	private String number = null;

	public void setClientId(String clientId) {
		this.clientId = clientId;
	}

	public void setNumber(String number) {
		this.number = number;
	}
}
