/*
 * Turns a ConfirmationCodeRequest into the flow from AuthActionService.requestAuth, with the given
 * dispatcher handed to the FlowUseCase base.
 */
package action

import com.valsaro.commonssdk.FlowUseCase
import kotlinx.coroutines.CoroutineDispatcher

class ConfirmationCodeUseCase constructor(
    private val repository: AuthActionService,
    ioDispatcher: CoroutineDispatcher
) : FlowUseCase<ConfirmationCodeRequest, ConfirmationCodeResponse>(
    ioDispatcher
) {

    override fun buildFlow(inputData: ConfirmationCodeRequest) =
            repository.requestAuth(inputData)

    companion object {
        // Public and @Volatile so AuthConfirmationViewModelFactory can fill it with double-checked
        // locking; this class never sets it.
        @Volatile
        var INSTANCE: ConfirmationCodeUseCase? = null
    }
}
