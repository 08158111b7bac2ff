/*
 * Full reward record that adds the reward key and giftable flag to the fields parsed by
 * RewardLiteResponse, all filled from one JSON object.
 */
package com.valsaro.tuesdays.prizelogic.model;

import com.google.gson.annotations.SerializedName;

public class RewardResponse extends RewardLiteResponse{
	
	@SerializedName("RewardKey")
    private String rewardKey;
	
	@SerializedName("IsGiftable")
	private Boolean isGiftable;

	/**
     * Get rewardKey
     * 
     * @return rewardKey
     **/
    public String getRewardKey() {
        return rewardKey;
    }

    /**
     * Get isGiftable
     * 
     * @return isGiftable
     **/
    public boolean getIsGiftable() {
        // Boolean.TRUE.equals maps a missing "IsGiftable" (null) to false, so callers get a plain
        // boolean without an unboxing failure.
        return Boolean.TRUE.equals(isGiftable);
    }
}
