/*
 * Shows a modal dialog inside a themed card, stacking a centred header, a centred description, a
 * full-width primary button and, only when its text is given, a secondary text link. Colours,
 * corner radius and spacing all come from the theme and values composition locals. Dismissing the
 * dialog reports false through setShowDialog, but neither button calls setShowDialog, so closing
 * the dialog after a click is left to the click callbacks.
 */
package com.meldalio.tworld.scamshield.reusables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.window.Dialog

import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.buttons.TWPrimaryButton
import com.meldalio.tworld.reusables.cards.TWCard
import com.meldalio.tworld.reusables.texts.TMText
import com.meldalio.tworld.reusables.texts.textstyles.getButtonTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getOverlineTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getSubtitleTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier

/**
 * A generic dialog component that can be used to display messages.
 *
 * @param header Dialog's header
 * @param description Dialog's description
 * @param setShowDialog called with false when the dialog is dismissed
 * @param primaryButtonClick onClick behaviour when primary button clicked
 * @param secondaryButtonClick onClick behaviour when secondary button clicked
 * @param primaryButtonText Primary button text
 * @param secondaryButtonText Secondary button text
 * @param headerLayoutId layout id to identify header
 * @param descriptionLayoutId layout id to identify description
 * @param primaryButtonLayoutId layout id to identify primary button
 * @param secondaryButtonLayoutId layout id to identify secondary button
 */
@Composable
fun ScamShieldDialog(
    header: String,
    description: String,
    setShowDialog: (Boolean) -> Unit,
    primaryButtonClick: () -> Unit,
    secondaryButtonClick: (() -> Unit)? = null,
    primaryButtonText: String,
    secondaryButtonText: String? = null,
    headerLayoutId: String? = null,
    descriptionLayoutId: String? = null,
    primaryButtonLayoutId: String? = null,
    secondaryButtonLayoutId: String? = null
) {
    // Reading the composition locals here ties the dialog to whichever theme and values are
    // provided above it, and it recomposes when they change.
    val colours = LocalTWTheme.current.currentColours
    val values = LocalTWValues.current
    val paddings = values.paddings

    // A Compose Dialog stays on screen while it is in the composition, so a back press or outside
    // tap only calls setShowDialog(false), and the caller must stop composing this function for
    // the dialog to disappear.
    Dialog(
        onDismissRequest = {
            setShowDialog(false)
        }
    ) {
        TWCard(
            backgroundColor = colours.card.surface,
            cornerRadius = values.cards.radius
        ) {
            // The Box centres the padded column within the card.
            Box(contentAlignment = Alignment.Center) {
                // Horizontal alignment is Start, but the header and description each override it
                // with CenterHorizontally; the buttons fill the width, so Start never shows for
                // them.
                Column(
                    modifier = Modifier
                        .padding(all = paddings.large),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The header is not full width, so its own align centres the block and
                    // textAlign centres lines inside it when it wraps.
                    TMText(
                        text = header,
                        style = getSubtitleTextStyle().copy(color = colours.text.surface),
                        modifier = Modifier
                            .semanticModifier(testTag = headerLayoutId)
                            .align(Alignment.CenterHorizontally),
                        textAlign = TextAlign.Center
                    )
                    Spacer(modifier = Modifier.height(paddings.large))
                    // fillMaxWidth lets TextAlign.Center centre every wrapped line across the
                    // whole card, not just within the text's own width.
                    TMText(
                        text = description,
                        style = getOverlineTextStyle().copy(color = colours.text.surface),
                        modifier = Modifier
                            .fillMaxWidth()
                            .semanticModifier(testTag = descriptionLayoutId)
                            .align(Alignment.CenterHorizontally),
                        textAlign = TextAlign.Center,
                    )
                    // The largest gap separates the message text from the actions.
                    Spacer(modifier = Modifier.height(paddings.xxLarge))
                    TWPrimaryButton(
                        text = primaryButtonText,
                        onClick = { primaryButtonClick() },
                        modifier = Modifier
                            .fillMaxWidth()
                            .semanticModifier(testTag = primaryButtonLayoutId)
                    )
                    Spacer(modifier = Modifier.height(paddings.large))

                    // The secondary link and its spacer are composed only when secondaryButtonText
                    // is non-null; a null secondaryButtonClick still shows the link, but tapping
                    // it does nothing because of the null-checked invoke.
                    if (secondaryButtonText != null) {
                        // ClickableText passes the tapped character offset to onClick, and it is
                        // ignored here, so a tap anywhere on the text behaves the same.
                        ClickableText(
                            text = AnnotatedString(secondaryButtonText),
                            onClick = { secondaryButtonClick?.invoke() },
                            style = getButtonTextStyle().copy(
                                color = colours.text.disabled,
                                textAlign = TextAlign.Center
                            ),
                            modifier = Modifier
                                .fillMaxWidth()
                                .semanticModifier(testTag = secondaryButtonLayoutId)
                        )
                        // The small trailing spacer sits below the link, adding to the column's
                        // large padding at the bottom.
                        Spacer(modifier = Modifier.height(paddings.small))
                    }
                }
            }
        }
    }
}

/**
 * The preview supplies both secondary parameters so the optional link branch is rendered.
 */
@Preview(showBackground = true)
@Composable
private fun previewScamShieldDialog() {
    ScamShieldDialog(
        header = "Header",
        description = "Description",
        setShowDialog = { },
        primaryButtonClick = { },
        secondaryButtonClick = { },
        primaryButtonText = "Button",
        secondaryButtonText = "secondary"
    )
}
