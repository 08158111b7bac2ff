package walletpass

import com.valsaro.tmtcore.common.modifier.Location
import com.valsaro.tmtcore.common.properties.LocationParameters
import com.valsaro.tmtcore.models.appconfig.Campaign

sealed class WalletPassButtonState {
    object Hidden : WalletPassButtonState()

    data class Show(val parameters: LocationParameters?) : WalletPassButtonState()

    data class LoginRequired(val location: Location) : WalletPassButtonState()

    data class Enroll(
        val parameters: LocationParameters?,
        val campaign: Campaign?,
        val enrollComplete: Boolean
    ) : WalletPassButtonState()
}
