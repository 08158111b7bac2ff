/*
 * Holds the inputs and UI state for the auth confirmation screen. Its two use cases come from the
 * factory, two values are read from the saved state handle at construction, and the state flow
 * starts from a default AuthConfirmationState.
 */
package action

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.valsaro.actions.domain.model.ActionsInput
import com.valsaro.actions.domain.model.AuthSelectionItem
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

@ExperimentalCoroutinesApi
class AuthConfirmationViewModel constructor(
    internal val verificationCodeUseCase: VerificationCodeUseCase,
    internal val confirmationCodeUseCase: ConfirmationCodeUseCase,
    handle: SavedStateHandle
) : ViewModel() {

    /**
     * The !! throws at construction if the arguments lack this key, so both keys must be set
     * before the view model is created.
     */
    internal val actionsInput: ActionsInput = handle["actionsInput"]!!
    internal val selectedAuthItem: AuthSelectionItem = handle["selectedAuthItem"]!!

    internal val _state = MutableStateFlow(AuthConfirmationState())
    /**
     * Read-only view of the state; only this view model writes _state.
     */
    val state = _state.asStateFlow()

}
