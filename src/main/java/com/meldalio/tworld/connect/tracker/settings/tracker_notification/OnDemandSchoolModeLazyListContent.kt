/*
 * Adds the bottom sheet content to a lazy list, followed by a full-width spacer, so that both
 * scroll together. A got-it click in the sheet becomes an OnGotItClick event for the handler.
 */
package com.meldalio.tworld.connect.tracker.settings.tracker_notification

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import com.meldalio.tworld.reusables.appearance.values.TWValues

private data class OnDemandSchoolModeLazyListContent(
    private val handleAction: (TrackerLightSensorEvent) -> Unit,
    private val values: TWValues
) : (LazyListScope) -> Unit {
    override fun invoke(p1: LazyListScope) {
        // A single item keeps the content and the spacer in one row. Their order puts the gap
        // below the sheet.
        p1.item {
            BottomSheetContent(
                onGotItButtonClicked = { handleAction(TrackerLightSensorEvent.OnGotItClick) }
            )
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(values.margins.verticalSpacing)
            )
        }
    }

}
