package com.meldalio.tworld.feature.connectinterface.models.dashboardCombined

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.google.android.gms.maps.model.LatLng
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.meldalio.tworld.feature.connectinterface.adapter.ISO8601DateAdapter
import com.meldalio.tworld.twcore.locale.LanguageService
import java.util.Date

class ConnectDashboardOld {

    /**
     * Being a data class, equals, hashCode and copy() cover only the constructor properties, so
     * watchStatus and the show flags below are neither compared nor carried over by copy().
     */
    data class GroupMember(
        @SerializedName("avatarUrl") var avatar: String? = null,
        val batteryLevel: Int? = null,
        val emergencyContact: Boolean? = null,
        val firstName: String? = null,
        val flags: MutableList<Int>? = null,
        val hardwareId: String? = null,
        val inviteId: String? = null,
        val inviteMsisdn: String? = null,
        val joinedBy: String? = null,
        val lastName: String? = null,
        @JsonAdapter(ISO8601DateAdapter::class) val lastUpdatedAt: Date? = null,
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
        val radius: Int? = null,
        var address: String? = null,
        var lastUpdatedLong: Long? = null,
        var lastUpdatedTime: String? = null,
        var thingId: String? = null,
        var deviceId: String? = null,
    ) {
        /**
         * These stay null until manageStatusForKids() runs.
         */
        var showWatchBatteryStatus: Boolean? = null
        var showLiveWatchStatus: Boolean? = null
        var showRefreshWatchButton: Boolean? = null

        var watchStatus: FlagsEntity? = null
        var noWatchPaired = false

        @StringRes
        fun getTextWatchStatus(): Int {
            // Statuses without their own entry, including null and OFFLINE, show the offline text.
            // Keep these cases matched with getWatchStatusIcon().
            return when (watchStatus) {
                FlagsEntity.AIRPLANE_MODE -> R.string.school_tracker_airplane_mode
                FlagsEntity.OUT_OF_BATTERY -> R.string.school_tracker_out_of_battery
                FlagsEntity.TURNED_OFF -> R.string.school_tracker_turned_off
                FlagsEntity.SCHOOL_MODE -> R.string.school_tracker_school_mode
                FlagsEntity.LIVE_TRACKING -> R.string.marker_info_live_tracking
                else -> R.string.test_tracking_offline
            }
        }

        @DrawableRes
        fun getWatchStatusIcon(): Int {
            return when (watchStatus) {
                FlagsEntity.AIRPLANE_MODE -> R.drawable.ic_watch_airplane_mode_24
                FlagsEntity.OUT_OF_BATTERY -> R.drawable.ic_watch_out_of_battery_24
                FlagsEntity.TURNED_OFF -> R.drawable.ic_watch_turned_off_24
                FlagsEntity.SCHOOL_MODE -> R.drawable.ic_watch_school_mode_24
                FlagsEntity.LIVE_TRACKING -> R.drawable.ic_watch_live_tracking_24
                else -> R.drawable.ic_watch_offline_24
            }
        }

        /**
         * For example, firstName "Ana" with lastName null gives "Ana". If both are null, the blank
         * result falls back to name.
         */
        val memberName: String
            get() = "${firstName ?: ""} ${lastName ?: ""}".trim().ifBlank { name }

        // Falls back to fixed coordinates when the member has no known location
        val latLng: LatLng
            get() = LatLng(
                latitude ?: 47.608013,
                longitude ?: -122.335167
            )

        /**
         * This is false when flags is null or the member is not a network-based location.
         */
        val NBLRefreshing: Boolean
            get() = (thingType == DashboardCombinedTypes.NETWORK_BASED_LOCATION.key && flags?.containsOrdinal(
                FlagsEntity.REFRESHING
            ) ?: false)

        /**
         * Takes the last two characters, so msisdn "491701234567" gives "67". memberName is used
         * only when msisdn is null.
         */
        val NBLInitials: String
            get() = msisdn?.takeLast(2) ?: memberName.takeLast(2)

        /**
         * A null languageService yields the string "null", because toString() is called on the
         * null result.
         */
        fun getNBLAddress(languageService: LanguageService?): String {
            return languageService?.getTranslationWithArgs(
                R.string.forA_period, "Seattle, WA"
            ).toString()
        }

        /**
         * This is the same value for every member.
         */
        val minimumRadius: Double
            get() {
                return 10.0
            }

        /**
         * Branch order sets priority: the first matching flag wins, so OUT_OF_BATTERY beats
         * TURNED_OFF, and so on. Flags that a branch doesn't assign keep their previous values.
         */
        fun manageStatusForKids() {
            if (!flags.isNullOrEmpty() && flags.containsOrdinal(FlagsEntity.OUT_OF_BATTERY)) {
                watchStatus = FlagsEntity.OUT_OF_BATTERY
                showWatchBatteryStatus = true
                showRefreshWatchButton = false
                showLiveWatchStatus = false
                noWatchPaired = false

            } else if (!flags.isNullOrEmpty() && flags.containsOrdinal(FlagsEntity.TURNED_OFF)) {
                watchStatus = FlagsEntity.TURNED_OFF
                showWatchBatteryStatus = true
                showRefreshWatchButton = false
                showLiveWatchStatus = false
                noWatchPaired = false

            } else if (!flags.isNullOrEmpty() && flags.containsOrdinal(FlagsEntity.AIRPLANE_MODE)) {
                watchStatus = FlagsEntity.AIRPLANE_MODE
                showWatchBatteryStatus = true
                showRefreshWatchButton = false
                showLiveWatchStatus = false
                noWatchPaired = false

            } else if (!flags.isNullOrEmpty() && flags.containsOrdinal(FlagsEntity.OFFLINE)) {
                watchStatus = FlagsEntity.OFFLINE
                showWatchBatteryStatus = true
                showLiveWatchStatus = false
                noWatchPaired = false

            } else if (!flags.isNullOrEmpty() && flags.containsOrdinal(FlagsEntity.LIVE_TRACKING)) {
                watchStatus = FlagsEntity.LIVE_TRACKING
                showLiveWatchStatus = true
                showWatchBatteryStatus = false
                noWatchPaired = false

            } else if (!flags.isNullOrEmpty() && flags.containsOrdinal(FlagsEntity.SCHOOL_MODE)) {
                watchStatus = FlagsEntity.SCHOOL_MODE
                showLiveWatchStatus = true
                showWatchBatteryStatus = false
                noWatchPaired = false

            } else if (!flags.isNullOrEmpty() && flags.containsOrdinal(FlagsEntity.ONBOARDING_FAILED)) {
                // ONBOARDING_FAILED clears the status without reporting a missing watch.
                watchStatus = null
                showLiveWatchStatus = false
                showWatchBatteryStatus = false
                noWatchPaired = false

            } else {
                // A missing watch is reported only for an admin member without a hardwareId.
                if (hardwareId.isNullOrEmpty() && flags != null && flags.containsOrdinal(FlagsEntity.ADMIN)) {
                    noWatchPaired = true
                    watchStatus = null
                    showLiveWatchStatus = false
                    showWatchBatteryStatus = false
                } else {
                    noWatchPaired = false
                    watchStatus = null
                    showWatchBatteryStatus = false
                }
            }
        }
    }

}
