/*
 * Shows the loading state of the manage-list screen as a lazy list item. It draws a spinner tinted
 * with the primary main colour and carries a test tag so UI tests can find it.
 */
package com.meldalio.tworld.scamshield.ui.manage_lists

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.utils.semanticModifier

internal class ScamShieldManageListLoaderItem(
    val colours: TWColours
) {
    @Composable
    operator fun invoke(lazyListScope: LazyItemScope) {
        // In a vertically scrolling lazy list the item's height constraint is unbounded. In that
        // case fillMaxSize fills only the width, and the box takes the spinner's own height,
        // centring it horizontally.
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            // Indeterminate spinner centered in the box
            CircularProgressIndicator(
                modifier = Modifier
                    .align(Alignment.Center)
                    .semanticModifier(
                        testTag = "scam_shield_manage_list_loader",
                    ),
                color = colours.primary.main
            )
        }
    }
}
