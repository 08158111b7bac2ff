package com.valsaro.tuesdays.fragments.enums;

import com.google.gson.annotations.SerializedName;

/**
 * Defines enumeration values that will be returned depending on what flow the user
 * was when entering the Terms & Conditions flow.
 */

public enum TermsAndConditionContinueFlowEnum {
    @SerializedName("redeem_prize")
    REDEEM_PRIZE("redeem_prize"),

    @SerializedName("redeem_offer")
    REDEEM_OFFER("redeem_offer"),

    @SerializedName("play_game")
    PLAY_GAME("play_game"),

    @SerializedName("gift")
    GIFT("gift"),

    @SerializedName("redeem_offer_show_and_go")
    REDEEM_OFFER_SHOW_AND_GO("redeem_offer_show_and_go"),

    ;

    private String value;

    TermsAndConditionContinueFlowEnum(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
