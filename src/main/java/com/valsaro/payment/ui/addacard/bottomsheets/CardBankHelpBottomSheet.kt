/*
 * Shows a modal help sheet with a title, a close button, optional explanatory text, an optional
 * extra image and a main image. CardBankHelpBottomSheet owns the sheet state and builds a close
 * action that animates the sheet away before reporting dismissal. It hands that action and every
 * display argument to CardBankHelpBottomSheetContents, which only lays out the content. Because
 * the contents take no sheet state, they can be composed and previewed on their own. The preview
 * wraps the sheet in a provided theme and passes only the required arguments.
 */
package com.valsaro.payment.ui.addacard.bottomsheets

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.chips.TWRoundedChip
import com.meldalio.tworld.reusables.texts.TWText
import com.valsaro.core.designsystem.media.TMOIcon
import com.valsaro.core.designsystem.media.iconPainter
import com.valsaro.core.designsystem.theme.TMOTheme
import app.callbacks.ComposeHelpers
import kotlinx.coroutines.launch

/**
 * The sheet has two dismissal paths: swiping it down or tapping outside calls onDismissRequest
 * directly through ModalBottomSheet, while the close button goes through closeSheet, which first
 * animates the hide.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CardBankHelpBottomSheet(
    title: String,
    imageContentDescription: String,
    additionalImageContentDescription: String? = null,
    imageAdditionalInfo: String? = null,
    // default help image resource
    @DrawableRes image: Int = 2131233848,
    @DrawableRes additionalImage: Int? = null,
    closeContentDescription: String,
    onDismissRequest: () -> Unit
) {
    // This scope is tied to the composition, so a hide animation still running when the sheet
    // leaves composition is cancelled with it.
    val scope = rememberCoroutineScope()
    // With skipPartiallyExpanded set, the sheet opens straight to full height and hide() goes
    // directly to hidden, with no half-height stop in between.
    val bottomSheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true
    )

    // closeSheet is remembered once, so it reads the caller's latest onDismissRequest through this
    // state rather than capturing the lambda from the first composition.
    val currentOnDismissRequest = rememberUpdatedState(onDismissRequest)
    // Hides the sheet, then reports the dismissal once it is no longer visible
    val closeSheet: () -> Unit = remember {
        {
            scope.launch { bottomSheetState.hide() }
                .invokeOnCompletion {
                    // invokeOnCompletion runs whether hide() finished or was cancelled. This check
                    // reports dismissal only when the sheet really ended up hidden, so an
                    // interrupted hide that leaves the sheet on screen does not tell the caller it
                    // closed.
                    if (!bottomSheetState.isVisible) {
                        currentOnDismissRequest.value()
                    }
                }
        }
    }

    // The empty dragHandle removes the default handle because the contents draw their own
    // pill-shaped bar. Only the top corners are rounded, so the sheet sits flush against the
    // bottom edge.
    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        sheetState = bottomSheetState,
        shape = RoundedCornerShape(
            topStart = LocalTWValues.current.corners.sheet,
            topEnd = LocalTWValues.current.corners.sheet,
            bottomStart = 0.dp,
            bottomEnd = 0.dp
        ),
        containerColor = LocalTWTheme.current.currentColours.backgrounds.primary,
        dragHandle = {}
    ) {
        // Arguments are passed by position, so their order must follow the contents' parameter
        // list. closeSheet comes before closeContentDescription, and swapping parameters there
        // would silently mismatch values of the same type.
        CardBankHelpBottomSheetContents(
            title,
            imageContentDescription,
            additionalImageContentDescription,
            imageAdditionalInfo,
            image,
            additionalImage,
            closeSheet,
            closeContentDescription
        )
    }
}

/**
 * Content is stacked top to bottom: handle bar, title row, then a centred column with optional
 * text, optional extra image, a gap and the main image. closeSheet defaults to a no-op, so the
 * close button does nothing when these contents are used outside the sheet.
 */
