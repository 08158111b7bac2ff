/*
 * Holds the state of one shopping flow in memory, such as customer details, the chosen product and
 * plan, the payment mode, the cart quote and analytics data, and fetches catalog data from the
 * commerce API. The getters and setters share plain mutable fields with no locking, so every value
 * is whatever the most recent setter wrote. Product family lookups check a DataStore cache first,
 * keyed by category and family name, and call the network only on a miss; a fresh result is saved
 * with an expiry worked out from the response lifetime. The other fetches go straight to the API
 * on the IO dispatcher and map DTOs to models through toDataResult.
 */
package com.valsaro.commerce.data.repository

import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.stringPreferencesKey
import com.meldalio.tworld.twcoreinterface.data.BaseNetworkResponseMapper
import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.meldalio.tworld.twcoreinterface.data.toDataResult
import com.valsaro.commerce.data.dto.CustomerShopEligibilityRequestDto
import com.valsaro.commerce.data.dto.ProductFamilyResponseDto
import com.valsaro.commerce.data.dto.toModel
import com.valsaro.commerce.data.local.CommerceLocalStorage
import com.valsaro.commerce.data.local.DataStoreEntity
import com.valsaro.commerce.data.remote.CommerceApiClient
import com.valsaro.commerce.data.remote.CommerceApiService
import com.valsaro.commerce.domain.model.ProductDetail
import com.valsaro.commerce.domain.model.ProductFamily
import com.valsaro.commerce.domain.model.ProductPricing
import com.valsaro.commerce.domain.model.ShopEligibility
import com.valsaro.commerce.domain.model.cart.quote.CartQuote
import com.valsaro.commerce.domain.model.productdetail.UpgradeAnalyticsData
import com.valsaro.commerce.domain.repository.CommerceProductRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.serialization.SerializationException
import timber.log.Timber
import java.io.IOException

