package com.valsaro.commerce.domain.repository

import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.valsaro.commerce.domain.model.cart.quote.CartQuote
import com.valsaro.commerce.domain.model.productdetail.UpgradeAnalyticsData

/**
 * Keeps the current product selection through plain getters and setters, next to suspend fetch
 * calls.
 */
interface CommerceProductRepository {

    // Set/Get methods for product selections
    fun getProductColor(): String
    fun setProductColor(color: String)

    fun getProductStorage(): String
    fun setProductStorage(storage: String)

    fun getProductModel(): String
    fun setProductModel(model: String)

    fun getProductId(): String
    fun setProductId(id: String)

    fun getProductPrice(): String
    fun setProductPrice(price: String)

    fun getUpgradeAnalyticsData(): UpgradeAnalyticsData
    fun setUpgradeAnalyticsData(data: UpgradeAnalyticsData)

    fun getProductName(): String
    fun setProductName(name: String)

    fun getProductBrand(): String

    fun getProductTitle(): String

    fun getProductAvailable(): Boolean

    /**
     * There is no setter beside this getter; setCartQuote at the end of the interface supplies the
     * value.
     */
    fun getCartQuote(): CartQuote

    fun getProductCategory(): String
    fun setProductCategory(productCategory: String)

    fun getProductImageUrl(): String
    fun setProductImageUrl(productImageUrl: String)

    fun getProductPriceRange(): Triple<String, String, String>

    fun setProductTitle(productTitle: String)

    fun setProductBrand(productBrand: String)

    fun setProductAvailable(productAvailable: Boolean)

    fun clear()

    fun resetProductSelection()

    // Set all product selections at once
    fun setProductSelection(color: String, storage: String, isDefault: Boolean, available: Boolean)

    // Check if product selections are complete
    fun isProductSelected(): Boolean

    // Fetch complete product data
    suspend fun fetchProductById(productId: String): DataResult<*>
    suspend fun fetchProductBySku(sku: String): DataResult<*>
    /**
     * Needs both the product id and the sku, and the price may come back null.
     */
    suspend fun fetchProductPrice(productId: String, sku: String): DataResult<Double?>
    suspend fun fetchProductDetail(productId: String, sku: String): DataResult<*>

    /**
     * Pairs with getCartQuote above.
     */
    fun setCartQuote(response: CartQuote)
}
