package com.meldalio.tworld.feature.connectinterface.models.dashboardCombined

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.meldalio.tworld.feature.connectinterface.adapter.ISO8601DateAdapter
import java.util.Date

// Dashboard data model: the group member list, the items, the member count
// and the nearby business and home gateway details, plus the days enum and
// the group member record.
data class ConnectDashboardOld(
    @SerializedName(value = "groupMembersList") val groupMembers: List<GroupMember>,
    val items: List<Item>,
    val memberCount: Int?,
    val nearbyBusinessResponse: NearbyBusinessResponse,
    val hgwDetails: HgwDetails
) {

    /**
     * Each value is a three-letter day label, e.g. MON.value is "Mon". The order starts at Sunday,
     * so SUN has ordinal 0 and SAT has 6.
     */
    enum class Days(val value: String) {
        SUN(value = "Sun"),
        MON(value = "Mon"),
        TUE(value = "Tue"),
        WED(value = "Wed"),
        THU(value = "Thu"),
        FRI(value = "Fri"),
        SAT(value = "Sat")
    }

    /**
     * Apart from name, groupId, thingsCount and radius, every field is nullable. When built
     * through this constructor, lastUpdatedLong defaults to lastUpdatedAt in epoch milliseconds,
     * or null when there is no date.
     */
    data class GroupMember(
            @SerializedName(value = "avatarUrl")
            var avatar: String? = null,

            val batteryLevel: Int? = null,

            val emergencyContact: Boolean? = null,

            val firstName: String? = null,

            val flags: List<Int>? = null,

            val hardwareId: String? = null,

            val inviteId: String? = null,

            val inviteMsisdn: String? = null,

            val joinedBy: String? = null,

            val lastName: String? = null,

            @JsonAdapter(ISO8601DateAdapter::class)
            val lastUpdatedAt: Date? = null,

            val latitude: Double? = null,

            val longitude: Double? = null,

            val msisdn: String? = null,

            val name: String = "",

            val role: String? = null,

            val thingType: String? = null,

            val thingsCount: Int = 0,

            val userId: String? = null,

            val groupId: String = "",

            var businessTypeText: String? = null,

            var thingTypeUI: String = "",

            val radius: Int?,

            var address: String? = "Location unavailable",

            var lastUpdatedLong: Long? = lastUpdatedAt?.time,

            var lastUpdatedTime: String? = "n/a",

            var thingId: String? = null,

            var deviceId: String? = ""
        ) {

            private var noWatchPaired: Boolean = false
            /**
             * Stays null until assigned.
             */
            var watchStatus: FlagsEntity? = null
            var showWatchBatteryStatus: Boolean?
            var showLiveWatchStatus: Boolean?
            var showRefreshWatchButton: Boolean?

            init {
                // A new member starts with battery and live status hidden and the refresh button
                // shown, so all three are non-null after construction.
                showWatchBatteryStatus = false
                showLiveWatchStatus = false
                showRefreshWatchButton = true
            }
        }

}
