/*
 * Turns a VerificationCodeRequest into the flow from AuthActionService.requestVerificationCode and
 * keeps one shared instance per process. getInstance builds that instance lazily on Dispatchers.IO
 * with the ActionsRepositoryImpl singleton. Both view model factories obtain it through that
 * method.
 */
package action

import com.valsaro.actions.data.ActionsRepositoryImpl
import com.valsaro.actions.domain.model.VerificationCodeRequest
import com.valsaro.actions.domain.model.VerificationCodeResponse
import com.valsaro.commonssdk.FlowUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class VerificationCodeUseCase constructor(
    private val repository: AuthActionService,
    ioDispatcher: CoroutineDispatcher
) : FlowUseCase<VerificationCodeRequest, VerificationCodeResponse>(ioDispatcher) {

    override fun buildFlow(inputData: VerificationCodeRequest) =
            repository.requestVerificationCode(inputData)

    companion object {
        @Volatile
        private var INSTANCE: VerificationCodeUseCase? = null
        // Uses double-checked locking on the companion. The unlocked read is cheap after the first
        // call, the locked re-read stops two racing threads from each building an instance, and
        // @Volatile makes the stored instance visible to other threads.
        fun getInstance(): VerificationCodeUseCase =
                INSTANCE ?: synchronized(this) {
                    INSTANCE ?: VerificationCodeUseCase(
                        ActionsRepositoryImpl.getInstance(),
                        Dispatchers.IO
                    ).also { INSTANCE = it }
                }
    }
}
