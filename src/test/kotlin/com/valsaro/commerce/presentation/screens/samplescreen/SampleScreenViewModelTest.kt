package com.valsaro.commerce.presentation.screens.samplescreen

import android.app.Application
import android.os.Looper
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import com.valsaro.commerce.data.local.CommerceLocalStorage
import com.valsaro.commerce.data.repository.CommerceRepositoryImpl
import com.valsaro.commerce.domain.usecase.sample.DeleteSampleDataUseCase
import com.valsaro.commerce.domain.usecase.sample.GetSampleDataUseCase
import com.valsaro.commerce.domain.usecase.sample.SaveSampleDataUseCase
import com.valsaro.core.errorhandling.GlobalErrorHandler
import com.valsaro.core.errorhandling.domain.model.GlobalErrorType
import io.mockk.mockk
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SampleScreenViewModelTest {

    @Test
    fun savedDataIsReadBackDeletedDataIsFetchedAndAChosenErrorIsShown() {
        val file = File(RuntimeEnvironment.getApplication().filesDir, "sample.preferences_pb").also { it.delete() }
        val storage = CommerceLocalStorage(
            Json { ignoreUnknownKeys = true },
            PreferenceDataStoreFactory.create(scope = CoroutineScope(Dispatchers.IO + SupervisorJob()), produceFile = { file })
        )
        val repository = CommerceRepositoryImpl(storage, mockk(relaxed = true))
        val viewModel = SampleScreenViewModel(
            GetSampleDataUseCase(repository),
            SaveSampleDataUseCase(repository),
            DeleteSampleDataUseCase(repository),
            GlobalErrorHandler(mockk(), mockk(), mockk()),
            mockk(relaxed = true)
        )

        viewModel.saveData()
        settle()
        viewModel.getData()
        settle { viewModel.state.value.sampleData != null }
        assertEquals("Manual Save sample data", viewModel.state.value.sampleData?.name)

        viewModel.deleteData()
        settle()
        viewModel.getData()
        settle { viewModel.state.value.sampleData?.name != "Manual Save sample data" }
        assertEquals("FRESH from Network sample data", viewModel.state.value.sampleData?.name)

        viewModel.onErrorOptionSelected(4)
        viewModel.getData()
        settle { viewModel.state.value.error != null }
        assertEquals(GlobalErrorType.ALERT, viewModel.state.value.error?.type)
        viewModel.resetError()
        assertEquals(null, viewModel.state.value.error)
    }

    private fun settle(done: () -> Boolean = { true }) {
        val start = System.currentTimeMillis()
        while ((!done() || System.currentTimeMillis() - start < 300) && System.currentTimeMillis() - start < 5_000) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
