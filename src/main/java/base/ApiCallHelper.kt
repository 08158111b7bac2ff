package base

import androidx.lifecycle.viewModelScope
import com.valsaro.tmtcore.models.APIError
import com.valsaro.tmtcore.util.ResultWrapper
import com.valsaro.tmtcore.util.error
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import repository.ApiRepository

object ApiCallHelper {
    /**
     * Posts the interaction action in the view model's scope: start, then success or error, then
     * finish.
     */
    fun callWithCallbacks(
        viewModel: BaseViewModel,
        apiRepository: ApiRepository,
        actionId: String,
        onStart: () -> Unit,
        onSuccess: () -> Unit,
        onError: (APIError?) -> Unit,
        onFinish: () -> Unit
    ) {
        viewModel.viewModelScope.launch {
            onStart()
            val result = apiRepository.makeApiCall(Dispatchers.IO, "INTERACTION_ACTION") {
                apiRepository.postInteractionAction(actionId)
            }
            if (result is ResultWrapper.Success || result is ResultWrapper.CustomSuccess) onSuccess() else onError(result.error())
            onFinish()
        }
    }
}
