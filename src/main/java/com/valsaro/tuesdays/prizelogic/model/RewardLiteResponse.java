/*
 * Base shape of a reward as parsed by Gson: type, content key, level and expiry in days come from
 * annotated JSON keys. contentKeyResponse and expiresOn have setters for callers to fill.
 * RewardResponse extends this class, and the protected fields let it read them directly.
 */
package com.valsaro.tuesdays.prizelogic.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RewardLiteResponse implements Serializable {

    @SerializedName("Type")
    protected TypeEnumResponse type = null;


    /**
     * "ExpiresIn" is read into expiresInDays and returned by getExpiresIn. It is boxed, so an
     * absent key means null.
     */
    @SerializedName("ExpiresIn")
    private Integer expiresInDays = null;

    @SerializedName("ContentKey")
    protected String contentKey = null;

    /**
     * Primitive int, so a missing "Level" key yields 0.
     */
    @SerializedName("Level")
    protected int level;


    protected ContentKeyResponse contentKeyResponse = null;

    /**
     * Get type
     *
     * @return type
     */
    public TypeEnumResponse getType() {
        return type;
    }

    /**
     * Get expiresIn
     *
     * @return expiresIn
     */
    public Integer getExpiresIn() {
        return expiresInDays;
    }

    public String getContentKey() {
        return contentKey;
    }

    public ContentKeyResponse getContentKeyResponse() {
        return contentKeyResponse;
    }


    private String expiresOn;

    public void setContentKeyResponse(ContentKeyResponse contentKeyResponse) {
        this.contentKeyResponse = contentKeyResponse;
    }

    public int getLevel() {
        return level;
    }

    public void setExpiresOn(String expDate){
        this.expiresOn = expDate;
    }

}
