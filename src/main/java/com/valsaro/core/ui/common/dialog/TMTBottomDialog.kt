/*
 * Shows the error described by an ErrorDialogInfo in one of two forms: a bottom sheet when
 * isBottomDialog is set, or an inline toast card when it is not. TMTBottomDialog owns a
 * BottomSheetScaffold and drives its sheet state from a LaunchedEffect. It uses
 * TMTToastSheetDialog as the sheet body and draws the caller's content behind it. TMTToastDialog
 * stands alone and is placed by the caller. In both forms the user's dismissal reaches the
 * optional onClick callback, and in the sheet form the sheet is collapsed before that callback
 * runs.
 */
package com.valsaro.core.ui.common.dialog

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.BottomSheetScaffold
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.contentColorFor
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.rememberBottomSheetScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.valsaro.core.model.common.asset.Asset
import com.valsaro.core.model.common.asset.AssetData
import com.valsaro.core.model.common.style.TextStyle
import com.valsaro.core.model.common.text.Text
import com.valsaro.core.ui.R
import com.valsaro.core.ui.TMTFonts
import com.valsaro.core.ui.common.ext.drawColoredShadow
import com.valsaro.core.ui.components.ButtonType
import com.valsaro.core.ui.components.TMTImageView
import com.valsaro.core.ui.components.TMTTextView
import com.valsaro.core.ui.components.TMTUIButton
import com.valsaro.core.ui.theme.DialogBackground
import com.valsaro.core.ui.theme.SheetBackground
import com.valsaro.core.ui.theme.TMTTheme
import com.valsaro.core.ui.theme.colorToHex
import com.valsaro.core.ui.theme.currentDimensions
import kotlinx.coroutines.launch

/**
 * Wraps the caller's content in a bottom-sheet scaffold and shows the error sheet over it when the
 * info asks for a bottom dialog; dismissOnClickOutside both enables sheet drag gestures and hides
 * the close icon in the sheet body.
 */
@Composable
fun TMTBottomDialog(
    errorDialogInfo: ErrorDialogInfo,
    dismissOnClickOutside: Boolean = false,
    onClick: (() -> Unit)? = null,
    content: (@Composable () -> Unit)? = null,
) {
    // Kept as a local var so the else branch below can reset it without touching the parameter.
    var errorInfo: ErrorDialogInfo = errorDialogInfo
    val scope = rememberCoroutineScope()
    val sheetState = rememberBottomSheetScaffoldState()

    // Keyed on errorDialogInfo, so the effect restarts whenever the caller passes a non-equal
    // value. Example: title "Timeout" with isBottomDialog true expands the sheet, while the same
    // title with isBottomDialog false collapses it and leaves display to TMTToastDialog.
    LaunchedEffect(errorDialogInfo) {
        if (errorInfo.title.isNotEmpty() && errorInfo.isBottomDialog) {
            sheetState.bottomSheetState.expand()
        } else {
            // Swaps in a default ErrorDialogInfo before collapsing, so the sheet body is no longer
            // built from the stale info.
            errorInfo = ErrorDialogInfo()
            sheetState.bottomSheetState.collapse()
        }
    }
    // The background is Color.Unspecified so the caller's content shows through, and when
    // collapsed the sheet keeps only the theme's sheetPeekHeight visible.
    BottomSheetScaffold(
        sheetContent = {
            Box(
                modifier = Modifier
                    .background(color = SheetBackground, shape = RectangleShape)
                    .fillMaxSize(),
                contentAlignment = Alignment.BottomStart
            ) {
                // The trailing lambda is the close action used by the sheet's close icon.
                TMTToastSheetDialog(
                    errorDialogInfo = errorInfo,
                    dismissOnClickOutside = dismissOnClickOutside,
                ) {
                    // A coroutine is needed because collapse() suspends while the sheet animates
                    // and a click handler cannot suspend; the scope comes from
                    // rememberCoroutineScope so it survives recomposition.
                    scope.launch {
                        sheetState.bottomSheetState.collapse()
                        // Runs only after collapse() returns, so the caller is notified once the
                        // sheet is down; if the animation is interrupted and collapse() throws,
                        // this call is skipped.
                        onClick?.invoke()
                    }
                }

            }
        },
        modifier = Modifier.background(color = Color.Unspecified, shape = RectangleShape),
        scaffoldState = sheetState,
        sheetGesturesEnabled = dismissOnClickOutside,
        sheetPeekHeight = TMTTheme.dimensions.sheetPeekHeight,
        backgroundColor = Color.Unspecified,
        content = {
            content?.invoke()
        }
    )
}

