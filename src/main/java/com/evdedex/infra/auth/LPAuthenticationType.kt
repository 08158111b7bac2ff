/*
 * Names three authentication states, each with a fixed integer for storage, and maps those
 * integers back to their states.
 */
package com.evdedex.infra.auth

import android.util.SparseArray

enum class LPAuthenticationType(val storageVal: Int) {

    SIGN_UP(0),

    UN_AUTH(1),

    AUTH(2);

    companion object {

        // Lookup of each type by its stored integer value
        @JvmField
        val storageValMap = SparseArray<LPAuthenticationType>(LPAuthenticationType.values().size)

        init {
            for (value in LPAuthenticationType.values()) {
                // Keys run from 0 to 2, so get(2) returns AUTH.
                storageValMap.put(value.storageVal, value)
            }
        }
    }
}
