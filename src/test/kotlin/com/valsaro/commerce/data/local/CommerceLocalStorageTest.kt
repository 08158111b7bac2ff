package com.valsaro.commerce.data.local

import android.app.Application
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import com.meldalio.tworld.twcoreinterface.data.LifeTime
import com.valsaro.commerce.domain.model.storepickup.StoreData
import java.io.File
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CommerceLocalStorageTest {

    private lateinit var storage: CommerceLocalStorage

    @Before
    fun setUp() {
        val file = File(RuntimeEnvironment.getApplication().filesDir, "storage-test.preferences_pb").also { it.delete() }
        storage = CommerceLocalStorage(
            Json { ignoreUnknownKeys = true },
            PreferenceDataStoreFactory.create(
                scope = CoroutineScope(Dispatchers.IO + SupervisorJob()),
                produceFile = { file }
            )
        )
    }

    @Test
    fun aSavedValueIsReadBackUntilItExpires() = runBlocking {
        val store = StoreData(id = "store-7")
        storage.saveData("fresh", store, LifeTime.tenMinutes())
        storage.saveData("stale", store, LifeTime(-1, TimeUnit.SECONDS))

        assertEquals(store, storage.getData<StoreData>("fresh"))
        assertNull(storage.getData<StoreData>("stale"))
        assertNull(storage.getData<StoreData>("missing"))
    }

    @Test
    fun deletingByPrefixRemovesOnlyMatchingEntries() = runBlocking {
        storage.saveData("TRADE_IN_DEVICE_a", "a", LifeTime.tenMinutes())
        storage.saveData("TRADE_IN_DEVICE_b", "b", LifeTime.tenMinutes())
        storage.saveData("CART_ID", "c", LifeTime.tenMinutes())

        storage.deleteDataWhichNameStartsLike("TRADE_IN_DEVICE")

        assertNull(storage.getData<String>("TRADE_IN_DEVICE_a"))
        assertNull(storage.getData<String>("TRADE_IN_DEVICE_b"))
        assertEquals("c", storage.getData<String>("CART_ID"))
    }
}