/**
 * Draws the non-sheet error as a shadowed card holding an icon, title, message and a text button;
 * the whole card and the button both report to onClick.
 */
@Composable
fun TMTToastDialog(
    errorDialogInfo: ErrorDialogInfo,
    hasBottomNavigationBar: Boolean = false,
    onClick: (() -> Unit)? = null
) {

    // Nothing is emitted unless there is a title and the info is not meant for the bottom sheet,
    // which keeps this from showing at the same time as TMTBottomDialog's sheet.
    if (errorDialogInfo.title.isNotEmpty() && !errorDialogInfo.isBottomDialog) {
        SideEffect {

        }

        // These become drawColoredShadow's shadowRadius, alpha and offsetY.
        val elevation = 52
        val alpha = 0.8f
        val borderStroke = 20
        val space = TMTTheme.dimensions.closeButtonSpacing

        val modifier = drawColoredShadow(
            modifier = when {
                // Navigation-bar padding is applied only when the screen has no bottom navigation
                // bar of its own, which keeps the card clear of the system bar.
                !hasBottomNavigationBar -> Modifier.navigationBarsPadding()
                else -> Modifier
            },
            color = Color.LightGray,
            alpha = alpha,
            offsetY = borderStroke,
            shadowRadius = elevation
        )

        // The background is DialogBackground, but the content color is derived from the theme's
        // cardBackground.
        Card(
            modifier = modifier,
            shape = MaterialTheme.shapes.large,
            backgroundColor = DialogBackground,
            contentColor = contentColorFor(TMTTheme.colors.cardBackground),
            elevation = TMTTheme.dimensions.cardElevation,
        ) {
            // The whole card is one click target, and the polite live region makes accessibility
            // services announce a new title or message without interrupting current speech.
            ConstraintLayout(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .clickable {
                        onClick?.invoke()
                    }
                    .semantics {
                        liveRegion = LiveRegionMode.Polite
                    },
            ) {
                // text is the icon-and-text row, and btnClose is the reference its end is measured
                // against.
                val (text, btnClose) = createRefs()

                // The row ends at btnClose's start with closeButtonSpacing between them;
                // fillMaxHeight lets it take the card's height.
                Row(
                    modifier = Modifier
                        .padding(
                            start = TMTTheme.dimensions.contentPadding,
                            top = TMTTheme.dimensions.contentPadding,
                            end = TMTTheme.dimensions.endPadding,
                            bottom = TMTTheme.dimensions.bottomPadding
                        )
                        .constrainAs(text) {
                            end.linkTo(btnClose.start, space)
                            start.linkTo(parent.start)
                        }
                        .fillMaxHeight()
                ) {
                    // Leading icon, aligned to the top so it stays level with the title when the
                    // message wraps.
                    Image(
                        painter = painterResource(id = 2131234263),
                        contentDescription = stringResource(id = 2132022028),
                        alignment = Alignment.TopCenter
                    )

                    // Stacks the title, the message and the action button beside the icon.
                    Column {
                        TMTTextView(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(
                                    start = TMTTheme.dimensions.contentPadding,
                                    bottom = TMTTheme.dimensions.titleBottomPadding
                                ),
                            text = Text(
                                textStyle = TextStyle(
                                    textAlign = "START",
                                    font = TMTFonts.TOAST_TITLE_FONT,
                                    color = colorToHex(TMTTheme.colors.black)
                                ),
                                value = errorDialogInfo.title
                            )
                        )

                        TMTTextView(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(start = TMTTheme.dimensions.contentPadding),
                            text = Text(
                                textStyle = TextStyle(
                                    textAlign = "START",
                                    font = TMTFonts.REGULAR_16_FONT,
                                    color = colorToHex(TMTTheme.colors.black)
                                ),
                                value = errorDialogInfo.message
                            )
                        )

                        // The button gets the same callback as the card tap, so both dismiss paths
                        // behave the same; its label comes from buttonName.
                        TMTUIButton(
                            onClick = {
                                onClick?.invoke()
                            },
                            modifier = Modifier.padding(start = TMTTheme.dimensions.cardElevation),
                            text = errorDialogInfo.buttonName,
                            buttonType = ButtonType.TEXT
                        )
                    }
                }
            }
        }
    }
}

