/*
 * Renders a bottom sheet that lists model and storage guidance for a trade-in device, with a
 * segmented control that switches between the Android and iPhone versions of both lists. The entry
 * composable collects the view model's UI state with lifecycle awareness and shows a shimmer while
 * that state reports loading. Once loading ends, the sheet body is drawn inside a CommerceSurface.
 * Tapping a segment writes a new selection straight into the view model's mutable state. The
 * resulting state emission recomposes ModelView and StorageSizeView, which read the selected
 * segment to choose which lists to render.
 */
package com.valsaro.commerce.presentation.screens.tradein.unknowndevice.bottomsheet

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.valsaro.commerce.presentation.components.CommerceSurface
import com.valsaro.commerce.presentation.components.TextOption
import com.valsaro.commerce.presentation.components.SegmentControlGroup
import com.valsaro.commerce.presentation.components.shimmer.CommerceDefaultShimmer
import com.valsaro.commerce.presentation.components.toAnnotatedString
import com.valsaro.commerce.domain.model.tradein.Title
import com.valsaro.core.designsystem.theme.TMOTheme
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import kotlinx.coroutines.flow.update
import unnamed.TWTextView

@Composable
internal fun ModelStorageBottomSheetScreen(
    viewModel: ModelStorageBottomSheetViewModel = hiltViewModel(),
    onDismissRequest: () -> Unit,
) {

    val screenState by viewModel.uiState.collectAsStateWithLifecycle()

    // takeIf yields null while isLoading is true, so the elvis branch shows the shimmer instead of
    // the sheet until loading finishes.
    screenState.takeIf { uiState -> uiState.isLoading.not() }?.let { uiState ->
        CommerceSurface {
            ModelStorageBottomSheetView(
                uiState = uiState,
                updateUiPlatform = { textOption ->
                    viewModel.uiState.value.textOptions?.let { textOptions ->
                        viewModel.mutableUiState.update { state ->
                            state.copy(
                                textOptions = textOptions.copy(
                                    items = textOptions.items.map { segmentItem ->
                                        segmentItem.copy(isSelected = segmentItem.text == textOption.text)
                                    },
                                ),
                            )
                        }
                    }
                },
                onDismissRequest = onDismissRequest,
            )
        }
    } ?: CommerceDefaultShimmer()
}


@Composable
fun ModelStorageBottomSheetView(
    uiState: ModelStorageBottomSheetUiState,
    updateUiPlatform: (TextOption) -> Unit,
    onDismissRequest: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .safeDrawingPadding()
            .padding(horizontal = TMOTheme.spacingScheme.medium)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Overlays the centred title and the close button in one full-width row, with large
        // spacing above and below.
        Box(
            modifier = Modifier.fillMaxWidth()
                .padding(top = TMOTheme.spacingScheme.large, bottom = TMOTheme.spacingScheme.large),
            contentAlignment = Alignment.TopStart,
        ) {
            uiState.modalStorageBottomSheetContent?.screenTitle?.let { title ->
                Text(
                    modifier = Modifier
                        .semantics { heading() }
                        .align(Alignment.Center),
                    text = title,
                    color = if (isSystemInDarkTheme()) Color.White else LocalTWTheme.current.currentColours().text.primary,
                    style = TMOTheme.typeScheme.headline,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                )
            }

            IconButton(
                modifier = Modifier.align(Alignment.CenterEnd)
                    .testTag("termsAndConditionsCloseButton"),
                onClick = onDismissRequest,
                content = {
                    ModelStorageCloseIcon()
                },
            )
        }
        // The segment control is omitted entirely when there are no text options, which leaves the
        // lists below falling back to the iPhone branch.
        uiState.textOptions?.let { textOptions ->
            SegmentControlGroup(
                labels = textOptions,
                onOptionSelected = updateUiPlatform,
                modifier = Modifier.fillMaxWidth(),
            )
        }
        ModelView(uiState)
        StorageSizeView(uiState)
    }
}

@Composable
fun ModelView(
    uiState: ModelStorageBottomSheetUiState,
) {

    val modelContent = uiState.modalStorageBottomSheetContent
    Column(
        modifier = Modifier
            .padding(vertical = TMOTheme.spacingScheme.medium),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Falls back to an empty string when the content or its modelTitle is null, so the styled
        // header still takes its place in the layout.
        Text(
            text = modelContent?.modelTitle ?: "",
            modifier = Modifier
                .padding(bottom = TMOTheme.spacingScheme.medium),
            style = TMOTheme.typeScheme.title,
            fontWeight = FontWeight.Bold,
        )
        // True only when the first selected segment's text equals androidLabel. If nothing is
        // selected or textOptions is null, the left side is null, so this is true only when
        // androidLabel is also null. For example, selecting iPhone with androidLabel Android gives
        // false and picks the iPhone list.
        val androidItems =
            uiState.textOptions?.items?.filter { it.isSelected }?.firstOrNull()?.text == modelContent?.androidLabel
        val models = if (androidItems) {
            modelContent?.androidModel as MutableList<Title>?
        } else {
            modelContent?.iPhoneModel as MutableList<Title>?
        }
        // A null list renders no rows, and an empty list renders only the header.
        models?.forEach {
            // Each title is rendered as markdown. Its content description is set to the plain text
            // of the annotated string built from the same title, so assistive services read that
            // text.
            TWTextView(
                textModel = it.title,
                textStyle = TMOTheme.typeScheme.body,
                textColor = LocalTWTheme.current.currentColours().text.primary,
                type = "MARKDOWN",
                modifier = Modifier
                    .semantics { contentDescription = toAnnotatedString(it.title, null).text }
                    .padding(start = TMOTheme.spacingScheme.small, end = TMOTheme.spacingScheme.small),
            )
        }
    }

}

@Composable
fun StorageSizeView(
    uiState: ModelStorageBottomSheetUiState,
) {

    // Mirrors ModelView but draws the storage header and the storage lists instead of the model
    // ones.
    val modelContent = uiState.modalStorageBottomSheetContent
    Column(
        modifier = Modifier
            .padding(vertical = TMOTheme.spacingScheme.medium),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = modelContent?.storageSizeTitle ?: "",
            modifier = Modifier
                .padding(bottom = TMOTheme.spacingScheme.medium),
            style = TMOTheme.typeScheme.title,
            fontWeight = FontWeight.Bold,
        )
        // Uses the same selection test as ModelView, so both sections always switch together
        // between Android and iPhone content.
        val androidItems =
            uiState.textOptions?.items?.filter { it.isSelected }?.firstOrNull()?.text == modelContent?.androidLabel
        val storageSizes = if (androidItems) {
            modelContent?.androidStorage as MutableList<Title>?
        } else {
            modelContent?.iPhoneStorage as MutableList<Title>?
        }
        // Storage rows use the same markdown rendering and content-description handling as the
        // model rows.
        storageSizes?.forEach {
            TWTextView(
                textModel = it.title,
                textStyle = TMOTheme.typeScheme.body,
                textColor = LocalTWTheme.current.currentColours().text.primary,
                type = "MARKDOWN",
                modifier = Modifier
                    .semantics { contentDescription = toAnnotatedString(it.title, null).text }
                    .padding(start = TMOTheme.spacingScheme.small, end = TMOTheme.spacingScheme.small),
            )
        }
    }

}
