/*
 * Draws the top bar row for a selected group member: a back icon button that sends OnBackFromGroup
 * through handleAction, then a transparent button labelled with the selected member's name. The
 * class holds the event callback, the current UI state and the colour set. Its invoke is called
 * with the bar's RowScope, which it does not use.
 */
package com.meldalio.tworld.connect.map

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import com.meldalio.tworld.connect.R
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getMediumAltTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

@Suppress("LambdaSignature")
@SuppressLint("NoInlineFunctionDeclarationRule")
internal class ConnectMainScreenTopBarNBLSelectedConfig1(
    val handleAction: (ConnectMapEvents) -> Unit,
    val uiState: ConnectMapUIState,
    val colours : TWColours
) {
    /**
     * Reads the language service and spacing values from composition locals each time it
     * recomposes.
     */
    @Composable
    operator fun invoke(p1: RowScope) {
        // The back label comes from the string resource and is passed to semanticModifier with its
        // resource key and the Button role. The padding uses the standard spacing value.
        IconButton(onClick = {
            handleAction(ConnectMapEvents.OnBackFromGroup)
        }, modifier = Modifier
            .semanticModifier(
                text = LocalLanguageService.current.getFormattedString(R.string.connect_home_toolbar_button_back),
                resId = "connect_home_toolbar_button_back",
                role = Role.Button,
            )
            .padding(LocalTWValues.current.paddings.standard)
        ) {
            // The icon has no description of its own; the label is set on the enclosing
            // IconButton's modifier instead.
            Icon(
                painter = painterResource(com.meldalio.tworld.reusables.R.drawable.ic_arrow_backward_m),
                contentDescription = null,
                tint = colours.text.primary
            )
        }
        // The button takes 80% of the available width on a transparent container. With no selected
        // item, both the semantic text and the label fall back to an empty string.
        Button(
            onClick = { },
            modifier = Modifier
                .semanticModifier(
                    text = uiState.selectedDashboardListItem?.memberName ?: "",
                )
                .fillMaxWidth(0.8f)
                .semanticModifier(
                    resId = "connect_top_menu_global",
                ),
            colors = ButtonDefaults.buttonColors(
                containerColor = Color.Transparent
            ),
        ) {
            // Uses the same fallback as the semantic text above, so the shown name and the
            // announced name stay equal.
            TWText(
                text = uiState.selectedDashboardListItem?.memberName ?: "",
                style = getMediumAltTextStyle()
            )
        }
    }
}
