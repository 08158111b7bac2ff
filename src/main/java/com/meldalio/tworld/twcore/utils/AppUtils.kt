/*
 * Static helpers that map screen density to a resource bucket name and build uppercase initials
 * from a display name. getInitials picks the first and last words and passes each to
 * getFirstCharacter, which keeps emoji whole by working on code points.
 */
package com.meldalio.tworld.twcore.utils

import android.content.Context
import android.util.DisplayMetrics
import java.util.Locale

class AppUtils {
    companion object {
        /**
         * Thresholds are checked from the highest down, so density 2.75 returns "xhdpi" and
         * anything below 1.0 returns "ldpi".
         */
        fun getDensityFolder(context: Context): String {
            val metrics: DisplayMetrics = context.getResources().getDisplayMetrics()
            val density = metrics.density.toDouble()
            return if (density >= 4.0) {
                "xxxhdpi"
            } else if (density >= 3.0) {
                "xxhdpi"
            } else if (density >= 2.0) {
                "xhdpi"
            } else if (density >= 1.5) {
                "hdpi"
            } else if (density >= 1.0) {
                "mdpi"
            } else {
                "ldpi"
            }
        }


        fun getFirstCharacter(name: String): String {
            val nameString = name.trim()
            val codePointList = mutableListOf<String>()
            val inputLength = nameString.length
            var offset = 0
            // Walking by code point keeps surrogate pairs together, so an emoji stays one list
            // entry. An empty or blank name leaves the list empty, and the index below throws.
            while (offset < inputLength) {
                val codePoint = nameString.codePointAt(offset)
                codePointList.add(String(Character.toChars(codePoint)))
                offset += Character.charCount(codePoint)
            }
            var firstCharacter = codePointList[0]
            // A code point matched by the emoji pattern is returned whole; any other is reduced to
            // its first char.
            if (!Regex(Constant.Reg.EMOJ).matches(firstCharacter)) {
                val mList = mutableListOf<String>()
                firstCharacter.trim().split(" ").forEach { emjName ->
                    emjName.firstOrNull()?.let { mList.add(it.toString()) }
                }
                firstCharacter = mList.reduce { acc, char -> acc + char }
            }
            return firstCharacter
        }

        fun getInitials(name: String?): String {
            var initial = if (!name.isNullOrEmpty() && name.length>0 && !name.isBlank()) {
                val nameList = name.trim().split(" ")
                val firstName = nameList.first()
                val lastName = nameList.last()
                // Two initials are used only when there are several words and the first or last
                // word is not purely emoji. For example, "ada lovelace" gives "a l", which becomes
                // "AL" after uppercasing and removing the space.
                if (nameList.size>1 && (!Regex(Constant.Reg.EMOJ).matches(firstName) || !Regex(Constant.Reg.EMOJ).matches(lastName)) ) {
                    "${getFirstCharacter(firstName)} ${getFirstCharacter(lastName)}"
                } else {
                    "${getFirstCharacter(firstName)}"
                }
            } else {
                ""
            }

            initial = initial.uppercase(Locale.ROOT).replace(" ","")
            return initial
        }
    }
}
