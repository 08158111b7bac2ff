/*
 * Renders one recent-activity entry as a CallLogItem. A tap is routed through
 * RecentActivityItemClickAction, which always reports the item given to this class.
 */
package com.meldalio.tworld.scamshield.ui.landing_page

import android.content.Context

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.scamshield.reusables.CallLogItem
import com.meldalio.tworld.scamshieldinterface.models.CallLogModelWithProfilePic
import com.meldalio.tworld.twcore.locale.LanguageService

internal class RecentActivityCardContent(
    private val values: TWValues,
    private val colours: TWColours,
    private val recentActivityItem: CallLogModelWithProfilePic,
    private val index: Int,
    private val context: Context,
    private val service: LanguageService,
    private val handleAction: (ScamShieldLandingPageEvent) -> Unit,
) {

    @Composable
    operator fun invoke(
        @Suppress("UnusedReceiverParameter") draggableCard: ColumnScope,
    ) {
        // The wrapper ignores the model that CallLogItem passes back and sends a
        // ScamShieldCallDetailPage event for recentActivityItem. If the two ever differ, the
        // captured item wins.
        val callLogItemOnClick = RecentActivityItemClickAction(
            handleAction = handleAction,
            recentActivityItem,
        )

        // The screenName string identifies this screen to CallLogItem, and index sets the row's
        // position in the list.
        CallLogItem(
            screenName = "scam_shield_landing_page_screen",
            values = values,
            colours = colours,
            model = recentActivityItem,
            index = index,
            context = context,
            service = service,
            onClicked = callLogItemOnClick::invoke,
        )
    }
}
