/*
 * Builds a centred full-screen error view from an ErrorState: an optional warning icon, then the
 * title, the body as markdown text and a primary button whose click runs reloadOnError. The
 * composable holds no state of its own. Callers supply the text through errorState and the retry
 * action through reloadOnError, so showing a different ErrorState just redraws the same layout
 * with new strings.
 */
package com.valsaro.commerce.presentation.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview

import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.texts.TWText
import com.valsaro.commerce.presentation.components.reusable.ErrorState
import com.valsaro.core.designsystem.media.TMOIcon
import com.valsaro.core.designsystem.media.iconPainter
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.theme.TMOThemeMagenta
import com.valsaro.core.designsystem.view.button.TMOPrimaryButton

/**
 * The caller's modifier sets the available space. Arrangement.Center can only centre the children
 * vertically when the Column has more height than they need, which is why the preview passes
 * fillMaxSize.
 */
@Composable
fun FullScreenErrorState(
    modifier: Modifier = Modifier,
    isErrorIconShown: Boolean = true,
    reloadOnError: () -> Unit,
    errorState: ErrorState,
) {
    Column(
        modifier = modifier.padding(TMOTheme.spacingScheme.e),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // When this is false, the leading spacer, the icon and the trailing spacer all drop out,
        // so the title becomes the first child.
        if (isErrorIconShown) {
            Spacer(modifier = Modifier.height(TMOTheme.spacingScheme.j))

            Icon(
                modifier = Modifier
                    .size(TWValues.literals.D)
                    .align(Alignment.CenterHorizontally),
                painter = iconPainter(TMOIcon.WARNING_FILLED),
                contentDescription = "",
            )

            // This uses the same gap token as the spacer after the title, so the icon, title and
            // body are spaced evenly.
            Spacer(modifier = Modifier.height(LocalTWValues.current.literals.q))
        }
        TWText(
            modifier = Modifier.align(Alignment.CenterHorizontally),
            text = errorState.title,
            style = TMOTheme.typeScheme.e,
            textAlign = TextAlign.Center,
        )
        Spacer(modifier = Modifier.height(LocalTWValues.current.literals.q))

        // UI tests use the "errorBody" test tag to find this node.
        CommerceMarkdownText(
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .testTag("errorBody"),
            text = errorState.body,
            style = TMOTheme.typeScheme.o,
            maxLines = 3,
        )
        Spacer(modifier = Modifier.height(TMOTheme.spacingScheme.e))
        // wrapContentWidth keeps the button at its label's width, and align centres it within the
        // column.
        TMOPrimaryButton(
            modifier = Modifier
                .wrapContentWidth()
                .align(Alignment.CenterHorizontally),
            text = errorState.buttonText,
            onClick = reloadOnError
        )
    }
}

/**
 * Renders the screen inside TMOThemeMagenta at full size with the icon left at its default,
 * filling all three ErrorState strings with sample text.
 */
@Preview
@Composable
private fun FullScreenErrorStatePreview() {
    TMOThemeMagenta {
        FullScreenErrorState(
            modifier = Modifier.fillMaxSize(),
            reloadOnError = {},
            errorState = ErrorState(
                buttonText = "Try Again",
                body = "Something went wrong, please tap Try Again to reload the page",
                title = "Something went wrong",
            )
        )
    }
}
