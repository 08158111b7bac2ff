/*
 * Lists the two outcomes an address update response can report.
 */
package com.valsaro.commerce.domain.repository

enum class UpdateAddressResponseCode {
    Successful,
    ChangeSuggested
}
