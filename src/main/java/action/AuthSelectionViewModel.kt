/*
 * Holds the list of authentication choices for the selection screen as a StateFlow. The input is
 * read from the saved state handle under ACTIONS_INPUT at construction. init then replaces the
 * default state with a fixed five-item list: two mobile numbers, two email addresses and one
 * security-question entry.
 */
package action

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.valsaro.actions.domain.model.ActionsInput
import com.valsaro.actions.domain.model.AuthSelectionItem
import com.valsaro.actions.ui.selection.AuthSelectionState
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

@ExperimentalCoroutinesApi
class AuthSelectionViewModel constructor(
    internal val verificationCodeUseCase: VerificationCodeUseCase, handle: SavedStateHandle
) : ViewModel() {

    /**
     * The !! throws at construction if the arguments lack ACTIONS_INPUT.
     */
    internal val actionsInput: ActionsInput = handle["ACTIONS_INPUT"]!!

    internal val mutableState = MutableStateFlow(AuthSelectionState())
    val state = mutableState.asStateFlow()

    init {
        // Each item's type decides its row text: msisdn and email values are masked by the row
        // binding, and sq shows only a prompt.
        mutableState.value =
                AuthSelectionState(
                    selectionItemList = listOf(
                        AuthSelectionItem("12341234", "msisdn"),
                        AuthSelectionItem("24452353", "msisdn"),
                        AuthSelectionItem("a.b@mail.example", "email"),
                        AuthSelectionItem("test@mail.example", "email"),
                        AuthSelectionItem("SQ", "sq"),
                    )
                )
    }
}
