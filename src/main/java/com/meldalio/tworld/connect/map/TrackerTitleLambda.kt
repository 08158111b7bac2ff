/*
 * Composable title content for a RowScope slot that shows the selected tracker's name in the
 * medium alternative text style. The RowScope argument is not used; a new Row sized to its content
 * wraps the text.
 */
package com.meldalio.tworld.connect.map

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getMediumAltTextStyle

@Suppress("LambdaSignature")
@SuppressLint("NoInlineFunctionDeclarationRule")
internal class TrackerTitleLambda(
    private val uiState: ConnectMapUIState
) : @Composable (RowScope) -> Unit {

    @Composable
    override operator fun invoke(
        p1: RowScope
    ) {
        Row(modifier = Modifier.wrapContentSize()) {
            // Falls back from the tracker name to the selected item's member name, then to an
            // empty string. For example, with no tracker and a member name set, the member name is
            // shown.
            TWText(
                text = uiState.selectedDashboardListTracker?.name ?: uiState.selectedDashboardListItem?.memberName ?: "",
                style = getMediumAltTextStyle(),
            )
        }
    }
}
