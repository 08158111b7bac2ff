/*
 * Renders the account activity screen from the view model's state flow and sends every user action
 * back as an AccountActivityEvents value through onEvent. The state picks exactly one body: a
 * shimmer while loading, an error screen, one of two empty messages, or a lazy list whose rows are
 * chosen by event category. When its flag is set, the filter bottom sheet is composed next to the
 * scaffold. The top bar receives a count of the filters that differ from their defaults. A
 * result-count footer sits inside the list when the list can scroll and below it when it cannot.
 */
package com.meldalio.tworld.selfcare.ui.accountactivity

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.progress.TWFullPageProgressIndicator
import com.meldalio.tworld.reusables.scaffold.ScaffoldContainerWithTranslucentTopBar
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.labelTextStyle
import com.meldalio.tworld.selfcare.ui.accountactivity.widgets.AccountActivityCommonItem
import com.meldalio.tworld.selfcare.ui.reusable.SelfCareErrorScreen
import com.meldalio.tworld.selfcare.ui.accountactivity.widgets.AccountActivityFilterResultWidget
import com.meldalio.tworld.selfcare.ui.accountactivity.widgets.AccountActivityBillingItem
import com.meldalio.tworld.selfcare.ui.accountactivity.widgets.AccountActivityPaymentItem
import com.meldalio.tworld.selfcare.ui.accountactivity.widgets.AccountActivityShimmer
import com.meldalio.tworld.selfcare.ui.accountactivity.widgets.AccountActivityTopBar
import com.meldalio.tworld.selfcare.ui.accountactivity.widgets.NoAccountActivityWidget
import com.meldalio.tworld.selfcareinterface.model.local.AccountEventCategory
import com.meldalio.tworld.selfcareinterface.model.local.FilterTimePeriodType
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

