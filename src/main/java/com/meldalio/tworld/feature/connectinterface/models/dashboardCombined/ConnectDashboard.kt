package com.meldalio.tworld.feature.connectinterface.models.dashboardCombined

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.text.HtmlCompat
import com.google.android.gms.maps.model.LatLng
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.meldalio.tworld.R
import com.meldalio.tworld.feature.connectinterface.adapter.ISO8601DateAdapter
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.thing.LocationHistory
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcoreinterface.utils.DateTimeUtils
import java.util.Date

// Dashboard data model: the group members, the sync-up items, the nearby store response and the
// home gateway details.
data class ConnectDashboard(
    @SerializedName(value = "groupMembersList") val groupMembers: List<GroupMember>? = null,
    val syncupResponse: SyncupResponse? = null,
    val storeResponse: StoreResponse? = null,
    val memberCount: Int? = null,
    val hgwDetails: HgwDetails? = null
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
     * Every field has a default, so Gson builds members through the no-argument constructor and
     * the defaults hold for fields the response leaves out. equals, hashCode and copy() cover only
     * the constructor properties, so watchStatus and the show flags below are neither compared nor
     * carried over by copy().
     */
    data class GroupMember(
        @SerializedName(value = "avatarUrl")
        var memberImage: String? = null,
        val avatarName: String? = null,
        val batteryLevel: Int? = null,
        val batteryStatus: String? = null,
        val emergencyContact: Boolean? = null,
        var memberName: String? = null,
        val firstName: String? = null,
        val lastName: String? = null,
        val name: String = "",
        val memberNickName: String? = null,
        @SerializedName(value = "flags")
        val messageFlags: List<Int>? = null,
        val hardwareId: String? = null,
        val inviteId: String? = null,
        val inviteMsisdn: String? = null,
        val incomingPairingInviteMessage: String? = null,
        val joinedBy: String? = null,
        @JsonAdapter(ISO8601DateAdapter::class)
        val lastUpdatedAt: Date? = null,
        val lastUpdatedAtMilli: Long? = null,
        @SerializedName(value = "latitude")
        var lat: Double? = null,
        @SerializedName(value = "longitude")
        var long: Double? = null,
        val msisdn: String? = null,
        @SerializedName(value = "role")
        val adminState: String? = null,
        val status: String? = null,
        val thingType: String? = null,
        val filterType: String? = null,
        val thingsCount: Int = 0,
        val userId: String? = null,
        val groupId: String = "",
        var businessTypeText: String? = null,
        @SerializedName(value = "radius")
        val range: Int? = null,
        var address: String? = "Location unavailable",
        var lastUpdatedLong: Long? = lastUpdatedAt?.time,
        var lastUpdatedTime: String? = "n/a",
        var thingId: String? = null,
        var deviceId: String? = "",
        val onboardStatus: String? = null,
        val hasOnboardStatus: Boolean = false,
        val onboardingModifiedAt: Long = 0L,
        val hasOnboardingModifiedAt: Boolean = false,
        val vehicleId: String? = null,
        val vehicleStatus: String? = null,
        val fuelLevelStatus: String? = null,
        val engineHealthStatus: String? = null,
        val locationHistory: LocationHistory? = null
    ) {
        /**
         * These stay null until manageStatusForKids() runs.
         */
        var showWatchBatteryStatus: Boolean? = null
        var showLiveWatchStatus: Boolean? = null
        var showRefreshWatchButton: Boolean? = null

        var watchStatus: FlagsEntity? = null
        var noWatchPaired = false
        var driveVehicleStatus: FlagsEntity? = null

        var avatar: String?
            get() = memberImage
            set(value) {
                memberImage = value
            }

        val flags: List<Int>?
            get() = messageFlags

        val role: String?
            get() = adminState

        val radius: Int?
            get() = range

        var latitude: Double?
            get() = lat
            set(value) {
                lat = value
            }

        var longitude: Double?
            get() = long
            set(value) {
                long = value
            }

        @get:StringRes
        val textWatchStatus: Int
            get() {
                // Statuses without their own entry, including null and OFFLINE, show the offline
                // text. Keep these cases matched with watchStatusIcon.
                return when (watchStatus) {
                    FlagsEntity.AIRPLANE_MODE -> R.string.school_tracker_airplane_mode
                    FlagsEntity.OUT_OF_BATTERY -> R.string.school_tracker_out_of_battery
                    FlagsEntity.TURNED_OFF -> R.string.school_tracker_turned_off
                    FlagsEntity.SCHOOL_MODE -> R.string.school_tracker_school_mode
                    FlagsEntity.LIVE_TRACKING -> R.string.marker_info_live_tracking
                    else -> R.string.test_tracking_offline
                }
            }

        @get:DrawableRes
        val watchStatusIcon: Int
            get() {
                return when (watchStatus) {
                    FlagsEntity.AIRPLANE_MODE -> R.drawable.ic_watch_airplane_mode_24
                    FlagsEntity.OUT_OF_BATTERY -> R.drawable.ic_watch_out_of_battery_24
                    FlagsEntity.TURNED_OFF -> R.drawable.ic_watch_turned_off_24
                    FlagsEntity.SCHOOL_MODE -> R.drawable.ic_watch_school_mode_24
                    FlagsEntity.LIVE_TRACKING -> R.drawable.ic_watch_live_tracking_24
                    else -> R.drawable.ic_watch_offline_24
                }
            }

        // Tracker status, set by manageStatusForTracker(); null means no status line.
        var trackerStatus: FlagsEntity? = null
        var showLiveTrackerStatus: Boolean = false
        var showSOSTrackerStatus: Boolean = false
        var showTrackerBatteryStatus: Boolean = false

        @get:StringRes
        val textTrackerStatus: Int
            get() = when (trackerStatus) {
                FlagsEntity.SOS -> R.string.ttl_details_sos
                FlagsEntity.MOTION_ALERT_TRIGGERED,
                FlagsEntity.MOTION_LOCK_ACTIVATION -> R.string.tracker_motion_alert_main_title
                FlagsEntity.LIVE_TRACKING -> R.string.marker_info_live_tracking
                FlagsEntity.AIRPLANE_MODE -> R.string.str_is_on_airplane_mode
                FlagsEntity.TURNED_OFF -> R.string.lbl_tracker_turned_off
                FlagsEntity.OUT_OF_BATTERY -> R.string.school_tracker_out_of_battery
                else -> R.string.connect_tracker_offline_description
            }

        @get:DrawableRes
        val trackerStatusIcon: Int
            get() = when (trackerStatus) {
                FlagsEntity.SOS -> R.drawable.sos_button
                FlagsEntity.MOTION_ALERT_TRIGGERED,
                FlagsEntity.MOTION_LOCK_ACTIVATION,
                FlagsEntity.LIVE_TRACKING -> R.drawable.ic_watch_live_tracking_24
                FlagsEntity.AIRPLANE_MODE -> R.drawable.ic_watch_airplane_mode_24
                FlagsEntity.TURNED_OFF -> R.drawable.ic_watch_turned_off_24
                FlagsEntity.OUT_OF_BATTERY -> R.drawable.ic_watch_out_of_battery_24
                else -> R.drawable.ic_watch_offline_24
            }

        /**
         * The first matching flag wins: SOS, then the motion alert and lock, then the offline
         * reasons, then live tracking. Without any of them the battery line is shown instead.
         */
        fun manageStatusForTracker() {
            val flags = messageFlags.orEmpty()
            val status = listOf(
                FlagsEntity.SOS,
                FlagsEntity.MOTION_ALERT_TRIGGERED,
                FlagsEntity.MOTION_LOCK_ACTIVATION,
                FlagsEntity.OUT_OF_BATTERY,
                FlagsEntity.TURNED_OFF,
                FlagsEntity.AIRPLANE_MODE,
                FlagsEntity.OFFLINE,
                FlagsEntity.LIVE_TRACKING
            ).firstOrNull { flags.containsOrdinal(it) }
            trackerStatus = status
            showSOSTrackerStatus = status == FlagsEntity.SOS
            showLiveTrackerStatus = status == FlagsEntity.LIVE_TRACKING
            showTrackerBatteryStatus = status == null
        }

        /**
         * Drive flags carry the drive codes (100 and up), so they are matched by type. The first
         * matching code wins, in the same order as the map marker.
         */
        fun manageStatusForDrive() {
            val flags = messageFlags.orEmpty()
            driveVehicleStatus = listOf(
                FlagsEntity.OFFLINE,
                FlagsEntity.PARKED,
                FlagsEntity.TRIP_IN_PROGRESS,
                FlagsEntity.UNPLUGGED,
                FlagsEntity.TOW,
                FlagsEntity.IDLING,
                FlagsEntity.DEVICE_CLAIMED,
                FlagsEntity.NEEDS_TELEMETRY,
                FlagsEntity.NEEDS_PERSONALIZATION,
                FlagsEntity.ONBOARDED
            ).firstOrNull { flags.contains(it.type) }
        }

        val nblRefreshing: Boolean
            get() = NBLRefreshing

        // Sync-up things are addressed by thing id; people by user id.
        val memberId: String?
            get() = thingId ?: userId

        // The tab a member is listed under (a MapStoreFilters key).
        fun getThingTypeUI(): String? = filterType

        // Falls back to fixed coordinates when the member has no known location
        val latLng: LatLng
            get() = LatLng(
                lat ?: 47.608013,
                long ?: -122.335167
            )

        /**
         * This is false when flags is null or the member is not a network-based location.
         */
        val NBLRefreshing: Boolean
            get() = (thingType == DashboardCombinedTypes.NETWORK_BASED_LOCATION.key && messageFlags?.containsOrdinal(
                FlagsEntity.REFRESHING
            ) ?: false)

        /**
         * Takes the last two characters, so msisdn "491701234567" gives "67". memberName is used
         * only when msisdn is null.
         */
        val NBLInitials: String
            get() = msisdn?.takeLast(2) ?: memberName.orEmpty().takeLast(2)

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
            val flags = messageFlags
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

    data class SyncupResponse(
        val items: List<Item>? = null
    ) {

        /**
         * The primitive fields can't be null, so the has* flags record whether each holds a real
         * value.
         */
        data class Item(
            val avatarUrl: String? = null,
            val avatarName: String? = null,
            val batteryLevel: Int = 0,
            val batteryStatus: String? = null,
            val deviceId: String? = null,
            val flags: List<Int> = emptyList(),
            val hardwareId: String? = null,
            val hasBatteryLevel: Boolean = false,
            val hasLastUpdatedAt: Boolean = false,
            val hasLatitude: Boolean = false,
            val hasLongitude: Boolean = false,
            val lastUpdatedAt: Long = 0L,
            val latitude: Double = 0.0,
            val longitude: Double = 0.0,
            val msisdn: String? = null,
            val thingId: String = "",
            val thingName: String = "",
            val thingType: String = "",
            val radius: Int? = null,
            val onboardStatus: String? = null,
            val hasOnboardStatus: Boolean = false,
            val onboardingModifiedAt: Long = 0L,
            val hasOnboardingModifiedAt: Boolean = false,
            val vehicleId: String? = null,
            val vehicleStatus: String? = null,
            val fuelLevelStatus: String? = null,
            val engineHealthStatus: String? = null,
            val locationHistory: LocationHistory? = null,
            var thingTypeUI: String? = "",
            var address: String? = "Location unavailable"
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
                    memberImage = avatarUrl,
                    avatarName = avatarName,
                    batteryLevel = if (hasBatteryLevel) batteryLevel else null,
                    deviceId = deviceId,
                    messageFlags = flags,
                    hardwareId = hardwareId,
                    thingId = thingId,
                    memberName = thingName,
                    lat = if (hasLatitude) latitude else null,
                    long = if (hasLongitude) longitude else null,
                    msisdn = msisdn,
                    thingType = thingType,
                    range = radius,
                    filterType = thingTypeUI ?: "",
                    address = address,
                    lastUpdatedAt = if (hasLastUpdatedAt) Date(lastUpdatedAt) else null
                )
            }
        }
    }

    data class StoreResponse(
        val httpStatus: Int? = null,
        val nearby_business_response: NearbyBusinessResponse? = null
    ) {

        /**
         * Every field is nullable and defaults to null, so an instance can be built from any
         * subset of values.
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
        ) {
            /**
             * All four flags are non-null with no defaults, so every one must be supplied.
             */
            data class BusinessCardShowcaseFlags(
                val show_address: Boolean,
                val show_open_status_and_hours: Boolean,
                val show_phone_number: Boolean,
                val show_services_list: Boolean
            )

            /**
             * Only object_list has no default and must always be passed. number and start_index
             * default to 0 rather than null.
             */
            data class BusinessList(
                val end_index: Int? = null,
                val has_next: Boolean? = null,
                val has_other_pages: Boolean? = null,
                val has_previous: Boolean? = null,
                val next_page_number: Int? = null,
                val number: Int = 0,
                val object_list: List<BusinessStore?>?,
                val paginator: Paginator? = null,
                val start_index: Int = 0
            ) {

                /**
                 * Defaults give zero counts and a null page_range when values are omitted.
                 */
                data class Paginator(
                    val count: Int = 0,
                    val num_pages: Int = 0,
                    val page_range: List<Int>? = null
                )

                /**
                 * Every field has a default, so an instance can be built with no arguments.
                 */
                data class BusinessStore(
                    val add_to_name_popover: String? = null,
                    val address_postcode: String = "",
                    val address_text: String = "",
                    val address_text_lines: List<String>? = null,
                    val all_opening_hours: AllOpeningHours = AllOpeningHours(),
                    val business_attributes_showcase: List<Any>? = null,
                    val business_group: BusinessGroup = BusinessGroup(),
                    val business_labels: List<BusinessLabel>? = null,
                    val business_link: String = "",
                    val business_type_text: String = "",
                    val contact_context: ContactContext = ContactContext(),
                    val display_name: String = "",
                    val distance: Double = 0.0,
                    val events_showcase: EventsShowcase? = null,
                    val external_store_code: String = "",
                    val geojson_area_border_color: String = "",
                    val geojson_area_color: String = "",
                    val get_directions_link: String? = null,
                    val get_images_medialinks: List<GetImagesMedialink>? = null,
                    val get_storefront_config: GetStorefrontConfig? = null,
                    val lat: String = "",
                    val locale: Locale? = null,
                    val logo_image_uri_s3_link: String? = null,
                    val lon: String = "",
                    val main_image_uri_medialink: String = "",
                    val map_pin_image: String = "",
                    val pending_opening: Boolean? = null,
                    val permanently_closed: Boolean? = null,
                    val product_link: String = "",
                    val services_list: List<Any>? = null,
                    val url_name: String = "",
                    val radius: Double = 0.0,
                    val MSISDN: String = "",
                    val phone_number: String = "",
                    val last_refresh_time: Date? = null,
                    val refreshing: Boolean = false
                ) {
                    data class GetImagesMedialink(
                        val image_detail_medialink: String = "",
                        val thumbnail_link: String = ""
                    )

                    data class AllOpeningHours(
                        val text_lines: List<String>? = null,
                        val hrs: List<List<List<Any>>>? = null,
                        val isOpen: Boolean? = null,
                        val day_of_the_week_hours: List<List<List<String>>>? = null,
                        val holiday_hours: List<Any>? = null,
                        val event_hours: List<Any>? = null
                    ) {
                        // Opening hours with every entry given as text.
                        val stringHrs: List<List<List<String>>>?
                            get() = hrs?.map { day -> day.map { slot -> slot.map { it.toString() } } }

                        fun getAllHourForDay(day: String): String {
                            // A null week list acts as empty, so every day then returns "".
                            val dayHours = (day_of_the_week_hours ?: emptyList()).firstOrNull {
                                it.firstOrNull()?.firstOrNull().equals(day, ignoreCase = true)
                            }
                            return dayHours?.firstOrNull()?.getOrNull(1)?.let {
                                HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_COMPACT).toString()
                            } ?: ""
                        }

                        /**
                         * These are recomputed on each read. The day names are lowercase English,
                         * and the data must use the same words in any case to match.
                         */
                        val monday: String get() = getAllHourForDay("monday")
                        val tuesday: String get() = getAllHourForDay("tuesday")
                        val wednesday: String get() = getAllHourForDay("wednesday")
                        val thursday: String get() = getAllHourForDay("thursday")
                        val friday: String get() = getAllHourForDay("friday")
                        val saturday: String get() = getAllHourForDay("saturday")
                        val sunday: String get() = getAllHourForDay("sunday")
                    }

                    data class ContactContext(
                        val business_email: String = "",
                        val business_phone_link: String = "",
                        val business_phone_text: String = "",
                        val business_phone_raw: String? = null,
                        val business_website_link: String = "",
                        val social_media_links: List<String> = emptyList()
                    )

                    val address: String
                        get() {
                            val addressResult: String
                            // A null or empty line list falls back to the HTML text.
                            if (address_text_lines.isNullOrEmpty().not()) {
                                val addressTemp = StringBuilder()
                                address_text_lines?.forEach {
                                    // Each line, the last one included, is followed by a space,
                                    // e.g. ["1 Main St", "Town"] gives "1 Main St Town ".
                                    addressTemp.append(it).append(" ")
                                }
                                addressResult = addressTemp.toString()
                            } else {
                                // Tags are stripped and entities decoded, leaving plain text.
                                addressResult = HtmlCompat.fromHtml(address_text, HtmlCompat.FROM_HTML_MODE_COMPACT).toString()
                            }
                            return addressResult
                        }

                    // Unparseable coordinates fall back to 0.0.
                    fun getLatLng(): LatLng {
                        return LatLng(lat.toDoubleOrNull() ?: 0.0, lon.toDoubleOrNull() ?: 0.0)
                    }

                    data class BusinessGroup(
                        val delivery_business: Boolean = false,
                        val feature_min_ttl_s: String? = null
                    )

                    data class BusinessLabel(
                        val label: String = "",
                        val name: String = "",
                        val tool_tip_text: String = ""
                    )

                    data class EventsShowcase(
                        val events: List<Any>? = null,
                        val upcoming_events: List<Any>? = null
                    )

                    data class Locale(
                        val country: String = "",
                        val lang: String = "",
                        val value: String = ""
                    )

                    data class GetStorefrontConfig(
                        val add_to_name_popover: String? = null,
                        val business_link: String? = null,
                        val conversational_allow_analytics: Boolean? = null,
                        val conversational_integration: Boolean? = null,
                        val conversational_store: Boolean = false,
                        val conversational_type: String? = null,
                        val mycollab_onboarded_group: String? = null,
                        val mycollab_sync_group: String? = null
                    )

                    /**
                     * Opening hours of every weekday, one line per day.
                     */
                    fun getAllOpeningHoursString(): String {
                        val resultStringBuilder = StringBuilder()
                        val txtString = this.all_opening_hours.stringHrs
                        txtString?.let {
                            var count = 0
                            // Days are listed in the enum's declaration order, so the text always
                            // starts with Sunday and ends with Saturday.
                            for (day in Days.values()) {
                                // A newline goes before every day except the first, so the result
                                // has no trailing newline.
                                if (count++ > 0) resultStringBuilder.append("\n")
                                resultStringBuilder.append("${day.value}: ")
                                resultStringBuilder.append(
                                    getStoreTimingForDay(txtString, day.value) ?: ""
                                )
                            }
                        }
                        return resultStringBuilder.toString()
                    }

                    fun storeTodayOpeningHours(): String {
                        val txtString = this.all_opening_hours.stringHrs
                        return txtString?.let {
                            // The formatted current day has to equal an entry's first element
                            // exactly, including case. Any mismatch, like a missing entry, gives "".
                            val dayString = DateTimeUtils.getCurrentDateFormatted("EEE")
                            getStoreTimingForDay(txtString, dayString) ?: ""
                        } ?: ""
                    }

                    // Looks up one day in the opening-hours table. Each innermost list is expected
                    // to start with the day abbreviation, followed by the times for that day. Only
                    // the first matching entry counts. Returns null when no entry starts with the
                    // given day.
                    private fun getStoreTimingForDay(hrs: List<List<List<String>>>, day: String): String? {
                        for (outer in hrs) {
                            for (inner in outer) {
                                if (inner.getOrNull(index = 0) != day) continue
                                // Everything after the day name is joined with " - ", e.g. ["Mon",
                                // "09:00", "17:00"] gives "09:00 - 17:00".
                                return inner.slice(1 until inner.size).joinToString(separator = " - ")
                            }
                        }
                        return null
                    }

                    val minimumRadius: Double
                        get() = 10.0

                    fun getName(): String {
                        return this.display_name
                    }

                    fun storeContactNumber(): String {
                        return this.contact_context.business_phone_text
                    }

                    fun storeOpenStatus(): String {
                        // A null isOpen is reported as "Closed".
                        return if (all_opening_hours.isOpen == true) "Open now" else "Closed"
                    }

                    fun getNBLRefreshing(): Boolean {
                        return refreshing
                    }
                }
            }

            /**
             * No fields have defaults, so every value must be supplied on construction.
             */
            data class DropdownFilter(
                val display_name: String, val filter_options: List<FilterOption>
            ) {
                data class FilterOption(
                    val allow_filtering: Boolean,
                    val display_name: String,
                    val geojson_area_border_color: String,
                    val geojson_area_color: String,
                    val map_pin_image_link: String,
                    val param: String,
                    val url_name: String
                )
            }

            data class NoResultsConfig(
                val button_color: String = "",
                val button_text: String = "",
                val button_text_color: String = "",
                val cta_message: String = "",
                val no_results_link: String = "",
                val subtitle: String = "",
                val title: String = ""
            )

            data class SortingOption(val display_name: String = "", val url_name: String = "")

            data class Styles(val primary_color: String = "")
        }
    }

    // Home gateway device details: all values as strings, plus a staleness flag.
    data class HgwDetails(
        val chServiceId: String? = null,
        val iccid: String? = null,
        val id: String? = null,
        val imei: String? = null,
        val imsi: String? = null,
        val ipAddress: String? = null,
        val lastConnectedTimeMS: String? = null,
        val lastRefreshedAt: String? = null,
        val latitude: String? = null,
        val latitudeLongitudeSource: String? = null,
        val longitude: String? = null,
        val macAddress: String? = null,
        val manufacturer: String? = null,
        val modelName: String? = null,
        val msisdn: String? = null,
        val serialNumber: String? = null,
        val softwareVersion: String? = null,
        val stale: Boolean = false,
        val timeZone: String? = null,
        val timeZoneOffsetSec: String? = null,
        val upTime: String? = null
    )
}

fun List<Int>.containsOrdinal(entity: FlagsEntity): Boolean = contains(entity.ordinal)
