/*
 * Renders a product listing page from a view model's state and sends user actions back as
 * ProductListEvent values. ProductListScreen collects the state and wraps the page in error
 * handling, an app bar and an optional upgrade sheet, then passes state and the event callback to
 * ProductListScreenContent. The content composable owns UI-only state: scroll position, a focus
 * requester and the sort and filter sheet flag. The top-level helpers build display text and map
 * domain models for the product cards.
 */
package com.valsaro.commerce.presentation.screens.plp

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.meldalio.tworld.reusables.appbars.TWBackTitleAppBar
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.texts.TMText
import com.valsaro.commerce.R
import com.valsaro.commerce.domain.model.ColorOption
import com.valsaro.commerce.domain.model.ProductSku
import com.valsaro.commerce.presentation.components.productcard.CommerceColorSelectorOption
import com.valsaro.commerce.presentation.components.productcard.CommerceProductCard
import com.valsaro.commerce.presentation.screens.shoplanding.bottomsheet.upgradelineselector.UpgradeLineSelectorBottomSheet
import com.valsaro.core.designsystem.media.TMOIcon
import com.valsaro.core.designsystem.media.iconPainter
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.errorhandling.presentation.ui.ErrorHandler

/**
 * Hosts the screen; the only route for user actions back to the view model is viewModel::onEvent.
 */
@Composable
fun ProductListScreen(
    viewModel: ProductListViewModel = hiltViewModel()
) {
    // The collected state is lifecycle-aware, so updates stop while the lifecycle is below
    // started, and each new state recomposes the whole tree below.
    val state by viewModel.state.collectAsStateWithLifecycle()

    // The screen body is passed as the last lambda, and state.error goes in alongside
    // resetErrorState so the handler can clear the error it shows.
    ErrorHandler(
        error = state.error,
        snackBarDelegate = viewModel.snackBarDelegate,
        onResetErrorAction = viewModel::resetErrorState
    ) {
        Scaffold(
            topBar = {
                TWBackTitleAppBar(
                    title = state.appBarTitle,
                    isBackIconVisible = true,
                    action = { viewModel.onEvent(ProductListEvent.OnBackClick) }
                )
            }
        ) { paddingValues ->
            Column(modifier = Modifier.padding(paddingValues)) {
                // The sheet is open while the view model says so; dismissing it sends
                // OnOpenUpgradeBottomSheet(false) instead of closing locally, so the state stays
                // the only source of truth.
                if (state.openUpgradeBottomSheet) {
                    UpgradeLineSelectorBottomSheet(
                        onDismissRequest = { viewModel.onEvent(ProductListEvent.OnOpenUpgradeBottomSheet(false)) }
                    )
                }
                ProductListScreenContent(state = state, onEvent = viewModel::onEvent)
            }
        }
    }
}



