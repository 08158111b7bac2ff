/*
 * Models a dashboard response as nested immutable data classes: the top-level record carries
 * flags, links, tabs, a home gateway record and an optional nearby-business response, which holds
 * groups of business stores. Most types only carry data. The store and opening-hours classes turn
 * string coordinates into map positions, join address lines and format opening hours for display.
 * Opening hours are read from two nested-list shapes: day_of_the_week_hours by full day name, and
 * hrs by the short names in Days. No state is shared and no call order is needed, since every
 * derived value is recomputed from constructor fields on each access.
 */
package com.meldalio.tworld.feature.connectinterface.models.dashboardCombined

import androidx.core.text.HtmlCompat
import com.google.android.gms.maps.model.LatLng
import com.meldalio.tworld.twcoreinterface.utils.DateTimeUtils
import java.util.Date

/**
 * Only can_account_use_storeinfo and nearby_business_response are nullable here, so a response
 * without a nearby-business block is still a valid instance, while every other field must be
 * present.
 */
data class ConnectDashboardOld(
    val add_how_to_find_link: String,
    val business_statuses: List<String>,
    val can_show_banners: Boolean,
    val distance_unit: String,
    val is_online_store_visible: Boolean,
    val is_store_visible: Boolean,
    val message: String,
    val online_tabs: OnlineTabs,
    val requested_date: Long,
    val send_a_stock_query_link: String,
    val set_as_favourite_link: String,
    val status: Int,
    val tabs: List<Tab>,
    val view_notifications_link: String,
    val can_account_use_storeinfo: Boolean?,
    val homegateway: HgwDetails,
    val moduleVersion: String,
    val nearby_business_response: NearbyBusinessResponse?,
) {
    // Home gateway device details: all values as strings, plus a staleness flag.
    data class HgwDetails(
        val chServiceId: String,
        val iccid: String,
        val id: String,
        val imei: String,
        val imsi: String,
        val ipAddress: String,
        val lastConnectedTimeMS: String,
        val lastRefreshedAt: String,
        val latitude: String,
        val latitudeLongitudeSource: String,
        val longitude: String,
        val macAddress: String,
        val manufacturer: String,
        val modelName: String,
        val msisdn: String,
        val serialNumber: String,
        val softwareVersion: String,
        val stale: Boolean,
        val timeZone: String,
        val timeZoneOffsetSec: String,
        val upTime: String
    )

    /*
        Weekday abbreviations in the form of the "EEE" date pattern (Mon, Tue ...), used to look up opening hours.
     */
    enum class Days(val value: String) {
        /**
         * The declaration order SUN to SAT sets the order of lines in getAllOpeningHoursString,
         * and each value must equal the first item of an hrs slot exactly, case included, for that
         * day to be found.
         */
        SUN("Sun"), MON("Mon"), TUE("Tue"), WED("Wed"), THU("Thu"), FRI("Fri"), SAT("Sat")
    }

    /**
     * total_count is carried as its own field and nothing here keeps it in step with the size of
     * business_list.
     */
    data class NearbyBusinessResponse(
        val apigee_vtid: String,
        val distance_unit: String,
        val get_icons_path: String,
        val social_media_logos: Map<String, String>?,
        val total_count: Int,
        val adminEmail: String?,
        val is_store_visible: Boolean,
        val can_fetch_stock: Boolean,
        val business_list: List<BusinessList>
    ) {
        /**
         * BUSINESS defaults to null, so an instance can be built with only business_stores.
         */
        data class BusinessList(
            val business_stores: List<BusinessStore>,
            val BUSINESS: BusinessStore? = null
        ) {
            /**
             * Coordinates arrive as strings and are parsed on each access, and equals and hashCode
             * are written out over the same constructor fields rather than left to the data class.
             */
            data class BusinessStore(
                val add_to_name_popover: String?,
                val address_postcode: String,
                val address_text: String,
                val address_text_lines: List<String>?,
                val all_opening_hours: AllOpeningHours,
                val business_attributes_showcase: List<Any>?,
                val business_group: BusinessGroup,
                val business_labels: List<BusinessLabel>?,
                val business_link: String,
                val business_type_text: String,
                val contact_context: ContactContext,
                val display_name: String,
                val distance: Double,
                val events_showcase: EventsShowcase?,
                val external_store_code: String,
                val geojson_area_border_color: String,
                val geojson_area_color: String,
                val get_directions_link: String?,
                val get_images_medialinks: List<GetImagesMedialink>?,
                val get_storefront_config: GetStorefrontConfig?,
                val lat: String,
                val locale: Locale?,
                val logo_image_uri_s3_link: String?,
                val lon: String,
                val main_image_uri_medialink: String,
                val map_pin_image: String,
                val pending_opening: Boolean?,
                val permanently_closed: Boolean?,
                val product_link: String,
                val services_list: List<Any>?,
                val url_name: String,
                val radius: Double,
                val MSISDN: String,
                val phone_number: String,
                val last_refresh_time: Date?,
                val refreshing: Boolean,
            ) {
                data class GetImagesMedialink(
                    val image_detail_medialink: String,
                    val thumbnail_link: String,
                    val alt_text: String = "",
                    val caption: String = "",
                    val uri: String = ""
                )

                // Slots in hrs are typed Any, so numeric and text items are both accepted.
                // stringHrs turns them into text for BusinessStore's lookups, while
                // getAllHourForDay reads day_of_the_week_hours instead.
                data class AllOpeningHours(
                    val text_lines: List<String>?,
                    val hrs: List<List<List<Any>>>,
                    val isOpen: Boolean?,
                    val schemaHrs: List<String>? = null,
                    val day_of_the_week_hours: List<List<List<String>>>? = null,
                    val holiday_hours: List<Any>? = null,
                    val event_hours: List<Any>? = null,
                ) {
                    // Opening hours with every entry given as text.
                    val stringHrs: List<List<List<String>>>
                        get() = hrs.map { day -> day.map { slot -> slot.map { it.toString() } } }

                    /**
                     * A null day_of_the_week_hours is treated as an empty list, so every day then
                     * yields "".
                     */
                    fun getAllHourForDay(day: String): String {
                        return getStoreTimingForDay(day_of_the_week_hours ?: emptyList(), day)
                    }

                    private fun getStoreTimingForDay(hrs: List<List<List<String>>>, day: String): String {
                        // Each entry must hold a first item of day name then hours; the first
                        // match counts. A missing day gives "".
                        val dayHours = hrs.firstOrNull { it[0][0].equals(day, ignoreCase = true) }
                        // Only the second item of the first slot of the matched entry is used. It
                        // goes through getHtmlSpanned and its text is returned, so later slots for
                        // the same day are never read.
                        return dayHours?.let { getHtmlSpanned(dayHours[0][1]).toString() } ?: ""
                    }

                    /**
                     * These getters pass full lowercase day names, matched ignoring case, so an
                     * entry starting with "Monday" or "MONDAY" is found but one starting with
                     * "Mon" is not.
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
                    val business_email: String,
                    val business_phone_link: String,
                    val business_phone_text: String,
                    val business_website_link: String,
                    val social_media_links: List<String>,
                    val business_phone_raw: String? = null
                )

                // Recomputed on every read, so each access builds a new LocationInfo from the
                // current field values.
                val locationInfo: LocationInfo
                    get() {
                        // A coordinate that does not parse, including "", becomes 0.0 instead of
                        // throwing. For example "51.5" gives 51.5 and "n/a" gives 0.0.
                        val latDouble = lat.toDoubleOrNull() ?: 0.0
                        val lonDouble = lon.toDoubleOrNull() ?: 0.0
                        // The store's own radius is passed as is; minimumRadius plays no part
                        // here.
                        return LocationInfo(
                            location = Location(
                                latitude = latDouble,
                                longitude = lonDouble,
                                radius = radius,
                                city = address_text,
                                address = business_type_text,
                                name=display_name
                            )
                        )
                    }

                val address: String
                    get() {
                        val addressResult: String
                        // Non-empty address_text_lines take precedence, and address_text is used
                        // only when the lines are null or empty.
                        if (address_text_lines.isNullOrEmpty().not()) {
                            val addressTemp = StringBuilder()
                            address_text_lines?.forEach {
                                // Each line is followed by a space, so ["1 High St", "Leeds"]
                                // gives "1 High St Leeds " with a trailing space.
                                addressTemp.append(it).append(" ")
                            }
                            addressResult = addressTemp.toString()
                        } else {
                            // Compact mode parses address_text as HTML, so tags are dropped and
                            // entities become characters before the plain text is taken.
                            addressResult = HtmlCompat.fromHtml(address_text ?: "", HtmlCompat.FROM_HTML_MODE_COMPACT).toString()
                        }
                        return addressResult
                    }

                // Checks the same fields, in the same order, as the constructor. Any field added
                // to the constructor must also be added here and in hashCode to keep the two
                // consistent.
                override fun equals(other: Any?): Boolean {
                    if (this === other) return true
                    if (other !is BusinessStore) return false

                    if (add_to_name_popover != other.add_to_name_popover) return false
                    if (address_postcode != other.address_postcode) return false
                    if (address_text != other.address_text) return false
                    if (address_text_lines != other.address_text_lines) return false
                    if (all_opening_hours != other.all_opening_hours) return false
                    if (business_attributes_showcase != other.business_attributes_showcase) return false
                    if (business_group != other.business_group) return false
                    if (business_labels != other.business_labels) return false
                    if (business_link != other.business_link) return false
                    if (business_type_text != other.business_type_text) return false
                    if (contact_context != other.contact_context) return false
                    if (display_name != other.display_name) return false
                    // compareTo is used for doubles, so two NaN distances count as equal and 0.0
                    // differs from -0.0, which matches how Double.hashCode treats them.
                    if (distance.compareTo(other.distance) != 0) return false
                    if (events_showcase != other.events_showcase) return false
                    if (external_store_code != other.external_store_code) return false
                    if (geojson_area_border_color != other.geojson_area_border_color) return false
                    if (geojson_area_color != other.geojson_area_color) return false
                    if (get_directions_link != other.get_directions_link) return false
                    if (get_images_medialinks != other.get_images_medialinks) return false
                    if (get_storefront_config != other.get_storefront_config) return false
                    if (lat != other.lat) return false
                    if (locale != other.locale) return false
                    if (logo_image_uri_s3_link != other.logo_image_uri_s3_link) return false
                    if (lon != other.lon) return false
                    if (main_image_uri_medialink != other.main_image_uri_medialink) return false
                    if (map_pin_image != other.map_pin_image) return false
                    if (pending_opening != other.pending_opening) return false
                    if (permanently_closed != other.permanently_closed) return false
                    if (product_link != other.product_link) return false
                    if (services_list != other.services_list) return false
                    if (url_name != other.url_name) return false
                    if (radius.compareTo(other.radius) != 0) return false
                    if (MSISDN != other.MSISDN) return false
                    if (phone_number != other.phone_number) return false
                    // Date equality compares the stored instants, so two separate Date objects
                    // with the same time are equal.
                    if (last_refresh_time != other.last_refresh_time) return false
                    if (refreshing != other.refreshing) return false

                    return true
                }
                // Folds each field into the result with the usual 31 multiplier, in the same order
                // as equals, and a null nullable field contributes 0.
                override fun hashCode(): Int {
                    var result = add_to_name_popover?.hashCode() ?: 0
                    result = 31 * result + address_postcode.hashCode()
                    result = 31 * result + address_text.hashCode()
                    result = 31 * result + (address_text_lines?.hashCode() ?: 0)
                    result = 31 * result + all_opening_hours.hashCode()
                    result = 31 * result + (business_attributes_showcase?.hashCode() ?: 0)
                    result = 31 * result + business_group.hashCode()
                    result = 31 * result + (business_labels?.hashCode() ?: 0)
                    result = 31 * result + business_link.hashCode()
                    result = 31 * result + business_type_text.hashCode()
                    result = 31 * result + contact_context.hashCode()
                    result = 31 * result + display_name.hashCode()
                    result = 31 * result + distance.hashCode()
                    result = 31 * result + (events_showcase?.hashCode() ?: 0)
                    result = 31 * result + external_store_code.hashCode()
                    result = 31 * result + geojson_area_border_color.hashCode()
                    result = 31 * result + geojson_area_color.hashCode()
                    result = 31 * result + (get_directions_link?.hashCode() ?: 0)
                    result = 31 * result + (get_images_medialinks?.hashCode() ?: 0)
                    result = 31 * result + (get_storefront_config?.hashCode() ?: 0)
                    result = 31 * result + lat.hashCode()
                    result = 31 * result + (locale?.hashCode() ?: 0)
                    result = 31 * result + (logo_image_uri_s3_link?.hashCode() ?: 0)
                    result = 31 * result + lon.hashCode()
                    result = 31 * result + main_image_uri_medialink.hashCode()
                    result = 31 * result + map_pin_image.hashCode()
                    result = 31 * result + (pending_opening?.hashCode() ?: 0)
                    result = 31 * result + (permanently_closed?.hashCode() ?: 0)
                    result = 31 * result + product_link.hashCode()
                    result = 31 * result + (services_list?.hashCode() ?: 0)
                    result = 31 * result + url_name.hashCode()
                    result = 31 * result + radius.hashCode()
                    result = 31 * result + MSISDN.hashCode()
                    result = 31 * result + phone_number.hashCode()
                    result = 31 * result + (last_refresh_time?.hashCode() ?: 0)
                    result = 31 * result + refreshing.hashCode()
                    return result
                }

                // Uses the same 0.0 fallback as locationInfo, so a store with unparseable
                // coordinates is placed at latitude 0, longitude 0.
                fun getLatLng(): LatLng {
                    return LatLng(lat.toDoubleOrNull() ?: 0.0, lon.toDoubleOrNull() ?: 0.0)
                }

                data class BusinessGroup(
                    val feature_min_ttl_s: String,
                    val delivery_business: Boolean = false
                )

                data class BusinessLabel(
                    val label: String,
                    val tool_tip_text: String,
                    val name: String = ""
                )

                data class EventsShowcase(
                    val upcoming_events : List<Any>,
                    val events: List<Any>? = null
                )

                data class Locale(
                    val country: String,
                    val lang: String,
                    val value: String,
                    val name: String = "",
                    val region: Region = Region()
                ) {
                    data class Region(
                        val state: String = ""
                    )
                }

                data class GetStorefrontConfig(
                    val default_credit_topup_stock: Int,
                    val min_frontend_debit_check: String,
                    val no_reset_master_sku_stock_list: List<Any>,
                    val storefront_config_list: List<Any>,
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
                    /**
                     * Walks Days from SUN to SAT. The count check puts a newline before every day
                     * but the first, so a full result looks like "Sun: 10:00 - 16:00\nMon: 09:00 -
                     * 17:00..." with no trailing newline.
                     */
                    val resultStringBuilder = StringBuilder()
                    /**
                     * Reads hrs through stringHrs rather than day_of_the_week_hours, so the
                     * lookups below match the short names from Days.
                     */
                    val txtString = this.all_opening_hours?.stringHrs
                    txtString?.let {
                        var count = 0
                        for (day in Days.values()) {
                            if (count++ > 0) resultStringBuilder.append("\n")
                            resultStringBuilder.append("${day.value}: ")
                            resultStringBuilder.append(
                                getStoreTimingForDay(txtString,day.value)
                            )
                        }
                    }
                    return resultStringBuilder.toString()
                }

                fun storeTodayOpeningHours(): String {
                    val txtString = this.all_opening_hours?.stringHrs
                    return txtString?.let {
                        // The current day is formatted with the "EEE" pattern and compared exactly
                        // with the first item of each slot. When no slot matches, the result is
                        // "".
                        val dayString = DateTimeUtils.getCurrentDateFormatted("EEE")
                        getStoreTimingForDay(txtString,dayString) ?: ""
                    } ?: ""
                }

                // Unlike AllOpeningHours' private lookup, this scans every slot of every entry,
                // matches the first item case-sensitively, and returns all remaining items instead
                // of just one.
                private fun getStoreTimingForDay(hrs: List<List<List<String>>>, day: String): String? {
                    for (outer in hrs) {
                        for (inner in outer) {
                            if (inner.getOrNull(index = 0) != day) continue
                            // Items after the day name are joined with " - ". For example ["Mon",
                            // "09:00", "17:00"] gives "09:00 - 17:00", and a slot holding only
                            // "Mon" gives "".
                            return inner.slice(1 until inner.size).joinToString(separator = " - ")
                        }
                    }
                    // Reached only when no slot in any entry starts with the given day.
                    return null
                }

                // A fixed 10.0, independent of the store's radius field.
                val minimumRadius: Double
                    get() = 10.0

                fun getName(): String {
                    return this.display_name
                }

                fun storeContactNumber(): String {
                    return this.contact_context.business_phone_text
                }

                fun storeOpenStatus(): String {
                    // A null isOpen counts as closed, so only an explicit true gives "Open now".
                    return if (all_opening_hours.isOpen == true) "Open now" else "Closed"
                }

                fun getNBLRefreshing(): Boolean {
                    if (this.business_type_text == "NBL") {
                        return false
                    }
                    return false
                }
            }
        }
    }

}
