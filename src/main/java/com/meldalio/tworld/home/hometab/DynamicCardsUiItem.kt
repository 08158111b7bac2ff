/*
 * Wraps a DynamicCards widget as a lazy-list item. The arguments are fixed at construction, so
 * each composition of invoke passes the same language service, refresh flag, screen id, placement
 * and completion callback.
 */
package com.meldalio.tworld.home.hometab

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.meldalio.tworld.twcore.locale.LanguageService
import com.valsaro.dynamiccards.domain.model.SectionPlacement
import com.valsaro.dynamiccards.shared.dynamicwidget.DynamicCards

internal class DynamicCardsUiItem(
    private val languageService: LanguageService,
    private val refreshCards: Boolean,
    private val homeScreenId: String,
    private val onRefreshComplete: () -> Unit,
    private val sectionPlacement: SectionPlacement
) {

    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // No header text is given, and refreshCards is handed on as the pull-to-refresh request.
        DynamicCards(
            languageService = languageService,
            onPullToRefreshRequest = refreshCards,
            headerText = null,
            screenId = homeScreenId,
            onRefreshComplete = onRefreshComplete,
            sectionPlacement = sectionPlacement,
            modifier = Modifier
        )
    }

}
