/*
 * Only the four catalogue and eligibility lookups suspend and return DataResult. Every other
 * member is a synchronous getter or setter, so a value stored through a setter is read back
 * through its matching getter with no failure handling. Most getters are nullable, so callers must
 * handle values that were never set.
 */
package com.valsaro.commerce.domain.repository

import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.valsaro.commerce.domain.model.ProductDetail
import com.valsaro.commerce.domain.model.ProductFamily
import com.valsaro.commerce.domain.model.ProductPricing
import com.valsaro.commerce.domain.model.ShopEligibility
import com.valsaro.commerce.domain.model.cart.quote.CartQuote
import com.valsaro.commerce.domain.model.productdetail.UpgradeAnalyticsData

/**
 * Product selection and customer state for the shop flow, plus the catalogue calls.
 */
interface CommerceProductRepository {
    /**
     * Returns a non-null CartQuote, unlike the nullable getters around it.
     */
    fun getCartQuote(): CartQuote
    fun setProductId(id: String?)
    fun setProductImageUrl(imageUrl: String?)
    fun getProductId(): String?
    fun getDeviceSku(): String?
    fun getFamilyName(): String?
    fun setFamilyName(familyName: String)
    fun getState(): String?
    fun getProductImageUrl(): String?
    fun getEligibilityType(): String?
    fun setEligibilityType(eligibilityType: String)
    fun getFirstName(): String?
    fun isProductAvailable(): Boolean
    fun setProductAvailable(available: Boolean)
    /**
     * markProductSelected takes no argument, so the interface offers no call to set this flag back
     * to false apart from whatever clear() does.
     */
    fun isProductSelected(): Boolean
    fun markProductSelected()
    fun getSelectedOption(): String?
    fun setState(state: String)
    fun getPhoneNumber(): String?
    fun getProductModel(): String?
    fun setProductModel(model: String)
    fun setPhoneNumber(phoneNUmber: String)
    /**
     * Its shape, a pair of Booleans plus two nullable Strings, matches the two flags and two
     * nullable strings that setProductSelection receives.
     */
    fun getProductPriceRange(): Triple<Pair<Boolean, Boolean>, String?, String?>
    fun setProductCategory(category: String?)
    fun getProductCategory(): String?
    fun setFirstName(firstName: String)
    fun setProductSelection(planDetail: String?, planCode: String?, isInstallment: Boolean, isOneTime: Boolean)
    fun setSelectedOption(option: String)
    /**
     * Synchronous and returns nothing, so any reset it performs cannot report failure.
     */
    fun clear()
    suspend fun getProductFamily(productCategoryName: String, urlEncodedFamilyName: String): DataResult<ProductFamily>
    suspend fun getProductList(familyCategory: String): DataResult<ProductDetail?>
    suspend fun getProductPricing(familyCategory: String, transactionType: String): DataResult<List<ProductPricing>?>
    suspend fun getShopEligibility(deviceSku: String): DataResult<ShopEligibility?>
    fun getUpgradeAnalyticsData(): UpgradeAnalyticsData
    fun setUpgradeAnalyticsData(upgradeData: UpgradeAnalyticsData)
    fun setCartQuote(cartData: CartQuote)
}
