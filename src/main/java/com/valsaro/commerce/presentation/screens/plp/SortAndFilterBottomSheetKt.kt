/*
 * Builds the product-list sort-and-filter bottom sheet in Jetpack Compose.
 * SortAndFilterBottomSheet collects ProductListViewModel state and hosts a fully expanded modal
 * sheet whose body comes from SortAndFilterBottomSheetContent. SortAndFilterView stacks a
 * scrolling list of sort and filter sections above a divider and a row holding the clear-all and
 * see-result buttons. RadioButtonCheckSortByPrice keeps the custom min and max price text in
 * saveable state, turns the state's min/max error type into a message that is announced for
 * accessibility, and hands min, max and that message to onApply. User actions leave every
 * composable here only through the callbacks they are given.
 */
package com.valsaro.commerce.presentation.screens.plp

import android.view.View
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getLabelTextStyle
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.valsaro.commerce.domain.model.plp.MinMaxErrorTypes
import com.valsaro.commerce.presentation.components.CommerceTextField
import com.valsaro.core.designsystem.media.TMOIcon
import com.valsaro.core.designsystem.media.iconPainter
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.view.button.TMOPrimaryButton
import com.valsaro.core.designsystem.view.button.TMOPrimaryButtonSize
import com.valsaro.core.designsystem.view.button.TMOSecondaryButton
import com.valsaro.core.designsystem.view.button.TMOSecondaryButtonSize
import com.valsaro.core.designsystem.view.divider.TMODivider
import com.valsaro.core.designsystem.view.selectable.radiobutton.TMORadioButtonIcon
import com.valsaro.core.designsystem.view.selectable.radiobutton.TMORadioGroup
import com.valsaro.core.designsystem.view.sheet.TMOModalBottomSheet

/**
 * Renders the price range title, the price radio group, the min and max fields, an optional error
 * row and an Apply button. The rememberSaveable initial values below are read from uiState only on
 * first composition and restored after recreation, so later changes to those uiState fields do not
 * replace what the user typed; only the clearAll branch overwrites the fields.
 */
@Composable
/**
 * RadioButtonCheckSortByPrice:  SortListByPrice Set and Apply
 *
 */
