package com.valsaro.commerce.presentation.screens.accessories

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcoreinterface.data.onError
import com.meldalio.tworld.twcoreinterface.data.onSuccess
import com.valsaro.commerce.domain.model.ProductFrpPromotion
import com.valsaro.commerce.domain.model.Sku
import com.valsaro.commerce.domain.usecase.accessories.GetAccessoriesUseCase
import com.valsaro.commerce.domain.usecase.accessories.ObserveSelectedAccessoriesUseCase
import com.valsaro.commerce.domain.usecase.accessories.UpdateSelectedAccessoriesUseCase
import com.valsaro.commerce.domain.usecase.accessories.UpdateSelectedPaymentMethodUseCase
import com.valsaro.commerce.presentation.extensions.formatPrice
import com.valsaro.core.navigation.NavigationManager
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import javax.inject.Inject

@HiltViewModel
class AccessoriesViewModel @Inject constructor(
    val getAccessoriesUseCase: GetAccessoriesUseCase,
    val observeSelectedAccessoriesUseCase: ObserveSelectedAccessoriesUseCase,
    val updateAccessoriesUseCase: UpdateSelectedAccessoriesUseCase,
    val updatePaymentMethodUseCase: UpdateSelectedPaymentMethodUseCase,
    val languageService: LanguageService,
    val navigationManager: NavigationManager
) : ViewModel() {
    private val _state = MutableStateFlow(AccessoriesState())
    val state: StateFlow<AccessoriesState> = _state.asStateFlow()
    private var compatibleSku = ""

    fun updateState(reducer: (AccessoriesState) -> AccessoriesState) = _state.update(reducer)

    fun onEvent(event: AccessoriesEvent) {
        when (event) {
            is AccessoriesEvent.LoadInitialData -> loadAccessories(event.selectedSku)
            AccessoriesEvent.TryAgainClicked -> loadAccessories(compatibleSku)
            AccessoriesEvent.SyncAccessoryWithCart -> updateState {
                it.copy(accessoriesSelectedList = observeSelectedAccessoriesUseCase.accessoriesRepository.getSelectedAccessories())
            }
            is AccessoriesEvent.IsAccessoryDetailsBottomSheetOpen -> updateState {
                val family = event.productFamilyInfo
                it.copy(
                    isAccessoryDetailsBottomSheetOpen = event.isOpen,
                    productFamilyInfo = family,
                    selectedSku = family.skus?.firstOrNull { sku -> sku.skuCode == family.defaultSKU },
                    pageName = event.screenName
                )
            }
            is AccessoriesEvent.DeleteAccessoriesConfirm -> updateState {
                it.copy(isAccessoriesDeleteConfirm = true, isDeleteProductInfo = event.productFamilyInfo)
            }
            is AccessoriesEvent.DeleteAccessoriesCancel -> updateState { it.copy(isAccessoriesDeleteConfirm = false) }
            is AccessoriesEvent.DeleteItemFromCartList -> deleteAccessories(event.skus)
            is AccessoriesEvent.hasMonthlyPayment -> updateState { it.copy(hasMonthlyPayment = event.isMonthlyPayment) }
            is AccessoriesEvent.IsAskPaymentShow -> updateState { it.copy(isAskPaymentShow = event.isVisible) }
            is AccessoriesEvent.IsSkipAccessories -> updateState { it.copy(isSkipAccessories = event.isSkip) }
            is AccessoriesEvent.IsShowAccessoriesPayment -> updateState { it.copy(isShowPayment = event.isShowPayment) }
            is AccessoriesEvent.OnPaymentOptionChange -> {
                updateState { it.copy(paymentOption = event.isMonthlyOption) }
                viewModelScope.launch { runPaymentOptionUpdate(this@AccessoriesViewModel, if (event.isMonthlyOption) "EIP" else "FULL") }
            }
            is AccessoriesEvent.OnPromoClick -> updateState { it.copy(showPromotionBottomSheet = event.isOpenBottomSheet) }
            is AccessoriesEvent.OnPromoDetailsClick -> updateState {
                it.copy(showPromotionDetailsBottomSheet = event.isOpenBottomSheet)
            }
            is AccessoriesEvent.OnColorChange -> updateState {
                it.copy(selectedSku = event.productFamilyInfo?.skus?.firstOrNull { sku -> sku.color == event.selectedColor })
            }
            is AccessoriesEvent.AddToCart -> viewModelScope.launch {
                addToCartAccessoriesData(this@AccessoriesViewModel, event.paymentOption, event.deviceSku)
            }
            is AccessoriesEvent.OnSpecificationLinkClick -> navigationManager.navigate("web_view?web_view_url=${event.url}")
            else -> Unit
        }
    }

    private fun loadAccessories(sku: String) {
        compatibleSku = sku
        updateState { it.copy(isLoading = true, isError = false) }
        viewModelScope.launch {
            getAccessoriesUseCase.getAccessories(sku).collect { result ->
                result.onSuccess { list ->
                    updateState { it.copy(isLoading = false, productList = list, noAccessories = list.isNullOrEmpty()) }
                }
                result.onError { updateState { it.copy(isLoading = false, isError = true) } }
            }
        }
    }

    private fun deleteAccessories(skus: List<Sku>) {
        val codes = skus.map { it.skuCode }
        val selected = state.value.accessoriesSelectedList?.lastOrNull { it.deviceSku in codes } ?: return
        viewModelScope.launch {
            updateAccessoriesUseCase.updateSelectedAccessories(
                selected.paymentMethod, selected.deviceSku, false, selected.productFamilyInfo, selected.selectedSku
            ).collect {
                updateState { it.copy(isAccessoriesDeleteConfirm = false) }
                onEvent(AccessoriesEvent.SyncAccessoryWithCart)
            }
        }
    }

    fun hasSelectedAccessories(): Boolean = !state.value.accessoriesSelectedList.isNullOrEmpty()

    /** FRP promotions that the default SKU of every listed accessory carries. */
    fun getCommonFrpPromotions(): List<ProductFrpPromotion> {
        val promotions = state.value.productList?.map { family ->
            family.skus?.firstOrNull { it.skuCode == family.defaultSKU }?.frpPromotions.orEmpty()
        } ?: return emptyList()
        return promotions.firstOrNull().orEmpty().filter { promo ->
            promotions.all { list -> list.any { it.promoId == promo.promoId } }
        }
    }

    fun getSalePriceText(sku: Sku?, textResId: Int): String? =
        sku?.frpPrice?.salePrice?.let { languageService.getTranslationWithArgs(textResId, formatPrice(it))?.toString() }

    fun getDownPaymentText(sku: Sku?, textResId: Int): String? =
        sku?.takeIf { it.isMonthlyPaymentAvailable == true }?.crpPrices?.firstOrNull()?.downPayment?.let {
            languageService.getTranslationWithArgs(textResId, formatPrice(it))?.toString()
        }
}
