/*
 * Wraps a server error code in a Parcelable data class and names known codes as constants in its
 * companion object. Callers compare code with these constants; nothing here checks the value, so
 * any Int is accepted, and two instances with the same code are equal.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.error

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class ErrorCode(val code: Int) : Parcelable {
    /**
     * Each const val is inlined into calling code at compile time, so a changed value takes effect
     * there only after those callers are recompiled. No two constants share a value, so a code
     * matches at most one name.
     */
    companion object {
        const val CANT_EDIT_START_TIME_WHEN_SCHOOL_MODE_IN_PROGRESS = 20318

        /**
         * Group constants end with their own value as a suffix, for example
         * GROUPS_DUPLICATE_MSISDN_ERROR_90007 equals 90007; a renumbered code needs its name
         * changed too.
         */
        const val GROUPS_TERMS_NOT_FOUND_ERROR_90001 = 90001
        const val GROUPS_TERMS_ICN_NOT_FOUND_ERROR_90002 = 90002
        const val GROUPS_TERMS_TERMS_NOT_FOUND_ERROR_90003 = 90003
        const val GROUPS_TERMS_COPPA_NOT_FOUND_ERROR_90004 = 90004
        const val GROUPS_ICN_VERSION_MISMATCH_FOUND_ERROR_90005 = 90005
        const val GROUPS_COPPPA_VERSION_MISMATCH_FOUND_ERROR_90006 = 90006
        const val GROUPS_DUPLICATE_MSISDN_ERROR_90007 = 90007

        const val GROUPS_USER_UNAUTHORIZED_TO_PERFORM_ACTION_90030 = 90030
        const val GROUPS_USER_AUTHORIZER_CHECK_FAILURE_90031 = 90031
        const val GROUPS_DATA_NOT_FOUND_90032 = 90032
        const val GROUPS_GROUP_MEMBER_NOT_FOUND_90033 = 90033
        const val GROUPS_PATCH_DATA_FAILURE_90034 = 90034

        const val GROUPS_USER_PROFILE_NOT_FOUND_90020 = 90020
        const val GROUPS_GENERIC_FAILURE_90035 = 90035

        const val GROUPS_PHONELOCATION_THING_NOT_FOUND_90070 = 90070
        const val GROUPS_USER_HAS_MULTIPLE_PHONELOCATION_THING_90071 = 90071
        const val GROUPS_GROUP_MEMBER_THING_LINK_FAILED_90072 = 90072
        const val GROUPS_GROUP_SIZE_LIMIT_REACHED_90060 = 90060
        const val GROUPS_GROUPS_JOINED_LIMIT_REACHED_90061 = 90061

        /**
         * This block spans 90090 to 90101 but is listed out of numeric order, so scan it whole
         * when adding a code.
         */
        const val GROUPS_CANT_SWAP_OWNERSHIP_TO_YOURSELF_90097 = 90097
        const val GROUPS_NO_SOS_TARGETS_90098 = 90098
        const val GROUPS_THING_NOT_LINKED_TO_GROUP_90099 = 90099
        const val GROUPS_PLACE_NOT_LINKED_TO_GROUP_90100 = 90100
        const val GROUPS_INVALID_BLOB_TYPE_90101 = 90101
        const val GROUPS_INVALID_MOB_FORMAT_90096 = 90096
        const val GROUPS_MEMBER_ALREADY_IN_GROUP_90093 = 90093
        const val GROUPS_GROUP_THING_NOT_FOUND_90092 = 90092
        const val GROUPS_UNABLE_TO_MAKE_CHILD_GROUP_OWNER_90091 = 90091
        const val GROUPS_GROUP_SWAP_NEW_OWNER_NOT_SET_90090 = 90090
        const val GROUPS_MEMBER_CANT_JOIN_WITH_MOB_MISMATCH_90094 = 90094
        const val GROUPS_MEMBER_CANT_JOIN_WITH_MSISDN_MISMATCH_90095 = 90095

        /**
         * The codes without a numeric suffix follow no single range; here 3004 has no constant, so
         * it would not match either name.
         */
        const val MAX_NUM_GEOFENCES_REACHED = 3003
        const val DUPLICATE_GEOFENCE_NAME = 3005

        const val ACCESS_REQUEST_EXPIRED = 5036
        const val ACCESS_REQUEST_MSISDN_NOT_MATCH = 5035
        const val ACCESS_REQUEST_CODE_NOT_MATCH = 5037
        const val ACCESS_REQUEST_NOT_FOUND_BY_ID_IN_REPO = 5038
        const val ACCESS_REQUEST_ALREADY_REDEEMED = 5039
        const val ACCESS_REQUEST_ALREADY_DELETED = 5040
        const val INVALID_REDEMPTION_PATTERNS = 5041
        const val INVALID_REDEMPTION_MSISDN = 5042
        const val ACCESS_REQUEST_PATCH_INVALID = 5043
        const val INVALID_ACCESS_ENTITY = 5044

        const val DEVICE_UNAVAILABLE = 6005
        const val DEVICE_ALREADY_ACTIVE = 6006
        const val WRONG_PRODUCT = 6060
        const val DEVICE_NOT_REGISTERED = 6070
        const val DEVICE_CANNOT_BE_UPDATED = 6082

        const val INVALID_RATE_PLAN = 6033

        const val MSISDN_EXISTS = 18010

        const val FORBID_OPERATION_ON_DEMO_APP = 11
    }
}