internal fun RadioButtonCheckSortByPrice(
    uiState: ProductListState,
    onRadioSelectionByPrice: (String) -> Unit,
    onApply: (String, String, String) -> Unit,
    onResetClearAllValue: () -> Unit
) {

    // Held with plain remember, so it is not restored after recreation. It drives isError on the
    // min field only; the max field never shows the error outline.
    val isFieldEmpty: MutableState<Boolean> = remember { mutableStateOf(false) }
    // The initializer runs once, so uiState.minPriceValue seeds the field; afterwards the field is
    // owned by this state and changed only by typing or clearAll.
    val minPrice: MutableState<String> = rememberSaveable { mutableStateOf(uiState.minPriceValue) }
    val maxPrice: MutableState<String> = rememberSaveable { mutableStateOf(uiState.maxPriceValue) }

    // Both error texts are captured once and exposed as read-only State; if the matching uiState
    // strings change later, the held copies keep their first values.
    val minHigherError: State<String> =
        rememberSaveable { mutableStateOf(uiState.minValueLowerError) }
    val minMaxEmptyError: State<String> =
        rememberSaveable { mutableStateOf(uiState.enterOneAmountError) }
    val composableView: View = LocalView.current

    val focusManager: FocusManager = LocalFocusManager.current

    // This runs in the composition body rather than in an effect, so it repeats on every
    // recomposition while uiState.clearAll is true; onResetClearAllValue is the hook for lowering
    // that flag.
    if (uiState.clearAll) {
        minPrice.value = ""
        maxPrice.value = ""
        onResetClearAllValue()
    }
    val errorMessage: MutableState<String> =
        rememberSaveable { mutableStateOf("") }
    // Maps the error type to the message used for announcement and for onApply. For example,
    // MIN_HIGHER yields the min-higher text, DEFAULT yields an empty message and lowers
    // isFieldEmpty, and any other type falls to the enter-one-amount text.
    val error = uiState.minMaxError
    when (error) {

        MinMaxErrorTypes.DEFAULT -> {
            errorMessage.value = ""
            isFieldEmpty.value = false
        }

        MinMaxErrorTypes.MIN_HIGHER -> {
            errorMessage.value = minHigherError.value

        }

        else -> {
            errorMessage.value = minMaxEmptyError.value
        }
    }
    // The current message is announced once each time it changes. An empty message is not
    // announced.
    LaunchedEffect(errorMessage.value) {
        if (errorMessage.value.isNotEmpty()) {
            composableView.announceForAccessibility(errorMessage.value)
        }
    }

    // The non-null assertion throws if no language service is provided in the composition.
    val languageService = LocalLanguageService.current!!

    Column(
        modifier = Modifier
            .padding(vertical = LocalTWValues.current.literals.top),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        TWText(
            modifier = Modifier
                .semantics(mergeDescendants = false) {},
            style = TMOTheme.typeScheme.body,
            color = LocalTWTheme.current.colors.text.primary,
            text = uiState.priceRangeTitle,
            fontWeight = FontWeight.Bold
        )
        Spacer(modifier = Modifier.height(TMOTheme.spacingScheme.small))
        Column(
            modifier = Modifier
                .semantics(mergeDescendants = false) {},
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            TMORadioGroup(modifier = Modifier.fillMaxWidth()) {
                // SortByPriceRadioGroupContent returns a composable function that is invoked
                // immediately with the radio group's scope as its receiver; the shared min and max
                // state is passed in alongside the selection callback.
                SortByPriceRadioGroupContent(
                    languageService,
                    uiState,
                    onRadioSelectionByPrice,
                    focusManager,
                    minPrice,
                    maxPrice
                )(this)
            }
        }

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = TMOTheme.spacingScheme.medium
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            //  Min Field
            CommerceTextField(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .onPreviewKeyEvent {
                        // The Enter key clears focus. Returning false leaves the event unconsumed,
                        // so the field still receives the key.
                        if (it.key == Key.Enter) focusManager.clearFocus()
                        false
                    },
                isError = isFieldEmpty.value,
                text = minPrice.value,
                onChange = {
                    minPrice.value = it
                },
                label = uiState.minLabel,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                trailingIcon = {
                    MinPriceLabel(minPrice)()
                }
            )
            //  to Text
            TWText(
                modifier = Modifier
                    .padding(
                        horizontal = TMOTheme.spacingScheme.extraSmall,
                        vertical = TMOTheme.spacingScheme.large
                    ),
                style = TMOTheme.typeScheme.bodySmall,
                color = LocalTWTheme.current.colors.text.primary,
                textAlign = TextAlign.Center, text = uiState.toLabel,
                fontWeight = FontWeight.Bold
            )

            // Max Field
            CommerceTextField(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .onPreviewKeyEvent {
                        // Same Enter handling as the min field: focus is cleared and the event is
                        // left unconsumed.
                        if (it.key == Key.Enter) focusManager.clearFocus()
                        false
                    },
                text = maxPrice.value,
                onChange = { maxPrice.value = it },
                label = uiState.maxLabel,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                trailingIcon = {
                    RadioButtonCheckSortByPriceMaxPriceText(maxPrice)()
                }
            )
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = TMOTheme.spacingScheme.medium
                )
        ) {
            // The error row appears only when both a non-default error type and the state's
            // show-error flag hold. errorText repeats the mapping above from the error type
            // directly instead of reading errorMessage.
            if (error != MinMaxErrorTypes.DEFAULT && uiState.isCustomPriceRangeShowError) {
                Icon(
                    painter = iconPainter(TMOIcon.ERROR_FILLED),
                    contentDescription = "",
                    modifier = Modifier
                        .height(TMOTheme.spacingScheme.extraSmall)
                        .width(TMOTheme.spacingScheme.extraSmall)
                        .padding(top = LocalTWValues.current.literals.tiny)
                        .align(Alignment.CenterVertically),
                    tint = TMOTheme.colorScheme.text.error
                )
                val errorText =
                    if (error == MinMaxErrorTypes.MIN_HIGHER) minHigherError.value
                    else minMaxEmptyError.value

                TWText(
                    modifier = Modifier
                        .padding(start = TMOTheme.spacingScheme.extraSmall)
                        .semantics(mergeDescendants = false) {},
                    style = TMOTheme.typeScheme.body,
                    color = TMOTheme.colorScheme.text.error, text = errorText
                )
            }
        }

        //  Apply Button
        TMOSecondaryButton(
            modifier = Modifier
                .padding(start = TMOTheme.spacingScheme.medium)
                .width(LocalTWValues.current.literals.buttonWidth)
                .height(LocalTWValues.current.literals.buttonHeight)
                .semantics(mergeDescendants = false) {
                    // The button's accessibility description matches its visible label. On click,
                    // onApply receives the current min text, max text and errorMessage, which is
                    // empty whenever the error type is DEFAULT.
                    contentDescription = uiState.applyLabel
                },
            text = uiState.applyLabel,
            size = TMOSecondaryButtonSize.SMALL,
            onClick = {
                onApply.invoke(
                    minPrice.value,
                    maxPrice.value,
                    errorMessage.value
                )
            }
        )
    }

    // Sync the error flag with the clear-all state
    LaunchedEffect(uiState) {
        // Keyed on the state object, so it runs after each composition that brings a new uiState.
        // It overrides any isFieldEmpty value set during composition, which leaves the min field
        // in error only while clearAll is true.
        isFieldEmpty.value = uiState.clearAll
    }
}

