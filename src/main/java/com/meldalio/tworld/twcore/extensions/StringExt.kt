package com.meldalio.tworld.twcore.extensions

import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * The leading space is part of the result, so it can be appended directly: "Mobile" gives "
 * (Mobile)".
 */
internal fun String.parenthesize(): String = " ($this)"

/**
 * Only the first character changes; the rest keep their case, and an empty string stays empty.
 */
internal fun String.capitalize(): String {
    return replaceFirstChar { it.uppercase() }
}

internal fun String.digitsOnly(): String {
    // \D matches every non-digit, so "(864) 555-2324" becomes "8645552324".
    val pattern = Regex("\\D")
    return this.replace(pattern, "")
}

internal fun String.extractFormattedPhone(): String {
    val digits = this.filter { it.isDigit() }
    // Keeps only the last 10 digits, which drops a country code: "+1 864-555-2324" gives "(864)
    // 555-2324". Fewer than 10 digits makes the start index negative, and substring throws.
    return digits.substring(digits.length - 10, digits.length).formatUsPhone()
}

// Drops trailing zeros after a decimal point, then any trailing dot.
internal fun String.stripTrailingZeros() =
    if (this.contains('.')) this.trimEnd { it == '0' }.trimEnd { it == '.' } else this

/**
 * Converts time from 24-hour format (HH:mm) to 12-hour format with AM/PM designation.
 *
 * ## Behavior
 * - Returns the input string unchanged if it is empty
 * - Pads single-digit hours with leading zero (e.g., "9:45" → "09:45")
 * - Uses [Locale.US] for parsing to ensure consistent results regardless of device locale
 *
 * ## Usage
 * ```kotlin
 * "09:45".formatTime12h()  // Returns "09:45 AM"
 * "21:30".formatTime12h()  // Returns "09:30 PM"
 * "14:05".formatTime12h()  // Returns "02:05 PM"
 * "5:07".formatTime12h()   // Returns "05:07 AM"
 * "".formatTime12h()       // Returns ""
 * ```
 *
 * @return The time in 12-hour format (hh:mm a), or the original string if empty
 * @see java.time.format.DateTimeFormatter
 */
fun String.formatTime12h(): String {
    if (this.isEmpty()) return this

    // Only the hour part is checked. A one-digit hour gets a leading zero because "HH" requires
    // two digits.
    val hour = split(":")[0]
    val timeString = if (hour.length == 1) "0$this" else this
    val timeFormatter = DateTimeFormatter.ofPattern("HH:mm", Locale.US)
    val resultFormatter = DateTimeFormatter.ofPattern("hh:mm a", Locale.US)

    // Input that is not a valid HH:mm time, such as "25:00" or "9:5", makes parse throw
    // DateTimeParseException.
    return timeFormatter.let { LocalTime.parse(timeString, it) }
        .let { resultFormatter.format(it) }
}

/**
 * Formats a 10-digit US phone number string into the standard display format `(XXX) XXX-XXXX`.
 *
 * This extension function transforms a phone number string into a human-readable format by:
 * - Extracting the area code (first 3 digits)
 * - Extracting the exchange code (next 3 digits)
 * - Extracting the subscriber number (last 4 digits)
 * - Wrapping the area code in parentheses and separating components with appropriate spacing
 *
 * ## Input Requirements
 * - The receiver string must be exactly 10 characters long. If the length is not 10,
 *   the function returns the original string unchanged to prevent incorrect formatting.
 * - The input should contain only numeric digits (0-9), though this function does not
 *   validate the content beyond length.
 *
 * ## Output Format
 * Returns the phone number in the format: `(XXX) XXX-XXXX`
 * - Area code in parentheses followed by a space
 * - Exchange code followed by a hyphen
 * - Subscriber number at the end
 *
 * ## Edge Cases
 * - Empty string: Returns empty string (length check fails, returns original)
 * - String longer than 10 characters: Returns original string unchanged
 * - String shorter than 10 characters: Returns original string unchanged
 * - Non-numeric characters: Formatting proceeds but may produce unexpected results
 *   (consider using [digitsOnly] before calling this function)
 *
 * ## Performance
 * This function is thread-safe as it only reads from the receiver string and creates
 * new string instances. No mutable state is involved.
 *
 * @return The formatted phone number in `(XXX) XXX-XXXX` format, or the original string
 *         if it does not contain exactly 10 characters.
 */
