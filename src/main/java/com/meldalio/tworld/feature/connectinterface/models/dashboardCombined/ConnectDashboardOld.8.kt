package com.meldalio.tworld.feature.connectinterface.models.dashboardCombined

import java.util.Date

class ConnectDashboardOld {
    data class NearbyBusinessResponse(
        val business_list: BusinessList
    ) {
        data class BusinessList(
            val business_stores: List<BusinessStore>
        ) {
            /**
             * Equality here also compares BusinessGroup, EventsShowcase and GetStorefrontConfig,
             * which are plain classes compared by reference, so two stores built from separate
             * instances are never equal. lat and lon are kept as strings, unlike distance and
             * radius.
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
                val refreshing: Boolean
            ) {
                // Every field has a default, so the class can be built with no arguments; isOpen
                // can still be set to null.
                data class AllOpeningHours(
                    val isOpen: Boolean? = false,
                    val schemaHrs: List<String>? = null,
                    val stringHrs: List<List<List<String>>>? = null
                )

                // Has no fields, so a value records only that the group is present.
                class BusinessGroup

                data class BusinessLabel(
                    val name: String = ""
                )

                // business_phone_raw may stay null while business_phone_text defaults to an empty
                // string.
                data class ContactContext(
                    val business_phone_raw: String? = null,
                    val business_phone_text: String = ""
                )

                class EventsShowcase

                data class GetImagesMedialink(
                    val alt_text: String = "",
                    val caption: String = "",
                    val uri: String = ""
                )

                class GetStorefrontConfig

                // Region defaults to an empty state, so region is never null.
                data class Locale(
                    val name: String = "",
                    val region: Region = Region()
                ) {
                    data class Region(
                        val state: String = ""
                    )
                }
            }
        }
    }
}
