/*
 * Holds one op, path and value entry, where op is "add" unless given; value is typed Any.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.phonelocation

data class UpdatePlaceRequestParams(
    val op: String = "add",
    val path: String,
    val value: Any,
)
