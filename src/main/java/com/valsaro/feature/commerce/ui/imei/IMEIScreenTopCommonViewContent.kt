/*
 * Wraps the IMEIScreenTopCommonView composable, together with its language service, in an object
 * that can be passed wherever a `@Composable () -> Unit` is expected.
 */
package com.valsaro.feature.commerce.ui.imei

import androidx.compose.runtime.Composable
import com.meldalio.tworld.twcore.locale.LanguageService

internal class IMEIScreenTopCommonViewContent(
    private val languageService: LanguageService
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        IMEIScreenTopCommonView(languageService)
    }
}
