package reveal

import com.valsaro.tmtcore.models.APIError
import com.valsaro.tmtcore.models.game.reveal_game_model.RevealGameBaseModel
import errors.ErrorInfo

data class RevealState(
    val isLoading: Boolean = false,
    val reveal: RevealGameBaseModel? = null,
    val error: APIError? = null,
    val errorInfo: ErrorInfo? = null
)
