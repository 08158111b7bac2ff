/*
 * Builds the security-question screen state from the ActionsInput saved under actionsInput, which
 * must be present or construction throws. When the first action carries at least two questions,
 * the state holds the first two question texts with empty answers. Otherwise it stays at its
 * defaults, with no question list.
 */
package action

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.valsaro.actions.domain.model.ActionsInput
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

@ExperimentalCoroutinesApi
class SecurityQuestionViewModel(
    internal val repository: SecurityQuestionUseCase,
    handle: SavedStateHandle
): ViewModel() {

    internal val actionsInput:ActionsInput =  handle.get<ActionsInput>("actionsInput")!!
    internal  val _state = MutableStateFlow(SecurityQuestionState())
    val state:StateFlow<SecurityQuestionState> = _state.asStateFlow()

    init {
        actionsInput.actionsData?.let {
            // Questions beyond the second are ignored.
            if (it.actions.size >= 1 && it.actions[0].securityQuestions.size >= 2) {
                val securityQuestionList = it.actions[0].securityQuestions
                val securityQuestionItem1 = SecurityQuestionItem(securityQuestionList[0].sqText)
                val securityQuestionItem2 = SecurityQuestionItem(securityQuestionList[1].sqText)
                _state.value = SecurityQuestionState(
                    securityQuestionItemList = listOf(
                        securityQuestionItem1,
                        securityQuestionItem2
                    )
                )

            }
        }
    }
}
