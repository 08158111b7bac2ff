/*
 * Shows three quick-action cards stacked in a column, as one lazy-list item that ignores the
 * LazyItemScope it receives. For each slot it picks a page: a tutorial page for premium users, or
 * an onboarding page otherwise. It resolves that page's title and subtitle through the current
 * language service and passes them, with the shared state and event handler, to QuickActionCard.
 */
package com.meldalio.tworld.scamshield.ui.landing_page

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

class QuickActionCarouselLambda(
    private val uiState: ScamShieldLandingPageState,
    private val handleAction: (ScamShieldLandingPageEvent) -> Unit
) : @Composable (LazyItemScope) -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope) {
        Column(modifier = Modifier.padding(top = LocalTWValues.current.paddings.sectionTop)) {
            // The count is fixed at three whatever the page lists hold, and index 0 to 2 is also
            // passed on to QuickActionCard.
            repeat(3) { index ->
                val data = if (uiState.isPremiumUser) {
                    // Missing slots fall back to the first page, so with two tutorial pages, index
                    // 2 shows page 0 again; first() needs the list to be non-empty.
                    ScamShieldLandingPageState.tutorialPages.getOrElse(index) {
                        ScamShieldLandingPageState.tutorialPages.first()
                    }
                } else {
                    ScamShieldLandingPageState.onboardingPages.getOrElse(index) {
                        ScamShieldLandingPageState.onboardingPages.first()
                    }
                }
                val languageService = LocalLanguageService.current
                val title = languageService.getFormattedString(data.title)
                val subtitle = languageService.getFormattedString(data.subtitle)
                val image = data.imageInt

                QuickActionCard(
                    title = title,
                    subtitle = subtitle,
                    image = image,
                    uiState = uiState,
                    handleAction = handleAction,
                    index = index
                )
                // A spacer follows every card, including the last, so the column ends with one
                // itemSpacing gap.
                Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.itemSpacing))
            }
        }
    }
}
