/*
 * Start and end times that span a whole day, as hour:minute strings.
 */
package com.meldalio.tworld.routersdkinterface.domain.model

object TimeLineConstants {
    const val FIXED_START_TIME = "00:00"
    const val FIXED_END_TIME = "23:59"
}
