package com.meldalio.tworld.connect.utils

import com.meldalio.tworld.connect.R
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService

object UnitUtil {

    /**
     * Formats a distance value represented in feet into a more human-readable string.
     *
     * @param distanceInFeet The distance value in feet.
     * @param languageService To get the localised values from the string catalog
     * @return A formatted string representing the distance value. If the distance is less than
     * 1 mile (5280 feet), it is displayed in feet, otherwise in miles rounded to one decimal place.
     */
    fun formatDistance(distanceInFeet: Double, languageService: LanguageService): String {
        // 5280 feet is one mile, so exactly 5280 feet already shows as "1.0" miles.
        return if (distanceInFeet >= 5280) {
            // Convert to miles and round to one decimal place
            val distanceInMiles = distanceInFeet / 5280
            // Math.rint rounds halves to even. 8000 ft is 1.515 mi, so 15.15 becomes 15 and gives
            // 1.5. 1.25 mi gives 12.5, which becomes 12 and gives 1.2.
            val roundedMiles = Math.rint(distanceInMiles * 10) / 10.0
            "$roundedMiles${languageService.getFormattedString(R.string.mi)}"
        } else {
            // Display in feet
            "${distanceInFeet.toInt()} ${languageService.getFormattedString(R.string.ft)}"
        }
    }

    fun feetToMeters(feet: Double): Double {
        return (feet / 0.3048)
    }
}
