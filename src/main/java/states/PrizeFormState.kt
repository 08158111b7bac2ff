package states

import com.valsaro.tmtcore.models.redemption.prize.PrizeFormModel

data class PrizeFormState(
    val form: PrizeFormModel = PrizeFormModel(),
    val loading: LoadingState = LoadingState(),
    val addressChecked: Boolean = false,
    val submitted: Boolean = false,
    val firstLoad: Boolean = false
)

data class LoadingState(
    var isLoading: Boolean = false,
    val showToast: Boolean = false
)

class AddressErrorState

class ParticipantState
