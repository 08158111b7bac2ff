/*
 * Keeps the most recent order-submission response in preferences storage for ten minutes, and
 * sends order submission and EIP consent requests to the remote API. The save method wraps the
 * response with an expiry time, serializes it with the storage's shared JSON instance, and writes
 * it under one fixed key. The read method decodes that same wrapper and returns its data only
 * while the expiry still lies in the future. Both storage methods run on the IO dispatcher. The
 * two network methods map domain models to request DTOs and turn the API response into a
 * DataResult through toDataResult.
 */
package com.valsaro.commerce.data.repository

import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.stringPreferencesKey
import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.meldalio.tworld.twcoreinterface.data.LifeTime
import com.meldalio.tworld.twcoreinterface.data.toDataResult
import com.valsaro.commerce.data.dto.AuditRecordDto
import com.valsaro.commerce.data.dto.PaymentAddressDto
import com.valsaro.commerce.data.dto.PaymentRequestDto
import com.valsaro.commerce.data.dto.SubmitOrderRequestDto
import com.valsaro.commerce.data.dto.checkout.agreement.toModel
import com.valsaro.commerce.data.dto.revieworder.toModel
import com.valsaro.commerce.data.local.CommerceLocalStorage
import com.valsaro.commerce.data.local.DataStoreEntity
import com.valsaro.commerce.data.remote.CommerceApiClient
import com.valsaro.commerce.domain.model.checkout.EipConsent
import com.valsaro.commerce.domain.model.revieworder.SubmitOrderResponse
import com.valsaro.commerce.domain.model.SubmitOrderRequest
import com.valsaro.commerce.domain.repository.CommerceCheckoutRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.serialization.SerializationException
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import timber.log.Timber
import java.io.IOException

