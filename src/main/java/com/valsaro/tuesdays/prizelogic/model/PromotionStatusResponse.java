/*
 * Read-only holder for two promotion timestamps, the server's current time and when rewards become
 * available, kept as the unparsed strings Gson fills.
 */
package com.valsaro.tuesdays.prizelogic.model;

import com.google.gson.annotations.SerializedName;

public class PromotionStatusResponse {

    @SerializedName("CurrentDateTime")
	private String currentDateTime;

    @SerializedName("RewardsAvailableOn")
    private String rewardsAvailableOn;

	public String getCurrentDateTime() {
		return currentDateTime;
	}

	public String getRewardsAvailableOn() {
		return rewardsAvailableOn;
	}
}
