/*
 * Maps the bucket codes "0", "3" and "15" to constants, and fromValue returns null for any other
 * string.
 */
package com.meldalio.tworld.scamshield.utils

enum class BucketId(val value: String) {
    BUCKET_0("0"),
    BUCKET_3("3"),
    BUCKET_15("15");

    companion object {
        fun fromValue(value: String): BucketId? = entries.find { it.value == value }
    }
}
