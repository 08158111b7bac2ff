/*
 * Assembles and sends campaign requests for a set of target pages. The user profile and
 * authorization level are kept in memory by their setters and read later. isCampaignActive and
 * fetchCampaignsForPages therefore reflect only what was set before they run. A fetch gathers
 * tenant details, picks an identifier by authorization level, hashes and encrypts it, and posts
 * the request on the IO dispatcher.
 */
package com.meldalio.tworld.campaign

import android.content.Context
import com.meldalio.tworld.campaign.network.CampaignApiClient
import com.meldalio.tworld.campaign.network.CampaignApiService
import com.meldalio.tworld.campaigninterface.ITWCampaignManager
import com.meldalio.tworld.campaigninterface.data.models.CampaignData
import com.meldalio.tworld.campaigninterface.data.models.CampaignParameters
import com.meldalio.tworld.campaigninterface.data.models.CampaignServices
import com.meldalio.tworld.campaigninterface.data.models.TargetPages
import com.meldalio.tworld.campaigninterface.data.models.TenantInfo
import com.meldalio.tworld.cmsinterface.domain.ICmsRepository
import com.meldalio.tworld.commonutil.StandardDispatchers
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcore.security.CipherTool
import com.meldalio.tworld.twcore.utils.AppUtils
import com.meldalio.tworld.twcoreinterface.data.IEnvironment
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import com.pelvimex.authenticator.model.AuthorizationLevels
import com.pelvimex.userprofileinterface.model.UserProfile
import kotlinx.coroutines.withContext
import timber.log.Timber
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.util.Locale
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class TWCampaignManagerImpl @Inject constructor(
    private val context: Context,
    private val environment: IEnvironment,
    private val languageService: LanguageService,
    private val dispatchers: StandardDispatchers,
    private val cipherTool: CipherTool,
    private val cmsRepository: ICmsRepository,
    private val apiClient: CampaignApiClient
) : ITWCampaignManager {
    /**
     * Both fields start empty. Until selectCampaign runs, the level matches no LOA code, so
     * isCampaignActive returns false and a fetch prefers the profile's user id.
     */
    private var userProfile: UserProfile? = null
    private var authorizationLevel: String = ""

    override fun updateUserProfile(userProfile: UserProfile?) {
        this.userProfile = userProfile
    }

    override fun isCampaignActive(): Boolean {
        return authorizationLevel == AuthorizationLevels.LOA2.code || authorizationLevel == AuthorizationLevels.LOA3.code
    }

    override fun selectCampaign(authorizationLevel: String) {
        this.authorizationLevel = authorizationLevel
    }

    override suspend fun fetchCampaignsForPages(pages: TargetPages): NetworkResult<CampaignData> {
        return withContext(dispatchers.ioDispatcher) {
            // This is null when any link of the CMS config chain is missing, and the null is
            // passed to fetchCampaigns unchanged.
            val campaignToken = cmsRepository.getConfig()?.central?.campaign?.authHeader
            val provider = environment.getOsName().lowercase(Locale.ROOT)
            val tenantInfo = TenantInfo(
                provider,
                environment.getAppVersion(),
                AppUtils.getDensityFolder(context),
                languageService.getCmsLanguageCode().orEmpty(),
                true,
                environment.appFlavor,
                environment.getNatcoCode()
            )
            // At LOA0 the device id is always used. At any other level the user id wins when the
            // profile has one: level LOA2 with user id u1 sends u1, otherwise the device id.
            val deviceId = if (authorizationLevel == AuthorizationLevels.LOA0.code) environment.deviceId else userProfile?.userID ?: environment.deviceId
            // Hex-encoded digest of the device id, only sent when a user is known
            val sha256Token = userProfile?.userID?.let {
                val token = try {
                    val sha256HashedToken = MessageDigest.getInstance(cipherTool.digestAlgorithm)
                        .digest(deviceId.toByteArray(StandardCharsets.UTF_8))
                    val hexString = StringBuilder()
                    sha256HashedToken.forEach { byte ->
                        hexString.append(((byte.toInt() and 0xFF) + 0x100).toString(16).substring(1))
                    }
                    hexString.toString()
                } catch (e: Exception) {
                    Timber.e(e)
                    ""
                }
                cipherTool.encrypt(token)
            }
            // Only the token slot carries data; the other three collections are sent empty.
            val campaignServices = CampaignServices(ArrayList(), ArrayList(), sha256Token, ArrayList())
            val requestModel = CampaignParameters(
                "tworld",
                cipherTool.encrypt(deviceId),
                pages.text,
                campaignServices,
                tenantInfo
            )
            val apiService: CampaignApiService = apiClient.apiService
            // The service's NetworkResult becomes the value of withContext and so of this method.
            apiService.fetchCampaigns(apiClient.iEnvironment.getNatcoCode(), campaignToken, requestModel)
        }
    }
}
