package com.meldalio.tworld.feature.connectinterface.models.dashboardCombined

class ConnectDashboardOld {

    /**
     * Every section is nullable, so callers must handle a response with any part missing.
     */
    data class NearbyBusinessResponse(
        val dropdownFilters: List<DropdownFilter>?,
        val noResultsConfig: NoResultsConfig?,
        val sortingOptions: List<SortingOption>?,
        val styles: Styles?,
        val businessList: BusinessList?
    ) {

        /**
         * paginator is private, so code outside BusinessList cannot read it, but equals, hashCode
         * and toString still include it.
         */
        data class BusinessList(
            private val paginator: Paginator?,
            val businesses: List<Business>?
        ) {

            /**
             * Defaults give zero counts and a null page_range when values are omitted.
             */
            data class Paginator(
                val count: Int = 0,
                val num_pages: Int = 0,
                val page_range: List<Int>? = null
            )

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