/**
 * Builds the sheet body: an optional close icon, an image from resourceId, a bold centred title
 * and a centred message. It renders only when isBottomDialog is true.
 */
@Composable
fun TMTToastSheetDialog(
    errorDialogInfo: ErrorDialogInfo,
    dismissOnClickOutside: Boolean,
    onClick: (() -> Unit)?
) {
    // Used as a dp value for the padding around the whole body.
    val space = 16

    // When this is false nothing is drawn, so the sheet stays empty.
    if (errorDialogInfo.isBottomDialog) {
        val modifier = Modifier
            .wrapContentSize()
            .background(DialogBackground)
            .padding(space.dp)

        ConstraintLayout(
            modifier = modifier,
        ) {
            val (column, btnClose) = createRefs()

            // The icon appears only when the sheet cannot be dragged away (TMTBottomDialog
            // disables gestures in that case), so the user always has a way to close it.
            if (!dismissOnClickOutside) {
                Icon(
                    imageVector = Icons.Filled.Close,
                    contentDescription = stringResource(id = R.string.close),
                    modifier = Modifier.constrainAs(btnClose) {
                        // Pinning only the end puts the icon in the top-right corner.
                        end.linkTo(parent.end)
                    }.clickable {
                        onClick?.invoke()
                    },
                    tint = TMTTheme.colors.iconTint.copy(alpha = 0.6f)
                )
            }

            // The content column is placed below the close icon.
            Column(
                modifier = Modifier.constrainAs(column) {
                    top.linkTo(btnClose.bottom)
                },
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Top
            ) {
                // The image size comes from the current dimensions, and the asset is built from
                // the info's resourceId.
                TMTImageView(
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .height(currentDimensions().dialogImageHeight)
                        .width(currentDimensions().dialogImageWidth),
                    image = Asset(
                        AssetData(
                            url = "",
                            resource = errorDialogInfo.resourceId
                        )
                    )
                )

                TMTTextView(
                    modifier = Modifier
                        .fillMaxWidth(),
                    text = Text(
                        textStyle = TextStyle(
                            textAlign = "CENTER",
                            font = TMTFonts.EXTRA_BOLD_20_FONT,
                            color = colorToHex(TMTTheme.colors.black)
                        ),
                        value = errorDialogInfo.title
                    )
                )

                // Leaves bottomPadding of space between the title and the message.
                Spacer(
                    modifier = Modifier.height(TMTTheme.dimensions.bottomPadding)
                )

                // The message width is limited to dialogTextWidthFraction of the available width
                // to keep centred lines short, and 40.dp of space is left below it.
                TMTTextView(
                    modifier = Modifier
                        .fillMaxWidth(currentDimensions().dialogTextWidthFraction)
                        .padding(bottom = 40.dp),
                    text = Text(
                        textStyle = TextStyle(
                            textAlign = "CENTER",
                            font = TMTFonts.REGULAR_16_FONT,
                            color = colorToHex(TMTTheme.colors.black)
                        ),
                        value = errorDialogInfo.message
                    )
                )

            }
        }
    }
}
