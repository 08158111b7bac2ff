/*
 * Holds the latitude and longitude strings that Gson maps from JSON, with equality by value.
 */
package com.meldalio.tworld.hsi.data.remote

import com.google.gson.annotations.SerializedName

class SourceLocation {
    @SerializedName("lat")
    private var lat: String? = null

    @SerializedName("lng")
    private var lng: String? = null

    /**
     * Two instances are equal when lat and lng both match, with nulls matching nulls; hashCode
     * uses the same two fields, so equal objects hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SourceLocation) return false
        if (lat != other.lat) return false
        if (lng != other.lng) return false
        return true
    }

    override fun hashCode(): Int {
        return (lat?.hashCode() ?: 0) * 31 + (lng?.hashCode() ?: 0)
    }

    override fun toString(): String {
        return "SourceLocation(lat=" + lat + ", lng=" + lng + ")"
    }
}
