/*
 * Holds the bundle key string for a call-cancel action.
 */
package com.valsaro.core.model.util

object BundleKeys {
    const val CANCEL_CALL_ACTION = "CANCEL_CALL"
}
