package com.meldalio.tworld.reusables.extensions

/**
 * Gives one char per receiver character, so "123" with '*' becomes "***".
 */
fun String.repeatChar(char: Char): String {
    val result = StringBuilder()
    for (ch in this) {
        result.append(char)
    }
    return result.toString()
}


/**
 * Masks the first six digits, e.g. "5551234567" or "15551234567" with '*' gives "***-***-4567";
 * other lengths return unchanged.
 */
@Suppress("MagicNumber")
fun String.formatPhoneNumber(char: Char): String {
    var number = this
    if (number.startsWith("1") && number.length > 10) {
        // remove 1 from start
        number = if (number.isNotEmpty()) number.substring(1) else number

        if (number.length >= 10) {
            // keep the part after "-" if present and extract each part as string
            number = number.substringAfter("-", number)
            val first = number.substring(0, 3)
            val second = number.substring(3, 6)
            val third = number.substring(6)

            // mask the first two parts with the given char and join the values with "-"
            number = first.repeatChar(char) + "-" + second.repeatChar(char) + "-" + third
        }
    } else if (number.length == 10) {
        val first = number.substring(0, 3)
        val second = number.substring(3, 6)
        val third = number.substring(6)
        number = first.repeatChar(char) + "-" + second.repeatChar(char) + "-" + third
    }
    return number
}
