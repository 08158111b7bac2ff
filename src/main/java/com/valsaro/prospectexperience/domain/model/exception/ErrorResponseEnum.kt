/*
 * Pairs each error case with two string codes, a bff code and a dab code, so that a code received
 * in either form can be mapped back to one entry through fromValue.
 */
package com.valsaro.prospectexperience.domain.model.exception

enum class ErrorResponseEnum(val bff: String, val dab: String) {
    ALREADY_USING_OR_HAS_COMPLETED_THE_TRIAL("BFF_NETWORK_PASS_ERR_ALREADY_USING_OR_HAS_COMPLETED_THE_TRIAL", "ALREADY_USING_OR_HAS_COMPLETED_THE_TRIAL"),
    INVALID_DATA_FOR_TRIAL("BFF_NETWORK_PASS_ERR_INVALID_DATA_FOR_TRIAL", "INVALID_DATA_FOR_TRIAL"),
    EXISTING_CUSTOMER("BFF_NETWORK_PASS_ERR_EXISTING_CUSTOMER", "EXISTING_CUSTOMER"),
    NUMBER_NOT_AVAILABLE_ACTIVATION("BFF_NETWORK_PASS_ERR_NUMBER_NOT_AVAILABLE_ACTIVATION", "NUMBER_NOT_AVAILABLE_ACTIVATION"),
    SUBMIT_ORDER_MAX_ATTEMPT("BFF_NETWORK_PASS_ERR_SUBMIT_ORDER_MAX_ATTEMPT", "SUBMIT_ORDER_MAX_ATTEMPT"),
    INVALID_INPUT_MISSING_NONTMOMSISDN("BFF_NETWORK_PASS_ERR_INVALID_INPUT_MISSING_NONTMOMSISDN", "INVALID_INPUT_MISSING_NONTMOMSISDN"),
    INVALID_DATA_ALREADY_TMO_CUSTOMER("BFF_NETWORK_PASS_ERR_INVALID_DATA_ALREADY_TMO_CUSTOMER", "INVALID_DATA_ALREADY_TMO_CUSTOMER"),
    /**
     * Unlike the other entries, this entry's bff code is its own name and its dab code is empty.
     */
    BFF_NETWORK_PASS_ERR_0099("BFF_NETWORK_PASS_ERR_0099", ""),
    INVALID_ADDRESS("BFF_NETWORK_PASS_ERR_INVALID_ADDRESS", "INVALID_ADDRESS");

    companion object {
        // Returns the first entry whose bff or dab code equals the given value, or null if none does
        fun fromValue(value: String?): ErrorResponseEnum? {
            var dt: ErrorResponseEnum? = null
            // Entries are checked in declaration order and the loop stops at the first match; a
            // null value matches no entry, because every code is non-null.
            for (ere in values()) {
                if (ere.bff == value || ere.dab == value) {
                    dt = ere
                    break
                }
            }
            return dt
        }
    }
}
