package com.valsaro.core.designsystem.view.loader

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.valsaro.core.designsystem.preview.PreviewStyle
import com.valsaro.core.designsystem.preview.PreviewTheme
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.view.button.TMOPrimaryButton

/**
 * Page loader widget. This is a spinning circular indicator.
 *
 * Screen reader behavior: None, this is a wrapper around the private TMOPageLoader overload.
 *
 * [PageLoaderScenario1], [PageLoaderScenario2], [PageLoaderButtonActivatedBasePreview]
 * */
@Composable
fun TMOPageLoader(
    modifier: Modifier = Modifier,
    contentDescription: String = stringResource(id = R.string.loading),
) {
    // The private overload takes no description, so the caller's text is attached to the modifier
    // as semantics before passing it on.
    TMOPageLoader(
        modifier = modifier
            .semantics { this.contentDescription = contentDescription }
    )
}

@Composable
private fun TMOPageLoader(
    modifier: Modifier = Modifier,
) {
    // The private overload always reads this string itself, whatever the public caller supplied.
    val description = stringResource(id = R.string.loading)
    CircularProgressIndicator(
        modifier = modifier
            .background(Color.Transparent)
            .size(48.dp)
            .clearAndSetSemantics {
                invisibleToUser()
                contentDescription = description
            },
        color = TMOTheme.colorScheme.loader.indicator,
        strokeWidth = TMOTheme.borderScheme.loaderWidth,
        trackColor = TMOTheme.colorScheme.loader.track
    )
}

/**
 * The page loader under the name some screens call it by.
 */
@Composable
fun pageLoader(modifier: Modifier = Modifier) = TMOPageLoader(modifier = modifier)

@Composable
fun TMOProgressIndicator(
    modifier: Modifier = Modifier,
    progress: Float? = null,
    isLinear: Boolean = true
) {
    // Nothing is drawn yet.
}


/**
 * Preview of the page loader inside the preview theme.
 * */
@Preview(widthDp = 320, heightDp = 480)
@Composable
fun PageLoaderScenario1(style: PreviewStyle) =
    PreviewTheme(style = style,) { TMOPageLoader() }

/**
 * Shows the page loader behind a button that toggles it.
 * */
@Preview(widthDp = 320, heightDp = 480)
@Composable
fun PageLoaderScenario2(style: PreviewStyle) =
    PageLoaderButtonActivatedBasePreview(style = style)

/**
 * Provide custom content description while keeping the rest of the function as a pass through.
 * */
@Preview(widthDp = 320, heightDp = 480)
@Composable
fun PageLoaderScenario3(style: PreviewStyle) =
    PageLoaderButtonActivatedBasePreview(
        contentDescription = "fetching data",
        style = style
    )

/**
 * This helper function adds a button to JUST HIDE and SHOW the page loader.
 *
 * the contentDescription is added as an example on how to update the content description.
 * */
@Composable
private fun PageLoaderButtonActivatedBasePreview(
    style: PreviewStyle,
    contentDescription: String? = null
) {
    // remember keeps the toggle across recompositions; the loader starts hidden.
    val showPageLoader = remember {
        mutableStateOf(false)
    }

    // Read from state on every recomposition, so the label always matches whether the loader is
    // shown.
    val buttonText = if (showPageLoader.value) "Hide Page Loader" else "Show Page Loader"

    PreviewTheme(
        style = style,
    ) {
        // Flipping the state recomposes both the button label and the loader branch below.
        val onClick: () -> Unit = {
            showPageLoader.value = !showPageLoader.value
        }

        TMOPrimaryButton(
            text = buttonText,
            onClick = onClick,
        )
        if (showPageLoader.value) {
            // Null keeps the default loading string; otherwise the custom text goes on the
            // modifier rather than the contentDescription parameter.
            if (contentDescription == null) {
                TMOPageLoader()
            } else {
                TMOPageLoader(modifier = Modifier.semantics { this.contentDescription = contentDescription })
            }
        }
    }
}
