/*
 * Shows the account activity filter sheet, with its title and body driven by a view model's state.
 * On first composition it pushes the caller's current filters into the view model and then reports
 * that the sheet opened. Dismissing the sheet tells the view model, hides the sheet through a
 * local flag and then calls the optional callback. The category, time period and devices views
 * each wrap a LazyColumn with large horizontal padding and fill it from a content builder that
 * gets the state, language service, view model and the caller's filters. The all-filters view gets
 * the same builder inputs except the caller's filters. A shared clickable row and a filter
 * comparison helper sit alongside them.
 */
package com.meldalio.tworld.selfcare.ui.accountactivity

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.dividers.TWDivider
import com.meldalio.tworld.reusables.sheets.TWBottomSheet
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getSmallTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.selfcare.ui.reusable.TWTextFieldWithRightMostIcon
import com.meldalio.tworld.selfcareinterface.model.local.AccountActivityFilters
import com.meldalio.tworld.selfcareinterface.model.local.AccountEventCategory
import com.meldalio.tworld.selfcareinterface.model.local.FilterTimePeriodType
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcore.locale.LocalLanguageService

@Composable
fun AccountActivityFilterBottomSheet(
    model: AccountActivityFiltersBSViewModel = hiltViewModel(),
    selectedFilters: AccountActivityFilters,
    onFiltersUpdate: (AccountActivityFilters) -> Unit,
    onBottomSheetDismissed: (() -> Unit)? = null
) {
    // Collected with lifecycle awareness, so this composable recomposes as the view model emits,
    // and the title below follows currentViewType.
    val state = model.state.collectAsStateWithLifecycle()
    val tValue = LocalTWValues.current
    val tColor = LocalTWTheme.current.currentColours
    val maltLanguage = LocalLanguageService.current
    // Remembered local flag: once dismissal sets it to false, the whole sheet leaves the
    // composition even though isOpen is always passed as true.
    val isVisible = remember { mutableStateOf(true) }

    // The constant key makes this effect run once each time the composable enters composition, not
    // on every recomposition.
    LaunchedEffect(true) {
        // The selected filters are sent before OnBottomSheetOpened, so the view model has received
        // the caller's filters by the time it handles the open event.
        model.onEvent(
            AccountActivityFiltersBSEvents.OnUpdateSelectedFilter(
                selectedFilter = selectedFilters
            )
        )
        model.onEvent(AccountActivityFiltersBSEvents.OnBottomSheetOpened)
    }

    if (isVisible.value) {
        // isOpen is fixed at true; showing and hiding are handled by the isVisible check around
        // this call.
        TWBottomSheet(
            modifier = Modifier
                .fillMaxSize()
                .imePadding(),
            isOpen = true,
            onDismissRequest = {
                model.onEvent(AccountActivityFiltersBSEvents.OnBottomSheetDismissed)
                isVisible.value = false
                onBottomSheetDismissed?.invoke()
            },
            optionalSheetTitle = getFormattedString(
                maltLanguage,
                when (state.value.currentViewType) {
                    // This when is used as a value, so each ShowingViewType needs a branch that
                    // maps it to a title string resource.
                    ShowingViewType.ALL -> R.string.account_activity_all_filters
                    ShowingViewType.CATEGORY -> R.string.account_activity_category
                    ShowingViewType.TIME_PERIOD -> R.string.account_activity_dialog_time_period
                    ShowingViewType.DEVICES -> R.string.account_activity_devices
                }
            ),
            optionalTitleLayoutId = "account_activity_filter_header_title",
            optionalLeadingHeaderIcon = { with(FilterBackButton(tValue, state, model)) { invoke() } },
            // the body's filter views are lazy lists, which scroll by themselves
            rememberVerticalScrollState = false,
        ) {
            // The trailing () invokes whatever FilterBottomSheetBody returns; the body also
            // receives onFiltersUpdate, isVisible and the caller's selectedFilters.
            FilterBottomSheetBody(
                tColor, tValue, model, selectedFilters, state, maltLanguage, onFiltersUpdate, isVisible
            )()
        }
    }
}

