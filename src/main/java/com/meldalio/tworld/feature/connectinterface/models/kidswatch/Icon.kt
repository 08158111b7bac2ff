/*
 * Optional URL, accessibility value and Size, each defaulting to null.
 */
package com.meldalio.tworld.feature.connectinterface.models.kidswatch

data class Icon(
    var url: String? = null,
    var accessibility_value: String? = null,
    var size: Size? = null
)
