/*
 * Checks whether a card expiration date in MMYY form has passed by comparing its two-digit year
 * and month with the device's current date; null, short or non-numeric input is treated as not
 * expired.
 */
package com.valsaro.billing.common

import java.util.Calendar

import timber.log.Timber

object BillingConstants {

    // Expects an expiration date in MMYY form.
    fun isExpired(expirationDate: String?): Boolean {
        if (expirationDate == null || expirationDate.length < 4) return false

        return try {
            val currentMonth = Calendar.getInstance().get(Calendar.MONTH) + 1 // Calendar months start at 0
            val currentYear = Calendar.getInstance().get(Calendar.YEAR) % 100 // Get last two digits of the year

            // Everything after the first two characters is the year, so "0327" gives month 3 and
            // year 27.
            val expYear = expirationDate.substring(2).toInt()
            val expMonth = expirationDate.substring(0, 2).toInt()

            expYear < currentYear || (expYear == currentYear && expMonth <= currentMonth)
        } catch (nfe: NumberFormatException) {
            Timber.e(nfe, "Error parsing expiration month or year.")
            false
        } catch (sioobe: StringIndexOutOfBoundsException) {
            Timber.e(sioobe, "Expiration month or year substring index out of bounds.")
            false
        }
    }
}
