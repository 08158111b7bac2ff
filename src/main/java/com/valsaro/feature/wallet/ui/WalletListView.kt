/*
 * Renders the wallet screen as a pull-to-refresh lazy list: a title row, then deal groups from
 * uiState.lstWalletInfoItem laid out by group name, then a collapsible section for expired groups.
 * The list and the refresh indicator share one Box, so the indicator draws over the list. Loading
 * and collapse state come only from uiState; pulling and tapping the expired header call back into
 * viewModel, which is expected to produce the next uiState.
 */
package com.valsaro.feature.wallet.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics

import com.meldalio.tworld.feature.discoverinterface.ui.component.TWTextView
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.texts.textstyles.getOverlineTextStyle
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.model.common.text.Text
import com.valsaro.core.model.models.wallet.DealsItem
import com.valsaro.core.ui.theme.TMTTheme
import com.valsaro.core.ui.theme.currentDimensions
import com.valsaro.feature.wallet.WalletUiState
import com.valsaro.feature.wallet.WalletViewModel

@Composable
fun WalletListView(
    uiState: WalletUiState.All,
    viewModel: WalletViewModel,
    onClickDeal: (DealsItem) -> Unit,
) {
    // The spinner follows uiState.isLoading, so it stays visible until the view model clears
    // loading; a pull calls refreshWallet with true.
    val refreshState = rememberPullRefreshState(
        refreshing = uiState.isLoading,
        onRefresh = { viewModel.refreshWallet(true) },
    )

    val languageService = LocalLanguageService.current

    // pullRefresh is given true as its enabled flag, so the pull gesture is always active here.
    Box(
        Modifier
            .pullRefresh(refreshState, true)
            .background(
                LocalTWTheme.current
                    .currentColours().screenBackground.backgroundColor,
            ),
    ) {
        LazyColumn {
            item {
                // The same primary colour goes into both the text style and textColor, so both
                // parameters carry it.
                val color = LocalTWTheme.current.currentColours().textColors.primary
                TWTextView(
                    textModel = Text(
                        value = languageService.getFormattedString(R.string.shared_tab_wallet),
                    ),
                    textStyle = getOverlineTextStyle().copy(
                        color = color,
                    ),
                    textColor = color,
                    modifier = Modifier
                        .padding(
                            start = TMOTheme.spacingScheme.contentPadding,
                            top = TMOTheme.spacingScheme.contentTop,
                            bottom = TMOTheme.spacingScheme.contentPadding,
                            end = TMOTheme.spacingScheme.contentPadding,
                        )
                        .semantics(false) {
                            // semantics(false) does not merge descendants; the description repeats
                            // the visible localized title, and focusable makes the row a focus
                            // stop.
                            contentDescription = languageService.getFormattedString(R.string.shared_tab_wallet)
                        }
                        .focusable(),
                )
            }
            val walletList = uiState.lstWalletInfoItem
            // Group matching is on the exact literal name, and the group must have non-null deals;
            // any other name sends the list to the else branch.
            val actionRequiredGroup = walletList?.find {
                it.name == "Prizes - Action Required" && it.deals != null
            }
            if (actionRequiredGroup != null) {
                item {
                    actionRequiredGroup.name?.let { MyStuffSectionHeader(it) }
                }
                // Every non-expired group with this name is listed, not just the one found above,
                // and a null isExpiredGroup fails the == false test.
                walletList?.filter {
                    it.name == "Prizes - Action Required" && it.isExpiredGroup == false
                }?.forEach {
                    // Rows are keyed by index only, and contentType returns null for each row.
                    it.deals?.let { deals ->
                        items(deals.size, contentType = { null }) { index ->
                            WalletListItem(
                                deal = deals[index],
                                onClickDeal = onClickDeal,
                            )
                        }
                    }
                }
                val savedGroup = walletList?.find {
                    it.name == "Saved" && it.deals != null
                }
                // This item is emitted even when savedGroup is null, in which case it renders
                // nothing.
                item {
                    savedGroup?.name?.let { MyStuffSectionHeader(it) }
                }
                // In this branch only the two named sections are shown; non-expired groups with
                // any other name are left out.
                walletList?.filter {
                    it.name == "Saved" && it.isExpiredGroup == false
                }?.forEach {
                    it.deals?.let { deals ->
                        items(deals.size, contentType = { null }) { index ->
                            WalletListItem(
                                deal = deals[index],
                                onClickDeal = onClickDeal,
                            )
                        }
                    }
                }
            } else {
                // Without an action-required group, every non-expired group is listed in list
                // order with no section headers.
                walletList?.filter {
                    it.isExpiredGroup == false
                }?.forEach {
                    it.deals?.let { deals ->
                        items(deals.size, contentType = { null }) { index ->
                            WalletListItem(
                                deal = deals[index],
                                onClickDeal = onClickDeal,
                            )
                        }
                    }
                }
            }

            // Only the first expired group supplies the header name and count, although the rows
            // below list every expired group.
            val expiredGroup = walletList?.find {
                it.isExpiredGroup == true
            }
            var headerName = expiredGroup?.name
            // Falls back to the localized header when there is no expired group or its name is
            // null.
            if (headerName == null) {
                headerName = languageService.getFormattedString(R.string.wallet_list_header_expired)
            }
            // Three deals give "(3)", so the title becomes the name, a space and "(3)"; with no
            // deals the title ends in a single trailing space.
            val itemCount = if (!expiredGroup?.deals.isNullOrEmpty()) "(${expiredGroup?.deals?.size})" else ""
            val dropdownHeaderText = "$headerName $itemCount"
            item {
                // The header is emitted even when there are no expired groups, so the toggle is
                // always present.
                ExpiredDropdownHeader(
                    title = dropdownHeaderText,
                    isCollapsed = uiState.isCollapsed,
                ) {
                    // The collapse toggle runs before the analytics log on each click.
                    viewModel.onClickExpiredDealsCard()
                    viewModel.logAccordionToggle()
                }
            }
            // While collapsed no expired rows are composed at all, not merely hidden.
            if (!uiState.isCollapsed) {
                walletList?.filter {
                    it.isExpiredGroup == true
                }?.forEach {
                    it.deals?.let { deals ->
                        items(deals.size, contentType = { null }) { index ->
                            WalletListItem(
                                deal = deals[index],
                                isExpired = true,
                                onClickDeal = onClickDeal,
                            )
                        }
                    }
                }
            }
        }
        // Aligned top-centre in the Box, the indicator shows the same isLoading value that drives
        // refreshState.
        PullRefreshIndicator(
            uiState.isLoading,
            refreshState,
            Modifier.align(Alignment.TopCenter).padding(PaddingValues(currentDimensions().indicatorPadding)),
            backgroundColor = TMTTheme.colors.surface,
            contentColor = TMTTheme.colors.primary,
            scale = true,
        )
    }
}
