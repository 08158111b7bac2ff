package com.valsaro.commerce.presentation.screens.orderconfirmation.bottomsheet.howtradeinworks

import android.app.Application
import android.os.Looper
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import org.robolectric.RuntimeEnvironment
import com.valsaro.commerce.data.local.CommerceLocalStorage
import com.valsaro.commerce.data.repository.CommerceCartRepositoryImpl
import com.valsaro.commerce.domain.model.storepickup.StoreData
import com.valsaro.commerce.domain.usecase.cart.GetSelectedStoreUseCase
import com.valsaro.commerce.domain.usecase.cart.SaveSelectedStoreUseCase
import io.mockk.mockk
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HowTradeInWorksViewModelTest {

    @Test
    fun showsTheStoreChosenForPickUp() {
        val context = RuntimeEnvironment.getApplication()
        val file = File(context.filesDir, "howtradein-test.preferences_pb").also { it.delete() }
        val repository = CommerceCartRepositoryImpl(
            CommerceLocalStorage(
                Json { ignoreUnknownKeys = true },
                PreferenceDataStoreFactory.create(
                    scope = CoroutineScope(Dispatchers.IO + SupervisorJob()),
                    produceFile = { file }
                )
            ),
            mockk(relaxed = true)
        )
        val store = StoreData(id = "store-7", name = "Main Street", telephone = "5550100")
        SaveSelectedStoreUseCase(repository)(store)

        val viewModel = HowTradeInWorksViewModel(mockk(relaxed = true), GetSelectedStoreUseCase(repository))
        assertTrue(viewModel.initialState.isShimmer)

        val deadline = System.currentTimeMillis() + 5_000
        while (viewModel.state.value.isShimmer && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }

        assertFalse(viewModel.state.value.isShimmer)
        assertEquals(store, viewModel.state.value.storeData)
    }
}
