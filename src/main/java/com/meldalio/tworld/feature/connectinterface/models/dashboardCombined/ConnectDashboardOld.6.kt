package com.meldalio.tworld.feature.connectinterface.models.dashboardCombined

import androidx.core.text.HtmlCompat
import java.util.Date

data class ConnectDashboardOld(
    val nearby_business_response: NearbyBusinessResponse?,
) {

    data class NearbyBusinessResponse(
        val business_list: List<BusinessList> = arrayListOf()
    ) {
        data class BusinessList(
            val BUSINESS: BusinessStore? = null
        ) {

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
                val last_refresh_time:Date?=null,
                val refreshing: Boolean = false,
            ) {

                // Built fresh on every read and not a constructor property, so it is left out of
                // equals, hashCode and copy.
                val locationInfo: LocationInfo
                    get() {
                        // Unparseable or empty coordinates fall back to 0.0, so a store with lat
                        // "" still yields a location, at 0,0, instead of failing.
                        val latDouble = lat.toDoubleOrNull() ?: 0.0
                        val lonDouble = lon.toDoubleOrNull() ?: 0.0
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

                // Finds the entry whose first item names the given day and returns its hours as plain text
                private fun getStoreTimingForDay(hrs: List<List<List<String>>>, day: String): String {
                    // Each entry must hold a first item of at least two strings, day name then
                    // hours. An empty entry or item throws here.
                    val dayHours = hrs.firstOrNull { it[0][0].equals(day, ignoreCase = true) }
                    return dayHours?.let {
                        // The hours text may carry HTML. Compact mode turns it into plain text
                        // without tags or entities.
                        HtmlCompat.fromHtml(dayHours[0][1], HtmlCompat.FROM_HTML_MODE_COMPACT).toString()
                    } ?: ""
                }


                data class AllOpeningHours(
                    val day_of_the_week_hours: List<List<List<String>>>? = null,
                    val holiday_hours: List<Any>? = null,
                    val event_hours: List<Any>? = null,

                    ) {
                    fun getAllHourForDay(day: String): String {
                        // A null week list acts as empty, so every day then returns "".
                        return getStoreTimingForDay(day_of_the_week_hours ?: emptyList(), day)
                    }

                    private fun getStoreTimingForDay(hrs: List<List<List<String>>>, day: String): String {
                        // The same entry shape and first-match rule as the store-level lookup
                        // apply. A missing day gives "".
                        val dayHours = hrs.firstOrNull { it[0][0].equals(day, ignoreCase = true) }
                        return dayHours?.let { getHtmlSpanned(dayHours[0][1]).toString() } ?: ""
                    }

                    /**
                     * These are recomputed on each read. The day names are lowercase English, and
                     * the data must use the same words in any case to match.
                     */
                    val monday: String get() = getAllHourForDay("monday")
                    val tuesday: String get() = getAllHourForDay("tuesday")
                    val wednesday: String get() = getAllHourForDay("wednesday")
                    val thursday: String get() = getAllHourForDay("thursday")
                    val friday: String get() = getAllHourForDay("friday")
                    val saturday: String get() = getAllHourForDay("saturday")
                    val sunday: String get() = getAllHourForDay("sunday")
                }

                data class BusinessGroup(
                    val delivery_business: Boolean = false
                )


                data class EventsShowcase(
                    val events: List<Any>? = null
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

            }
        }
    }
}
