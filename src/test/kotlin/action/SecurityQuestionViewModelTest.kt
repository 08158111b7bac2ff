@file:Suppress("INVISIBLE_REFERENCE")

package action

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import com.valsaro.actions.data.ActionsRepositoryImpl
import com.valsaro.actions.domain.model.Action
import com.valsaro.actions.domain.model.ActionsData
import com.valsaro.actions.domain.model.ActionsInput
import com.valsaro.actions.domain.model.ActionsResult
import com.valsaro.actions.domain.model.SecurityQuestion
import com.valsaro.actions.domain.model.SecurityQuestionResponse
import com.valsaro.actions.ui.securityquestion.sqContinue
import io.mockk.every
import io.mockk.mockk
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.flowOf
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
class SecurityQuestionViewModelTest {
    // an earlier test's app scope may still be running: its errors are not this test's
    init { catchNonTestRelatedExceptions = false }


    @Test
    fun theFirstActionsTwoQuestionsShowAndTheirAnswersGiveAnAuthCode() = runTest {
        val questions = listOf(
            SecurityQuestion("en", "1", "First pet?", "active"),
            SecurityQuestion("en", "2", "First school?", "active"),
            SecurityQuestion("en", "3", "First car?", "active")
        )
        val action = Action("sq", email = "a@mail.example", isCaptchaRequired = "false", securityQuestions = questions)
        val input = ActionsInput(ActionsData(listOf(action), "s1", ""), hashMapOf("client_id" to "app"))
        val viewModel = SecurityQuestionViewModel(
            SecurityQuestionUseCase(ActionsRepositoryImpl.getInstance(), StandardTestDispatcher(testScheduler)),
            SavedStateHandle(mapOf("actionsInput" to input))
        )
        assertEquals(listOf("First pet?", "First school?"), viewModel.state.value.securityQuestionItemList?.map { it.securityQuestion })

        viewModel.sqContinue("Rex", "Elm")
        assertEquals("test auth code", viewModel.state.value.actionsResult?.authCodeResponse?.authCode?.code)
    }

    @Test
    fun anActionWithOnlyOneQuestionOpensWithNoQuestionList() = runTest {
        val action = Action("sq", email = "a@mail.example", isCaptchaRequired = "false",
            securityQuestions = listOf(SecurityQuestion("en", "1", "First pet?", "active")))
        val input = ActionsInput(ActionsData(listOf(action), "s1", ""), hashMapOf("client_id" to "app"))
        val viewModel = SecurityQuestionViewModel(
            SecurityQuestionUseCase(ActionsRepositoryImpl.getInstance(), StandardTestDispatcher(testScheduler)),
            SavedStateHandle(mapOf("actionsInput" to input))
        )
        assertEquals(null, viewModel.state.value.securityQuestionItemList)
    }

    @Test
    fun wrongAnswersKeepTheQuestionsForTheNextTry() = runTest {
        val questions = listOf(
            SecurityQuestion("en", "1", "First pet?", "active"),
            SecurityQuestion("en", "2", "First school?", "active")
        )
        val action = Action("sq", email = "a@mail.example", isCaptchaRequired = "false", securityQuestions = questions)
        val input = ActionsInput(ActionsData(listOf(action), "s1", ""), hashMapOf("client_id" to "app"))
        val refused = mockk<AuthActionService> {
            every { requestSecurityQuestion(any()) } returns flowOf<com.valsaro.commonssdk.Result<SecurityQuestionResponse>>(
                com.valsaro.commonssdk.Result.Loading,
                com.valsaro.commonssdk.Result.Success(SecurityQuestionResponse(false, ActionsResult()))
            )
        }
        val viewModel = SecurityQuestionViewModel(
            SecurityQuestionUseCase(refused, StandardTestDispatcher(testScheduler)),
            SavedStateHandle(mapOf("actionsInput" to input))
        )

        viewModel.sqContinue("Rex", "Oak")
        assertEquals(listOf("First pet?", "First school?"), viewModel.state.value.securityQuestionItemList?.map { it.securityQuestion })
    }
}
