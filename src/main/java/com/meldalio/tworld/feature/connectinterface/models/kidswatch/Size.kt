/*
 * Width and height are kept as nullable strings, not numbers.
 */
package com.meldalio.tworld.feature.connectinterface.models.kidswatch

data class Size(
    var width: String? = null,
    var height: String? = null
)
