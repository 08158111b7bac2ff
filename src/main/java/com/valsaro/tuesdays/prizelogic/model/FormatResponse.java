package com.valsaro.tuesdays.prizelogic.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Serializable, so instances can travel inside AssetResponse through Java serialization.
 */
public class FormatResponse
        implements Serializable {

  /**
   * All four fields stay raw JSON strings; nothing parses Resolution or Size into numbers.
   */
  @SerializedName("Device")
    private String device = null;
    @SerializedName("Path")
    private String path = null;
    @SerializedName("Resolution")
    private String resolution = null;
    @SerializedName("Size")
    private String size = null;
    /**
     * Device where the asset is best viewed on, completed by Resolution
     **/

    public String getDevice() {
        return device;
    }

    /**
     * Contains the path to where the content is accessible.
     **/

    public String getPath() {
        return path;
    }

    /**
     * Contains the recommended resolution for this file
     **/

    public String getResolution() {
        return resolution;
    }

}
