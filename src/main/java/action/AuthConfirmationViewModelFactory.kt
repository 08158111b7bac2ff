/*
 * Builds AuthConfirmationViewModel for a fragment and passes it the SavedStateHandle that
 * AbstractSavedStateViewModelFactory supplies, so the view model can read its arguments. Both use
 * cases are process-wide singletons. The verification one comes from its own getInstance. The
 * confirmation one is created here on Dispatchers.IO with the ActionsRepositoryImpl singleton,
 * using double-checked locking on its companion's INSTANCE field.
 */
package action

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.valsaro.actions.data.ActionsRepositoryImpl
import com.valsaro.actions.ui.confirmation.AuthConfirmationFragment
import kotlinx.coroutines.Dispatchers

internal class AuthConfirmationViewModelFactory(
    fragment: AuthConfirmationFragment,
    options: Bundle?
) :
    AbstractSavedStateViewModelFactory(fragment, options) {

    override fun <T : ViewModel> create(
        key: String,
        modelClass: Class<T>,
        handle: SavedStateHandle
    ): T {

        val verificationCodeUseCase: VerificationCodeUseCase = VerificationCodeUseCase.getInstance()
        val confirmationCodeUseCase: ConfirmationCodeUseCase =
                with(ConfirmationCodeUseCase.Companion) {
                    // The unlocked read skips the lock once INSTANCE is set. The re-read under the
                    // lock stops two racing threads from each building an instance, and the field
                    // is @Volatile so the write is seen.
                    INSTANCE ?: synchronized(this) {
                        INSTANCE ?: ConfirmationCodeUseCase(
                            ActionsRepositoryImpl.getInstance(),
                            Dispatchers.IO
                        ).also { INSTANCE = it }
                    }
                }

        // Key and modelClass are not consulted, so the cast to T holds only when T is
        // AuthConfirmationViewModel.
        return AuthConfirmationViewModel(
            verificationCodeUseCase, confirmationCodeUseCase, handle
        ) as T
    }
}
