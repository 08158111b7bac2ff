/*
 * Produces the title slot for the top bar: the selected member's name in a row sized to its
 * content.
 */
package com.meldalio.tworld.connect.map

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getMediumAltTextStyle

@Composable
internal fun topBarNBLSelectedContent(uiState: ConnectMapUIState): @Composable RowScope.() -> Unit =
    {
        Row(modifier = Modifier.wrapContentSize()) {
            // A null selected member yields an empty title rather than a crash.
            TWText(
                text = uiState.selectedGroupMember?.memberName ?: "",
                style = getMediumAltTextStyle()
            )
        }
    }
