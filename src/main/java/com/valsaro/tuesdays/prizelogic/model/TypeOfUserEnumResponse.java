/*
 * Participant categories read from the "TypeOfUser" key. Each @SerializedName is the capitalised
 * string Gson must match exactly, and toString returns that string, so GOVERMENT prints
 * "Government".
 */
package com.valsaro.tuesdays.prizelogic.model;

import com.google.gson.annotations.SerializedName;

public enum TypeOfUserEnumResponse {
	@SerializedName("Subscriber")
    SUBSCRIBER("Subscriber"),
    @SerializedName("Employee")
    EMPLOYEE("Employee"),
    @SerializedName("Nonsusbcriber")
    NONSUBSCRIBER("Nonsusbcriber"),
    @SerializedName("Unknown")
    UNKNOWN("Unknown"),
    @SerializedName("Government")
    GOVERMENT("Government"),
    @SerializedName("AMOE")
    AMOE("AMOE");
	
	private String value;
	TypeOfUserEnumResponse(String value) {
		this.value = value;
	}
	@Override
	public String toString() {
		return value;
	}
}
