/*
 * Builds the content for one recent-activity lazy-list slot. It looks up the item by index and
 * wraps a row in LazyColumnCategoryCallLog, with the view model and revealed-index list forwarded
 * so swipe state can be shown and changed. recentActivityItemContent supplies the swipeable body:
 * an actions row layered with a draggable card.
 */
package com.meldalio.tworld.scamshield.ui.landing_page

import android.content.Context

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.scamshield.reusables.LazyColumnCategoryCallLog
import com.meldalio.tworld.scamshieldinterface.models.CallLogModelWithProfilePic
import com.meldalio.tworld.twcore.locale.LanguageService
import androidx.compose.ui.graphics.Shape
import com.meldalio.tworld.scamshield.ui.landing_page.draggableCard.ActionsRow
import com.meldalio.tworld.scamshield.ui.landing_page.draggableCard.DraggableCard

internal class RecentActivityItemContent(
    private val items: List<CallLogModelWithProfilePic>,
    private val values: TWValues,
    private val recentActivity: List<CallLogModelWithProfilePic>,
    private val service: LanguageService,
    private val handleAction: (ScamShieldLandingPageEvent) -> Unit,
    private val revealedRecentActivityIds: List<Int>,
    private val viewModel: ScamShieldLandingPageViewModel,
    private val colours: TWColours,
    private val context: Context,
) {

    @Composable
    operator fun invoke(
        it: LazyItemScope,
        index: Int,
    ) {
        // This lookup runs before the index guard, so index must be within items even for slots
        // that render nothing.
        val recentActivityItem = items[index]

        // Only indices 0 to 6 render, which caps the section at seven rows. For example, index 7
        // reads its item but emits no UI.
        if (index <= 6) {
            // itemsSize comes from recentActivity rather than items, so it reflects that list's
            // length when the two lists differ.
            LazyColumnCategoryCallLog(
                values = values,
                itemsSize = recentActivity.size,
                index = index,
            ) {
                RecentActivityItemContentRow(
                    index,
                    service,
                    handleAction,
                    revealedRecentActivityIds,
                    viewModel,
                    values,
                    colours,
                    recentActivityItem,
                    context
                )
            }
        }
    }
}

/**
 * Returns a composable that takes a Shape and emits ActionsRow and then DraggableCard, both with
 * that same shape. The card counts as revealed when index is in revealedRecentActivityIds, and it
 * uses a fixed cardOffset of -240F. Its onExpand callback calls recentActivityDismissAction and
 * its onCollapse callback calls recentActivitySwipeAction, each given the view model and index.
 * The card body is built by recentActivityContent from the same item and services.
 */
internal fun recentActivityItemContent(
    index: Int,
    languageService: LanguageService,
    handleAction: (ScamShieldLandingPageEvent) -> Unit,
    revealedRecentActivityIds: List<Int>,
    viewModel: ScamShieldLandingPageViewModel,
    values: TWValues,
    colours: TWColours,
    recentActivityItem: CallLogModelWithProfilePic,
    context: Context
): @Composable (Shape) -> Unit = { shape: Shape ->
    ActionsRow(
        shape = shape,
        index = index,
        languageService = languageService,
        handleAction = handleAction
    )
    DraggableCard(
        shape = shape,
        isRevealed = revealedRecentActivityIds.contains(index),
        cardOffset = -240F,
        onExpand = { recentActivityDismissAction(viewModel, index) },
        onCollapse = { recentActivitySwipeAction(viewModel, index) },
        content = recentActivityContent(
            values = values,
            colours = colours,
            item = recentActivityItem,
            index = index,
            context = context,
            languageService = languageService,
            handleAction = handleAction
        )
    )
}