/**
 * RadioButtonView SortBy Price value shows with description
 *
 */
@Composable
fun RadioButtonView(
    isSelected: Boolean,
    onClick: () -> Unit,
    sortByValue: String,
    sortByTitle: String,
    clickedLabel: String,
    sortByDescription: String = ""
) {
    // selectable handles the tap and reports selected state. Merging descendants gives screen
    // readers one node whose description joins title, value and description. For example, "Sort
    // by", "Price" and "Low first" read as "Sort by Price Low first". Passing onClick with a null
    // action replaces only the spoken click label and keeps the click from selectable.
    Row(
        modifier = Modifier
            .padding(vertical = TMOTheme.spacingScheme.extraSmall)

            .selectable(selected = isSelected, onClick = { onClick() })
            .semantics(mergeDescendants = true) {
                contentDescription = "$sortByTitle $sortByValue $sortByDescription"
                this.onClick(label = clickedLabel, action = null)
            },
        verticalAlignment = Alignment.CenterVertically
    ) {
        TMORadioButtonIcon(
            selected =
            isSelected,
            enabled = true
        )
        TWText(
            modifier = Modifier
                .padding(start = TMOTheme.spacingScheme.small)
                .semantics(mergeDescendants = false) {
                    // The inner text carries its own description without the title. The outer node
                    // merges descendants, so it reads title, value and description together.
                    contentDescription = "$sortByValue $sortByDescription"
                },
            style = TMOTheme.typeScheme.caption,
            color = LocalTWTheme.current.colors.text.primary,
            text = sortByValue
        )
    }
}

/**
 * SeeResultCancelAll: Shows "See Result" and "Clear All Filters" Button At bottom
 */
@Composable
fun SeeResultCancelAll(
    onSeeResult: () -> Unit,
    onClearAll: () -> Unit,
    onDismissRequest: () -> Unit,
    seeResultLabel: String,
    clearAllLabel: String,
    clearResultLabel: String,
    rightTitle: Int?
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                horizontal = LocalTWValues.current.literals.paddingEnd,
                vertical = LocalTWValues.current.literals.bottom
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // For example, a see-result label "See results" and a count of 12 produce the button text
        // "See results (12)".
        val resultButtonLabel = "$seeResultLabel ($rightTitle)"
        TMOSecondaryButton(
            modifier = Modifier
                .weight(1f)
                .semantics(mergeDescendants = false) {
                    // The clear button speaks clearResultLabel while showing clearAllLabel, so its
                    // spoken and visible texts can differ.
                    contentDescription = clearResultLabel
                },
            text = clearAllLabel,
            size = TMOSecondaryButtonSize.SMALL,
            onClick = onClearAll
        )
        Spacer(
            modifier = Modifier.size(LocalTWValues.current.literals.medium)
        )
        // onDismissRequest runs before onSeeResult, so the sheet is asked to close before results
        // are requested.
        TMOPrimaryButton(
            modifier = Modifier.weight(1f),
            text = resultButtonLabel,
            size = TMOPrimaryButtonSize.SMALL,
            onClick = {
                onDismissRequest()
                onSeeResult()
            }
        )
    }
}

