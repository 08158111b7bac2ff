package com.meldalio.tworld.feature.connectinterface.models.dashboardCombined

import com.google.android.gms.maps.model.LatLng
import java.util.Date

class ConnectDashboardOld {

    /**
     * The primitive fields can't be null, so the has* flags record whether each holds a real
     * value.
     */
    data class Item(
        val avatarUrl: String,
        val batteryLevel: Int,
        val deviceId: String,
        val flags: List<Int>,
        val hardwareId: String,
        val hasBatteryLevel: Boolean,
        val hasLastUpdatedAt: Boolean,
        val hasLatitude: Boolean,
        val hasLongitude: Boolean,
        val lastUpdatedAt: Long,
        val latitude: Double,
        val longitude: Double,
        val msisdn: String?,
        val thingId: String,
        val thingName: String,
        val thingType: String,
        val radius: Int?,
        var thingTypeUI: String? = "",
        var address:String? = "Location unavailable"
    ) {
        // Helper to get LatLng
        val latLng: LatLng get() = LatLng(latitude, longitude)


        /**
         * Presence flags become nulls here: batteryLevel and lastUpdatedAt are kept only when
         * hasBatteryLevel or hasLastUpdatedAt is true. Date(Long) reads lastUpdatedAt as
         * milliseconds since the epoch, so 60000 is one minute past it. A null thingTypeUI is
         * passed on as an empty string.
         */
        fun mapToGroupMember(): GroupMember {
            return GroupMember(
                avatarUrl = avatarUrl,
                batteryLevel = if (hasBatteryLevel) batteryLevel else null,
                deviceId = deviceId,
                flags = flags,
                hardwareId = hardwareId,
                thingId = thingId,
                thingName = thingName,
                latitude = latitude,
                longitude = longitude,
                msisdn = msisdn,
                thingType = thingType,
                radius = radius,
                thingTypeUI = thingTypeUI ?:"",
                address = address,
                lastUpdatedAt = if(hasLastUpdatedAt) Date(lastUpdatedAt) else null
            )

        }
    }

    /**
     * Every field is nullable and defaults to null, so an instance can be built from any subset of
     * values.
     */
    data class NearbyBusinessResponse(
        val b_result_count: Int? = null,
        val business_card_showcase_flags: BusinessCardShowcaseFlags? = null,
        val business_list: BusinessList? = null,
        val business_page_range: List<Int>? = null,
        val closure_message: String? = null,
        val dropdown_filters: List<DropdownFilter>? = null,
        val no_results_config: NoResultsConfig? = null,
        val pending_opening_message: String? = null,
        val showing_nearby_locations: Boolean? = null,
        val sorting_options: List<SortingOption>? = null,
        val styles: Styles? = null
    )

}
