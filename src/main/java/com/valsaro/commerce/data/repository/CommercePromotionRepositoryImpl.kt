/*
 * Fetches contextual promotional offers for an interstitial request and caches their sections on
 * the device. The API result goes to BaseNetworkResponseMapper with two lambdas: one converts the
 * response DTO into a PromoContent, and the other takes a PromoContent and stores its sections in
 * DataStore as JSON with a twenty-four hour expiry.
 */
package com.valsaro.commerce.data.repository

import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.meldalio.tworld.twcoreinterface.data.BaseNetworkResponseMapper
import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.meldalio.tworld.twcoreinterface.data.LifeTime
import com.valsaro.commerce.data.dto.promodetails.PromoResponseDto
import com.valsaro.commerce.data.dto.promodetails.toModel
import com.valsaro.commerce.data.local.CommerceLocalStorage
import com.valsaro.commerce.data.local.DataStoreEntity
import com.valsaro.commerce.data.remote.CommerceApiClient
import com.valsaro.commerce.domain.model.promo.InterstitialRequest
import com.valsaro.commerce.domain.model.promo.PromoContent
import com.valsaro.commerce.domain.model.promo.PromoSections
import com.valsaro.commerce.domain.repository.CommercePromotionRepository
import java.io.IOException
import kotlinx.serialization.builtins.ListSerializer
import timber.log.Timber

class CommercePromotionRepositoryImpl(
    private val commerceLocalStorage: CommerceLocalStorage,
    private val commerceApiClient: CommerceApiClient,
) : CommercePromotionRepository {

    /**
     * Every write uses this one string preferences key, so each save replaces the previously
     * cached sections instead of adding another entry.
     */
    private val sectionIdKey = "SECTION_ID"

    override suspend fun getPromotionContentAPI(request: InterstitialRequest): DataResult<PromoContent> {
        val networkResult = commerceApiClient.apiService.searchContextualOffers(request)
        return BaseNetworkResponseMapper.mapToDataResult(
            networkResult,
            { data: PromoContent, _ ->
                val key = stringPreferencesKey(sectionIdKey)
                // The sections are wrapped with an expiry time computed from a twenty-four hour
                // lifetime, so the expiry is stored beside the data under the same key.
                val byteDataStore =
                    DataStoreEntity(
                        data.sections,
                        CommerceLocalStorage.calculateExpiryTime(LifeTime.twentyFourHours()),
                    )
                // This is JSON text; the serializer is built for a list of PromoSections to match
                // the entity's generic type.
                val byteArray =
                    commerceLocalStorage.json.encodeToString(
                        DataStoreEntity.serializer(ListSerializer(PromoSections.serializer())),
                        byteDataStore,
                    )

                // A failed cache write is only logged; the mapped result is still returned.
                try {
                    // DataStore's edit suspends, applies the change as one transaction, and throws
                    // IOException when the file write fails.
                    commerceLocalStorage.dataStore.edit { preferences ->
                        preferences[key] = byteArray
                    }
                } catch (e: IOException) {
                    Timber.d("CommerceLocalStorage save data failed $e")
                }
            },
            { dto: PromoResponseDto -> dto.toModel() },
        )
    }
}
