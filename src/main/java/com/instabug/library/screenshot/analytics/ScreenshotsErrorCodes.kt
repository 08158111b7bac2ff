/*
 * Source-only annotation with no members, holding one nested empty marker class.
 */
package com.instabug.library.screenshot.analytics

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Retention(AnnotationRetention.SOURCE)
annotation class ScreenshotsErrorCodes {
    class ErrorCodesMarker
}
