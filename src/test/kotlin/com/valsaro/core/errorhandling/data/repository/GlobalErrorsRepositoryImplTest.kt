@file:Suppress("INVISIBLE_REFERENCE")

package com.valsaro.core.errorhandling.data.repository

import android.app.Application
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import com.meldalio.tworld.twcoreinterface.data.AppLocalStorage
import com.meldalio.tworld.twcoreinterface.data.BaseResponse
import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import com.valsaro.core.errorhandling.data.dto.ErrorsContentSectionDto
import com.valsaro.core.errorhandling.data.remote.GlobalErrorsApiClient
import com.valsaro.core.errorhandling.data.remote.GlobalErrorsApiService
import io.mockk.coEvery
import io.mockk.coVerify
import io.mockk.every
import io.mockk.mockk
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.test.catchNonTestRelatedExceptions
import kotlinx.coroutines.test.runTest
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GlobalErrorsRepositoryImplTest {
    // an earlier test's app scope may still be running: its errors are not this test's
    init { catchNonTestRelatedExceptions = false }


    private val service = mockk<GlobalErrorsApiService>()
    private val apiClient = mockk<GlobalErrorsApiClient> {
        every { apiService } returns service
    }
    private val localStorage = AppLocalStorage(
        Json { ignoreUnknownKeys = true },
        PreferenceDataStoreFactory.create(scope = CoroutineScope(Dispatchers.IO + SupervisorJob())) {
            File(RuntimeEnvironment.getApplication().filesDir, "errors_test.preferences_pb")
        }
    )
    private val repository = GlobalErrorsRepositoryImpl(apiClient, localStorage)

    @Test
    fun aMissingResponseIsAnError() = runTest {
        coEvery { service.fetchErrorContentSections() } returns null

        assertTrue(repository.getErrorsContent() is DataResult.Error.GeneralError)
    }

    @Test
    fun fetchedContentIsCachedUntilItExpires() = runTest {
        coEvery { service.fetchErrorContentSections() } returns
            NetworkResult.Success(BaseResponse(data = emptyList<ErrorsContentSectionDto>()), expiresIn = 300)

        assertEquals(DataResult.Success(emptyList<Any>(), false), repository.getErrorsContent())
        assertEquals(DataResult.Success(emptyList<Any>(), false), repository.getErrorsContent())
        coVerify(exactly = 1) { service.fetchErrorContentSections() }
    }
}
