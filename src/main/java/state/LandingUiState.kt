package state

import com.valsaro.tmtcore.components.ComponentList
import com.valsaro.tmtcore.models.APIError

/**
 * isVisible is the confirmation of an action done from the page.
 */
data class LandingUiState(
    val isLoading: Boolean = false,
    val component: ComponentList? = null,
    val isVisible: Boolean = false,
    val error: APIError? = null
)