@Composable
internal fun AllFiltersListView(
    state: AccountActivityFiltersBSState,
    model: AccountActivityFiltersBSViewModel
) {
    val tValue = LocalTWValues.current
    val maltLanguage = LocalLanguageService.current
    LazyColumn(
        modifier = Modifier
            .padding(horizontal = tValue.paddings.large)
    ) {
        // The builder's result is applied to this LazyListScope through invoke(this), so the items
        // it declares become rows of this column.
        AllFiltersListViewBody(state, maltLanguage, model).invoke(this)
    }
}

@Composable
internal fun CategoryFilterView(
    state: AccountActivityFiltersBSState,
    model: AccountActivityFiltersBSViewModel,
    selectedFilters: AccountActivityFilters
) {
    val tValue = LocalTWValues.current
    val maltLanguage = LocalLanguageService.current
    LazyColumn(
        modifier = Modifier
            .padding(horizontal = tValue.paddings.large)
    ) {
        // The caller's selectedFilters go to the builder alongside the view model state, so the
        // list can use both.
        CategoryFilterListContent(state, maltLanguage, tValue, model, selectedFilters).invoke(this)
    }
}

@Composable
internal fun TimePeriodFilterView(
    state: AccountActivityFiltersBSState,
    model: AccountActivityFiltersBSViewModel,
    selectedFilters: AccountActivityFilters
) {
    val tValue = LocalTWValues.current
    val maltLanguage = LocalLanguageService.current
    LazyColumn(
        modifier = Modifier
            .padding(horizontal = tValue.paddings.large)
    ) {
        // Same pattern as the category view: the lazy content builder is applied to this column's
        // scope.
        TimePeriodFilterViewLazyContent(state, maltLanguage, tValue, model, selectedFilters).invoke(this)
    }
}

@Composable
internal fun DevicesFilterView(
    state: AccountActivityFiltersBSState,
    model: AccountActivityFiltersBSViewModel,
    selectedFilters: AccountActivityFilters
) {
    val tValue = LocalTWValues.current
    val maltLanguage = LocalLanguageService.current
    LazyColumn(
        modifier = Modifier
            .padding(horizontal = tValue.paddings.large)
    ) {
        // Same pattern again, filling this column with the device entries built from state and the
        // caller's filters.
        DevicesListContent(state, maltLanguage, tValue, model, selectedFilters).invoke(this)
    }
}

/**
 * A clickable row with the value as a heading with an icon at its right end, the title below it in
 * small primary text, and a divider when showDivider is true.
 */
@Composable
internal fun FilterItem(
    value: String,
    title: String,
    showDivider: Boolean,
    tag: String? = null,
    onClick: () -> Unit
) {
    val tColors = LocalTWTheme.current.currentColours
    val tValue = LocalTWValues.current
    // onClick goes through debounceClickable with a 1000 ms interval, and the test tag stays null
    // when the caller gives none.
    Column(
        modifier =
        Modifier
            .fillMaxWidth()
            .debounceClickable(enabled = true, debounceInterval = 1000L, onClick = onClick)
            .semanticModifier(
                testTag = tag
            )
    ) {
        Spacer(modifier = Modifier.height(tValue.paddings.xLarge))
        Row(
            Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            TWTextFieldWithRightMostIcon(
                Modifier
                    .fillMaxWidth()
                    .padding(end = tValue.paddings.medium),
                titleText = value
            )
        }
        Spacer(modifier = Modifier.height(tValue.paddings.xSmall))
        Row(
            Modifier
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            TWText(
                text = title,
                color = tColors.text.primary,
                style = getSmallTextStyle()
            )
        }
        Spacer(modifier = Modifier.height(tValue.paddings.xLarge))
        if (showDivider) {
            TWDivider()
        }
    }
}

/**
 * Returns true as soon as one of category, time-period range or device msisdn differs from the
 * given values.
 */
internal fun isFilterDifferent(
    filters: AccountActivityFilters,
    category: AccountEventCategory,
    filterTimePeriodType: FilterTimePeriodType,
    msisdn: String?
): Boolean {
    // The check stops at the first mismatch. For example, if category and range match but the
    // stored device is null and msisdn is "x", then null != "x" and the result is true. If both
    // are null, the devices count as equal.
    return filters.category.categoryType != category ||
            filters.timePeriod.timePeriodRange != filterTimePeriodType ||
            filters.device?.msisdn != msisdn
}
