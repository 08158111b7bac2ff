package walletpass

import com.valsaro.tmtcore.common.modifier.Location
import com.valsaro.tmtcore.models.appconfig.Campaign
import com.valsaro.tmtcore.models.appconfig.WalletPass

/**
 * campaign is set once the loaded landing page offers the pass itself, in its sticky bar.
 */
data class PassState(
    val walletPass: WalletPass?,
    val loggedIn: Boolean,
    val location: Location? = null,
    val campaign: Campaign? = null
)
