package homestate

import com.valsaro.tmtcore.common.modifier.Location
import com.valsaro.tmtcore.components.BaseComponent
import com.valsaro.tmtcore.models.APIError
import com.valsaro.tmtcore.models.home.HomeModel
import expand.ExpandState

data class HomeUiState(
    val showLoading: Boolean = false,
    val homeModel: HomeModel? = null,
    val components: List<BaseComponent> = emptyList(),
    val groupFlags: List<ExpandState> = emptyList(),
    val error: APIError? = null,
    val location: Location? = null
)
