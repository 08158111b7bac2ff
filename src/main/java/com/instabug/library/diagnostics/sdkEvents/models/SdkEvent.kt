/*
 * Holds one SDK event key with its count, and compares by value over both fields, so two events
 * are equal only when key and count both match.
 */
package com.instabug.library.diagnostics.sdkEvents.models

/**
 * Model class for the sdk events
 * */
internal class SdkEvent(
    val key: String,
    val count: Int,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SdkEvent) return false

        if (key != other.key) return false
        if (count != other.count) return false

        return true
    }

    override fun hashCode(): Int {
        var result = key.hashCode()
        // The hash is built from the key hash times 31 plus the count, which keeps it consistent
        // with equals.
        result = 31 * result + count
        return result
    }

    override fun toString(): String {
        return "SDKEvent(key=$key, count=$count)"
    }
}
