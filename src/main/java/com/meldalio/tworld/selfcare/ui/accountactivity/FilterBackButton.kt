package com.meldalio.tworld.selfcare.ui.accountactivity

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.res.painterResource
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.utils.semanticModifier

/**
 * A Composable back button used in the Account Activity filter bottom sheet.
 *
 * This button becomes visible when the user is in a nested filter view (e.g.,
 * Category, Time Period, or Devices), and it navigates back to the main filter
 * selection screen.
 *
 * @param values Theme values defined by [TWValues].
 * @param filtersState Holds the current filter state and determines visibility.
 * @param viewModel ViewModel that handles filter screen actions.
 */
internal class FilterBackButton(
    private val values: TWValues,
    private val filtersState: State<AccountActivityFiltersBSState>,
    private val viewModel: AccountActivityFiltersBSViewModel,
) {
    /**
     * Declared on RowScope, so it can only be invoked inside a Row.
     */
    @Composable
    operator fun RowScope.invoke() {
        // On the main filter list nothing is emitted, so the row holds no space for the button.
        if (filtersState.value.currentViewType != ShowingViewType.ALL) {
            val iconSize = values.literals.iconSize

            // Apply modifiers including padding, a debounced click and semantic properties.
            val iconModifier = Modifier
                .padding(end = values.paddings.end)
                .size(iconSize)
                .composed {
                    // Clicks within one second of the last accepted click are ignored.
                    var lastClickTime by remember { mutableLongStateOf(0L) }
                    clickable(enabled = true) {
                        val currentTimeMillis = System.currentTimeMillis()
                        // lastClickTime starts at 0, so the first tap always passes. Taps at 5000,
                        // 5600 and 6100 ms: 5600 is dropped, and 6100 is accepted because 1100 ms
                        // have passed since 5000.
                        if (currentTimeMillis - lastClickTime < 1000L) return@clickable
                        // Only accepted taps move the timestamp, so a burst of ignored taps does
                        // not extend the block.
                        lastClickTime = currentTimeMillis
                        // Always returns to the main list, whichever nested view is open.
                        viewModel.onEvent(
                            AccountActivityFiltersBSEvents.OnUpdateCurrentView(
                                currentView = ShowingViewType.ALL
                            )
                        )
                    }
                }
                .semanticModifier(
                    resId = "account_activity_filter_back_button"
                )

            Icon(
                painter = painterResource(R.drawable.tw_arrow_left),
                contentDescription = "Back",
                modifier = iconModifier,
                tint = LocalTWTheme.current.currentColours.text.primary
            )
        }
    }
}
