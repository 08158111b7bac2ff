/*
 * Loads a product family's full detail and turns it into the product page state. The extension
 * function asks productDetailsUseCase for the family named by urlEncodedFamilyName in the current
 * state and hands each emitted result to ProductDetailsCollector, which owns the mapping. On
 * success the collector picks the starting colour and SKU, passes the SKU code to the product
 * repository and then changes the loaded fields of the state in one setState call. On error the
 * failure goes to handleError.
 */
package com.valsaro.commerce.presentation.screens.pdp

import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.meldalio.tworld.twcoreinterface.data.onError
import com.meldalio.tworld.twcoreinterface.data.onSuccess
import com.valsaro.commerce.domain.model.ProductFamily
import com.valsaro.commerce.domain.model.ShopEligibility
import com.valsaro.commerce.domain.model.productdetail.ProductDetails
import com.valsaro.commerce.domain.model.productdetail.ProductSKU.Companion.canBePurchased
import com.valsaro.commerce.domain.model.productdetail.SelectedVariantKeys
import com.valsaro.commerce.domain.usecase.productdetail.toMemoryWithPriceList
import kotlinx.coroutines.flow.FlowCollector

suspend fun ProductDetailViewModel.fetchAllProductDetails() {
    productDetailsUseCase(
        state.value.urlEncodedFamilyName
    ).collect(ProductDetailsCollector(this@fetchAllProductDetails))
}

/**
 * Puts the family, the customer's line and eligibility and the device info into the state. The
 * first colour option is shown with its first SKU that can be purchased (else its first SKU).
 */
internal class ProductDetailsCollector(
    private val viewModel: ProductDetailViewModel
) : FlowCollector<DataResult<Triple<ProductFamily?, ProductDetails, ShopEligibility?>?>> {

    override suspend fun emit(value: DataResult<Triple<ProductFamily?, ProductDetails, ShopEligibility?>?>) {
        value.onSuccess { result ->
            val (family, details, eligibility) = result ?: return@onSuccess
            val info = details.productDeviceInfo
            val colorName = info.colorOptions.firstOrNull()?.name.orEmpty()
            val skus = info.productSkuWithColor[colorName].orEmpty()
            // Example: if the first colour has SKUs [A, B] and only B can be purchased, B is
            // selected; if neither can, A is; if that colour has no SKUs in the map, selected is
            // null.
            val selected = skus.firstOrNull { it.canBePurchased() } ?: skus.firstOrNull()
            // The repository gets the chosen SKU code before the state changes, and gets null when
            // no SKU was found.
            viewModel.productRepository.setProductId(selected?.skuCode)
            viewModel.setState {
                // Only the listed fields change, and productDeviceInfo is copied from the current
                // state, so its other fields keep their earlier values.
                copy(
                    isLoading = false,
                    appBarTitle = info.familyName,
                    productInfo = family,
                    customerLineData = details.customerLineData,
                    customerShopEligibility = eligibility,
                    availablePromotions = info.availablePromotions,
                    productDeviceInfo = productDeviceInfo.copy(
                        familyName = info.familyName,
                        manufacturerName = info.manufacturerName,
                        productFamilyCategory = info.productFamilyCategory,
                        selectedProductSKU = selected,
                        colorOptions = info.colorOptions,
                        productSkuWithColor = info.productSkuWithColor,
                        memoryWithPricesList = skus.toMemoryWithPriceList(),
                        selectedVariantKeys = SelectedVariantKeys(
                            colorName = colorName,
                            memoryStorage = selected?.storage.orEmpty(),
                            productImages = selected?.productImages ?: info.productImages
                        ),
                        promoPromotion = info.availablePromotions.firstOrNull()
                    )
                )
            }
        }
        // The result handed to onError is cast to DataResult.Error for handleError; a value of any
        // other type would make the cast throw ClassCastException.
        value.onError { viewModel.handleError(it as DataResult.Error) }
    }
}
