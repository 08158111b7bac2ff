/*
 * Supplies validation and formatting helpers for payment forms. They cover full-match regular
 * expressions, a card type guess from a number's leading digits, and an expiry check that returns
 * a validity flag with localized error text. The rest format amounts and dates and parse numbers.
 * Patterns are compiled once, when the file loads, and shared by every caller. validateExpiryDate
 * reads the device clock on each call.
 */
@file:JvmName("ValidationExtensionKt")

package com.valsaro.paymentinterface.util

import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.valsaro.paymentinterface.R
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.time.LocalDate
import java.time.format.DateTimeParseException
import java.util.Date
import java.util.Locale
import java.util.regex.Pattern

/**
 * Matches 2 to 40 letters, digits, whitespace, dots, apostrophes or hyphens; personNamePattern
 * uses the same expression.
 */
private val namePattern = Pattern.compile("^[A-Za-z0-9\\s.'-]{2,40}$")

/**
 * Allows from 0 to 15 characters taken from the listed letters, digits, punctuation and
 * whitespace, so empty input passes.
 */
private val freeTextPattern = Pattern.compile("^[A-Za-z0-9!@#\$%&*(){}<>?^=\\-\\[\\]`.+,/_:\\\\;'~|\"\\s.'-]{0,15}$")

private val expiryDatePattern = Pattern.compile("\\d{2}\\/\\d{2}")

/**
 * Each card pattern needs only its prefix followed by any number of digits, so a partly typed
 * number such as "4" already matches.
 */
private val jcbCardPattern = Pattern.compile("^(?:2131|1800|35)[0-9]{0,}$")
private val amexCardPattern = Pattern.compile("^3[47][0-9]{0,}$")
private val cvvPattern = Pattern.compile("^\\d{3,4}$")
/**
 * Accepts the prefixes 300–305, 309, 36, 38 and 39.
 */
private val dinersCardPattern = Pattern.compile("^3(?:0[0-59]{1}|[689])[0-9]{0,}$")
private val visaCardPattern = Pattern.compile("^4[0-9]{0,}$")
private val mastercardPattern = Pattern.compile("^5[0-9]{0,}$")
private val maestroCardPattern = Pattern.compile("^(5[06789]|6)[0-9]{0,}$")
private val discoverCardPattern =
    Pattern.compile("^(6011|65|64[4-9]|62212[6-9]|6221[3-9]|622[2-8]|6229[01]|62292[0-5])[0-9]{0,}$")

/**
 * Matches 2 to 40 letters, digits, whitespace, '#', dots, apostrophes or hyphens.
 */
internal val addressPattern = Pattern.compile("^[#.0-9a-zA-Z\\s'-]{2,40}\$")
internal val alphanumericTextPattern = Pattern.compile("^[a-zA-Z0-9’.\\- ]{0,40}$")
private val nonDigitRegex = Regex("[^\\d]")
private val digitsPattern = Pattern.compile("^[0-9]*$")
internal val personNamePattern = Pattern.compile("^[A-Za-z0-9\\s.'-]{2,40}$")
private val lengthOnlyPattern = Pattern.compile("^{0,15}$")
/**
 * Matches 4 to 15 letters, digits or whitespace.
 */
internal val alphanumericCodePattern = Pattern.compile("^[A-Za-z0-9\\s]{4,15}$")

internal fun formatAmount(amount: Double): String {
    // US symbols keep '.' as the decimal separator on any device locale, and "0.00" gives two
    // decimals without grouping, so 1234.5 becomes "1234.50".
    val decimalFormat = DecimalFormat("0.00", DecimalFormatSymbols(Locale.US))
    return decimalFormat.format(amount)
}
/**
 * Accepts only yyyy-MM-dd input. The month abbreviation follows the default locale, since no
 * locale is passed, and any failure returns "".
 */
internal fun formatDisplayDate(inputDateString: String): String {
    return try {
        // Parse the input date string into LocalDate object
        val inputFormat = java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd")
        val date = LocalDate.parse(inputDateString, inputFormat)
        // Format the date in 'MMM dd, yyyy' format
        val outputFormat = java.time.format.DateTimeFormatter.ofPattern("MMM dd, yyyy")
        date.format(outputFormat)
    } catch (e: Exception) {
        // If an exception occurs during parsing or formatting, return an empty string
        ""
    }
}
/**
 * Parses ISO yyyy-MM-dd text. Today's date gives false, and unparseable text gives null rather
 * than false.
 */
