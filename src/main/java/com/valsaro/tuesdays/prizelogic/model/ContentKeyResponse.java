/*
 * CMS content key entry that Gson fills from capitalized JSON names, holding metadata plus an
 * array of zones. getZone scans those zones by key, so callers look up a zone's content by its
 * zone key instead of walking the array.
 */
package com.valsaro.tuesdays.prizelogic.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ContentKeyResponse implements Serializable
{
  @SerializedName("Author")
  private String author = null;
  @SerializedName("ContentKey")
  private String contentKey = null;
  @SerializedName("Culture")
  private String culture = null;
  @SerializedName("Description")
  private String description = null;
  @SerializedName("Header")
  private String header = null;
  @SerializedName("Name")
  private String name = null;
  @SerializedName("PublishOn")
  private String publishOn = null;
  @SerializedName("Type")
  private String type = null;
  /**
   * Stays 0 when the JSON has no Version.
   */
  @SerializedName("Version")
  private int version = 0;
  @SerializedName("Zones")
  private ZoneResponse[] zones = null;

  public String getContentKey() {
    return contentKey;
  }

  public String getDescription() {
    return description;
  }

  public String getPublishOn() {
    return publishOn;
  }
  /**
   * List of Zones inside the Content Key.
   **/

  public ZoneResponse[] getZones() {
    return zones;
  }
  public void setZones(ZoneResponse[] zones) {
    this.zones = zones;
  }

  /**
   * Linear search that returns the first zone whose key equals localizedKey; it returns null when
   * zones is null, empty, or has no match, and with duplicate keys the earliest wins.
   */
  public ZoneResponse getZone(String localizedKey) {
    if (null != zones) {
      for (ZoneResponse zone : zones) {
        if (zone.getZoneKey().equals(localizedKey)) {
          return zone;
        }
      }

      return null;
    }

    return null;
  }
}
