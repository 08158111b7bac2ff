/*
 * Caches what an add-to-cart call returns. From the returned Cart it writes the cart id, the
 * request's SKU, the isEipOrder flag and the first line's id to the repository's DataStore, but
 * not the Cart object itself. Each value is wrapped with an expiry in a DataStoreEntity,
 * JSON-encoded with the storage's Json and stored as a string preference named by a repository
 * key. Every write is its own DataStore edit, run in sequence.
 */
package com.valsaro.commerce.data.repository

import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.meldalio.tworld.twcoreinterface.data.LifeTime
import com.valsaro.commerce.data.local.CommerceLocalStorage
import com.valsaro.commerce.data.local.DataStoreEntity
import com.valsaro.commerce.domain.model.AddToCartRequest
import com.valsaro.commerce.domain.model.cart.Cart
import java.io.IOException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import timber.log.Timber

/**
 * Lambda implementation for cache storage
 */
class CommerceCartRepositoryImplAddToCartResult1(
    private val repository: CommerceCartRepositoryImpl,
    private val addToCartRequest: AddToCartRequest,
) : suspend (Cart, LifeTime) -> Unit {
    // The given lifetime is not used; every entry is stored with the default lifetime.
    override suspend fun invoke(cart: Cart, time: LifeTime) {
        val localStorage = repository.localStorage
        // save Cart Id
        val cartIdEntity = DataStoreEntity(cart.cartId, CommerceLocalStorage.calculateExpiryTime(LifeTime.defaultLifeTime()))
        var value = localStorage.json.encodeToString(DataStoreEntity.serializer(String.serializer()), cartIdEntity)
        saveData(localStorage, repository.cartIdKey, value)
        // save Product Id
        val productIdEntity = DataStoreEntity(addToCartRequest.sku, CommerceLocalStorage.calculateExpiryTime(LifeTime.defaultLifeTime()))
        // The nullable String serializer accepts a null SKU as well as a present one.
        value = localStorage.json.encodeToString(DataStoreEntity.serializer(String.serializer().nullable), productIdEntity)
        saveData(localStorage, repository.productIdKey, value)
        // save isEipOrder
        val isEipOrderEntity = DataStoreEntity(cart.isEipOrder, CommerceLocalStorage.calculateExpiryTime(LifeTime.defaultLifeTime()))
        value = localStorage.json.encodeToString(DataStoreEntity.serializer(Boolean.serializer()), isEipOrderEntity)
        saveData(localStorage, repository.isEipOrderKey, value)
        // Save Line Id
        val retrievedLineId: String? = cart.lines.firstOrNull()?.id
        val lineIdEntity = DataStoreEntity(retrievedLineId, CommerceLocalStorage.calculateExpiryTime(LifeTime.defaultLifeTime()))
        value = localStorage.json.encodeToString(DataStoreEntity.serializer(String.serializer().nullable), lineIdEntity)
        saveData(localStorage, repository.lineIdKey, value)
    }

    /**
     * Each call is a separate DataStore edit. An IOException is logged and swallowed, so later
     * entries are still written even if an earlier one failed.
     */
    private suspend fun saveData(localStorage: CommerceLocalStorage, keyName: String, value: String) {
        val key = stringPreferencesKey(keyName)
        try {
            localStorage.dataStore.edit { preferences -> preferences[key] = value }
        } catch (e: IOException) {
            Timber.d("CommerceLocalStorage save data failed $e")
        }
    }
}
