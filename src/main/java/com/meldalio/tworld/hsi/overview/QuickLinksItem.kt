/*
 * Renders the quick-links widget list as a lazy list item, using the screen state for the widget
 * data and the add-network flag. Each widget click becomes a quick-link click event sent to the
 * callback.
 */
package com.meldalio.tworld.hsi.overview

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.meldalio.tworld.hsi.overview.qucklinks.QuickLinksWidgetList

class QuickLinksItem(
    private val state: HSIOverviewScreenState,
    private val onEvent: (HSIOverviewEvent) -> Unit,
    private val openWifiBottomSheet: MutableState<Boolean>
) {

    @Composable
    operator fun invoke(scope: LazyItemScope) {
        QuickLinksWidgetList(
            disableAddNetworkQuickLinkWidget = state.disableAddNetworkQuickLinkWidget,
            quickLinksDtoList = state.quickLinksDtoList,
            onClick = { quickLinkWidgetDetail ->
                onEvent(HSIOverviewEvent.OnQuickLinksWidgetClick(quickLinkWidgetDetail))
            }
        ) {
            // The sheet flag is set before the share-Wi-Fi analytics event is sent, so both happen
            // on the same click.
            openWifiBottomSheet.value = true
            onEvent(HSIOverviewEvent.OnShareWifiQuickLinksAnalytics)
        }
    }
}
