package state

import com.valsaro.tmtcore.models.APIError
import com.valsaro.tmtshared.landing.LandingPageViewModel
import errors.DisplayType
import kotlinx.coroutines.flow.update

class LoadStartCallback(private val model: LandingPageViewModel) : () -> Unit {
    override fun invoke() {
        model._uiState.update { it.copy(isLoading = true, isVisible = false) }
    }
}

class LoadSuccessCallback(private val model: LandingPageViewModel) : () -> Unit {
    override fun invoke() {
        model._uiState.update { it.copy(isVisible = true, error = null) }
    }
}

/**
 * A valid error is also shown as a toast, whose retry does nothing more than close it.
 */
class LoadErrorCallback(private val model: LandingPageViewModel) : (APIError?) -> Unit {
    override fun invoke(error: APIError?) {
        model._uiState.update { it.copy(error = error) }
        error?.takeIf { it.isValidError }?.let {
            model.errorListener?.showError(model.errorHelper.handleError(it, DisplayType.TOAST), "landing_page") {
                model.errorListener?.dismissError()
            }
        }
    }
}

class LoadFinishCallback(private val model: LandingPageViewModel) : () -> Unit {
    override fun invoke() {
        model._uiState.update { it.copy(isLoading = false) }
    }
}
