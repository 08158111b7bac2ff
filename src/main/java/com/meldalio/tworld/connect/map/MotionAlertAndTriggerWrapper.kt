/*
 * Composable object that forwards a language service and motion lock text to
 * motionAlertAndTriggerUI, so both can be passed around as one value.
 */
package com.meldalio.tworld.connect.map

import androidx.compose.runtime.Composable

import com.meldalio.tworld.twcore.locale.LanguageService

class MotionAlertAndTriggerWrapper(
    private val languageService: LanguageService,
    private val motionLockText: String) {
    @Suppress("FunctionName")
    @Composable
    operator fun invoke() {
        motionAlertAndTriggerUI(languageService,motionLockText)

    }
}
