/*
 * Collects the string ids that name layout elements of the self-care screens, with one nested
 * object per screen plus a set of reusable cell ids. The values are plain literals, and every one
 * in this object is distinct, so each id maps back to a single constant. Constant names do not
 * always echo their values, and prefixes vary within a group, so an id string cannot be derived
 * from a constant's name or built from a shared prefix.
 */
package com.meldalio.tworld.selfcare.utils

object SelfCareLayoutIds {
    /**
     * Ids for the account screen: a header and ad area, detail guides, the account number and
     * title, a service row, traffic items, and then one id per entry from notification to estudio.
     */
    object MyAccountLayoutIds {

        const val LAYOUT_ID_ACCOUNT_HEADER = "account_header"

        const val LAYOUT_ID_ACCOUNT_AD = "account_ad"

        const val LAYOUT_ID_ACCOUNT_DETAILS_START_GUIDE = "account_details_start_guide"
        const val LAYOUT_ID_ACCOUNT_DETAILS_END_GUIDE = "account_details_end_guide"
        /**
         * Value is top_guideline, without the account_ prefix its neighbours carry.
         */
        const val LAYOUT_ID_ACCOUNT_DETAILS_TOP_GUIDE = "top_guideline"
        const val LAYOUT_ID_ACCOUNT_AD_VIEW = "account_ad_view"
        const val LAYOUT_ID_ACCOUNT_NUMBER = "account_number"

        const val LAYOUT_ID_ACCOUNT_TITLE = "account_title"
        const val LAYOUT_ID_SERVICE_ICON = "service_icon"
        const val LAYOUT_ID_SERVICE_LAYOUT = "service_layout"
        const val LAYOUT_ID_SERVICE_CHEVRON = "service_chevron"

        /**
         * Four ids sharing the traffic_ prefix: the light itself plus omnilli status, network
         * quality and web status.
         */
        const val LAYOUT_ID_TRAFFIC_LIGHT = "traffic_light"
        const val LAYOUT_ID_TRAFFIC_OMNILLI_STATUS = "traffic_omnilli_status"
        const val LAYOUT_ID_TRAFFIC_NETWORK_QUALITY = "traffic_network_quality"
        const val LAYOUT_ID_TRAFFIC_WEB_STATUS = "traffic_web_status"

        const val LAYOUT_ID_ACCOUNT_DETAIL_CARD = "account_detail_card"

        /**
         * Each of these seven ids has a like-named tap event in
         * SelfCareEventUtils.MyAccountScreenEvents.
         */
        const val LAYOUT_ID_ACCOUNT_NOTIFICATION = "account_notification"
        const val LAYOUT_ID_ACCOUNT_ONTOP_OFFER = "account_ontop_offer"
        const val LAYOUT_ID_ACCOUNT_UPDATE_DATA = "account_update_data"
        const val LAYOUT_ID_ACCOUNT_PRIVACY_POLICY = "account_privacy_policy"
        const val LAYOUT_ID_ACCOUNT_TERMS_AND_CONDITIONS = "account_terms_and_conditions"
        const val LAYOUT_ID_ACCOUNT_IMPRINT = "account_imprint"
        const val LAYOUT_ID_ACCOUNT_ESTUDIO = "account_estudio"
    }

    /**
     * Only two ids for the plan summary screen; plan_card differs from the bare card id in
     * SelfCarePlans.
     */
    object PlanSummaryLayoutIds {

        const val LAYOUT_ID_PLAN_ACTIVITY_CODE = "plan_activity_code"
        const val LAYOUT_ID_PLAN_CARD = "plan_card"

    }

    /**
     * Ids for the plans list; the card id has no screen prefix at all.
     */
    object SelfCarePlans {
        const val LAYOUT_ID_CARD = "card"
        const val LAYOUT_ID_PLAN_ANNOTATION = "plan_annotation"
        const val LAYOUT_ID_PLAN_HEADER = "plan_header"
    }

