/*
 * Implements CommerceCartRepository on top of a local storage object and an API client, and keeps
 * cart-related selections in memory. The setters store a store, a shipping address and a validated
 * address in plain mutable fields, and resetCartState clears only the store. Most suspend reads
 * switch to Dispatchers.IO and hand the work to helper functions or helper classes that receive
 * this repository. The network calls map their responses into DataResult through mapper objects.
 * getCartPrice decodes a Base64 PDF and saves it to Downloads, using MediaStore on Android 10 and
 * newer and a direct file write on older versions.
 */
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
import com.valsaro.commerce.domain.model.Coupon
import com.valsaro.commerce.domain.model.DocumentDetail
import com.valsaro.commerce.domain.model.PromoCodeRequest
import com.valsaro.commerce.domain.model.cart.Cart
import com.valsaro.commerce.domain.model.cart.RemoveFromCartRequest
import com.valsaro.commerce.domain.model.cart.quote.CartQuote
import com.valsaro.commerce.domain.model.checkout.FinancialEstimateResponse
import com.valsaro.commerce.domain.model.checkout.FinancialEstimates
import com.valsaro.commerce.domain.model.inventory.Inventory
import com.valsaro.commerce.domain.model.promopricing.ProductPromoPricing
import com.valsaro.commerce.domain.model.promopricing.PromoPricingRequest
import com.valsaro.commerce.domain.model.storepickup.StoreData
import com.valsaro.commerce.domain.repository.CommerceCartRepository
import com.valsaro.commerce.domain.usecase.ValidatedAddressInfo
import java.io.File
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Both dependencies are internal, so any code in the same module can reach them, including the
 * helper classes that get this instance.
 */
