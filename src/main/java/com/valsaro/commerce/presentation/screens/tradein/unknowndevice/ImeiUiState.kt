/*
 * Turns each edit of the IMEI field into a new value plus an error state, so invalid keystrokes
 * never reach the field.
 */
package com.valsaro.commerce.presentation.screens.tradein.unknowndevice

import com.valsaro.commerce.domain.model.CommerceConstants

class ImeiUiState(val value: String , val errorState: ImeiErrorState?) {

    companion object {
        /**
         * Passes an empty error, so partial input becomes Invalid with an empty message.
         */
        fun updateValue(oldValue: String, newValue: String): ImeiUiState {
            return updateWithError(oldValue, newValue, "")
        }

        /**
         * Rejected input (too long, or any non-digit) re-runs the check with oldValue as the new
         * value, so the field keeps its last text. If that is also bad, a third pass on empty text
         * ends as Invalid. For example, old 12345 and new 1234a give 12345 with Invalid(error).
         */
        fun updateWithError(
            oldValue: String,
            newValue: String,
            error: String
        ): ImeiUiState {

            // An IMEI has 15 digits; anything longer or non-numeric falls back to the previous value
            if (newValue.length > CommerceConstants.IMEI_LENGTH || newValue.any { !it.isDigit() })
                return updateWithError("", oldValue, error)

            // Only input of exactly IMEI_LENGTH digits is Valid; empty input counts as short and
            // is Invalid.
            return if (newValue.length < CommerceConstants.IMEI_LENGTH)
                ImeiUiState(value = newValue, errorState = ImeiErrorState.Invalid(error))
            else
                ImeiUiState(value = newValue, errorState = ImeiErrorState.Valid)
        }

    }
}