@Composable
fun AccountActivityScreen(
    viewModel: AccountActivityViewModel = hiltViewModel(),
    onEvent: (AccountActivityEvents) -> Unit
) {
    val colors = LocalTWTheme.current.currentColours
    val values = LocalTWValues.current
    val languageService = LocalLanguageService.current
    // Collected with lifecycle awareness, so the screen stops reading the flow while the lifecycle
    // is below STARTED; every branch below reads uiState.value and recomposes when it changes.
    val uiState = viewModel.state.collectAsStateWithLifecycle()
    // Remembered here rather than inside the list because its canScrollForward and
    // canScrollBackward values also decide where the footer goes, both inside and outside the
    // LazyColumn.
    val lazyListScrollState = rememberLazyListState()

    // The sheet only emits events when filters are applied or it is dismissed; it leaves the
    // screen only when the view model clears showFiltersBottomSheet.
    if (uiState.value.showFiltersBottomSheet) {
        AccountActivityFilterBottomSheet(
            selectedFilters = uiState.value.activityFilters,
            onFiltersUpdate = { appliedFilters ->
                onEvent(AccountActivityEvents.OnFilterApplied(appliedFilters))
            },
            onBottomSheetDismissed = {
                onEvent(AccountActivityEvents.OnFilterBottomSheetDismissed)
            }
        )
    }

    ScaffoldContainerWithTranslucentTopBar(
        modifier = Modifier.fillMaxSize().background(colors.background.primary),
        optionalTopBar = {
            val filtersCount =
                if (uiState.value.activityFilters.category.categoryType != AccountEventCategory.ALL) 1
                else 0
            val count = if (uiState.value.activityFilters.timePeriod.timePeriodRange !=
                FilterTimePeriodType.LAST_90_DAYS
            ) {
                // A time period other than the LAST_90_DAYS default adds one.
                filtersCount + 1
            } else filtersCount
            val deviceCount =
                if (!uiState.value.isStandardOrRestrictedUser && uiState.value.activityFilters.device != null) count + 1
                else count

            AccountActivityTopBar(onEvent = onEvent, filterCount = deviceCount)
        },
    ) { topPadding ->
        if (uiState.value.pdfDownloadLoading) {
            // This is composed in addition to the body below, not instead of it, so the current
            // list or message stays in place during a download.
            TWFullPageProgressIndicator()
        }
        when {
            // The branches are checked in order and the first match wins, so loading hides an
            // error and the filtered-empty case is tested before the unfiltered-empty case.
            uiState.value.loading -> {
                UIContentWrapperWithTopSpacer(
                    topPadding = topPadding,
                    content = {
                        AccountActivityShimmer()
                    },
                )
            }

            uiState.value.apiError -> {
                UIContentWrapperWithTopSpacer(
                    topPadding = topPadding,
                    content = {
                        SelfCareErrorScreen()
                    }
                )
            }

            // With active filters and no filtered results, a filter-specific message is shown even
            // when the unfiltered list has items.
            uiState.value.hasActiveFilters() && uiState.value.filteredActivityList.isNullOrEmpty() -> {
                UIContentWrapperWithTopSpacer(topPadding = topPadding) {
                    NoAccountActivityWidget(
                        title = languageService.getFormattedString(R.string.no_filter_activity_found_message),
                        description = languageService.getFormattedString(R.string.no_filter_activity_found_instruction)
                    )
                }
            }

            // This is reached only when filters are inactive or the filtered list has items. It
            // shows the general no-activity message when activityList is null or empty.
            uiState.value.activityList.isNullOrEmpty() -> {
                UIContentWrapperWithTopSpacer(topPadding = topPadding) {
                    NoAccountActivityWidget(
                        title = languageService.getFormattedString(R.string.no_accounts_msg),
                        description = languageService.getFormattedString(R.string.no_accounts_instruction)
                    )
                }
            }

            else -> {
                // Because of the two branches above, the chosen list is non-null and non-empty
                // here: the filtered list when filters are active, and the full list otherwise.
                val activityList =
                    if (uiState.value.hasActiveFilters()) uiState.value.filteredActivityList
                    else uiState.value.activityList


                Column(modifier = Modifier.fillMaxSize()) {
                    LazyColumn(
                        modifier = Modifier.fillMaxSize().weight(1f),
                        state = lazyListScrollState,
                    ) {
                        item {
                            // The first lazy item is a spacer, so rows start below the translucent
                            // top bar plus the theme's top spacing and the gap scrolls away with
                            // the content.
                            Spacer(modifier = Modifier.height(topPadding + values.literals.topSpacing))
                        }
                        activityList?.let { list ->
                            if (uiState.value.hasActiveFilters()) {
                                // The result header, showing the count of the filtered list,
                                // appears only while filters are active.
                                item {
                                    AccountActivityFilterResultWidget(
                                        resultCount = list.size,
                                        accountActivityFilters = uiState.value.activityFilters
                                    )
                                }
                            }
                            // The index is passed to each row widget as its position.
                            itemsIndexed(
                                items = list
                            ) { index, data ->
                                when (data.accountEventCategory) {
                                    // Billing rows get both a download and a view callback, and
                                    // each wraps the row's own data in the event.
                                    AccountEventCategory.BILLING ->
                                        AccountActivityBillingItem(
                                            data,
                                            index,
                                            onDownloadDocClicked = {
                                                onEvent(
                                                    AccountActivityEvents.OnDownloadDocClicked(data)
                                                )
                                            },
                                            onViewDocClicked = {
                                                onEvent(
                                                    AccountActivityEvents.OnViewDocClicked(data)
                                                )
                                            }
                                        )

                                    // Document rows reuse the billing widget but get only the
                                    // download callback.
                                    AccountEventCategory.DOCUMENTS -> AccountActivityBillingItem(
                                        data = data,
                                        position = index,
                                        onDownloadDocClicked = {
                                            onEvent(AccountActivityEvents.OnDownloadDocClicked(data))
                                        }
                                    )

                                    // Payment rows get no callbacks, and any other category falls
                                    // through to the common item built from individual fields.
                                    AccountEventCategory.PAYMENT ->
                                        AccountActivityPaymentItem(data, index)

                                    else ->
                                        AccountActivityCommonItem(
                                            date = data.eventDate,
                                            title = data.title,
                                            formattedMsisdn = data.formattedMsisdn,
                                            description = data.description,
                                            position = index
                                        )

                                }
                                // This spacer sits in the same lazy item as its row, so every row,
                                // the last one included, is followed by a medium gap.
                                Spacer(modifier = Modifier.height(values.paddings.medium))
                            }
                            // The footer is added as a list item only when the list can scroll in
                            // either direction. These scroll flags are state of
                            // lazyListScrollState, so when they change the list content is rebuilt
                            // and the footer moves.
                            if (list.isNotEmpty()
                                && (lazyListScrollState.canScrollForward || lazyListScrollState.canScrollBackward)
                            ) {
                                item {
                                    ResultFooterWidget(
                                        count = list.size
                                    )
                                }
                            }
                        }
                    }
                    // When the list fits on screen the footer is placed below it instead of inside it
                    if (!activityList.isNullOrEmpty() && lazyListScrollState.canScrollForward.not() && lazyListScrollState.canScrollBackward.not()) {
                        // For a non-empty list this condition is the exact opposite of the in-list
                        // one, so the footer is shown in one place only.
                        ResultFooterWidget(count = activityList.size)
                    }
                }
            }
        }
    }
}

/**
 * Shows the localized activity count centred with large padding, filling the translation's
 * "activity" placeholder with the count. For a count of zero or less it composes nothing.
 */
@Composable
fun ResultFooterWidget(count: Int) {
    if (count > 0) {
        val values = LocalTWValues.current
        val languageService = LocalLanguageService.current
        TWText(
            text = languageService?.getFormattedTranslation(
                R.string.current_activities_count_message,
                linkedMapOf<String, Any>("activity" to count)
            ).toString(),
            modifier = Modifier.fillMaxWidth().padding(values.paddings.large),
            style = labelTextStyle,
            textAlign = TextAlign.Center,
        )
    }
}

/**
 * Pushes a non-list body down by the scaffold's top padding so it starts below the top bar. Unlike
 * the list's first spacer, it adds no extra top spacing.
 */
@Composable
fun UIContentWrapperWithTopSpacer(topPadding: Dp, content: @Composable () -> Unit) {
    Column(modifier = Modifier.fillMaxSize()) {
        Spacer(modifier = Modifier.height(topPadding))
        content()
    }
}
