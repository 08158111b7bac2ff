/*
 * Shows a full-screen message dialog built from an ErrorDialogInfo: a close icon, an image, a
 * title and message, a primary button and an optional secondary back button. TWFullScreenDialog
 * decides whether to show anything at all and then hands off to FullScreenDialog, which hosts the
 * layout in a Compose Dialog. Every way out goes through one of two callbacks.
 * onPressPositiveButton receives true for a confirmation and false for a dismiss request, and
 * onBackPress handles the back actions. No visibility state is kept here, so the caller hides the
 * dialog by no longer composing it, for example by clearing the title.
 */
package com.meldalio.tworld.feature.discoverinterface.ui.component

import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.meldalio.tworld.feature.discoverinterface.R
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.view.button.TMOPrimaryButton
import com.valsaro.core.model.common.asset.Asset
import com.valsaro.core.model.common.asset.AssetData
import com.valsaro.core.ui.common.dialog.ErrorDialogInfo

/**
 * Composable function to display a full-screen dialog to user .
 * Nothing is shown when the title of [info] is empty.
 *
 * @param info contain [ErrorDialogInfo] it contains title, message, image resourceId
 * and positive button title.
 * @param dismissOnBackPress whether the dialog can be dismissed with the system back press.
 * @param backButtonText text of the back button; the back button is only shown when it is not empty.
 * @param onBackPress event for back button click.
 * @param onPressPositiveButton event for positive button click; receives false when the dialog is dismissed.
 */
@Composable
fun TWFullScreenDialog(
    info: ErrorDialogInfo,
    dismissOnBackPress: Boolean = false,
    backButtonText: String = "",
    onBackPress: () -> Unit = {},
    onPressPositiveButton: ((Boolean) -> Unit)?
) {
    // The title acts as the visibility switch: an ErrorDialogInfo whose title is "" produces no
    // dialog.
    if(info.title.isNotEmpty()){
        // The nullable handler is wrapped in a non-null lambda that uses a safe call, so a null
        // onPressPositiveButton turns every confirm or dismiss event into a no-op.
        FullScreenDialog(info,dismissOnBackPress,backButtonText,onBackPress,{ onPressPositiveButton?.invoke(it) })
    }
}

/**
 * Composable function for display a full screen dialog.
 */
@Composable
fun FullScreenDialog(
    info: ErrorDialogInfo,
    dismissOnBackPress : Boolean = false,
    backButtonText: String = "",
    onBackPress: () -> Unit = {},
    onPressPositiveButton: ((Boolean) -> Unit)?
) {

    // Outside clicks are disabled, so onDismissRequest can only come from the system back press,
    // and only when dismissOnBackPress is true. It reports false, which lets callers tell a
    // dismissal apart from a confirmation. usePlatformDefaultWidth = false lets the Surface fill
    // the whole window instead of the platform's narrower dialog width.
    Dialog(onDismissRequest = {onPressPositiveButton?.invoke(false)}, properties = DialogProperties(dismissOnBackPress = dismissOnBackPress, dismissOnClickOutside = false, usePlatformDefaultWidth = false)) {
        Surface(modifier = Modifier.fillMaxSize(1f), content = {
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The close icon sits alone in a full-width row, aligned to the top start corner
                // above the image.
                Row(modifier = Modifier.fillMaxWidth(1f), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                    IconButton(
                        onClick = {
                            if (backButtonText.isNotEmpty()) {
                                // With back text present, the close icon acts like the outlined
                                // back button.
                                onBackPress()
                            } else {
                                // Without a back button, closing counts as a confirmation (true),
                                // not as a dismissal (false).
                                onPressPositiveButton?.invoke(true)
                            }
                        },
                        modifier = Modifier.padding(top = TMOTheme.spacingScheme.medium).focusable(),
                        content = {
                            Icon(imageVector = Icons.Filled.Close, contentDescription = null)
                        }
                    )
                }

                // The image comes only from the local drawable id in info, wrapped in the Asset
                // model that TWImageView expects.
                val assetData = AssetData(localResource = info.resourceId)
                TWImageView(
                    modifier = Modifier.fillMaxWidth(1f),
                    assetModel = Asset(assetData = assetData),
                    contentScale = if (backButtonText.isNotEmpty()) {
                        ContentScale.Fit
                    } else {
                        ContentScale.FillWidth
                    }
                )

                // weight(1f, true) gives the text column all the leftover height, which pushes the
                // button column to the bottom of the screen.
                Column(
                    modifier = Modifier.weight(1f, true).padding(horizontal = TMOTheme.spacingScheme.medium, vertical = TMOTheme.spacingScheme.small),
                    verticalArrangement = Arrangement.spacedBy(TMOTheme.spacingScheme.small),
                    horizontalAlignment = Alignment.Start
                ) {
                    // The title and message are passed as Text models of type "PLAIN" and differ
                    // only in text style.
                    TWTextView(
                        textModel = com.valsaro.core.model.common.text.Text(type = "PLAIN", value = info.title),
                        textStyle = TMOTheme.typeScheme.headline,
                        textColor = TMOTheme.colorScheme.textPrimary
                    )
                    TWTextView(
                        textModel = com.valsaro.core.model.common.text.Text(type = "PLAIN", value = info.message),
                        textStyle = TMOTheme.typeScheme.body,
                        textColor = TMOTheme.colorScheme.textPrimary
                    )
                }
                Column(modifier = Modifier.padding(TMOTheme.spacingScheme.medium), horizontalAlignment = Alignment.Start) {

                    // The primary button is always shown, labelled with info.buttonName, and
                    // always reports true.
                    TMOPrimaryButton(text = info.buttonName, onClick = { onPressPositiveButton?.invoke(true) }, modifier = Modifier.fillMaxWidth(1f))
                    if (backButtonText.isNotEmpty()) {
                        // The secondary button appears only when backButtonText is non-empty. A
                        // transparent container and a null border make it look like a text link
                        // beneath the primary button.
                        OutlinedButton(
                            onClick = {
                                onBackPress()
                            },
                            modifier = Modifier
                                .fillMaxWidth(1f),
                            shape = RoundedCornerShape(TMOTheme.spacingScheme.xxSmall),
                            colors = ButtonDefaults.buttonColors(containerColor = Color.Transparent),
                            border = null,
                            content = {
                                Text(
                                    text = backButtonText,
                                    style = TMOTheme.typeScheme.button,
                                    color = TMOTheme.colorScheme.button.transparentContent
                                )
                            }
                        )
                    }
                }
            }
        })
    }
}

@Preview(showBackground = true)
@Composable
fun FullScreenDialogPreview() {
    // The preview sets back text, so both buttons and the Fit image scaling are visible, and it
    // passes an empty positive handler.
    FullScreenDialog(
        info = ErrorDialogInfo(
            title = "Unable to load game",
            message = "Oops, looks like there’s a problem. Please try again.",
            resourceId = R.drawable.img_social,
            buttonName = stringResource(R.string.lbl_done)
        ), dismissOnBackPress = true, backButtonText = "Back", onPressPositiveButton = {}
    )
}
