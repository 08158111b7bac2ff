/*
 * Holds shared constant values for the scam shield interface, among them a page size, a
 * landing-page call-log count and bucket and disposition identifiers.
 */
package com.meldalio.tworld.scamshieldinterface.models.utils

object Constants {
    const val EMPTY = ""
    const val DEVICE_ID = "android"
    const val PAGE_SIZE = 100
    const val BUCKET_ID_0 = 0
    const val BUCKET_ID_15 = 15
    const val CALL_DISPOSITION_0 = 0
    const val CALL_DISPOSITION_1 = 1
    const val LANDING_PAGE_CALL_LOG_COUNT = 6
    const val DEVICE_IMEI = 0
}
