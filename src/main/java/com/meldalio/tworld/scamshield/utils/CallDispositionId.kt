/*
 * Maps the disposition codes "0", "1" and "3" to constants, and fromValue returns null for any
 * other string.
 */
package com.meldalio.tworld.scamshield.utils

enum class CallDispositionId(val value: String) {
    DISPOSITION_0("0"),
    DISPOSITION_1("1"),
    DISPOSITION_3("3");

    companion object {
        fun fromValue(value: String): CallDispositionId? = entries.find { it.value == value }
    }
}
