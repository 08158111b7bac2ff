/*
 * Shows a full-screen error-style dialog built from an ErrorDialogInfo: a header with a Lottie
 * animation (or a static image for one drawable) and a centered bold title, then a message and an
 * optional filled button. TMTFullScreenDialog is the public entry point; it shows the dialog only
 * when the title is non-empty and hands off to the private FullScreenDialog, which wraps
 * everything in a Dialog and composes DialogHeader. The one callback receives true when the button
 * is pressed and false when the dialog asks to be dismissed. The two previews render the header
 * alone and the whole dialog.
 */
package com.valsaro.core.ui.common.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.valsaro.core.model.common.asset.Asset
import com.valsaro.core.model.common.asset.AssetData
import com.valsaro.core.model.common.style.TextStyle
import com.valsaro.core.model.common.text.Text
import com.valsaro.core.ui.R
import com.valsaro.core.ui.R.drawable
import com.valsaro.core.ui.TMTFonts
import com.valsaro.core.ui.components.ButtonType
import com.valsaro.core.ui.components.TMTImageView
import com.valsaro.core.ui.components.TMTTextView
import com.valsaro.core.ui.components.TMTUIButton
import com.valsaro.core.ui.theme.TMTTheme
import com.valsaro.core.ui.theme.bodyTextColor
import com.valsaro.core.ui.theme.colorToHex
import com.valsaro.core.ui.theme.headerTextColor
import com.valsaro.core.ui.theme.whiteAlias

/**
 * Stacks the visual above the title in a top-aligned, horizontally centered column. resourceId is
 * used as a raw Lottie resource, or as an image for the one drawable checked below.
 */
@Composable
fun DialogHeader(title: String, resourceId: Int, animationAccessibility: String? = null) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The composition is requested for every resourceId, including the drawable shown as a
        // static image, because this call comes before the branch. Its value is only used in the
        // Lottie branch.
        val composition by rememberLottieComposition(spec = LottieCompositionSpec.RawRes(resourceId))
        Box(
            modifier = Modifier
                .padding(bottom = TMTTheme.dimensions.verticalPadding)
                .semantics(mergeDescendants = false) {
                    // A null animationAccessibility becomes an empty description. mergeDescendants
                    // = false keeps this node separate from the title's semantics.
                    contentDescription = animationAccessibility.orEmpty()
                },
            contentAlignment = Alignment.TopStart
        ) {
            // maxWidth from this scope lets the animation height follow the available width.
            BoxWithConstraints(Modifier.fillMaxWidth()) {
                // This drawable is shown as a static image instead of a Lottie animation
                if (resourceId == drawable.ic_cima_card_pan_modal) {
                    // The static image gets a fixed 150dp height scaled with Fit, unlike the
                    // width-based animation height.
                    TMTImageView(
                        asset = Asset(assetData = AssetData(resourceId = resourceId)),
                        modifier = Modifier.height(150.dp),
                        contentScale = ContentScale.Fit
                    )
                } else {
                    // The height is 0.4 of the width: for example, 360dp of width gives a 144dp
                    // tall animation.
                    LottieAnimation(
                        composition = composition,
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(this.maxWidth * 0.4f)
                    )
                }
            }
        }
        // The title is limited to 80% of the column width, so long titles wrap short of the edges.
        TMTTextView(
            text = Text(
                customTextStyle = TextStyle(
                    textAlign = "CENTER",
                    textSize = TMTFonts.extraBold30Font,
                    color = colorToHex(color = headerTextColor)
                ),
                text = title
            ),
            modifier = Modifier
                .fillMaxWidth(0.8f)
        )
    }
}

/**
 * Only TMTFullScreenDialog and the preview call this. Dialog visibility is controlled by whether
 * the caller keeps composing it.
 */