class CommerceProductRepositoryImpl(
    private val commerceLocalStorage: CommerceLocalStorage,
    private val commerceApiClient: CommerceApiClient
) : CommerceProductRepository {

    /**
     * The customer and product fields start as null and stay null until their setters run.
     */
    private var customerFirstName: String? = null
    private var selectedProductModel: String? = null
    private var customerPhoneNumber: String? = null
    private var customerState: String? = null
    private var customerEligibilityType: String? = null
    private var selectedProductCategory: String? = null
    private var selectedFamilyName: String? = null
    private var selectedProductImageUrl: String? = null
    private var upgradeAnalyticsData: UpgradeAnalyticsData? = null
    private var productSelected: Boolean = false
    private var isPaymentModeInstallment: Boolean = false
    private var isPaymentModeOneTime: Boolean = false
    /**
     * getCartQuote throws UninitializedPropertyAccessException if it is called before setCartQuote
     * has stored a quote.
     */
    private lateinit var cartQuoteObj: CartQuote
    private var selectedOption: String? = null
    /**
     * Starts as true, so a product counts as available until setProductAvailable(false) is called.
     */
    private var isProductAvailable: Boolean = true
    /**
     * These three start as empty strings rather than null, so the getters return "" before any
     * selection. Their setters still accept null.
     */
    private var selectedProductId: String? = ""
    private var selectedProductPlanDetail: String? = ""
    private var selectedProductPlanCode: String? = ""
    /**
     * Prefix for the product family cache keys. For example, category "tablets" and family "alpha"
     * give the key "productFamilyEntity-tablets-alpha".
     */
    private val tempProductCachePrefix = "productFamilyEntity"
    override fun getCartQuote(): CartQuote = cartQuoteObj

    override fun setProductId(id: String?) {
        selectedProductId = id
    }

    override fun setProductImageUrl(imageUrl: String?) {
        selectedProductImageUrl = imageUrl
    }

    override fun getProductId(): String? {
        return selectedProductId
    }

    /**
     * The sku of the chosen colour and memory option, which the option change stores as the
     * product id.
     */
    override fun getDeviceSku(): String? = selectedProductId

    override fun getFamilyName(): String? {
        return selectedFamilyName
    }

    override fun setFamilyName(familyName: String) {
        selectedFamilyName = familyName
    }

    override fun getState(): String? {
        return customerState
    }

    override fun getProductImageUrl(): String? {
        return selectedProductImageUrl
    }

    override fun getEligibilityType(): String? {
        return customerEligibilityType
    }
    override fun setEligibilityType(eligibilityType: String) {
        customerEligibilityType=eligibilityType
    }

    override fun getFirstName(): String? {
        return customerFirstName
    }

    override fun isProductAvailable(): Boolean {
        return isProductAvailable
    }

    override fun setProductAvailable(available: Boolean) {
       isProductAvailable=available
    }
    override fun isProductSelected(): Boolean {
        return productSelected
    }

    /**
     * No method here sets this flag back to false, and clear() leaves it unchanged.
     */
    override fun markProductSelected() {
        productSelected = true
    }
    override fun getSelectedOption(): String? = selectedOption

    override fun setState(state: String) {
        customerState=state
    }
    override fun getPhoneNumber(): String? = customerPhoneNumber

    override fun getProductModel(): String? {
        return selectedProductModel
    }

    override fun setProductModel(model: String) {
        selectedProductModel=model
    }

    override fun setPhoneNumber(phoneNUmber: String) {
        customerPhoneNumber=phoneNUmber
    }

    /**
     * The pair holds (installment, one-time), followed by the plan detail and plan code that
     * setProductSelection last stored. Before any call, it returns (false, false), "", "".
     */
    override fun getProductPriceRange(): Triple<Pair<Boolean, Boolean>, String?, String?> {
        return Triple(
            Pair(isPaymentModeInstallment, isPaymentModeOneTime),
            selectedProductPlanDetail,
            selectedProductPlanCode
        )
    }

    override fun setProductCategory(category: String?) {
        selectedProductCategory=category
    }

    override fun getProductCategory(): String? = selectedProductCategory

    override fun setFirstName(firstName: String) {
         customerFirstName = firstName
    }

    override fun setProductSelection(
        planDetail: String?,
        planCode: String?,
        isInstallment: Boolean,
        isOneTime: Boolean
    ) {
        // All four payment and plan values are overwritten together, so a later call replaces an
        // earlier selection completely.
        isPaymentModeInstallment = isInstallment
        isPaymentModeOneTime =isOneTime
        selectedProductPlanDetail=planDetail
        selectedProductPlanCode=planCode
    }

    override fun setSelectedOption(option: String) {
        selectedOption=option
    }

    /**
     * Resets only the category, the analytics data and the selected option. Customer details, the
     * product id, the plan fields, the selected flag and the cart quote keep their values.
     */
    override fun clear() {
        selectedProductCategory=null
        upgradeAnalyticsData=null
        selectedOption=null
    }

    override suspend fun getProductFamily(
        productCategoryName: String,
        urlEncodedFamilyName: String
    ): DataResult<ProductFamily> =
        withContext(Dispatchers.IO) {
            // The same Json instance decodes the cached entry and encodes the new one, so the
            // stored format matches on both sides.
            val json = commerceLocalStorage.json
            val key = "$tempProductCachePrefix-$productCategoryName-$urlEncodedFamilyName"
            val preferencesKey = stringPreferencesKey(key)
            // An IOException while reading the store is turned into empty preferences, so a read
            // failure acts like a cache miss. Any other exception propagates to the caller.
            val lastResultCache = commerceLocalStorage.dataStore.data
                .catch { exception ->
                    if (exception is IOException) emit(emptyPreferences()) else throw exception
                }
                .map { preferences ->
                    preferences[preferencesKey]?.let {
                        // A stored string that cannot be decoded yields null and is logged, which
                        // sends the lookup on to the network instead of failing.
                        try {
                            json.decodeFromString(
                                DataStoreEntity.serializer(ProductFamily.serializer()),
                                it
                            )
                        } catch (e: SerializationException) {
                            Timber.d("CommerceLocalStorage failed to deserialize data: $e")
                            null
                        } catch (e: IllegalArgumentException) {
                            Timber.d("CommerceLocalStorage failed to deserialize data: $e")
                            null
                        }
                    }
                }
                .first()

            // first() takes a single snapshot of the preferences. A missing key, a decode failure
            // or a null entityData all lead to the network call below.
            val cacheEntity = lastResultCache?.entityData
            if (cacheEntity != null) {
                // On a cache hit the method returns here, without any network request.
                return@withContext DataResult.Success(cacheEntity, true)
            }

            val networkResult = commerceApiClient.apiService
                .getProductFamily(productCategoryName, urlEncodedFamilyName)
            // The first lambda receives the mapped ProductFamily and a lifetime, and writes them
            // to the cache with an expiry from calculateExpiryTime. The second lambda converts the
            // response DTO into the model.
            BaseNetworkResponseMapper.mapToDataResult(
                networkResult,
                { productFamily: ProductFamily, lifeTime ->
                    val entity = DataStoreEntity(
                        productFamily,
                        CommerceLocalStorage.calculateExpiryTime(lifeTime)
                    )
                    // This is the encoded form of the new entity, despite the variable's name.
                    val previousDataPrefString = json.encodeToString(
                        DataStoreEntity.serializer(ProductFamily.serializer()),
                        entity
                    )
                    // A failed write is only logged, so the fetched result still reaches the
                    // caller. The next call then finds no entry and fetches again.
                    try {
                        commerceLocalStorage.dataStore.edit { preferences ->
                            preferences[preferencesKey] = previousDataPrefString
                        }
                    } catch (e : IOException){
                        Timber.d("CommerceLocalStorage save data failed $e")
                    }
                },
                { dto: ProductFamilyResponseDto ->
                    dto.toModel()
                }
            )
        }


    override suspend fun getProductList(
        familyCategory: String
    ): DataResult<ProductDetail?> =
        withContext(Dispatchers.IO){
            // This call bypasses the cache, so each call makes a request with the fixed second
            // argument. A response whose data is null maps to a null ProductDetail.
            commerceApiClient.apiService.searchProducts(familyCategory, "ADDALINE").toDataResult { it.data?.toModel() }
        }

    override suspend fun getProductPricing(
        familyCategory: String,
        transactionType: String
    ): DataResult<List<ProductPricing>?> =
        withContext(Dispatchers.IO){
            // Each pricing DTO is mapped to a ProductPricing. A null data field gives a null list
            // rather than an empty one.
            commerceApiClient.apiService.getProductsPricing(familyCategory, transactionType).toDataResult { response ->
                response.data?.map { it.toModel() }
            }
        }

    override suspend fun getShopEligibility(deviceSku: String): DataResult<ShopEligibility?> =
        withContext(Dispatchers.IO){
            // The request body carries only the device sku, usually the value that getDeviceSku
            // returns.
            commerceApiClient.apiService.checkCustomerShopEligibility(
                CustomerShopEligibilityRequestDto(
                    deviceSku = deviceSku,
                )
            )
                .toDataResult { it.data?.toModel()}
        }

    /**
     * When nothing has been set, each call returns a new default instance that is never stored.
     * Changes made to that instance are therefore lost unless it is passed back through
     * setUpgradeAnalyticsData.
     */
    override fun getUpgradeAnalyticsData(): UpgradeAnalyticsData = upgradeAnalyticsData ?:
    UpgradeAnalyticsData()

    override fun setUpgradeAnalyticsData(upgradeData: UpgradeAnalyticsData) {
        upgradeAnalyticsData = upgradeData
    }

    override fun setCartQuote(cartData: CartQuote) {
        this.cartQuoteObj = cartData
    }
}
