/*
 * Click action for the full program details link. It first sends OnFullProgramDetailClicked to the
 * event callback, then opens the localized program-details address in an in-app browser using the
 * given context. The event is sent before the browser call is made.
 */
package com.valsaro.commerce.presentation.screens.p360.ui

import android.content.Context
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.valsaro.commerce.presentation.screens.p360.ProtectionPlanEvent
import com.valsaro.core.navigation.DeepLinkNavigationUtils

internal class FullProgramDetailHandler(
    private val onEvent: (ProtectionPlanEvent) -> Unit,
    private val context: Context,
    private val languageService: LanguageService
) : () -> Unit {
    override fun invoke() {
        onEvent(ProtectionPlanEvent.OnFullProgramDetailClicked)
        DeepLinkNavigationUtils.openInAppBrowser(
            context,
            getFormattedString(languageService, R.string.full_program_detail_uri)
        )
    }
}
