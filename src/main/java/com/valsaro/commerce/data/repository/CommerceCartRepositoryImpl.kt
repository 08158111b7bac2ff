package com.valsaro.commerce.data.repository

import android.content.ContentValues
import android.content.Context
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Base64
import com.meldalio.tworld.twcoreinterface.data.BaseNetworkResponseMapper
import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.meldalio.tworld.twcoreinterface.data.toDataResult
import com.valsaro.commerce.data.dto.AgreementRequestDto
import com.valsaro.commerce.data.dto.inventory.InventoryRequestDto
import com.valsaro.commerce.data.local.CommerceLocalStorage
import com.valsaro.commerce.data.remote.CommerceApiClient
import com.valsaro.commerce.domain.model.AddToCartApiRequest
import com.valsaro.commerce.domain.model.AddToCartRequest
import com.valsaro.commerce.domain.model.Address
import com.valsaro.commerce.domain.model.PromoCodeRequest
import com.valsaro.commerce.domain.model.cart.RemoveFromCartRequest
import com.valsaro.commerce.domain.model.cart.quote.CartQuote
import com.valsaro.commerce.domain.model.promopricing.PromoPricingRequest
import com.valsaro.commerce.domain.model.storepickup.StoreData
import com.valsaro.commerce.domain.repository.CommerceCartRepository
import com.valsaro.commerce.domain.usecase.ValidatedAddressInfo
import java.io.File
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CommerceCartRepositoryImpl(
    private val localStorage: CommerceLocalStorage,
    private val apiClient: CommerceApiClient
) : CommerceCartRepository {

    private val cartIdKey = "CART_ID"
    private val productIdKey = "PRODUCT_ID"
    private val isEipOrderKey = "IS_EIP_ORDER"
    private val lineIdKey = "LINE_ID"
    private val cartObjectKey = "CART_OBJECT"

    /**
     * Held only in memory on this instance, so these values are lost when the repository is
     * recreated.
     */
    private var selectedStore: StoreData? = null
    private var address: com.valsaro.commerce.domain.model.Address? = null

    private var validatedAddressInfo: ValidatedAddressInfo? = null
    private var cartQuote: CartQuote? = null

    override suspend fun getCartId(): String? {
        // Local storage reads are moved to Dispatchers.IO so callers on the main thread do not
        // block.
        return withContext(Dispatchers.IO) {
            localStorage.getCachedLineID()
        }
    }

    override suspend fun getCached(): Any? {
        return withContext(Dispatchers.IO) {
            localStorage.getCachedIsEipOrder()
        }
    }

    override fun setValidatedAddress(validatedAddress: ValidatedAddressInfo) {
        this.validatedAddressInfo = validatedAddress
    }

    override suspend fun clearCart(): Any? {
        return withContext(Dispatchers.IO) {
             localStorage.getSelectedStore()
        }
    }

    override suspend fun applyPromoCode(promoCodeRequest: PromoCodeRequest): Any? {
        return withContext(Dispatchers.IO) {
            localStorage.applyPromotion(promoCodeRequest)
        }
    }

    override fun setShippingAddress(address: Address) {
        this.address = address
    }

    override suspend fun getPromoPricing(promoPricingRequest: PromoPricingRequest): Any? {
        return withContext(Dispatchers.IO) {
            localStorage.getProductPromoPricing(promoPricingRequest)
        }
    }

    override suspend fun addToCartApi(request: AddToCartApiRequest): DataResult<Any> {
        // On success the first lambda stores the response together with the request that produced
        // it, so the cache reflects the request actually sent.
        val result = apiClient.getApiService().addItemsToCartFromApi(request)
        return BaseNetworkResponseMapper.mapToDataResult(
            result,
            { response -> localStorage.saveCart(request, response) },
            { response -> response }
        )
    }

    override suspend fun getCartSummary(): Any? {
        return withContext(Dispatchers.IO) {
            localStorage.getSavedEditAddress()
        }
    }

    override suspend fun getCartItems(): Any? {
        return withContext(Dispatchers.IO) {
            localStorage.getSavedProfileAddress()
        }
    }

    override suspend fun getCartItemBySku(skuId: String): Any? {
        return withContext(Dispatchers.IO) {
            localStorage.getEipPlans(skuId)
        }
    }

    override fun setPickupStore(pickupStore: StoreData) {
        this.selectedStore = pickupStore
    }

    override suspend fun getPickupStore(): Any? {
        return withContext(Dispatchers.IO) {
            localStorage.getSavedQuotesData()
        }
    }

    /**
     * The two filter lists go into InventoryRequestDto in this order, and the response is returned
     * unmapped.
     */
    override suspend fun updateCartItems(filters: List<String>, additionalFilters: List<String>): DataResult<Any> {
        return apiClient.getApiService().getInventory(
            InventoryRequestDto(
                filters,
                additionalFilters
            )
        ).toDataResult { response -> response }
    }

    override suspend fun removeFromCart(removeFromCartRequest: RemoveFromCartRequest): Any? {
        return withContext(Dispatchers.IO) {
            localStorage.removeFromCart(removeFromCartRequest)
        }
    }

    /**
     * Decodes the Base64 PDF and writes it to the public Downloads folder. Malformed Base64 makes
     * Base64.decode throw IllegalArgumentException, which leaves this method as an exception
     * rather than an Error result.
     */
    override fun getCartPrice(base64Pdf: String, fileName: String, context: Context): DataResult<Any> {
        val pdfBytes =
            Base64.decode(base64Pdf, Base64.DEFAULT)
        // Only spaces are replaced and ".pdf" is always appended, so "My Cart" becomes
        // "My_Cart.pdf". Other characters pass through unchanged.
        val sanitizedFileName = fileName.replace(" ", "_") + ".pdf"

        // From Android Q, files in shared Downloads go through MediaStore. RELATIVE_PATH and
        // MediaStore.Downloads only exist from that level.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val contentValues = ContentValues().apply {
                put(MediaStore.MediaColumns.DISPLAY_NAME, sanitizedFileName)
                put(MediaStore.MediaColumns.MIME_TYPE, "application/pdf")
                put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS)
            }
            val resolver = context.contentResolver
            // insert returns null when the row cannot be created, which maps to the outer
            // GeneralError.
            val uri = resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, contentValues)
            uri?.let {
                // use closes the stream even if write throws. A null stream gives its own
                // GeneralError, distinct from the insert failure.
                resolver.openOutputStream(it)?.use { outputStream ->
                    outputStream.write(pdfBytes)
                    outputStream.flush()
                    DataResult.Success(true, false)
                } ?: DataResult.Error.GeneralError(IOException("Error opening PDF output stream"))
            }
                ?: DataResult.Error.GeneralError(IOException("Error inserting PDF content into MediaStore"))
        } else {
            // Before Q the file is written straight into the public directory. outputStream
            // truncates any existing file of the same name, so a repeated name overwrites the
            // earlier PDF.
            val dir: File =
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
            val outputFile = File(dir, sanitizedFileName)
            // Only IOException becomes an Error result; other exceptions propagate to the caller.
            return try {
                outputFile.outputStream().use { outputStream ->
                    outputStream.write(pdfBytes)
                    outputStream.flush()
                    DataResult.Success(true, false)
                }
            } catch (e: IOException) {
                DataResult.Error.GeneralError(e)
            }
        }
    }


    override suspend fun getCartByPromo(any: String): Any? {
        return withContext(Dispatchers.IO) {
            localStorage.getFinanceEstimates(any)
        }
    }


    override suspend fun checkCartValidity(): Any? {
        return withContext(Dispatchers.IO) {
            localStorage.getCachedCartID()
        }
    }

    /**
     * Only the pickup store is cleared; the shipping address, validated address and cart quote
     * keep their values.
     */
    override fun resetCartState() {
        this.selectedStore = null
    }

    override suspend fun addToCart(addToCartRequest: AddToCartRequest): DataResult<Any> {
        val result = apiClient.getApiService().addItemsToCart(addToCartRequest)
        return BaseNetworkResponseMapper.mapToDataResult(
            result,
            { response -> localStorage.saveCart(addToCartRequest, response) },
            { response -> response }
        )
    }

    override suspend fun getCartForAccount(accountId: String): Any? {
        return withContext(Dispatchers.IO) {
            localStorage.getQuotes(accountId)
        }
    }


    override suspend fun addProductWithOptions(
        baseUrl: String,
        cartId: String,
        hasEarlyUpgradeOffer: Boolean,
        lineId: String,
        sku: String,
        isAgree: Boolean
    ): DataResult<String> {
        return apiClient.getApiService().generateAgreement(
            AgreementRequestDto(
                baseUrl,
                cartId,
                hasEarlyUpgradeOffer,
                lineId,
                sku,
                isAgree
            )
        ).toDataResult { response -> response }
    }
}
