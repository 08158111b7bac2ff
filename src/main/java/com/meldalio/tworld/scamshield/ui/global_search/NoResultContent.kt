/*
 * Wraps the NoResult composable as a no-argument composable lambda. The theme values, colours,
 * language service and action handler are captured at construction, so it can be passed wherever a
 * composable slot is expected.
 */
package com.meldalio.tworld.scamshield.ui.global_search

import androidx.compose.runtime.Composable
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.twcore.locale.LanguageService

class NoResultContent(
    private val values: TWValues,
    private val colours: TWColours,
    private val languageService: LanguageService,
    private val handleAction: (ScamShieldGlobalSearchEvent) -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        NoResult(values, colours, languageService, handleAction)
    }
}
