/*
 * Status enum with a parser that tolerates null.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.geofence

//ACTIVE,INACTIVE,DELETED
enum class Status {
    ACTIVE, INACTIVE, DELETED
    ;

    companion object {
        fun nullSafeValueOf(value: String?): Status {
            // Null yields ACTIVE, and an unknown non-null name makes valueOf throw.
            value ?: return ACTIVE
            return valueOf(value)
        }
    }
}