@Composable
private fun FullScreenDialog(
    info: ErrorDialogInfo,
    dismissOnBackPress: Boolean = false,
    onPressPositiveButton: ((Boolean) -> Unit)?,
) {
    val padding = TMTTheme.dimensions.padding

    // Any dismiss request reports false. With outside clicks disabled, only a back press can
    // trigger it, and only when dismissOnBackPress is true. usePlatformDefaultWidth = false lets
    // the Surface span the full screen width.
    Dialog(
        onDismissRequest = { onPressPositiveButton?.invoke(false) },
        properties = DialogProperties(
            dismissOnBackPress = dismissOnBackPress,
            dismissOnClickOutside = false,
            usePlatformDefaultWidth = false,
        ),
    ) {
        SideEffect {
        }
        // The Surface fills the window, and the column inside centers the content vertically.
        Surface(modifier = Modifier.fillMaxSize()) {
            Column(
                modifier = Modifier
                    .background(whiteAlias, RectangleShape)
                    .padding(padding),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                DialogHeader(
                    title = info.title,
                    resourceId = info.resourceId,
                    animationAccessibility = info.animationAccessibility
                )
                Spacer(modifier = Modifier.height(TMTTheme.dimensions.spacing))
                TMTTextView(
                    text = Text(
                        customTextStyle = TextStyle(
                            textAlign = "CENTER",
                            textSize = TMTFonts.medium12Font,
                            color = colorToHex(color = bodyTextColor)
                        ),
                        text = info.message
                    ),
                    modifier = Modifier
                        .fillMaxWidth(0.8f)
                )
                Spacer(modifier = Modifier.height(TMTTheme.dimensions.padding))
                // When buttonTitle is empty, the button and its trailing spacer are left out, and
                // the dialog can then only report false through a dismiss request.
                if(info.buttonTitle != ""){
                    // Pressing reports true but does not close the dialog. The caller must stop
                    // composing it, for example by clearing the title.
                    TMTUIButton(
                        onClick = { onPressPositiveButton?.invoke(true) },
                        modifier = Modifier
                            .align(Alignment.CenterHorizontally)
                            .padding(
                                start = TMTTheme.dimensions.padding,
                                end = TMTTheme.dimensions.padding,
                                top = TMTTheme.dimensions.verticalPadding,
                                bottom = TMTTheme.dimensions.verticalPadding
                            ),
                        title = info.buttonTitle,
                        buttonType = ButtonType.FILL
                    )
                    Spacer(modifier = Modifier.height(padding))
                }
            }
        }
    }
}

/**
 * Public entry point: it gates on the title and forwards the info, back-press setting and callback
 * unchanged.
 */
@Composable
fun TMTFullScreenDialog(
    errorDialogInfo: ErrorDialogInfo,
    dismissOnBackPress: Boolean = false,
    onPressPositiveButton: ((Boolean) -> Unit)?
) {
    // An empty title shows nothing at all, so callers can hide the dialog through the info alone.
    if (errorDialogInfo.title.isNotEmpty())
        // The callback is wrapped in a non-null lambda, so a null onPressPositiveButton becomes a
        // no-op on both button and dismiss.
        FullScreenDialog(
            info = errorDialogInfo,
            dismissOnBackPress = dismissOnBackPress,
            onPressPositiveButton= { onPressPositiveButton?.invoke(it) },
        )
}

/**
 * Previews the header alone with the ic_frown animation and no accessibility text.
 */
@Preview
@Composable
fun PreviewDialogUI() {
    DialogHeader(
        title= stringResource(R.string.dialog_error_page_title),
        resourceId = drawable.ic_frown
    )
}

@Preview
@Composable
fun PreviewSurfaceDialogUI() {
    // Previews the full dialog with a no-op callback, so pressing the button does nothing.
    FullScreenDialog(
        info = ErrorDialogInfo(stringResource(2132025223),
            stringResource(2132025222),
            2131951635,stringResource(R.string.error_icon_lottie_animation)),
        onPressPositiveButton = {}
    )
}
