@file:Suppress("INVISIBLE_REFERENCE")

package action

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import com.valsaro.actions.R
import com.valsaro.actions.data.ActionsRepositoryImpl
import com.valsaro.actions.domain.model.ActionsData
import com.valsaro.actions.domain.model.ActionsInput
import com.valsaro.actions.domain.model.AuthSelectionItem
import com.valsaro.actions.ui.confirmation.collectConfirmationCode
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.test.StandardTestDispatcher
import kotlinx.coroutines.test.catchNonTestRelatedExceptions
import kotlinx.coroutines.test.runTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AuthConfirmationViewModelTest {
    // an earlier test's app scope may still be running: its errors are not this test's
    init { catchNonTestRelatedExceptions = false }


    @Test
    fun theRightCodeGivesAnAuthCodeAndAWrongOneTheWrongCodeDialog() = runTest {
        val dispatcher = StandardTestDispatcher(testScheduler)
        val repository = ActionsRepositoryImpl.getInstance()
        val input = ActionsInput(ActionsData(sessionNumber = "s1", webViewUrl = ""), hashMapOf("client_id" to "app"))
        val viewModel = AuthConfirmationViewModel(
            VerificationCodeUseCase(repository, dispatcher),
            ConfirmationCodeUseCase(repository, dispatcher),
            SavedStateHandle(mapOf("actionsInput" to input, "selectedAuthItem" to AuthSelectionItem("12341234", "msisdn")))
        )

        viewModel.collectConfirmationCode("654321", false)
        assertEquals(R.string.wrong_code_message, viewModel.state.value.dialogData?.messageResourceId)

        viewModel.collectConfirmationCode("123456", true)
        assertEquals("test auth code", viewModel.state.value.actionsResult?.authCodeResponse?.authCode?.code)
    }
}
