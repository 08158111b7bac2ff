package base

import androidx.lifecycle.viewModelScope
import com.valsaro.tmtcore.models.action.Reactions
import com.valsaro.tmtcore.util.ResultWrapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import repository.ApiRepository

/**
 * Posts a module's action and hands its reactions on: a navigation reaction to onNavigate, the
 * others to onReaction. Nothing is posted without a payload.
 */
fun performInteractiveAction(
    viewModel: BaseViewModel,
    apiRepository: ApiRepository,
    actionPayload: String?,
    onStart: () -> Unit,
    onFinish: () -> Unit,
    onReaction: (Reactions) -> Unit,
    onNavigate: (Reactions) -> Unit
) {
    if (actionPayload.isNullOrEmpty()) return
    viewModel.viewModelScope.launch {
        onStart()
        val result = apiRepository.makeApiCall(Dispatchers.IO, "INTERACTION_ACTION") {
            apiRepository.postInteractionAction(actionPayload)
        }
        onFinish()
        val reactions = (result as? ResultWrapper.Success)?.value?.reactions ?: return@launch
        if (reactions.type == "NAVIGATION") onNavigate(reactions) else onReaction(reactions)
    }
}
