/*
 * Renders a mesh troubleshooting card for one MeshUIData: an info illustration with a title and a
 * status line, a message, a full-width outlined button, and a coloured gradient bar along the
 * bottom. Every choice that depends on status (status text, its colour, the message and the bar
 * colours) calls isMeshTroubleshootNeeded(mesh) separately at that spot. A true result picks the
 * troubleshoot gradient colours and the "needed" strings, and anything else picks the router OK
 * status colours and the "success" strings. The button gets a MeshTroubleshootCardAction, built
 * from the click callback and the mesh, as its onClick. Sizes and paddings come from
 * LocalTWValues, colours from LocalTWTheme and strings from LocalLanguageService, so the
 * surrounding composition must provide all three.
 */
package com.meldalio.tworld.hsi.overview

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.buttons.TWOutlinedButton
import com.meldalio.tworld.reusables.images.TWIllustration
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getButtonTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getFootnoteTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getLabelTextStyle
import com.meldalio.tworld.routersdkinterface.domain.model.mesh.MeshUIData
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

/**
 * Holds the mesh and the click callback, and invoke() is a composable operator, so a caller
 * composes the card by calling the instance like a function, for example
 * MeshTroubleshootCardContent(mesh, onClick)().
 */
class MeshTroubleshootCardContent(
    private val mesh: MeshUIData,
    private val onTroubleshootClick: (MeshUIData) -> Unit
) {
    @Composable
    operator fun invoke() {
        // Copying both properties into locals makes the lambdas and the action below capture these
        // values rather than the enclosing instance.
        val mesh = mesh
        val onTroubleShootClick = onTroubleshootClick
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Header row: the illustration, a small gap, then the title and the status text
            // stacked together and centred vertically against the icon.
            Row(
                modifier = Modifier.padding(LocalTWValues.current.paddings.small),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Padding is applied after size, so it falls inside illustrationSize and shrinks
                // the drawn image instead of enlarging its slot.
                TWIllustration(
                    illustration = R.drawable.ic_circle_info_red_fill_60,
                    modifier = Modifier
                        .size(LocalTWValues.current.literals.illustrationSize)
                        .padding(
                            all = LocalTWValues.current.paddings.small
                        ),
                )
                Spacer(modifier = Modifier.width(LocalTWValues.current.paddings.small))
                Column(
                    modifier = Modifier,
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    TWText(
                        text = LocalLanguageService.current.getFormattedString(R.string.troubleshoot),
                        textStyle = getButtonTextStyle(),
                        textColor = LocalTWTheme.current.currentColours.textColours.primary,
                    )
                    Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.extraSmall))
                    // Status line: when troubleshooting is needed it shows troubleshoot_needed in
                    // the first colour of the troubleshoot gradient, and otherwise
                    // troubleshoot_success in the first OK status colour. first() throws if the
                    // chosen colour list is empty.
                    TWText(
                        text = if (isMeshTroubleshootNeeded(mesh)) {
                            LocalLanguageService.current.getFormattedString(R.string.troubleshoot_needed)
                        } else {
                            LocalLanguageService.current.getFormattedString(R.string.troubleshoot_success)
                        },
                        textStyle = getFootnoteTextStyle(),
                        textColor = if (isMeshTroubleshootNeeded(mesh)) {
                            LocalTWTheme.current.currentColours.meshTroubleshootGradient.startGradient.first()
                        } else {
                            LocalTWTheme.current.currentColours.hsiGatewayCardRouterStatus.ok.first()
                        },
                    )
                }
            }
            // Body section, indented by medium padding on both sides, holding the status message
            // and the action button.
            Column(
                modifier = Modifier.padding(
                    start = LocalTWValues.current.paddings.medium,
                    end = LocalTWValues.current.paddings.medium,
                    bottom = LocalTWValues.current.paddings.small
                ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                TWText(
                    text = if (isMeshTroubleshootNeeded(mesh)) {
                        LocalLanguageService.current.getFormattedString(R.string.troubleshoot_message_needed)
                    } else {
                        LocalLanguageService.current.getFormattedString(R.string.troubleshoot_message_success)
                    },
                    textStyle = getLabelTextStyle(),
                    textColor = LocalTWTheme.current.currentColours.textColours.primary,
                )
                Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.medium))
                // The button label is always perform_troubleshoot whatever the status, and only
                // the message above it changes with isMeshTroubleshootNeeded.
                TWOutlinedButton(
                    text = LocalLanguageService.current.getFormattedString(R.string.perform_troubleshoot),
                    modifier = Modifier.fillMaxWidth(),
                    onClick = MeshTroubleshootCardAction(
                        onTroubleShootClick,
                        mesh
                    )
                )
                Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.small))
            }
            // Full-width bar of height gradientBarHeight, painted as a horizontal gradient across
            // the whole chosen colour list. This is the same list whose first entry coloured the
            // status text.
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(LocalTWValues.current.literals.gradientBarHeight)
                    .background(
                        brush = Brush.horizontalGradient(
                            if (isMeshTroubleshootNeeded(mesh)) {
                                LocalTWTheme.current.currentColours.meshTroubleshootGradient.startGradient
                            } else {
                                LocalTWTheme.current.currentColours.hsiGatewayCardRouterStatus.ok
                            }
                        )
                    ),
            )
        }
    }
}