/**
 * Builds the page body; stickyHeader requires the ExperimentalFoundationApi opt-in.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ProductListScreenContent(
    state: ProductListState,
    onEvent: (ProductListEvent) -> Unit
) {
    val colors = LocalTWTheme.current.currentColours()

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(color = colors.background.primary),
    ) {
        // One remembered requester survives recompositions, so the last card and the item built at
        // 162 share the same instance.
        val focusRequester = remember { FocusRequester() }
        val listState = rememberLazyListState()

        // derivedStateOf recomposes readers only when the boolean flips, not on every scroll
        // frame; canScrollForward is also false when all items fit on screen, so a short list
        // counts as already at the end.
        val endOfListReached by remember {
            derivedStateOf {
                !listState.canScrollForward
            }
        }
        
        // Bottom Sheet state
        val sortAndFilterSheet = remember { mutableStateOf(false) }
        // Reads and writes the same MutableState that is passed to SortFilterClickHandler, so the
        // header, the empty-state row and the sheet at 243 share one flag.
        var showSortAndFilter by sortAndFilterSheet
        

        LazyColumn(
            modifier = Modifier
                .semantics {
                }
                .weight(1f),
            state = listState,
        ) {
            // The pinned header opens the sort and filter sheet and counts the applied filters.
            stickyHeader {
                // The badge sums the five filter counts; with counts 2, 0, 1, 0, 0 and a title of
                // "Filter", the text is "Filter (3)".
                TMText(
                    text = appendCountSuffix(
                        state.brandsCount + state.networkCount + state.priceCount + state.osCount + state.simCount,
                        state.sortAndFilterTitle
                    ),
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(colors.background.primary)
                        .clickable(onClick = SortFilterClickHandler(onEvent, sortAndFilterSheet))
                        .semantics(properties = ResultCountSemantics(state))
                        .padding(horizontal = TMOTheme.spacingScheme.large, vertical = TMOTheme.spacingScheme.small),
                    color = colors.content.primary,
                    textAlign = TextAlign.End,
                    style = TMOTheme.typography.label
                )
            }
            // Cards come from subProductList, while the legal text and empty state check
            // productList.
            itemsIndexed(state.subProductList) { index, product ->
                val frpPrice = product.productPricing?.frpPrice?.lastOrNull()
                val promotions = product.productPricing?.promotions.orEmpty()
                // A sale price is shown only when salePrice differs from listPrice; equal prices
                // pass null so the card shows just the full price.
                CommerceProductCard(
                    // The last card holds the requester that the show-more button moves focus to.
                    modifier = Modifier
                        .padding(horizontal = TMOTheme.spacingScheme.large, vertical = TMOTheme.spacingScheme.small)
                        .then(if (index == state.subProductList.size - 1) Modifier.focusRequester(focusRequester) else Modifier),
                    hasPromo = promotions.isNotEmpty(),
                    hasProductPricing = state.hasProductPricing,
                    promoNames = promotions.map { it.promoDisplayName.orEmpty() },
                    onPromoClick = { onEvent(ProductListEvent.OnSeePromotionClicked) },
                    productName = product.familyName.orEmpty(),
                    image = product.thumbnailUrl.orEmpty(),
                    brand = product.manufacturer.orEmpty(),
                    fullPrice = frpPrice?.displayListPrice.orEmpty(),
                    colors = toColorSelectorOptions(product.colorOptions.orEmpty()),
                    onClick = { onEvent(ProductListEvent.OnProductClicked(product.urlEncodedFamilyName.orEmpty())) },
                    salePrice = frpPrice?.displaySalePrice?.takeIf { frpPrice.salePrice != frpPrice.listPrice },
                    clickedLabel = state.clickedLabel
                )
            }
            // Gets the same focusRequester as the last card; if subProductList is empty, no card
            // carries the requester.
            item { ProductListScreenContentItem4(state, onEvent, focusRequester)(this) }
            item { ProductListScreenContentItem5(state)(this) }
        }
        
        // The legal text sits below the list only while it can still scroll forward and
        // productList has items.
        if (!endOfListReached && state.productList.isNotEmpty()) {
            Text(
                text = state.legalText,
                modifier = Modifier
                    .padding(
                        horizontal = TMOTheme.spacingScheme.large,
                        vertical = TMOTheme.spacingScheme.small
                    )
                    .focusable()
                    .semantics {
                    },
                color = colors.content.secondary,
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Center,
                style = TMOTheme.typography.caption
            )
        }

        // The no-results block appears only when a brand filter is applied and productList is
        // empty; an empty list without a brand filter shows nothing here.
        if (state.isBrandFilterApplied && state.productList.isEmpty()) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_magnifier_glass_heart),
                    contentDescription = null,
                    modifier = Modifier
                        .width(TMOTheme.spacingScheme.extraLarge)
                        .height(TMOTheme.spacingScheme.extraLarge),
                    tint = colors.content.icon,
                )
                Spacer(modifier = Modifier.height(TMOTheme.spacingScheme.medium))
                TMText(
                    text = state.noResultLabel,
                    color = colors.content.primary,
                    textAlign = TextAlign.Center,
                    style = TMOTheme.typography.title
                )
                Spacer(modifier = Modifier.height(TMOTheme.spacingScheme.medium))
                TMText(
                    text = state.noResultDescription,
                    color = colors.content.primary,
                    textAlign = TextAlign.Center,
                    style = TMOTheme.typography.body
                )
                Spacer(modifier = Modifier.height(TMOTheme.spacingScheme.medium))
                Row(
                    modifier = Modifier
                        .clickable {
                            // Opens the sort and filter sheet locally without sending an event to
                            // the view model.
                            showSortAndFilter = true
                        },
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    TMText(
                        text = state.adjustFilterLabel,
                        color = colors.content.primary,
                        textAlign = TextAlign.Center,
                        style = TMOTheme.typography.label
                    )

                    val chevronIcon = TMOIcon.CHEVRON_RIGHT_SMALL
                    // The content description joins clickedLabel and adjustFilterLabel with no
                    // separator.
                    Icon(
                        painter = iconPainter(chevronIcon),
                        contentDescription = state.clickedLabel + state.adjustFilterLabel,
                        modifier = Modifier
                            .width(TMOTheme.spacingScheme.large)
                            .height(TMOTheme.spacingScheme.large),
                        tint = colors.content.icon,
                    )
                }
            }
        }

        // Closing the sheet only clears the local flag; a later tap on the header or the
        // empty-state row can open it again.
        if (showSortAndFilter) {
            SortAndFilterBottomSheet(
                onDismissRequest = { showSortAndFilter = false }
            )
        }

    }

}

/**
 * Builds a label with a count, always adding one space after the value. For count 3 and "Sort" it
 * gives "Sort (3)". For count 0 it gives "Sort " with the trailing space. A null value gives "
 * (3)".
 */
fun appendCountSuffix(count: Int, value: String?): String {
    return buildString {
        append(value.orEmpty())
        append(" ")
        if (count != 0) append("(").append(count).append(")")
    }
}



/**
 * Maps each ColorOption to a selector option, copying its name and imagePath in list order; an
 * empty input gives an empty result.
 */
fun toColorSelectorOptions(colorOptions: List<ColorOption>): ArrayList<CommerceColorSelectorOption> =
    colorOptions.map { option ->
        CommerceColorSelectorOption(
            colorName = option.name,
            colorImage = option.imagePath
        )
    } as ArrayList<CommerceColorSelectorOption>

/**
 * Returns the url of the first image whose imgtype contains "ThumbNail", case-sensitive. A null
 * image list, no match or a null url all give an empty string.
 */
fun ProductSku.findThumbnailUrl(): String =
    images
        ?.firstOrNull { image ->
            image.imgtype.orEmpty().contains("ThumbNail")
        }
        ?.url
        .orEmpty()
