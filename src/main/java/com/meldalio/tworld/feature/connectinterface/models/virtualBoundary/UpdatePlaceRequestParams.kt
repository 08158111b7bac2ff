/*
 * One operation on a place: op, which defaults to replace, applied at path with value.
 */
package com.meldalio.tworld.feature.connectinterface.models.virtualBoundary

data class UpdatePlaceRequestParams(
    val op: String = "replace",
    val path: String,
    val value: Any
)
