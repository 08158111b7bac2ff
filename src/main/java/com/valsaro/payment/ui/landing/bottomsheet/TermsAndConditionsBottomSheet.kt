/*
 * Shows a full-height modal bottom sheet with a centred title, a close button and HTML body text.
 * The outer composable owns the sheet state and builds a close action that animates the sheet away
 * and then calls the latest dismiss callback. Dismissing by dragging, tapping the scrim or
 * pressing back goes straight to the given callback instead. The inner composable lays out the
 * header row and wraps the description in an HTML body with inline CSS for TWHTMLText.
 */
package com.valsaro.payment.ui.landing.bottomsheet

import android.app.Activity
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.texts.TWText
import com.valsaro.core.designsystem.media.TMOIcon
import com.valsaro.core.designsystem.media.iconPainter
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.payment.reusables.TWHTMLText
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TermsAndConditionsBottomSheet(
    title : String,
    description : String,
    onDismissRequest: () -> Unit,
) {
    val scope = rememberCoroutineScope()
    // skipPartiallyExpanded = true makes the sheet open straight to full height, with no
    // half-height stop in between.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // closeSheet is remembered once, so it reads the callback through this state holder to always
    // call the newest lambda passed in.
    val currentOnDismissRequest = rememberUpdatedState(onDismissRequest)
    val closeSheet: () -> Unit = remember {
        {
            // invokeOnCompletion runs whether hide() finishes or is cancelled. The isVisible check
            // lets the callback fire only when the sheet really ended up hidden, not when the
            // animation was cut short.
            scope
                .launch { sheetState.hide() }
                .invokeOnCompletion { if (!sheetState.isVisible) currentOnDismissRequest.value() }
        }
    }
    // An empty dragHandle removes the default handle, and only the top corners are rounded.
    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        sheetState = sheetState,
        shape =
        RoundedCornerShape(
            topStart = LocalTWValues.current.paddings.sheetCorner,
            topEnd = LocalTWValues.current.paddings.sheetCorner
        ),
        containerColor = LocalTWTheme.current.currentColours.background.color,
        dragHandle = {}
    ) {
        TermsAndConditionsBottomSheetContents(title, closeSheet, "CvvCloseIcon", description)
    }
}

@Composable
fun TermsAndConditionsBottomSheetContents(title: String,
                                          closeSheet: () -> Unit = {},
                                          closeContentDescription : String,
                                          description: String,) {
    Column(modifier = Modifier.fillMaxSize()) {
        Box(modifier = Modifier
            .padding(horizontal = TMOTheme.spacingScheme.horizontal)
            .fillMaxWidth()) {
            // The heading semantics let screen readers announce the title as a heading.
            TWText(
                modifier = Modifier
                    .align(Alignment.Center)
                    .semantics { heading() },
                style = TMOTheme.typeScheme.title,
                textAlign = TextAlign.Center,
                text = title,
            )
            // Aligning to CenterEnd puts the close button at the right edge of the same box the
            // title is centred in.
            IconButton(
                modifier =
                Modifier
                    .align(Alignment.CenterEnd),
                onClick = closeSheet
            ) {
                Icon(
                    painter = iconPainter(TMOIcon.CLOSE_OUTLINED),
                    contentDescription = closeContentDescription,
                    tint = LocalTWTheme.current.currentColours.icon.color
                )
            }
        }
        // The CSS sets a 12px font, 15px side padding and a magenta colour for links. The
        // description is appended as-is between the style and the closing tag, so its own markup
        // is rendered. LocalContext must be an Activity here, or the cast throws.
        TWHTMLText(StringBuilder()
            .append("<body><style>")
            .append("\\@font-face {" +
                    "font-family: \\'SFPro-Semibold\\';" +
                    "}")
            .append("body {" +
                    "font-family: \\'SFPro-Semibold\\';" +
                    "font-size: 12px; " +
                    "padding: 0px 15px 0px 15px; gap: 10px; font-weight: 400; line-height: 1.5;" +
                    "} a {" +
                    "color: rgba(226, 0, 116, 1);font-weight: 600;}")
            .append("</style>")
            .append(description)
            .append("</body>")
            .toString(),
            LocalContext.current as Activity,
            isSystemInDarkTheme())
    }
}
