/*
 * Keeps a version's text before the first hyphen and drops its dots, commas, letters and
 * underscores, so "2.5.1-beta" gives "251".
 */
package com.meldalio.tworld.connect.utils

object StringUtil {
    fun getNumericVersion(version: String): String {
        val parts = version.split("-").toTypedArray()
        val filteredFirstPart = parts[0].replace("[.,a-zA-Z_-]".toRegex(), "")
        return filteredFirstPart
    }
}