    /**
     * Device detail ids, grouped by name into image and names, first line, contract period, line
     * contract details, old and new device, and buttons. Values mix the self_care_device_detail_,
     * self_care_device_ and unprefixed forms.
     */
    object DeviceDetailsLayoutId {
        const val LAYOUT_ID_SELF_CARE_DEVICE_DETAIL_DEVICE_IMAGE = "self_care_device_detail_device_image"
        const val LAYOUT_ID_SELF_CARE_DEVICE_DETAIL_DEVICE_CONTAINER = "self_care_device_container"
        const val LAYOUT_ID_SELF_CARE_DEVICE_DETAIL_DEVICE_NAME = "self_care_device_name"
        const val LAYOUT_ID_SELF_CARE_DEVICE_DETAIL_DEVICE_MANUFACTURER_NAME = "self_care_device_manufacturer_name"
        const val LAYOUT_ID_FIRST_LINE_CONTAINER = "second_line_container"
        const val LAYOUT_ID_SELF_CARE_DEVICE_DETAIL_FIRST_LINE_MSISDN = "self_care_device_first_line_msisdn"
        const val LAYOUT_ID_SELF_CARE_DEVICE_DETAIL_FIRST_LINE_MSISDN_LABEL = "self_care_device_detail_first_line_msisdn_label"
        const val LAYOUT_ID_SELF_CARE_DEVICE_DETAIL_FIRST_LINE_TYPE = "self_care_device_first_line_type"
        const val LAYOUT_ID_SELF_CARE_DEVICE_DETAIL_FIRST_LINE_TYPE_LABEL = "self_care_device_detail_first_line_type_label"
        /**
         * The container, the two progress text views and the progress bar form the contract period
         * group; the bar value is prefixed device_detail_line_.
         */
        const val LAYOUT_ID_CONTRACT_PERIOD_CONTAINER = "contract_period_container"
        const val LAYOUT_ID_CONTRACT_PERIOD_PROGRESS_PERIOD = "contract_period_progress_period_text_view"
        const val LAYOUT_ID_CONTRACT_PERIOD_PROGRESS_SPONSOR = "contract_period_progress_sponsor_text_view"
        const val LAYOUT_ID_DEVICE_DETAIL_LINE_CONTRACT_PROGRESS_BAR = "device_detail_line_contract_progress_bar"
        const val LAYOUT_ID_LINE_CONTRACT_DETAILS_LABEL = "line_contract_details_label"
        const val LAYOUT_ID_LINE_CONTRACT_LINE_NAME = "line_contract_line_name"
        const val LAYOUT_ID_LINE_CONTRACT_DETAILS_CONTAINER = "line_contract_details_container"
        const val LAYOUT_ID_SELF_CARE_DEVICE_DETAIL_CONTRACT_PERIOD_LABEL = "self_care_device_detail_contract_period_label"
        const val LAYOUT_ID_SELF_CARE_DEVICE_DETAIL_CONTRACT_START_DATE = "self_care_device_detail_contract_start_date"
        const val LAYOUT_ID_SELF_CARE_DEVICE_DETAIL_CONTRACT_END_DATE = "self_care_device_detail_contract_end_date"
        const val LAYOUT_ID_SELF_CARE_DEVICE_DETAIL_CONTRACT_PERIOD = "self_care_device_detail_contract_period"
        /**
         * Old and new device each have a container, a label and a value id with matching shapes.
         */
        const val LAYOUT_ID_OLD_DEVICE_CONTAINER = "self_care_device_detail_old_device_container"
        const val LAYOUT_ID_SELF_CARE_DEVICE_DETAIL_OLD_DEVICE_LABEL = "self_care_device_detail_old_device_label"
        const val LAYOUT_ID_SELF_CARE_DEVICE_DETAIL_OLD_DEVICE = "self_care_device_detail_old_device"
        const val LAYOUT_ID_NEW_DEVICE_CONTAINER = "self_care_device_detail_new_device_container"
        const val LAYOUT_ID_SELF_CARE_DEVICE_DETAIL_NEW_DEVICE_LABEL =  "self_care_device_detail_new_device_label"
        const val LAYOUT_ID_SELF_CARE_DEVICE_DETAIL_NEW_DEVICE = "self_care_device_detail_new_device"
        /**
         * Button ids end this object: a container plus the alternative offer and estudio landing
         * buttons.
         */
        const val LAYOUT_ID_RN_N_RC_BUTTON_CONTAINER = "rn_n_rc_button_container"
        const val LAYOUT_ID_ALTERNATIVE_OFFER_BUTTON = "alternative_offer_button"
        const val LAYOUT_ID_ESTUDION_LANDING_BUTTON = "estudio_landing_button"
    }

