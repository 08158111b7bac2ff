/*
 * Composes one swipeable row of the recent activity list: an actions row first, then a draggable
 * card whose content is the call log entry. The list position index ties the parts together. It
 * selects the revealed state, builds the two card actions from the view model, and goes into the
 * entry's content. Every part receives the same shape.
 */
package com.meldalio.tworld.scamshield.ui.showAllCallActivity

import android.content.Context

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Shape

import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.scamshield.ui.landing_page.draggableCard.DraggableCard
import com.meldalio.tworld.scamshieldinterface.models.CallLogModelWithProfilePic
import com.meldalio.tworld.twcore.locale.LanguageService

class RecentActivityCardContent(
    private val index: Int,
    private val languageService: LanguageService,
    private val handleAction: (ShowCallActivityEvent) -> Unit,
    private val revealedRecentActivityIds: List<Int>,
    private val cardOffset: Float,
    private val viewModel: ShowAllCallActivityViewModel,
    private val values: TWValues,
    private val colours: TWColours,
    private val recentActivityItem: CallLogModelWithProfilePic,
    private val context: Context
) : @Composable (Shape) -> Unit {

    @Composable
    override fun invoke(shape: Shape) {
        ActionsRow(shape, index, languageService, handleAction)
        // Revealed is true only when this index appears in revealedRecentActivityIds, so the
        // lookup uses list position, not a field of the call entry; e.g. ids [0, 3] reveal rows 0
        // and 3. New action and content objects are created on each composition.
        DraggableCard(
            shape,
            revealedRecentActivityIds.contains(index),
            cardOffset,
            RecentActivityCardAction1(viewModel, index),
            RecentActivityCardAction2(viewModel, index),
            RecentActivityItemContent(
                values,
                colours,
                recentActivityItem,
                index,
                context,
                languageService,
                handleAction
            )
        )
    }
}
