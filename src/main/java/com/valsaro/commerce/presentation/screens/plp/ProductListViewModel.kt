/*
 * Drives a product listing screen. It admits only certain authorization levels, reads a feature
 * flag, then loads products and their prices through two use cases into two state flows, which
 * combine merges into screen state whenever either changes. Sort and filter choices flip selection
 * flags on option lists held in state, and filterListByItems rebuilds filteredProducts from
 * initialProductList by brand, network, OS, SIM, price and sort order, while paging appends slices
 * of productList to subProductList. UI events go through handleEvent, which also sends analytics
 * and navigates. The instance registers on the default EventBus in init, unregisters in onCleared,
 * and runs initialization again when a login success event arrives.
 */
package com.valsaro.commerce.presentation.screens.plp

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.meldalio.tworld.reusables.snackbar.SnackBarDelegate
import com.meldalio.tworld.twcore.base.BaseViewModel
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcore.utils.LoginEvent
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.meldalio.tworld.twcoreinterface.data.onError
import com.meldalio.tworld.twcoreinterface.data.onSuccess
import com.pelvimex.authenticator.AuthServiceProvider
import com.pelvimex.authenticator.model.AuthorizationLevels
import com.valsaro.commerce.domain.model.Product
import com.valsaro.commerce.domain.model.ProductPricing
import com.valsaro.commerce.domain.model.plp.MinMaxErrorTypes
import com.valsaro.commerce.domain.model.plp.SortData
import com.valsaro.commerce.domain.model.plp.SortOption
import com.valsaro.commerce.domain.repository.CommerceProductRepository
import com.valsaro.commerce.domain.repository.CommerceRepository
import com.valsaro.commerce.domain.usecase.errorhandling.LogErrorButtonInteractionUseCase
import com.valsaro.commerce.domain.usecase.errorhandling.LogErrorImpressionUseCase
import com.valsaro.commerce.domain.usecase.plp.GetPricingListUseCase
import com.valsaro.commerce.domain.usecase.plp.GetProductListUseCase
import com.valsaro.commerce.presentation.analytics.PLPAnalyticsManager
import com.valsaro.commerce2.shared.usecase.lineselector.GetUpgradeEligibleLinesUseCase
import com.valsaro.core.errorhandling.GlobalErrorHandler
import com.valsaro.core.errorhandling.domain.model.ErrorContent
import com.valsaro.core.featureflags.domain.model.FeatureStatus
import com.valsaro.core.featureflags.domain.usecase.GetFeatureFlagByNameUseCase
import com.valsaro.core.navigation.NavigationManager
import com.valsaro.core.navigation.Route
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Screen state (ProductListState) lives in BaseViewModel, is read through state.value and changed
 * through updateState, either with a copy lambda or with an update built by a same-package
 * function; ProductListEvent values enter through handleEvent.
 */
