package com.valsaro.feature.quarara.ui

import com.valsaro.feature.cobrowseinterface.repository.IXecmRepository
import com.valsaro.feature.cobrowseinterface.repository.XecmRepositoryException
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class QuararaTermsViewModelTest {

    private class RecordingXecmRepository(private val failure: Throwable?) : IXecmRepository {
        var recorded = 0

        override suspend fun recordQuaraRaConsent() {
            failure?.let { throw it }
            recorded++
        }
    }

    // the error message is Compose state: its change posts to the main looper, which Robolectric clears after the test
    @After
    fun idleMainLooper() = ShadowLooper.idleMainLooper()

    @Test
    fun acceptTermsRecordsConsent() = runBlocking {
        val repository = RecordingXecmRepository(null)
        val viewModel = QuararaTermsViewModel(repository)

        assertTrue(viewModel.acceptTerms())
        assertEquals(1, repository.recorded)
        assertEquals("", viewModel.errorMessage.value)
    }

    @Test
    fun acceptTermsReportsFailedConsent() = runBlocking {
        val viewModel = QuararaTermsViewModel(RecordingXecmRepository(XecmRepositoryException("ApiError")))

        assertFalse(viewModel.acceptTerms())
        assertEquals("Failed to record consent", viewModel.errorMessage.value)
    }
}
