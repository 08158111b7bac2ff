package com.meldalio.tworld.scamshield.ui.landing_page

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Shape
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.scamshield.ui.landing_page.draggableCard.ActionsRow
import com.meldalio.tworld.scamshield.ui.landing_page.draggableCard.DraggableCard
import com.meldalio.tworld.scamshieldinterface.models.CallLogModelWithProfilePic
import com.meldalio.tworld.twcore.locale.LanguageService

/**
 * Returns a composable that takes the row shape, and gives the same shape to the actions row and
 * the card above it. Reveal state is looked up by index, so revealedRecentActivityIds holds list
 * positions, not call-log ids. Expanding sends the dismiss action and collapsing sends the swipe
 * action, both by index.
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
