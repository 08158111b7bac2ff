package com.valsaro.commerce.presentation.utils

/**
 * Takes a phone number as a string and returns a parentheses-dash format, such as (555) 555-5555. Only phone numbers that
 * contain exactly ten numerical characters may be formatted. Otherwise the method will just return whatever was passed in.
 */
fun formatPhoneNumber(phoneNumber: String): String {
    // Non-digit characters are dropped before counting, so punctuated input still qualifies.
    val cleanNumber = phoneNumber.filter { it.isDigit() }
    var formattedNumber = phoneNumber

    // Any other digit count, including a leading country code, returns the input unchanged.
    if (cleanNumber.count() == 10) {
        val leftBracket = "("
        val rightBracket = ")"
        val space = " "
        val dash = "-"

        val areaCode = cleanNumber.substring(0, 3)
        val firstThree = cleanNumber.substring(3, 6)
        val lastFour = cleanNumber.substring(6)

        formattedNumber =
            leftBracket + areaCode + rightBracket + space + firstThree + dash + lastFour
    }

    return formattedNumber
}
