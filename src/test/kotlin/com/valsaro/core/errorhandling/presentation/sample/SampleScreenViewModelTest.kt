package com.valsaro.core.errorhandling.presentation.sample

import android.app.Application
import com.meldalio.tworld.application.TWorldApplication
import com.meldalio.tworld.application.awaitMain
import com.meldalio.tworld.application.componentViewModel
import androidx.compose.material3.SnackbarHostState
import com.meldalio.tworld.reusables.snackbar.SnackBarDelegate
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.valsaro.core.errorhandling.GlobalErrorHandler
import com.valsaro.core.errorhandling.domain.model.ErrorsContentSection
import com.valsaro.core.errorhandling.domain.model.GlobalErrorType
import com.valsaro.core.errorhandling.domain.repository.GlobalErrorsRepository
import com.valsaro.core.errorhandling.domain.usecase.GetApplicationErrorByCodeUseCase
import com.valsaro.core.errorhandling.domain.usecase.GetApplicationErrorsContentUseCase
import com.valsaro.core.errorhandling.domain.usecase.ParseApplicationErrorUseCase
import io.mockk.every
import io.mockk.mockk
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SampleScreenViewModelTest {

    private class StoredErrorsRepository(private val result: DataResult<List<ErrorsContentSection>>) :
        GlobalErrorsRepository {
        override suspend fun getErrorsContent(): DataResult<List<ErrorsContentSection>> = result
    }

    private val languageService = mockk<LanguageService>(relaxed = true).also {
        every { it.getTranslationWithArgs(any(), *anyVararg()) } answers { "text-${firstArg<Int>()}" }
    }
    private val snackBar = SnackBarDelegate().apply {
        scope = CoroutineScope(Dispatchers.Main.immediate)
        snackbarHostState = SnackbarHostState()
    }

    private fun viewModel(result: DataResult<List<ErrorsContentSection>>): SampleScreenViewModel {
        val contentUseCase = GetApplicationErrorsContentUseCase(StoredErrorsRepository(result))
        val handler = GlobalErrorHandler(
            ParseApplicationErrorUseCase(contentUseCase, languageService),
            GetApplicationErrorByCodeUseCase(contentUseCase, languageService),
            languageService
        )
        return SampleScreenViewModel(handler, contentUseCase, snackBar)
    }

    // The content is read on the IO dispatcher, so its result reaches the main thread a little later.
    private fun awaitUntil(done: () -> Boolean) {
        awaitMain { done() }
    }

    @Test
    fun loadedContentShowsTheDemoError() {
        val viewModel = viewModel(DataResult.Success(emptyList(), false))

        awaitUntil { viewModel.uiState.value.error != null }

        val error = viewModel.uiState.value.error!!
        assertEquals("DEMO-CODE", error.errorCode)
        assertEquals(GlobalErrorType.FULL, error.type)
        assertEquals("hello", viewModel.uiState.value.data)
    }

    @Test
    fun offlineErrorGoesToTheSnackBar() {
        val viewModel = viewModel(DataResult.Error.NetworkError(IOException("offline")))

        awaitUntil { snackBar.snackbarHostState?.currentSnackbarData != null }

        val shown = snackBar.snackbarHostState?.currentSnackbarData?.visuals?.message
        assertEquals("text-${com.valsaro.core.errorhandling.R.string.no_network_title}", shown)
        assertNull(viewModel.uiState.value.error)
    }

    @Test
    fun generalErrorIsHandedToTheScreenWithABackAction() {
        val viewModel = viewModel(DataResult.Error.GeneralError(IllegalStateException("broken")))

        awaitUntil { viewModel.uiState.value.error != null }

        val error = viewModel.uiState.value.error!!
        assertEquals("GENERAL", error.errorCode)
        assertEquals(GlobalErrorType.FULL, error.type)
        assertEquals(false, error.canRetry)
        assertEquals("goback", error.cta.single().ctaAction)
    }

    @Test
    @Config(application = TWorldApplication::class)
    fun theApplicationComponentCreatesTheViewModel() {
        val viewModel = componentViewModel(SampleScreenViewModel::class.java)

        assertEquals("hello", viewModel.uiState.value.data)
    }
}