fun String.formatUsPhone(): String {
    //check for correct phone numbers
    if(this.length != 10){ return this }

    // "8645552324" splits into "864", "555" and "2324".
    val areaCode = this.substring(0,3)
    val exchangeCode = this.substring(3,6)
    val subscriberNumber = this.substring(6)

    return "($areaCode) $exchangeCode-$subscriberNumber"
}

/**
 * Formats a phone number for display by removing leading '1' characters and adding spaces.
 *
 * For 10-digit phone numbers (after removing leading '1' characters):
 * - Removes leading '1' characters if present
 * - Adds space after first 3 digits (area code)
 * - Adds space after next 3 digits (prefix)
 * - Example: "18645552324" -> "864 555 2324"
 * - Example: "8645552324" -> "864 555 2324"
 *
 * For other phone number lengths:
 * - Removes leading '1' characters if present
 * - Returns the phone number without further formatting
 *
 * @param phone The phone number to format. Can be null or empty.
 *              Leading '1' characters will be removed if present.
 * @return The formatted phone number string. Returns empty string if input is null.
 *
 * @sample
 * ```kotlin
 * formatPhoneWithSpaces("18645552324")  // "864 555 2324"
 * formatPhoneWithSpaces("8645552324")   // "864 555 2324"
 * formatPhoneWithSpaces("184201234")    // "84201234" (after removing leading '1')
 * formatPhoneWithSpaces(null)           // ""
 * formatPhoneWithSpaces("")             // ""
 * ```
 */
fun formatPhoneWithSpaces( phone: String?): String{
    if (phone == null) return ""
    // trimStart removes every leading '1', not just one, so "118645552324" also gives "864 555
    // 2324".
    val numberRemoveLeading1 = phone.trimStart('1')
    if(numberRemoveLeading1.length == 10){
        val characterList = numberRemoveLeading1.toMutableList()
        characterList.add(3, ' ')
        // Index 7 already counts the space inserted at 3: three digits, a space, then three more
        // digits.
        characterList.add(7, ' ')
        return characterList.joinToString("")
    }
    return numberRemoveLeading1
}

/**
 * Converts a string to title case by capitalizing the first letter of each word.
 *
 * Splits the input string by spaces and underscores, then capitalizes the first character
 * of each word while preserving the rest of each word unchanged.
 *
 * @receiver The string to convert to title case. Can be null.
 * @return The title-cased string with first letters capitalized, or empty string if receiver is null.
 *
 * @sample
 * ```kotlin
 * "hello world".toTitleCase()     // Returns "Hello World"
 * "user_name".toTitleCase()       // Returns "User Name"
 * "multiple    spaces".toTitleCase() // Preserves spacing: "Multiple    Spaces"
 * null.toTitleCase()              // Returns ""
 * ```
 */
fun String?.toTitleCase(): String{
    return if(this != null){
        // Spaces and underscores both split words, and the words are rejoined with spaces.
        // Adjacent separators yield empty words that are kept, so "a__b" becomes "A  B".
        this.split(" ", "_").joinToString(" ") { word ->
            if(word.isNotEmpty()) {
                word[0].uppercaseChar() + word.substring(1)
            } else {
                word
            }
        }
    }else {""}
}

/**
 * Analytics label of a code: "mail_in" gives "Mail In".
 */
fun String.formatLabel(): String = toTitleCase()

/**
 * "jOHN smith" gives "John Smith"; the spaces between words are kept as they are.
 */
fun String.capitalizeWords(): String =
    split(" ").joinToString(" ") { word -> word.lowercase().replaceFirstChar { it.titlecase() } }
