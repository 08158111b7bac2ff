/*
 * Holds an optional validity period as nullable start and end dates.
 */
package com.meldalio.tworld.feature.connectinterface.models.kidswatch

import java.util.Date

data class ValidFor(
    var startDateTime: Date? = null,
    var endDateTime: Date? = null
)
