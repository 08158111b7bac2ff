package com.valsaro.feature.commerce.reusables

/**
 * Checks a street address line: letters, digits, spaces and # . , - / ' only, and not blank.
 * @return errorText when the value breaks the rule, otherwise an empty string.
 */
fun validateAddressName(value: String, errorText: String): String {
    val valid = value.isNotBlank() && value.matches(Regex("^[#.0-9a-zA-Z\\s,'/-]+$"))
    return if (valid) "" else errorText
}