    /**
     * Account activity ids: two filter views, an empty item, and the card with its payment,
     * amount, icon, date and identifier fields. The filter ids start with self_care_, the rest
     * with account_activity_.
     */
    object AccountActivityLayoutIds {
        const val LAYOUT_ID_ACCOUNT_ACTIVITY_FILTER_SELECTED_VIEW = "self_care_account_activity_filter_selected"
        const val LAYOUT_ID_ACCOUNT_ACTIVITY_FILTER_VIEW = "self_care_account_activity_filter"
        const val LAYOUT_ID_ACCOUNT_ACTIVITY_EMPTY_ITEM = "account_activity_empty_item"
        const val LAYOUT_ID_ACCOUNT_ACTIVITY_CARD = "account_activity_card"
        const val LAYOUT_ID_ACCOUNT_ACTIVITY_PAYMENT_METHOD = "account_activity_payment_method"
        const val LAYOUT_ID_ACCOUNT_ACTIVITY_AMOUNT = "account_activity_amount"
        const val LAYOUT_ID_ACCOUNT_ACTIVITY_PAYMENT_MODE = "account_activity_payment_mode"
        const val LAYOUT_ID_ACCOUNT_ACTIVITY_NIXI_ICON = "account_activity_nixi_icon"
        const val LAYOUT_ID_ACCOUNT_ACTIVITY_BILL_DATE = "account_activity_bill_date"
        const val LAYOUT_ID_ACCOUNT_ACTIVITY_BILL_IDENTIFIER = "account_activity_bill_identifier"
    }

    /**
     * Header and options ids for the filter screen, separate from the filter views above.
     */
    object AccountActivityFilterLayoutIds {
        const val LAYOUT_ID_ACCOUNT_ACTIVITY_FILTER_HEADER = "account_activity_filter_header"
        const val LAYOUT_ID_ACCOUNT_ACTIVITY_FILTER_OPTIONS = "account_activity_filter_options"
    }

    /**
     * Device list ids; unlike other groups, the constants drop the _ID_ part of their names, and
     * msisdn and first_line_header have no device prefix.
     */
    object DevicesLayoutIds {
        const val LAYOUT_DEVICE_CARD = "device_card"
        const val LAYOUT_DEVICE_DETAILS_CTA = "device_card_details_call_to_action"
        const val LAYOUT_DEVICE_TITLE_CONTAINER = "device_title_container"
        const val LAYOUT_MSISDN = "msisdn"
        const val LAYOUT_DEVICE_TYPE_LABEL = "device_type_label"
        const val LAYOUT_DEVICE_TEMPLATE_PRICE = "device_template_price"
        const val LAYOUT_FIRST_LINE_HEADER = "first_line_header"
        const val LAYOUT_DEVICE_DEVICE_TYPE = "device_device_type"
        const val LAYOUT_DEVICE_DATE_LABEL = "device_date_label"
        const val LAYOUT_DEVICE_CONTRACT_PERIOD = "device_contract_period"
        const val LAYOUT_DEVICE_CONTRACT_PROGRESS_BAR_SILVER = "device_contract_progress_bar_silver"
    }

    /**
     * Label and value cell ids with left and right guides; they carry no screen prefix.
     */
    object ReusableLayoutIds {
        const val LAYOUT_ID_CELL_RIGHT_GUIDE = "cell_right_guide"
        const val LAYOUT_ID_CELL_VALUE = "cell_value"
        const val LAYOUT_ID_CELL_LEFT_GUIDE = "cell_left_guide"
        const val LAYOUT_ID_CELL_LABEL = "cell_label"
    }
}
