/*
 * Caches what an add-product-to-cart call returns. From the returned Cart it writes the cart id,
 * the request's SKU, the isEipOrder flag, the first line's id and the whole Cart to the
 * repository's DataStore. Each value is wrapped with an expiry time in a DataStoreEntity and
 * JSON-encoded with the storage's Json. It is then stored as a string preference under a key name
 * held by the repository. The writes run one after another, each in its own DataStore edit, so
 * they are not applied as one unit.
 */
package com.valsaro.commerce.data.repository

import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.meldalio.tworld.twcoreinterface.data.LifeTime
import com.valsaro.commerce.data.local.CommerceLocalStorage
import com.valsaro.commerce.data.local.DataStoreEntity
import com.valsaro.commerce.domain.model.AddToCartApiRequest
import com.valsaro.commerce.domain.model.cart.Cart
import java.io.IOException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import timber.log.Timber

/**
 * Lambda implementation for cache storage
 */
class CommerceCartRepositoryImplAddProductToCartResult1(
    private val repository: CommerceCartRepositoryImpl,
    private val addToCartApiRequest: AddToCartApiRequest,
) : suspend (Cart, LifeTime) -> Unit {

    // The given lifetime is not used; every entry is stored with the default lifetime.
    override suspend fun invoke(cart: Cart, time: LifeTime) {
        val localStorage = repository.localStorage
        // Each entry gets its own expiry from a separate calculateExpiryTime call on the default
        // lifetime.
        val cartIdEntity = DataStoreEntity(cart.cartId, CommerceLocalStorage.calculateExpiryTime(LifeTime.defaultLifeTime()))
        var value = localStorage.json.encodeToString(DataStoreEntity.serializer(String.serializer()), cartIdEntity)
        saveData(localStorage, repository.cartIdKey, value)
        val productIdEntity = DataStoreEntity(addToCartApiRequest.sku, CommerceLocalStorage.calculateExpiryTime(LifeTime.defaultLifeTime()))
        value = localStorage.json.encodeToString(DataStoreEntity.serializer(String.serializer()), productIdEntity)
        saveData(localStorage, repository.productIdKey, value)
        val isEipOrderEntity = DataStoreEntity(cart.isEipOrder, CommerceLocalStorage.calculateExpiryTime(LifeTime.defaultLifeTime()))
        value = localStorage.json.encodeToString(DataStoreEntity.serializer(Boolean.serializer()), isEipOrderEntity)
        saveData(localStorage, repository.isEipOrderKey, value)

        // Only the first cart line's id is kept. An empty lines list gives null, which the
        // nullable serializer below stores as an entity wrapping null.
        val retrievedLineId: String? = cart.lines.firstOrNull()?.id
        val lineIdEntity = DataStoreEntity(retrievedLineId, CommerceLocalStorage.calculateExpiryTime(LifeTime.defaultLifeTime()))
        value = localStorage.json.encodeToString(DataStoreEntity.serializer(String.serializer().nullable), lineIdEntity)
        saveData(localStorage, repository.lineIdKey, value)

        // save Cart Object
        val cartEntity = DataStoreEntity(cart, CommerceLocalStorage.calculateExpiryTime(LifeTime.defaultLifeTime()))
        // Unlike the separate fields above, the full Cart is encoded with its generated
        // serializer, so every Cart field must be serializable.
        value = localStorage.json.encodeToString(DataStoreEntity.serializer(Cart.serializer()), cartEntity)
        saveData(localStorage, repository.cartObjectKey, value)
    }

    /**
     * Turns the key name into a string preferences key and writes the value in one edit. An
     * IOException is only logged, so invoke goes on with the remaining entries and its caller
     * never sees that failure. Other exceptions propagate.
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