@Composable
fun CardBankHelpBottomSheetContents(
    title: String,
    imageContentDescription: String,
    additionalImageContentDescription: String?,
    imageAdditionalInfo: String? = null,
    @DrawableRes image: Int,
    @DrawableRes additionalImage: Int? = null,
    closeSheet: () -> Unit = {},
    closeContentDescription: String
) {
    val padding = LocalTWValues.current.paddings
    val spacings = TMOTheme.spacingScheme
    val colors = LocalTWTheme.current.currentColours
    // Both images share this scale, so each fills its width and keeps its aspect ratio.
    val contentScale = ContentScale.FillWidth

    Column(
        modifier = Modifier.fillMaxWidth(1f),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // This chip acts as the visual grab handle. A 50% corner radius gives it fully rounded
        // ends, and padding.item sets its height.
        TWRoundedChip(
            chipText = "",
            modifier = Modifier
                .padding(padding.sheetPadding)
                .align(Alignment.CenterHorizontally)
                .height(padding.item),
            backgroundColor = colors.surfaces.border,
            optionalCornerRadiusPercent = 50,
        )
        Row(
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start,
            modifier = Modifier.padding(
                horizontal = TMOTheme.spacingScheme.horizontalPadding,
            ).fillMaxWidth().align(Alignment.CenterHorizontally)

        ) {
            // weight(1f) lets the title take all width left over after the close button, which
            // keeps its natural size at the row's end.
            TWText(
                text = title,
                style = TMOTheme.typeScheme.title,
                textAlign = TextAlign.Center,
                modifier = Modifier.focusable()
                    .weight(1f)
                    .padding(start = padding.textStart)
                    .align(Alignment.CenterVertically)
                    .semantics {
                        // Marking the title as a heading lets screen-reader users jump to it with
                        // heading navigation.
                        this.heading()
                    }
            )
            IconButton(
                onClick = closeSheet,
                modifier = Modifier.focusable()
            ) {
                Icon(
                    painter = TMOIcon.CLOSE_OUTLINED.iconPainter(),
                    contentDescription = closeContentDescription,
                    tint = colors.content.primary,
                )
            }

        }

        Column(
            modifier = Modifier.fillMaxSize(1f).padding(
                start = spacings.contentPadding,
                end = spacings.contentPadding,
                top = padding.sheetPadding,
                bottom = padding.sheetPadding,
            )
            ,
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The info text and the spacer after it appear only when imageAdditionalInfo is
            // non-null. Its semantic description is the same text, so it is read out as written.
            imageAdditionalInfo?.let {
                TWText(
                    text = it,
                    style = TMOTheme.typeScheme.body,
                    color = colors.content.primary,
                    textAlign = TextAlign.Center,
                    modifier = Modifier.focusable().fillMaxWidth().semantics { this.contentDescription = it }
                )
                Spacer(Modifier.padding(padding.item))
            }

            // The additional image, when given, is shown above the main image
            additionalImage?.let { res ->
                Box(
                    modifier = Modifier
                        .fillMaxHeight(1f)
                        .background(colors.surfaces.secondary)
                        .padding(horizontal = padding.item, vertical = padding.verticalPadding),
                    contentAlignment = Alignment.TopStart
                ) { Image(
                        painter = painterResource(res),
                        contentDescription = additionalImageContentDescription,
                        contentScale = contentScale,
                        modifier = Modifier.focusable().fillMaxHeight().size(padding.imageSize)
                            .semantics { this.contentDescription = additionalImageContentDescription ?: "" }
                    )
                }
            }

            // This gap is always present, even when no additional image is shown, so the main
            // image keeps the same top offset from the content above it.
            Spacer(Modifier.padding(padding.imageGap))

            // The main image box is always shown and uses the same background, padding and sizing
            // as the additional image box, so the two look alike when both appear.
            Box(
                modifier = Modifier
                    .fillMaxHeight(1f)
                    .background(colors.surfaces.secondary)
                    .padding(horizontal = padding.item, vertical = padding.verticalPadding),
                contentAlignment = Alignment.TopStart
            ) {
                Image(
                    painter = painterResource(image),
                    contentDescription = imageContentDescription,
                    contentScale = contentScale,
                    modifier = Modifier.focusable().fillMaxHeight().size(padding.imageSize)
                        .semantics {
                            this.contentDescription = imageContentDescription
                        }
                )
            }
        }
    }
}

/**
 * The preview supplies only the required arguments, so it shows the default image with no info
 * text and no additional image.
 */
@Preview
@Composable
fun CardBankHelpBottomSheetPreview() {
    // The theme is provided here because the sheet reads its colours from LocalTWTheme.
    CompositionLocalProvider(
        ComposeHelpers.provideTheme(
            LocalTWTheme
        )
    ) {
        CardBankHelpBottomSheet(
            title = "Title",
            imageContentDescription = "Image",
            closeContentDescription = "Close",
            onDismissRequest = {}
        )
    }
}
