package walletpass

import com.valsaro.tmtcore.models.appconfig.Campaign
import kotlinx.coroutines.CoroutineScope
import repository.ApiRepository

/**
 * Sends the wallet pass page's link clicks as incentive interactions.
 */
class WalletPassDataSource(
    private val apiRepository: ApiRepository,
    val scope: CoroutineScope
) {
    suspend fun submitAction(actionText: String, url: String, source: String?, campaign: Campaign?) {
        apiRepository.postIncentiveInteraction(
            mapOf(
                "action" to actionText,
                "url" to url,
                "source" to source.orEmpty(),
                "campaign_id" to campaign?.id.orEmpty()
            )
        )
    }
}
