/*
 * Turns a SecurityQuestionRequest into the flow from AuthActionService.requestSecurityQuestion.
 * The dispatcher parameter is named mainDispatcher and is passed to the FlowUseCase base
 * unchanged.
 */
package action

import com.valsaro.actions.domain.model.SecurityQuestionRequest
import com.valsaro.actions.domain.model.SecurityQuestionResponse
import com.valsaro.commonssdk.FlowUseCase
import kotlinx.coroutines.CoroutineDispatcher

class SecurityQuestionUseCase(
    private val repository: AuthActionService,
    mainDispatcher: CoroutineDispatcher
) : FlowUseCase<SecurityQuestionRequest, SecurityQuestionResponse>(mainDispatcher) {

    override fun buildFlow(inputData: SecurityQuestionRequest) =
            repository.requestSecurityQuestion(inputData)

    companion object {
        // A @Volatile holder for a shared instance that this class never assigns.
        @Volatile
        var instance: SecurityQuestionUseCase? = null
    }
}