class CommerceCartRepositoryImpl(
    internal val localStorage: CommerceLocalStorage,
    internal val apiClient: CommerceApiClient
) : CommerceCartRepository {

    internal val cartIdKey = "CART_ID"
    internal val productIdKey = "PRODUCT_ID"
    internal val isEipOrderKey = "IS_EIP_ORDER"
    internal val lineIdKey = "LINE_ID"
    internal val cartObjectKey = "CART_OBJECT"

    /**
     * In-memory state that lives only as long as this instance and starts as null. setPickupStore,
     * setShippingAddress and setValidatedAddress fill selectedStore, address and frontendAddress,
     * while cartQuote has no setter in this class.
     */
    internal var selectedStore: StoreData? = null
    internal var address: com.valsaro.commerce.domain.model.Address? = null

    internal var frontendAddress: ValidatedAddressInfo? = null
    internal var cartQuote: CartQuote? = null

    /**
     * The helper is built with this repository, so it can read the internal fields and
     * dependencies while it runs on the IO dispatcher.
     */
    override suspend fun getCartId(): DataResult<String?> {
        return withContext(Dispatchers.IO) {
            CommerceCartRepositoryImplGetCachedLineID2(this@CommerceCartRepositoryImpl).invoke()
        }
    }

    /**
     * Returns whatever getCachedIsEipOrder produces, run on the IO dispatcher.
     */
    override suspend fun getCart(): DataResult<Boolean?> {
        return withContext(Dispatchers.IO) {
            getCachedIsEipOrder()
        }
    }

    override fun setValidatedAddress(validatedAddress: ValidatedAddressInfo) {
        this.frontendAddress = validatedAddress
    }

    override suspend fun clearCart(): DataResult<StoreData?> {
        return withContext(Dispatchers.IO) {
             getSelectedStore()
        }
    }

    override suspend fun applyPromoCode(request: PromoCodeRequest): DataResult<Coupon?> {
        return withContext(Dispatchers.IO) {
            applyPromotion(request)
        }
    }

    override fun setShippingAddress(address: Address) {
        this.address = address
    }

    /**
     * Gives the request and this repository to a helper object and runs it on the IO dispatcher.
     */
    override suspend fun getPromoPricing(request: PromoPricingRequest): DataResult<ProductPromoPricing?> {
        return withContext(Dispatchers.IO) {
            CommerceCartRepositoryImplGetProductPromoPricing2(this@CommerceCartRepositoryImpl, request).invoke()
        }
    }

    /**
     * Calls the API on the caller's dispatcher with no withContext. The third argument to
     * mapToDataResult is the same object that addToCart passes, while the second is built from
     * this repository and the original request.
     */
    override suspend fun addToCartApi(request: AddToCartApiRequest): DataResult<Cart> {
        val result = apiClient.apiService.addItemsToCartFromApi(request)
        return BaseNetworkResponseMapper.mapToDataResult(
            result,
            CommerceCartRepositoryImplAddProductToCartResult1(this, request),
            CommerceCartRepositoryImplAddProductToCartResult2
        )
    }

    override suspend fun getCartSummary(): DataResult<ValidatedAddressInfo?> {
        return withContext(Dispatchers.IO) {
            getSavedEditAddress()
        }
    }

    override suspend fun getCartItems(): DataResult<Address?> {
        return withContext(Dispatchers.IO) {
            getSavedProfileAddress()
        }
    }

    /**
     * The sku goes to the helper unchanged, and the helper's result is returned as is.
     */
    override suspend fun getCartItemBySku(sku: String): DataResult<FinancialEstimates?> {
        return withContext(Dispatchers.IO) {
            CommerceCartRepositoryImplGetEipPlans2(this@CommerceCartRepositoryImpl, sku).invoke()
        }
    }

    override fun setPickupStore(storeData: StoreData) {
        this.selectedStore = storeData
    }

    override suspend fun getPickupStore(): DataResult<CartQuote?> {
        return withContext(Dispatchers.IO) {
            getSavedQuotesData()
        }
    }

    /**
     * The two filter lists go into InventoryRequestDto in this order.
     */
    override suspend fun updateCartItems(itemsToUpdate: List<String>, itemsToRemove: List<String>): DataResult<List<Inventory>> {
        // Calls the inventory endpoint directly, with no switch of dispatcher, and converts the
        // response with InventoryResponseMapper.
        return apiClient.apiService.getInventory(
            InventoryRequestDto(
                itemsToUpdate,
                itemsToRemove
            )
        ).toDataResult(InventoryResponseMapper)
    }

    override suspend fun removeFromCart(request: RemoveFromCartRequest): DataResult<Cart?> {
        return withContext(Dispatchers.IO) {
            removeItemsFromCart(request)
        }
    }

    /**
     * This method is not suspend and does blocking I/O on the calling thread. Base64.decode throws
     * IllegalArgumentException on malformed input, and nothing in this method catches it.
     */
    override fun getCartPrice(base64Pdf: String, fileName: String, context: Context): DataResult<Boolean> {
        val pdfBytes =
            Base64.decode(base64Pdf, Base64.DEFAULT)
        // Only spaces are replaced, so "Plan summary" becomes "Plan_summary.pdf" and every other
        // character stays as it is.
        val sanitizedFileName = fileName.replace(" ", "_") + ".pdf"

        // Android 10 (Q) and newer write through MediaStore into the Downloads collection, and
        // older versions write to the public Downloads directory as a file.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val contentValues = ContentValues().apply {
                put(MediaStore.MediaColumns.DISPLAY_NAME, sanitizedFileName)
                put(MediaStore.MediaColumns.MIME_TYPE, "application/pdf")
                put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS)
            }
            val resolver = context.contentResolver
            // Each null step gets its own error. A null uri from insert gives the MediaStore
            // insert error, and a null stream from openOutputStream gives the output stream error.
            val uri = resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, contentValues)
            uri?.let {
                // The use block closes the stream even if write throws. Here an IOException is not
                // caught and leaves the method.
                resolver.openOutputStream(it)?.use { outputStream ->
                    outputStream.write(pdfBytes)
                    outputStream.flush()
                    DataResult.Success(true, false)
                } ?: DataResult.Error.GeneralError(IOException("Error opening PDF output stream"))
            }
                ?: DataResult.Error.GeneralError(IOException("Error inserting PDF content into MediaStore"))
        } else {
            val dir: File =
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
            // File.outputStream truncates an existing file, so a second save with the same name
            // replaces the earlier PDF.
            val outputFile = File(dir, sanitizedFileName)
            // This return exits the whole function from inside the else branch, so the outer
            // "return if" never gets a value from this branch.
            return try {
                outputFile.outputStream().use { outputStream ->
                    outputStream.write(pdfBytes)
                    outputStream.flush()
                    DataResult.Success(true, false)
                }
            } catch (e: IOException) {
                // Only IOException becomes a GeneralError here, and any other exception leaves the
                // method.
                DataResult.Error.GeneralError(e)
            }
        }
    }


    /**
     * The promo code goes to the helper unchanged, and the helper runs on the IO dispatcher.
     */
    override suspend fun getCartByPromo(promoCode: String): DataResult<FinancialEstimateResponse?> {
        return withContext(Dispatchers.IO) {
            CommerceCartRepositoryImplGetFinanceEstimates2(this@CommerceCartRepositoryImpl, promoCode).invoke()
        }
    }


    override suspend fun checkCartValidity(): DataResult<String?> {
        return withContext(Dispatchers.IO) {
            getCachedCartID()
        }
    }

    /**
     * Only selectedStore is cleared, and address, frontendAddress and cartQuote keep their values.
     */
    override fun resetCartState() {
        this.selectedStore = null
    }

    /**
     * Follows the same mapping pattern as addToCartApi, but calls addItemsToCart with an
     * AddToCartRequest and uses a different first mapper.
     */
    override suspend fun addToCart(request: AddToCartRequest): DataResult<Cart> {
        val result = apiClient.apiService.addItemsToCart(request)
        return BaseNetworkResponseMapper.mapToDataResult(
            result,
            CommerceCartRepositoryImplAddToCartResult1(this, request),
            CommerceCartRepositoryImplAddProductToCartResult2
        )
    }

    /**
     * accountId is handed straight to getQuotes on the IO dispatcher.
     */
    override suspend fun getCartForAccount(accountId: String): DataResult<CartQuote?> {
        return withContext(Dispatchers.IO) {
            getQuotes(accountId)
        }
    }


    /**
     * Like updateCartItems, this calls the API without a withContext and converts the response
     * with CommerceCartRepositoryImplGetPolicyAgreement2.
     */
    override suspend fun getPolicyAgreement(
        cartId: String,
        profileId: String,
        isSpanish: Boolean,
        transactionType: String,
        installmentPlanId: String,
        returnHtml: Boolean
    ): DataResult<List<DocumentDetail>?> {
        // Positional: cart id, profile id, Spanish flag, transaction type, installment plan id and
        // returnHtml, as GetPolicyAgreementUseCase passes them.
        return apiClient.apiService.generateAgreement(
            AgreementRequestDto(
                cartId,
                profileId,
                isSpanish,
                transactionType,
                installmentPlanId,
                returnHtml
            )
        ).toDataResult(CommerceCartRepositoryImplGetPolicyAgreement2)
    }
}