@HiltViewModel
class ProductListViewModel @Inject constructor(
    analyticsHelper: IAnalyticsHelper,
    savedStateHandle: SavedStateHandle,
    private val languageService: LanguageService,
    private val navigationManager: NavigationManager,
    val snackBarDelegate: SnackBarDelegate,
    private val getProductListUseCase: GetProductListUseCase,
    private val getPricingListUseCase: GetPricingListUseCase,
    private val commerceProductRepository: CommerceProductRepository,
    private val plpAnalyticsManager: PLPAnalyticsManager,
    private val getUpgradeEligibleLinesUseCase: GetUpgradeEligibleLinesUseCase,
    private val commerceRepository: CommerceRepository,
    private val globalErrorHandler: GlobalErrorHandler,
    private val getFeatureFlagByNameUseCase: GetFeatureFlagByNameUseCase,
    private val logErrorImpressionUseCase: LogErrorImpressionUseCase,
    private val logErrorButtonInteractionUseCase: LogErrorButtonInteractionUseCase,
    private val authServiceProvider: AuthServiceProvider,
    val featureFlagByNameUseCase: GetFeatureFlagByNameUseCase
) : BaseViewModel<ProductListEvent, ProductListState>(analyticsHelper) {

    /**
     * Scratch list shared by filterListByItems and the three price filters: each step reads it and
     * replaces it, so their order decides the result.
     */
    internal var filteredProducts: List<Product> = emptyList()
    /**
     * Holds the latest product list; starting empty lets combine emit at once with (empty, empty)
     * before any data arrives.
     */
    private val resultsFlow = MutableStateFlow(emptyList<Product>())
    /**
     * Holds the latest pricing list, merged with resultsFlow by the combine in initializePlp.
     */
    private val secondaryResultsFlow = MutableStateFlow(emptyList<ProductPricing>())
    /**
     * Read from the saved-state arguments under "lineId"; absent means an empty string.
     */
    val lineId: String = savedStateHandle.get<String>("lineId") ?: ""

    init {
        // Registered before anything else so onEventBusEvent can receive login success; the
        // default bus keeps this instance until onCleared unregisters it.
        EventBus.getDefault().register(this)
        // Only users with LOA2 or LOA3 may see the product list; others go back to onboarding
        if (authServiceProvider.getAuthLevel() == AuthorizationLevels.LOA2.code ||
            authServiceProvider.getAuthLevel() == AuthorizationLevels.LOA3.code
        ) {
            // getFeatureFlags suspends on the flag lookup, so it runs in viewModelScope;
            // initializePlp starts only after that first flag value is read.
            viewModelScope.launch {
                getFeatureFlags()
            }
        } else {
            // Users below the required levels are sent back to the start destination and then to
            // the welcome route; no products are loaded for them.
            navigationManager.navigateToStart()
            navigationManager.handleUrl(Route.Onboarding.buildWelcomeRoute())
        }
    }

    companion object {
        /**
         * Lives in the companion so collectors can pass the view model in explicitly; it launches
         * a new coroutine for the suspend showPlpErrorSection and always marks the error as an
         * initial call.
         */
        private fun handleError(viewModel: ProductListViewModel, errorType: DataResult.Error) {
            viewModel.viewModelScope.launch {
                viewModel.showPlpErrorSection(errorType = errorType, isCall = true)
            }
        }
    }

    /**
     * Every field starts from ProductListState defaults; labels, sort data and lists are filled in
     * later by initialization.
     */
    override fun createInitialState(): ProductListState = ProductListState()

    /**
     * The upgrade regions apply only while the commerce "enable_prusvi" flag is on.
     */
    private suspend fun getFeatureFlags() {
        // firstOrNull takes only the first emission, so later flag changes are ignored; a flow
        // that ends empty gives null, which counts as off.
        val regionFlag = getFeatureFlagByNameUseCase("commerce", "enable_prusvi").firstOrNull()
        // The region text is later split on commas in OnOpenUpgradeBottomSheet; the empty string
        // used when the flag is off yields no regions after empty parts are dropped.
        updateState {
            copy(
                chooseALineToUpgradeRegion =
                    if (regionFlag?.status == FeatureStatus.ON) languageService.getFormattedString(2132025430) else ""
            )
        }
        initializePlp()
    }

    /**
     * Passes the error to the global handler with commerce content and both analytics callbacks;
     * the handler's callback stops loading and stores the resulting global error in state for the
     * UI.
     */
    private suspend fun showPlpErrorSection(errorType: DataResult.Error, isCall: Boolean) {
        globalErrorHandler.onError(
            error = errorType,
            content = ErrorContent.COMMERCE,
            initialCall = isCall,
            impressionAnalytics = logErrorImpressionUseCase::logImpression,
            interactionAnalytics = logErrorButtonInteractionUseCase::logButtonInteraction,
        ) { globalError -> updateState { copy(isLoading = false, error = globalError) } }
    }

    /**
     * Clearing the error lets the screen leave its error section.
     */
    fun resetErrorState() {
        updateState { copy(error = null) }
    }

    /**
     * Builds one option per resource id with only the first selected; for three ids the flags are
     * true, false, false.
     */
    private fun sortOptions(vararg ids: Int): MutableList<SortOption> =
        ids.mapIndexed { index, id -> SortOption(languageService.getFormattedString(id), index == 0) }.toMutableList()

    /**
     * Resolves a string resource id into localized text.
     */
    private fun label(id: Int): String = languageService.getFormattedString(id)

    /**
     * Sets the sort options, then loads the products and their prices; the combined collector
     * merges the two.
     */
    private suspend fun getPlpInitialData() {
        // This update must run before the next one, because the next copy reads sortByTitle and
        // priceRangeTitle from the state it produces.
        updateState {
            copy(
                appBarTitle = label(R.string.plp_app_bar_title),
                showMoreButtonTitle = label(R.string.plp_show_more),
                showMoreLabel = label(R.string.plp_show_more),
                showLessLabel = label(R.string.plp_show_less),
                clickedLabel = label(R.string.plp_clicked),
                legalText = label(R.string.plp_legal),
                fullLegalText = label(R.string.plp_full_legal),
                sortAndFilterTitle = label(R.string.plp_sort_and_filter),
                applied = label(R.string.plp_applied),
                sortByTitle = label(R.string.plp_sort_by),
                priceRangeTitle = label(R.string.plp_price_range),
                brandFilterTitle = label(R.string.plp_brand),
                operatingSystemsTitle = label(R.string.plp_operating_system),
                wirelessTechnologyTitle = label(R.string.plp_wireless_technology),
                simTypesTitle = label(R.string.plp_sim_type),
                physicalSIMLabel = label(R.string.plp_physical_sim),
                applyLabel = label(R.string.plp_apply),
                seeResultLabel = label(R.string.plp_see_results),
                clearAllLabel = label(R.string.clear_all),
                clearAllResultLabel = label(R.string.plp_clear_all_filters),
                minLabel = label(R.string.plp_min),
                maxLabel = label(R.string.plp_max),
                toLabel = label(R.string.plp_to),
                minValueLowerError = label(R.string.plp_min_lower_error),
                enterOneAmountError = label(R.string.plp_enter_one_amount_error),
                noResultLabel = label(R.string.plp_no_result),
                noResultDescription = label(R.string.plp_no_result_description),
                adjustFilterLabel = label(R.string.plp_adjust_filter)
            )
        }
        // Sort starts on the recommended label, which filterListByItems matches to keep the
        // original order; every price option is then deselected, so no price filter applies until
        // the user chooses one.
        updateState {
            copy(
                sortData = SortData(
                    sortByTitle,
                    sortOptions(R.string.sort_by_recommended, R.string.sort_by_price_low_to_high, R.string.sort_by_price_high_to_low)
                ),
                selectedSortBy = languageService.getFormattedString(R.string.sort_by_recommended),
                sortByPrice = SortData(
                    priceRangeTitle,
                    sortOptions(
                        R.string.price_under_500,
                        R.string.sort_by_price_between_500_and_1000,
                        R.string.price_over_1000,
                        R.string.custom_price_range
                    ).onEach { it.isSelected = false }
                )
            )
        }
        // collect suspends until the product flow completes, so the pricing collection below
        // starts only after that; each success replaces resultsFlow and wakes the combine.
        getProductListUseCase().collect { result ->
            result.onSuccess { resultsFlow.value = it }
            result.onError { handleError(this, it as DataResult.Error) }
        }
        // Each pricing success replaces secondaryResultsFlow, which makes the combine merge again
        // with the current products.
        getPricingListUseCase().collect { result ->
            result.onSuccess { secondaryResultsFlow.value = it }
            result.onError { handleError(this, it as DataResult.Error) }
        }
    }

    /**
     * Keeps observing eligible lines for the upgrade selector; a null list is stored as empty, and
     * errors go through the shared error path.
     */
    private suspend fun getUpgradeLineSelectorDetails() {
        getUpgradeEligibleLinesUseCase.observeUpgradeEligibleLines().collect { result ->
            result.onSuccess { lines -> updateState { copy(upgradeLine = lines.orEmpty()) } }
            result.onError { handleError(this, it as DataResult.Error) }
        }
    }

    /**
     * These wrappers send fixed browse labels to the analytics manager; handleEvent calls them on
     * Dispatchers.IO.
     */
    private fun logScreenShowMoreButtonInteraction() = plpAnalyticsManager.trackBrowse("Show More", "Show More Click")

    private fun logScreenUpgradeInteraction() = plpAnalyticsManager.trackBrowse("Upgrade", "Upgrade Click")

    private fun logScreenBackInteraction() = plpAnalyticsManager.trackBrowse("Back", "Back Click")

    private fun logScreenSortAndFilterInteraction() =
        plpAnalyticsManager.trackBrowse("Sort And Filter", "Sort And Filter Click")

    private fun logScreenSeePromotionInteraction() =
        plpAnalyticsManager.trackBrowse("See Promotion", "See Promotion Click")

    private fun logSortAndFilterModalImpression() =
        plpAnalyticsManager.trackBrowseModal("Sort And Filter", "Sort And Filter", "Sort And Filter")

    /**
     * Called from the UI with the option label; the action name is built as the label plus "
     * Click".
     */
    fun logSortAndFilterInteraction(label: String) =
        plpAnalyticsManager.trackBrowseDetail(label, "$label Click", "Sort And Filter")

    /**
     * The four filter branches follow one pattern: toggle the option at the given index, count the
     * selected options, and pass list and count to that category's update; the two sort cases
     * delegate to their own methods. In every case filterListByItems then rebuilds the visible
     * list.
     */
    fun applySortAndFilter(sortAndFilterUIState: SortAndFilterUIState) {
        when (sortAndFilterUIState) {
            is SortAndFilterUIState.FilterByBrands -> {
                val finalList: MutableList<SortOption>?
                var count = 0
                // mapIndexed returns the same option objects, so the toggle changes the options
                // already held in state. For example, with brands [A on, B off, C off] and index
                // 1, A and B are on and count is 2.
                run {
                    finalList = state.value.brands?.options?.mapIndexed { index, option ->
                        if (index == sortAndFilterUIState.index) {
                            option.isSelected = !option.isSelected
                        }
                        if (option.isSelected) {
                            count += 1
                        }
                        option
                    }?.toMutableList()
                }
                // The count travels with the list so the update can show how many brands are
                // chosen.
                updateState(updateSelectionForBrand(finalList, count))
            }

            is SortAndFilterUIState.FilterByNetwork -> {
                // Same toggle and count as for brands, applied to the network options.
                val finalList: MutableList<SortOption>?
                var count = 0
                run {
                    finalList = state.value.network?.options?.mapIndexed { index, option ->
                        if (index == sortAndFilterUIState.index) {
                            option.isSelected = !option.isSelected
                        }
                        if (option.isSelected) {
                            count += 1
                        }
                        option
                    }?.toMutableList()
                }
                updateState(updateSelectionForNetwork(finalList, count))
            }

            is SortAndFilterUIState.FilterByOperatingSystem -> {
                // Same toggle and count, applied to the operating system options.
                val finalList: MutableList<SortOption>?
                var count = 0
                run {
                    finalList = state.value.operatingSystem?.options?.mapIndexed { index, option ->
                        if (index == sortAndFilterUIState.index) {
                            option.isSelected = !option.isSelected
                        }
                        if (option.isSelected) {
                            count += 1
                        }
                        option
                    }?.toMutableList()
                }
                updateState(updateSelectionForOS(finalList, count))
            }

            is SortAndFilterUIState.FilterBySim -> {
                // Same toggle and count, applied to the SIM type options.
                val finalList: MutableList<SortOption>?
                var count = 0
                run {
                    finalList = state.value.simTypes?.options?.mapIndexed { index, option ->
                        if (index == sortAndFilterUIState.index) {
                            option.isSelected = !option.isSelected
                        }
                        if (option.isSelected) {
                            count += 1
                        }
                        option
                    }?.toMutableList()
                }
                updateState(updateSelectionForSimType(finalList, count))
            }

            is SortAndFilterUIState.SortByDefault ->
                updateSelectionForSortBy(sortAndFilterUIState.selectedValue)

            is SortAndFilterUIState.SortByPrice -> updateSelectionForSortByPrice(
                sortAndFilterUIState.selectedValue,
                sortAndFilterUIState.minPrice,
                sortAndFilterUIState.maxPrice
            )
        }
        // The flipped flags live on the option objects shared with state, so filterListByItems
        // sees them when it reads state.value.
        filterListByItems()
    }

    /**
     * The first update is built with default arguments; nextIndex then moves one page forward,
     * clamped to the list size.
     */
    internal fun loadMoreProducts() {
        updateState(fetchProductList())
        // Example: currentIndex 20, itemsPerPage 10 and 25 products give nextIndex 25, so only
        // five are added; when currentIndex equals the size, nothing is added.
        val nextIndex = minOf(
            state.value.currentIndex + state.value.itemsPerPage,
            state.value.productList.size
        )
        // subList needs currentIndex no greater than productList.size; the copy leaves the list in
        // state untouched until the next update.
        val temp = state.value.subProductList.toMutableList()
        temp.addAll(
            elements = state.value.productList.subList(
                fromIndex = state.value.currentIndex,
                toIndex = nextIndex
            )
        )
        // Stores the grown page list together with the new index for the next call.
        updateState(fetchProductList(nextIndex, temp))
    }

    /**
     * Selected values are gathered per category. An empty category applies no filter; inside a
     * category any match keeps a product, and categories narrow one after another, so the result
     * must match every category that has a selection.
     */
    private fun filterListByItems() {
        val filterByBrands = arrayListOf<String>()
        val filterByNetwork = arrayListOf<String>()
        val filterByOs = arrayListOf<String>()
        val filterBySim = arrayListOf<String>()
        state.value.brands?.options?.forEach { option ->
            if (option.isSelected) {
                filterByBrands.add(option.value)
            }
        }
        state.value.network?.options?.forEach { option ->
            if (option.isSelected) {
                filterByNetwork.add(option.value)
            }
        }
        state.value.operatingSystem?.options?.forEach { option ->
            if (option.isSelected) {
                filterByOs.add(option.value)
            }
        }
        state.value.simTypes?.options?.forEach { option ->
            if (option.isSelected) {
                filterBySim.add(option.value)
            }
        }

        // Always restarts from the full initial list, so deselecting an option brings its products
        // back.
        filteredProducts = state.value.initialProductList
        if (filterByBrands.isNotEmpty()) {
            val mList = arrayListOf<Product>()
            filteredProducts.forEach {
                // A missing manufacturer becomes an empty string, so it matches only if an empty
                // brand value is selected.
                val manufacturer = it.manufacturer ?: ""
                if (manufacturer in filterByBrands) {
                    mList.add(it)
                }
            }
            filteredProducts = mList
        }
        if (filterByNetwork.isNotEmpty()) {
            val mList = arrayListOf<Product>()
            filteredProducts.forEach {
                // Kept when any of the product's networks is selected; a product with no network
                // list never matches.
                val network = it.network ?: emptyList()
                if (network.any { s -> s in filterByNetwork }) {
                    mList.add(it)
                }
            }
            filteredProducts = mList
        }
        if (filterByOs.isNotEmpty()) {
            val mList = arrayListOf<Product>()
            filteredProducts.forEach {
                val os = it.operatingSystem ?: ""
                if (os in filterByOs) {
                    mList.add(it)
                }
            }
            filteredProducts = mList
        }
        if (filterBySim.isNotEmpty()) {
            val mList = arrayListOf<Product>()
            filteredProducts.forEach {
                // Only the first SKU's SIM types are checked; a product without SKUs has none and
                // is dropped while a SIM filter is active.
                val simType = (it.skus ?: emptyList()).firstOrNull()?.simType ?: emptyList()
                if (simType.any { s -> s in filterBySim }) {
                    mList.add(it)
                }
            }
            filteredProducts = mList
        }

        // The price rule is chosen by comparing the selected text with localized labels; text that
        // matches none of them, such as nothing selected, applies no price filter.
        val selectedSortByPrice = state.value.selectedSortByPrice
        when (selectedSortByPrice) {
            languageService.getFormattedString(R.string.price_under_500) -> {
                // Under 500 keeps prices strictly below 500, 500 to 1000 includes both ends, and
                // over 1000 keeps 1000 and above; a product at exactly 500 falls in the middle
                // band only.
                filterByMaxPrice(500.0)
            }

            languageService.getFormattedString(R.string.sort_by_price_between_500_and_1000) -> {
                filterByPriceRange(500.0, 1000.0)
            }

            languageService.getFormattedString(R.string.price_over_1000) -> {
                filterByMinPrice(1000.0)
            }

            languageService.getFormattedString(R.string.custom_price_range) -> {
                if (state.value.minMaxError == MinMaxErrorTypes.DEFAULT) {
                    val minPrice = state.value.minPriceValue
                    val maxPrice = state.value.maxPriceValue
                    if (minPrice.isEmpty() && maxPrice.isNotEmpty()) {
                        updateState(sortByPrice())
                        filterByMaxPrice(maxPrice.toDouble())
                    } else if (maxPrice.isEmpty() && minPrice.isNotEmpty()) {
                        filterByMinPrice(minPrice.toDouble())
                    } else if (minPrice.isNotEmpty() && maxPrice.isNotEmpty()) {
                        filterByPriceRange(minPrice.toDouble(), maxPrice.toDouble())
                    }
                }
            }
        }

        // Reorder the filtered products by the selected sort option
        when (state.value.selectedSortBy) {
            // Rebuilds the list in initialProductList order, matching on defaultSKU, so
            // recommended order undoes any earlier price ordering.
            languageService.getFormattedString(R.string.sort_by_recommended) -> {
                val reorderedListWithSize = mutableListOf<Product>()
                state.value.initialProductList.forEach { initialProduct ->
                    val temp = arrayListOf<Product>()
                    filteredProducts.forEach {
                        if (initialProduct.defaultSKU == it.defaultSKU) {
                            temp.add(it)
                        }
                    }
                    reorderedListWithSize.addAll(temp)
                }
                filteredProducts = reorderedListWithSize
            }

            // Orders pricing entries by the first frpPrice sale price; compareBy puts missing
            // prices first, and a non-null frpPrice needs at least one entry for first(). Products
            // without a pricing entry drop out of the result.
            languageService.getFormattedString(R.string.sort_by_price_low_to_high) -> {
                val tp =
                    state.value.productPricingList.sortedWith(compareBy<ProductPricing> {
                        it.frpPrice?.first()?.salePrice
                    })
                val reorderedProductList = mutableListOf<Product>()
                tp.forEach { productPricing ->
                    val temp = arrayListOf<Product>()
                    filteredProducts.forEach {
                        if (productPricing.defaultSku == it.defaultSKU) {
                            temp.add(it)
                        }
                    }
                    reorderedProductList.addAll(temp)
                }
                filteredProducts = reorderedProductList
            }

            // Descending order puts the highest price first and missing prices last; products are
            // matched to pricing entries by defaultSKU as above.
            languageService.getFormattedString(R.string.sort_by_price_high_to_low) -> {
                val tp =
                    state.value.productPricingList.sortedByDescending {
                        it.frpPrice?.first()?.salePrice
                    }
                val reorderedProductList = mutableListOf<Product>()
                tp.forEach { productPricing ->
                    val temp = arrayListOf<Product>()
                    filteredProducts.forEach {
                        if (productPricing.defaultSku == it.defaultSKU) {
                            temp.add(it)
                        }
                    }
                    reorderedProductList.addAll(temp)
                }
                filteredProducts = reorderedProductList
            }
        }
        // Hands the final list to the list-taking filterListByItems overload, which builds the
        // state update.
        updateState(filterListByItems(filteredProducts))
    }

    /**
     * Both ends are inclusive and a missing price counts as 0.0; with 500 and 1000, prices of 500
     * and 1000 stay and 1000.01 goes. The result follows pricing order, and products without
     * pricing are dropped.
     */
    private fun filterByPriceRange(minPrice: Double, maxPrice: Double) {
        val productPricingList = arrayListOf<ProductPricing>()
        state.value.productPricingList.forEach { productPricing ->
            val salePrice = productPricing.frpPrice?.first()?.salePrice ?: 0.0
            val equalPrice = minPrice == maxPrice && salePrice == minPrice
            val inRangePrice = minPrice <= salePrice && salePrice <= maxPrice
            if (equalPrice || inRangePrice) {
                productPricingList.add(productPricing)
            }
        }

        val reorderedProductList = mutableListOf<Product>()
        productPricingList.forEach { productPricing ->
            val temp = arrayListOf<Product>()
            filteredProducts.forEach {
                if (productPricing.defaultSku == it.defaultSKU) {
                    temp.add(it)
                }
            }
            reorderedProductList.addAll(temp)
        }
        filteredProducts = reorderedProductList
    }

    /**
     * Inclusive lower bound; a missing price counts as 0.0, so it is kept only when minPrice is 0
     * or below. The output follows pricing order.
     */
    private fun filterByMinPrice(minPrice: Double) {
        val productPricingList = arrayListOf<ProductPricing>()
        state.value.productPricingList.forEach { productPricing ->
            val salePrice = productPricing.frpPrice?.first()?.salePrice ?: 0.0
            if (salePrice >= minPrice) {
                productPricingList.add(productPricing)
            }
        }

        val reorderedProductList = mutableListOf<Product>()
        productPricingList.forEach { productPricing ->
            val temp = arrayListOf<Product>()
            filteredProducts.forEach {
                if (productPricing.defaultSku == it.defaultSKU) {
                    temp.add(it)
                }
            }
            reorderedProductList.addAll(temp)
        }
        filteredProducts = reorderedProductList
    }

    /**
     * Strict upper bound: with maxPrice 500, 499.99 stays and 500 goes; a missing price counts as
     * 0.0 and is kept whenever maxPrice is above zero.
     */
    private fun filterByMaxPrice(maxPrice: Double) {
        val productPricingList = arrayListOf<ProductPricing>()
        state.value.productPricingList.forEach { productPricing ->
            val salePrice = productPricing.frpPrice?.first()?.salePrice ?: 0.0
            if (salePrice < maxPrice) {
                productPricingList.add(productPricing)
            }
        }

        val reorderedProductList = mutableListOf<Product>()
        productPricingList.forEach { productPricing ->
            val temp = arrayListOf<Product>()
            filteredProducts.forEach {
                if (productPricing.defaultSku == it.defaultSKU) {
                    temp.add(it)
                }
            }
            reorderedProductList.addAll(temp)
        }
        filteredProducts = reorderedProductList
    }

    /**
     * Runs after the flag check and again on every login success; each run starts new loading
     * coroutines, a new line observation and a new combine collector.
     */
    private fun initializePlp() {
        // Each repository value falls back to an empty string when absent before it is handed to
        // the state update below.
        val storage = commerceProductRepository.getState() ?: ""
        val description = commerceProductRepository.getProductModel() ?: ""
        val model = commerceProductRepository.getPhoneNumber() ?: ""
        val color = commerceProductRepository.getEligibilityType() ?: ""
        val imageUrl = commerceProductRepository.getFirstName() ?: ""
        // Loading runs in its own coroutine, so the update and the combine below are set up before
        // any data arrives.
        viewModelScope.launch {
            getPlpInitialData()
        }

        updateState(
            getPlpInitialData(storage, description, model, color, imageUrl)
        )

        // Goes through handleEvent to start observing upgrade-eligible lines.
        handleEvent(event = ProductListEvent.GetProductList)
        // Merge product and pricing results whenever either of them changes
        combine(
            resultsFlow,
            secondaryResultsFlow
        ) { productFlow, pricingFlow ->
            val resultsPairFlow = mergeProductAndPricing(
                productFlow = productFlow,
                pricingFlow = pricingFlow
            )
            // The merged result and the raw product list are handed to
            // onProductAndPricingListReceived to build the update.
            updateState(
                onProductAndPricingListReceived(productFlow, resultsPairFlow)
            )
        }.launchIn(viewModelScope)
    }


    /**
     * Updates state, clears the six stored line and product fields as the back action does,
     * removes the "upgrade" destination inclusively from the back stack, then opens the shop web
     * view route.
     */
    private fun navigateToWebShop() {
        updateState(com.valsaro.commerce.presentation.screens.plp.navigateToWebShop())
        commerceProductRepository.setFirstName("")
        commerceProductRepository.setProductModel("")
        commerceProductRepository.setPhoneNumber("")
        commerceProductRepository.setState("")
        commerceProductRepository.setEligibilityType("")
        commerceProductRepository.setProductId("")
        navigationManager.popUpToDestination("upgrade", true)
        navigationManager.navigateToRoute(
            "web_view?web_view_url=https://shop.example/cell-phones?title=Upgrade&auth=true&user_agent=true&ignoreinterceptor=true"
        )
    }

    /**
     * Analytics calls are launched on Dispatchers.IO so tracking runs off the main thread;
     * navigation and state updates run in place.
     */
    override fun handleEvent(event: ProductListEvent) {
        when (event) {
            is ProductListEvent.GetProductList -> {
                viewModelScope.launch {
                    getUpgradeLineSelectorDetails()
                }
            }

            is ProductListEvent.OnLoadMore -> {
                loadMoreProducts()
                viewModelScope.launch(Dispatchers.IO) {
                    logScreenShowMoreButtonInteraction()
                }
            }

            is ProductListEvent.OnProductClicked -> {
                // Clears the stored product category, then opens the product detail route with the
                // encoded family name as a query parameter.
                commerceProductRepository.setProductCategory("")
                navigationManager.navigateToRoute("pdp?devicefamily=" + event.urlEncodedFamilyName)
            }

            is ProductListEvent.OnCustomPriceRangeShowError -> {
                // The custom range error shows exactly when minMaxError is not DEFAULT.
                updateState { copy(isCustomPriceRangeShowError = minMaxError != MinMaxErrorTypes.DEFAULT) }
            }

            is ProductListEvent.OnOpenUpgradeBottomSheet -> {
                // Opening and closing both set the sheet flag and the line selector click flag to
                // the same value.
                updateState { copy(openUpgradeBottomSheet = event.isOpen, lineSelectorClick = event.isOpen) }
                viewModelScope.launch(Dispatchers.IO) {
                    logScreenUpgradeInteraction()
                }

                // Stored line details are copied into state only after the selector reports a
                // change, and the flag is reset so the next open does not read them again.
                if (state.value.lineSelectorUpdated) {
                    updateState {
                        copy(
                            firstName = commerceProductRepository.getFirstName().orEmpty(),
                            model = commerceProductRepository.getProductModel().orEmpty(),
                            phoneNumber = commerceProductRepository.getPhoneNumber().orEmpty(),
                            stateInfo = commerceProductRepository.getState().orEmpty(),
                            lineEligibilityType = commerceProductRepository.getEligibilityType().orEmpty(),
                            lineSelectorUpdated = false
                        )
                    }
                }

                // Example: "CA,,ny" gives ["ca", "ny"]; an empty region string gives an empty
                // list.
                val chooseALineToUpgradeRegion =
                    state.value.chooseALineToUpgradeRegion.split(",")
                        .map { it.lowercase() }.filter { it.isNotEmpty() }
                // Only on close: the web shop opens when the lowercased state is a listed region
                // or the stored eligibility type is anything but "STANDARD", a missing value
                // included.
                if (event.isOpen.not() && ((state.value.stateInfo.lowercase() in chooseALineToUpgradeRegion) ||
                            commerceProductRepository.getEligibilityType() != "STANDARD")
                ) {
                    navigateToWebShop()
                }
            }

            is ProductListEvent.OnBackClick -> {
                // Clears the same stored fields as navigateToWebShop before returning to the start
                // destination.
                commerceProductRepository.setFirstName("")
                commerceProductRepository.setProductModel("")
                commerceProductRepository.setPhoneNumber("")
                commerceProductRepository.setState("")
                commerceProductRepository.setEligibilityType("")
                commerceProductRepository.setProductId("")
                navigationManager.navigateToStart()
                viewModelScope.launch(Dispatchers.IO) {
                    logScreenBackInteraction()
                }
            }

            is ProductListEvent.OnSortAndFilterClicked -> {
                viewModelScope.launch(Dispatchers.IO) {
                    logScreenSortAndFilterInteraction()
                }
            }

            is ProductListEvent.OnSeePromotionClicked -> {
                viewModelScope.launch(Dispatchers.IO) {
                    logScreenSeePromotionInteraction()
                }
            }

            is ProductListEvent.OnOpenedSortFilterBottomSheet -> {
                viewModelScope.launch(Dispatchers.IO) {
                    logSortAndFilterModalImpression()
                }
            }

            is ProductListEvent.LogEventPromotion -> {
                // viewMore picks detail tracking over modal tracking; this launch uses the scope's
                // default dispatcher.
                viewModelScope.launch {
                    if (event.viewMore) {
                        plpAnalyticsManager.trackBrowseDetail(event.cta, event.tle, event.rte)
                    } else {
                        plpAnalyticsManager.trackBrowseModal(event.cta, event.tle, event.rte)
                    }
                }
            }
        }
    }

    /**
     * Sets each sort option's flag by text equality; clearFilters becomes true when the selected
     * option is not the first (recommended) one, e.g. choosing low to high at index 1.
     */
    internal fun updateSelectionForSortBy(value: String) {
        var clearFilters = false
        run {
            state.value.sortData?.options?.forEachIndexed { index, option ->
                state.value.sortData?.options?.get(index)?.isSelected = option.value == value
                if (option.isSelected && index > 0) {
                    clearFilters = true
                }
            }
        }
        updateState(updateSelectionForSortBy(isClearFilters = clearFilters, selectedValue = value))
    }

    /**
     * Marks the chosen price option the same way and sets clearFilters for any option past the
     * first; only the custom range keeps the entered min and max, other choices reset them through
     * the default arguments.
     */
    internal fun updateSelectionForSortByPrice(
        selectedValue: String,
        minPrice: String,
        maxPrice: String
    ) {
        var clearFilters = false
        run {
            state.value.sortByPrice?.options?.forEachIndexed { index, option ->
                state.value.sortByPrice?.options?.get(index)?.isSelected =
                    option.value == selectedValue
                if (option.isSelected && index > 0) {
                    clearFilters = true
                }
            }
        }
        updateState(
            updateSelectionForSortByPrice(
                isClearFilters = clearFilters,
                selectedValue = selectedValue
            )
        )
        if (selectedValue != languageService.getFormattedString(R.string.custom_price_range)) {
            updateState(updateSelectionForSortByPrice())
        } else {
            updateState(updateSelectionForSortByPrice(minPrice = minPrice, maxPrice = maxPrice))
        }
    }

    /**
     * Unregisters from the default bus first so no event reaches this instance while it is
     * cleared.
     */
    override fun onCleared() {
        EventBus.getDefault().unregister(this)
        super.onCleared()
    }

    /**
     * With Any as its parameter type, this receives every event posted to the default bus, on the
     * posting thread; only login success reruns initialization.
     */
    @Subscribe
    fun onEventBusEvent(event: Any) {
        when (event) {
            is LoginEvent.OnLoginSuccess -> {
                initializePlp()
            }
        }
    }
}
