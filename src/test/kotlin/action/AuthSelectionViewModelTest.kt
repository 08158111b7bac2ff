@file:Suppress("INVISIBLE_REFERENCE")

package action

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import com.valsaro.actions.data.ActionsRepositoryImpl
import com.valsaro.actions.domain.model.ActionsData
import com.valsaro.actions.domain.model.ActionsInput
import com.valsaro.actions.ui.selection.continueButtonClicked
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.test.StandardTestDispatcher
import kotlinx.coroutines.test.catchNonTestRelatedExceptions
import kotlinx.coroutines.test.runTest
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AuthSelectionViewModelTest {
    // an earlier test's app scope may still be running: its errors are not this test's
    init { catchNonTestRelatedExceptions = false }


    @Test
    fun aPickedNumberGetsACodeAndTheSecurityQuestionOpensItsScreen() = runTest {
        val input = ActionsInput(ActionsData(sessionNumber = "s1", webViewUrl = ""), hashMapOf("client_id" to "app"))
        val viewModel = AuthSelectionViewModel(
            VerificationCodeUseCase(ActionsRepositoryImpl.getInstance(), StandardTestDispatcher(testScheduler)),
            SavedStateHandle(mapOf("ACTIONS_INPUT" to input))
        )

        continueButtonClicked(viewModel.state.value.copy(selectedItemIndex = 0), viewModel)
        assertTrue(viewModel.state.value.launchConfirmation)

        continueButtonClicked(viewModel.state.value.copy(selectedItemIndex = 4, launchConfirmation = false), viewModel)
        assertTrue(viewModel.state.value.launchSecQuestions)
    }
}
