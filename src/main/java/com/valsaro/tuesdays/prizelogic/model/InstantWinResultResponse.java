/*
 * Instant-win play result. Gson fills the winner flag and prize from capitalized JSON names, while
 * the two content key responses and the exclusive prize have no @SerializedName and have setters
 * for filling them after parsing.
 */
package com.valsaro.tuesdays.prizelogic.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class InstantWinResultResponse
        implements Serializable {

    /**
     * Defaults to false when the JSON has no IsWinner.
     */
    @SerializedName("IsWinner")
    private boolean iSWinner = false;
    @SerializedName("Prize")
    private PrizeResponse prize = null;

    /**
     * Java serialization of this object also writes these three fields, because none is transient.
     */
    private ContentKeyResponse contentKeyResponse;
    /**
     * Has a setter but no getter in this class.
     */
    private ContentKeyResponse prizeContentKeyResponse;
    private WalletItem exclusivePrize;

    /**
     * If true, the user won a prize
     **/

    public boolean iSWinner() {
        return iSWinner;
    }

    /**
     * Provides the prize that has just been assigned (if IsWinner is true)
     **/

    public PrizeResponse getPrize() {
        return prize;
    }

    public ContentKeyResponse getContentKeyResponse() {
        return contentKeyResponse;
    }

    public void setContentKeyResponse(ContentKeyResponse contentKeyResponse) {
        this.contentKeyResponse = contentKeyResponse;
    }

    public void setPrizeContentKeyResponse(ContentKeyResponse prizeContentKeyResponse) {
        this.prizeContentKeyResponse = prizeContentKeyResponse;
    }

    public WalletItem getExclusivePrize() {
        return exclusivePrize;
    }

    public void setExclusivePrize(WalletItem exclusivePrize) {
        this.exclusivePrize = exclusivePrize;
    }
}
