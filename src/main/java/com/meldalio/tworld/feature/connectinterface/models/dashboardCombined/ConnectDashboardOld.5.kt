package com.meldalio.tworld.feature.connectinterface.models.dashboardCombined

import java.util.Date

class ConnectDashboardOld {

    /**
     * Every field is nullable but none has a default, so each must be passed explicitly, even as
     * null.
     */
    data class NearbyBusinessResponse(
        val b_result_count: Int?,
        val business_card_showcase_flags: BusinessCardShowcaseFlags?,
        val business_list: BusinessList?,
        val business_page_range: List<Int>?,
        val closure_message: String?,
        val dropdown_filters: List<DropdownFilter?>?,
        val no_results_config: NoResultsConfig?,
        val pending_opening_message: String?,
        val showing_nearby_locations: Boolean?,
        val sorting_options: List<SortingOption?>?,
        val styles: Styles?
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
             * Every property is private, so outside code reaches them only through the generated
             * equals, hashCode, toString and copy. Each default object such as BusinessGroup() is
             * built anew per instance, so two otherwise identical stores compare unequal.
             */
            data class BusinessStore(
                private val add_to_name_popover: String? = null,
                private val address_postcode: String = "",
                private val address_text: String = "",
                private val address_text_lines: List<String?>? = null,
                private val all_opening_hours: AllOpeningHours = AllOpeningHours(),
                private val business_attributes_showcase: List<Any?>? = null,
                private val business_group: BusinessGroup = BusinessGroup(),
                private val business_labels: List<BusinessLabel?>? = null,
                private val business_link: String = "",
                private val business_type_text: String = "",
                private val contact_context: ContactContext = ContactContext(),
                private val display_name: String = "",
                private val distance: Double = 0.0,
                private val events_showcase: EventsShowcase? = null,
                private val external_store_code: String = "",
                private val geojson_area_border_color: String = "",
                private val geojson_area_color: String = "",
                private val get_directions_link: String? = null,
                private val get_images_medialinks: List<GetImagesMedialink?>? = null,
                private val get_storefront_config: GetStorefrontConfig? = null,
                private val lat: String = "",
                private val locale: Locale? = null,
                private val logo_image_uri_s3_link: String? = null,
                private val lon: String = "",
                private val main_image_uri_medialink: String = "",
                private val map_pin_image: String = "",
                private val pending_opening: Boolean? = null,
                private val permanently_closed: Boolean? = null,
                private val product_link: String = "",
                private val services_list: List<Any?>? = null,
                private val url_name: String = "",
                private val radius: Double = 0.0,
                private val MSISDN: String = "",
                private val phone_number: String = "",
                private val last_refresh_time: Date? = null,
                private val refreshing: Boolean = false
            ) {
                class GetStorefrontConfig
                // This has no body, so it keeps identity equality.
                class BusinessGroup
                class EventsShowcase
            }
        }
    }
}