internal fun isDateBeforeToday(dateString: String): Boolean? {
    return try {
        val currentDate = LocalDate.now()
        val date = LocalDate.parse(dateString)
        date.isBefore(currentDate)
    } catch (e: DateTimeParseException) {
        null
    }
}
internal fun String.isValidName(): Boolean = namePattern.matcher(this).matches()


/**
 * Expects "MM/YY": the first two characters are the month and everything from index 3 is the year.
 * Non-numeric parts throw NumberFormatException and input shorter than three characters throws
 * StringIndexOutOfBoundsException; neither is caught. Returns the validity flag with a message
 * that is null when valid.
 */
internal fun validateExpiryDate(
    languageService: LanguageService,
    date: String
): Pair<Boolean, String?> {

    val current = Date()
    // Date.month counts from zero and Date.year from 1900, so these give a month from 1 to 12 and
    // a two-digit year.
    var currentMonth = current.month + 1
    val currentYear = (current.year + 1900) % 100

    if (currentMonth < 10) {
        val monthStringWithZero = String.format("%02d", currentMonth)
        currentMonth = monthStringWithZero.toInt()
    }

    val month = date.substring(0, 2)
    val year = date.substring(3)
    var result = false
    var errorMessage: String? = null

    // For a later year, month 00 fails at once; any other month from 1 to 12 passes if the year is
    // at most 20 ahead.
    if (year.toInt() > currentYear) {
        if (month.toInt() == 0) {
            errorMessage =
                languageService.getFormattedString(R.string.verify_expire_error)
            return Pair(result, errorMessage)
        } else if (month.toInt() <= currentMonth) {
            result = if (month.toInt() <= 12) {
                val yy = currentYear + 20
                // Compares as strings. With a current two-digit year of 25 the limit is "45", so
                // "46" fails and gets expire_error.
                year <= yy.toString()
            } else {
                false
            }
        } else {
            result = if (month.toInt() <= 12) {
                val yy = currentYear + 20
                year <= yy.toString()
            } else {
                false
            }
        }
        if (!result) {
            errorMessage =
                languageService.getFormattedString(R.string.expire_error)
        }
    } else if (year.toInt() == currentYear) {
        // In the current year, an earlier month fails; the same month or a later one passes if it
        // is at most 12.
        errorMessage = if (month.toInt() < currentMonth) {
            languageService.getFormattedString(2132023702)
        } else {
            result = if (month.toInt() <= 12) {
                val yy = currentYear + 20
                year <= yy.toString()
            } else {
                false
            }
            if (!result) {
                languageService.getFormattedString(2132023702)
            } else {
                null
            }
        }
    } else {
        // Any earlier year fails with result false.
        errorMessage =
            languageService.getFormattedString(R.string.verify_expire_error)
    }

    return Pair(result, errorMessage)
}

/**
 * The type whose prefix the number starts with; discover and mastercard are tried before maestro,
 * whose prefixes overlap theirs.
 */
internal fun String.detectCardType(): CardType = when {
    // "3" alone matches none of the 3-prefixed patterns and gives OTHERS, while "35" gives JCB.
    jcbCardPattern.matcher(this).matches() -> CardType.JCB
    amexCardPattern.matcher(this).matches() -> CardType.AMERICAN_EXPRESS
    dinersCardPattern.matcher(this).matches() -> CardType.DINNERS_CLUB
    visaCardPattern.matcher(this).matches() -> CardType.VISA
    discoverCardPattern.matcher(this).matches() -> CardType.DISCOVER
    mastercardPattern.matcher(this).matches() -> CardType.MASTERCARD
    maestroCardPattern.matcher(this).matches() -> CardType.MAESTRO
    else -> CardType.OTHERS
}

/**
 * Accepts exactly three or four digits.
 */
internal fun String.isValidCvv(): Boolean = cvvPattern.matcher(this).matches()

internal fun String.isValidFreeText(): Boolean = freeTextPattern.matcher(this).matches()

/**
 * "1.5" gives 1.5f, and "" or "abc" gives 0f.
 */
internal fun String.parseFloatOrZero(): Float {
    return try {
        this.toFloat()
    } catch (e: NumberFormatException) {
        0.toFloat()
    }
}
