/*
 * String keys naming landing page details and app config entries.
 */
package com.valsaro.core.model.util

object ETag {
    const val LANDING_PAGE_DETAILS = "LANDING_PAGE_DETAILS"
    const val APP_CONFIG = "APP_CONFIG"
}