/**
 * SortAndFilterBottomSheet : Shows the Sort and Filter bottom sheet
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SortAndFilterBottomSheet(
    onDismissRequest: () -> Unit,
    model: ProductListViewModel = hiltViewModel()
) {

    // Collect the state from the viewModel
    val uiState = model.state.collectAsStateWithLifecycle()
    // The non-null assertion throws if no language service is provided in the composition.
    val languageService = LocalLanguageService.current!!

    // Get the title from the state
    val title = uiState.value.sortAndFilterTitle

    // skipPartiallyExpanded makes the sheet open straight to full height with no half-open stop.
    val bottomSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // The title serves as the sheet's content description. The content lambda calls
    // SortAndFilterBottomSheetContent's returned function with the sheet's scope, and passes the
    // State object itself rather than its current value.
    TMOModalBottomSheet(
        onDismissRequest = onDismissRequest,
        sheetContentDescription = title,
        modifier = Modifier
            .padding(top = LocalTWValues.current.literals.top),
        sheetState = bottomSheetState,
        content = {
            SortAndFilterBottomSheetContent(
                onDismissRequest = onDismissRequest,
                viewModel = model,
                productListState = uiState,
                languageService = languageService
            )(this)
        }
    )
}

/**
 * SortAndFilterView: sort and filter content with the result buttons at the bottom
 *
 */
@Composable
fun SortAndFilterView(
    productListState: ProductListState,
    onSortAndFilter: (SortAndFilterUIState) -> Unit,
    onSeeResult: () -> Unit,
    onClearAll: () -> Unit,
    onDismissRequest: () -> Unit,
    onApply: (String, String, String) -> Unit,
    onSortAndFilterByPrice: (String) -> Unit,
    onResetClearAllValue: () -> Unit
) {
    // SpaceBetween, together with the list's weight(1f, fill = false), lets the list shrink to its
    // content but never grow past the space left. The divider and buttons therefore stay on screen
    // while the list scrolls.
    Column(
        modifier = Modifier.fillMaxHeight(),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.Start
    ) {
        LazyColumn(
            modifier = Modifier
                .weight(1f, fill = false)
                .padding(
                    horizontal = LocalTWValues.current.literals.paddingEnd
                )
        ) {
            // SortAndFilterViewLazyContent returns an extension that is applied to the
            // LazyColumn's item scope to add the sort and filter sections.
            SortAndFilterViewLazyContent(
                productListState = productListState,
                onSortAndFilter = onSortAndFilter,
                onSortAndFilterByPrice = onSortAndFilterByPrice,
                onApply = onApply,
                onResetClearAllValue = onResetClearAllValue
            )(this)
        }
        TMODivider(
            modifier = Modifier
                .fillMaxWidth()
                .height(LocalTWValues.current.literals.dividerThickness)
        )
        // Arguments are positional, so their order matters: seeResultLabel, clearAllLabel, then
        // clearAllResultLabel as the spoken clear text and filteredCount as the count shown in the
        // see-result label.
        SeeResultCancelAll(
            onSeeResult,
            onClearAll,
            onDismissRequest,
            productListState.seeResultLabel,
            productListState.clearAllLabel,
            productListState.clearAllResultLabel,
            productListState.filteredCount
        )
    }
}

/**
 * SortView: shows the sortBy options to the user
 */
@Composable
fun SortView(productListState: ProductListState, onRadioSelection: (String) -> Unit) {
    // The non-null assertion throws if no language service is provided in the composition.
    val languageService = LocalLanguageService.current!!
    Column(
        modifier = Modifier
            .padding(vertical = LocalTWValues.current.literals.top),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        TWText(
            modifier = Modifier
                .semantics(mergeDescendants = false) {},
            style = getLabelTextStyle(),
            color = LocalTWTheme.current.colors.text.primary,
            text = productListState.sortByTitle
        )
        Spacer(modifier = Modifier.size(LocalTWValues.current.literals.bottom))
        Column(
            modifier = Modifier
                .semantics(mergeDescendants = false) {},
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            TMORadioGroup(modifier = Modifier.fillMaxWidth()) {
                // SortViewRadioGroupContent returns a function applied to the radio group's scope,
                // which builds the sort options and wires them to onRadioSelection.
                SortViewRadioGroupContent(languageService, productListState, onRadioSelection)(this)
            }
        }
    }

    // The divider sits outside the Column, so it is emitted into the caller's layout right after
    // the sort section rather than inside it.
    TMODivider(
        modifier = Modifier
            .fillMaxWidth()
            .height(LocalTWValues.current.literals.dividerThickness)
    )
}
