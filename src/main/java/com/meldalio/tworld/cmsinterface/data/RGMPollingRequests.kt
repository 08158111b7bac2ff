/*
 * Holds two required integer polling settings, a retry count and a polling start time.
 */
package com.meldalio.tworld.cmsinterface.data

data class RGMPollingRequests(
    val getRequestRetryCount:Int,
    val postRequestStartPollingTime:Int
)