class CommerceCheckoutRepositoryImpl(
    private val commerceLocalStorage: CommerceLocalStorage,
    private val commerceApiClient: CommerceApiClient
) : CommerceCheckoutRepository {
    /**
     * The save and read methods share this one preferences key, so each save overwrites the
     * previous confirmation.
     */
    private val orderConfirmationDataKey = "ORDER_CONFIRMATION_DATA"

    override suspend fun setOrderConfirmationData(submitOrderResponse: SubmitOrderResponse): Unit = withContext(Dispatchers.IO) {

        // The read side compares this value with System.currentTimeMillis, so it acts as an
        // absolute deadline in epoch milliseconds, not as a duration.
        val expiryTime = CommerceLocalStorage.calculateExpiryTime(LifeTime.tenMinutes())
        val key = stringPreferencesKey(orderConfirmationDataKey)
        val checkoutState: DataStoreEntity<SubmitOrderResponse> = DataStoreEntity(
            entityData = submitOrderResponse,
            entityTime = expiryTime
        )
        // The entry is serialized with the storage's json instance so that the read side can
        // decode the same DataStoreEntity<SubmitOrderResponse> shape.
        val data = commerceLocalStorage.json.encodeToString(
            checkoutState
        )

        try {
            // An IOException during the write is only logged, so the caller is not told that the
            // save failed.
            commerceLocalStorage.dataStore.edit { currentData ->
                currentData[key] = data
            }
        } catch (e: IOException) {
            Timber.d("CommerceLocalStorage save data failed $e")
        }
        DataResult.Success(true)
    }

    override suspend fun getOrderConfirmationData(): DataResult.Success<SubmitOrderResponse?> = withContext(Dispatchers.IO) {
        val key = stringPreferencesKey(orderConfirmationDataKey)
        // This is a Flow of preference snapshots, and firstOrNull below takes only the current
        // snapshot instead of observing later updates.
        val data = commerceLocalStorage.dataStore.data
            .catch { exception ->
                // A failed read falls back to empty preferences
                if (exception is IOException) {
                    emit(emptyPreferences())
                } else {
                    // Exceptions other than IOException escape from getOrderConfirmationData to
                    // the caller.
                    throw exception
                }
            }
            .map { preferences ->
                preferences[key]?.let {
                    // Stored JSON that is malformed or no longer matches the type is logged and
                    // treated as absent instead of being thrown.
                    try {
                        return@map commerceLocalStorage.json.decodeFromString<DataStoreEntity<SubmitOrderResponse>>(it)
                    } catch (e: SerializationException) {
                        Timber.d("CommerceLocalStorage failed to deserialize data: $e")
                    } catch (e: IllegalArgumentException) {
                        Timber.d("CommerceLocalStorage failed to deserialize data: $e")
                    }
                }
                // This is reached when the key is missing or when decoding failed.
                return@map null
            }.firstOrNull()
            ?.let {
                val currentTime = System.currentTimeMillis()
                println("Checking current: $currentTime and expiration time ${it.entityTime}")
                // The comparison is strict. For example, an entry with entityTime 1,000,600,000
                // that is read at 1,000,000,000 returns its data, but a read at 1,000,600,000 or
                // later returns null. The expired entry stays in storage.
                return@let if (it.entityTime > currentTime) it.entityData else null
            }
        // The result is always Success. A missing, expired or undecodable entry shows up as null
        // data.
        DataResult.Success(data)
    }

    override suspend fun submitOrderDetails(submitOrderRequest: SubmitOrderRequest): DataResult<SubmitOrderResponse?> {

        // The domain request is copied into DTOs field by field. A field added to the domain model
        // must also be added here, or it is not sent.
        val response = commerceApiClient.apiService.submitOrder(
            SubmitOrderRequestDto(
                cartId = submitOrderRequest.cartId,
                profileId = submitOrderRequest.profileId,
                eipOrder = submitOrderRequest.eipOrder,
                auditRecords = submitOrderRequest.auditRecords.map {
                    // The audit records keep their original order when mapped.
                    AuditRecordDto(
                        auditKey = it.auditKey,
                        auditValue = it.auditValue
                    )
                },
                paymentRequest = PaymentRequestDto(
                    firstName = submitOrderRequest.paymentRequest.firstName,
                    lastName = submitOrderRequest.paymentRequest.lastName,
                    fullName = submitOrderRequest.paymentRequest.fullName,
                    address = PaymentAddressDto(
                        firstName = submitOrderRequest.paymentRequest.address.firstName,
                        lastName = submitOrderRequest.paymentRequest.address.lastName,
                        address1 = submitOrderRequest.paymentRequest.address.address1,
                        city = submitOrderRequest.paymentRequest.address.city,
                        country = submitOrderRequest.paymentRequest.address.country,
                        state = submitOrderRequest.paymentRequest.address.state,
                        zipCode = submitOrderRequest.paymentRequest.address.zipCode
                    ),
                    cardType = submitOrderRequest.paymentRequest.cardType,
                    cardNumber = submitOrderRequest.paymentRequest.cardNumber,
                    cvv = submitOrderRequest.paymentRequest.cvv,
                    expDate = submitOrderRequest.paymentRequest.expDate,
                    amount = submitOrderRequest.paymentRequest.amount,
                    extCartId = submitOrderRequest.paymentRequest.extCartId,
                    cartId = submitOrderRequest.paymentRequest.cartId,
                    fingerprintId = submitOrderRequest.paymentRequest.fingerprintId,
                    fullAuthIndicator = submitOrderRequest.paymentRequest.fullAuthIndicator,
                    isFullAuth = submitOrderRequest.paymentRequest.isFullAuth,
                    paymentMethod = submitOrderRequest.paymentRequest.paymentMethod
                )
            )
        )

        // The lambda maps the body's data to the domain model and yields null when that data is
        // absent.
        return response.toDataResult { it.data?.toModel() }
    }

    override suspend fun getEipConsent(submitOrderId: String): DataResult<List<EipConsent>?> {
        val response = commerceApiClient.apiService.getEipConsentContent(submitOrderId)
        // Each consent DTO is mapped to EipConsent. A null data list stays null and does not
        // become an empty list.
        return response.toDataResult { content ->
            content.data?.map { it.toModel() }
        }
    }

}
