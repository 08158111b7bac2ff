/*
 * Holds one content zone that Gson parses from JSON: a heading, text contents, a zone key, a name,
 * an attached AssetResponse and a CmsContentEnumType. Nothing here writes the fields except
 * parsing, and a missing key leaves its getter returning null.
 */
package com.valsaro.tuesdays.prizelogic.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ZoneResponse implements Serializable {

    @SerializedName("Asset")
    private AssetResponse asset = null;

    @SerializedName("Contents")
    private String contents = null;

    @SerializedName("Heading")
    private String heading = null;

    @SerializedName("Name")
    private String name = null;

    @SerializedName("ZoneKey")
    private String zoneKey = null;

    /**
     * Decoded by matching the "Type" string against the constants' names in CmsContentEnumType.
     */
    @SerializedName("Type")
    private CmsContentEnumType type = null;

    public AssetResponse getAsset() {
        return asset;
    }

    public String getContents() {
        return contents;
    }

    public String getHeading() {
        return heading;
    }

    public String getZoneKey() {
        return zoneKey;
    }

    public CmsContentEnumType getType() {
        return type;
    }

}
