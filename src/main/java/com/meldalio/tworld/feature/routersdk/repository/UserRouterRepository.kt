/*
 * Builds the router list shown to the user from three sources: routers returned by the RGM init
 * service, routers already cached in storage, and a router recognised on the local network.
 * getUserRouters fetches remote routers only when the auth level allows it and the CMS config
 * enables RGM. It writes each remote router through saveRouterToCache, then reloads the whole
 * cache so fresh and earlier-saved entries come back together. Entries are matched by
 * routerUniqueId, ignoring case, and a replaced entry keeps its stored SSID and password.
 */
package com.meldalio.tworld.feature.routersdk.repository

import com.meldalio.tworld.cmsinterface.domain.ICmsRepository
import com.meldalio.tworld.commonutil.StandardDispatchers
import com.meldalio.tworld.feature.routersdk.data.rgm.init_service_models.InitInfo
import com.meldalio.tworld.feature.routersdk.data.rgm.init_service_models.InitServiceRequest
import com.meldalio.tworld.feature.routersdk.router.hsi.utils.RecogniseRouterInLocalNetwork
import com.meldalio.tworld.feature.routersdk.router.rgm.data.api.RGMAPIClient
import com.meldalio.tworld.feature.routersdk.utils.RouterSDKStorageUtils
import com.meldalio.tworld.routersdkinterface.domain.mapper.toUserRouter
import com.meldalio.tworld.routersdkinterface.domain.model.router.RGAStatus
import com.meldalio.tworld.routersdkinterface.domain.model.router.RouterSourceType
import com.meldalio.tworld.routersdkinterface.domain.model.router.UserRouter
import com.meldalio.tworld.routersdkinterface.interfaces.IInitServiceInfoProvider
import com.pelvimex.authenticator.AuthServiceProvider
import com.pelvimex.authenticator.model.AuthorizationLevels
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.withContext
import timber.log.Timber

@Singleton
class UserRouterRepository @Inject constructor(
    private val rgmApiClient: RGMAPIClient,
    private val cmsRepository: ICmsRepository,
    private val storageUtils: RouterSDKStorageUtils,
    private val authServiceProvider: AuthServiceProvider,
    private val standardDispatchers: StandardDispatchers,
    private val initServiceInfoProvider: IInitServiceInfoProvider,
    val recogniseRouterInLocalNetwork: RecogniseRouterInLocalNetwork
) {

    suspend fun getUserRouters(): List<UserRouter> = withContext(standardDispatchers.ioDispatcher) {

        val authLoA = authServiceProvider.getAuthLevel()
        // LOA3 is treated the same as LOA2 here; any other level, including an unknown one, skips
        // the remote fetch.
        val isLoA2 = (authLoA == AuthorizationLevels.LOA2.code) || (authLoA == AuthorizationLevels.LOA3.code)

        val config = cmsRepository.getConfig()
        // A missing config or any missing nested node yields false, so the remote call is not
        // made.
        val allowRGM = config?.modules?.hsi?.allowRGM ?: false

        val userRoutersProfileList = if (isLoA2 && allowRGM) {
            val routers = withContext(standardDispatchers.ioDispatcher) {
                // 1. Get the info
                val infoList = initServiceInfoProvider.getInitServiceInfo()
                // With no identifier pairs to send, the service is not called at all.
                if (infoList.isEmpty()) return@withContext emptyList()

                // Blank IMEI or MSISDN values are sent as null rather than as empty strings.
                val response = try {
                    // 2. Map it to your SDK data model
                    val initInfoModel = infoList.map { infoMap ->
                        InitInfo(
                            imei = infoMap.first?.takeIf { it.isNotBlank() },
                            msisdn = infoMap.second?.takeIf { it.isNotBlank() }
                        )
                    }

                    // 3. Create request and call service
                    val request = InitServiceRequest(initInfos = initInfoModel)
                    rgmApiClient.apiService.initService(initServiceRequest = request)?.getOrNull()
                } catch (e: Exception) {
                    // Any exception from mapping or the call becomes null, which the else branch
                    // turns into an empty list, so a failed request looks the same as having no
                    // routers.
                    null
                }

                // 4. Handle response
                if (response != null) {
                    response.filter { it.chServiceId != null }
                        .map {
                            // Entries without a chServiceId were dropped above. Missing text
                            // fields become empty strings, and name reuses the manufacturer. RGM
                            // counts as enabled for any non-null status except NOT_SUPPORTED.
                            UserRouter(
                                imei = it.imei ?: "",
                                msisdn = it.msisdn ?: "",
                                isRGMEnabled = (it.rgaStatus != null) && (it.rgaStatus != RGAStatus.NOT_SUPPORTED),
                                chServiceId = it.chServiceId,
                                manufacturer = it.manufacturer ?: "",
                                serialNumber = it.serialNumber ?: "",
                                model = it.model ?: "",
                                name = it.manufacturer ?: "",
                                productClass = it.productClass ?: "",
                                softwareVersion = it.softwareVersion ?: "",
                                onboardingFlag = it.onboardingFlag == true,
                                sourceType = RouterSourceType.PROFILE,
                                isFromHSILine = true,
                                rgaStatus = it.rgaStatus
                            )
                        }
                } else {
                    emptyList()
                }
            }
            routers
        } else {
            emptyList()
        }

        userRoutersProfileList.forEach {
            // With removeIfNotRGM set, a cached router whose status is now NOT_SUPPORTED is
            // deleted, and a new non-RGM router is not added. Cached routers that the service did
            // not return are left as they are.
            saveRouterToCache(userRouter = it, removeIfNotRGM = true)
        }

        // A null store is treated as empty. When the remote fetch was skipped, this still returns
        // whatever was cached before.
        val totalList = (storageUtils.getAllStoredRouters(false) ?: emptyList()).toMutableList()

        val recoganisedRouterWrapper =
            recogniseRouterInLocalNetwork()?.toUserRouter()
        // The recognised router is merged only into the returned list and is never written to the
        // cache.
        if (recoganisedRouterWrapper != null) {
            val recognizedRouterExisting =
                totalList.find { routerInRGA: UserRouter -> routerInRGA.routerUniqueId.equals(other = recoganisedRouterWrapper.routerUniqueId, ignoreCase = true) }
            if (recognizedRouterExisting != null) {
                totalList[totalList.indexOf(recognizedRouterExisting)] = recoganisedRouterWrapper.copy(
                    networkSSID = recognizedRouterExisting.networkSSID,
                    networkPassword = recognizedRouterExisting.networkPassword,
                )
            } else {
                totalList.add(recoganisedRouterWrapper)
            }
        }

        // Sorting by a Boolean in descending order puts true first, so HSI-line or IDENTIFIED
        // routers lead. The sort is stable, so each group keeps its stored order.
        totalList.sortedByDescending { it.isFromHSILine || (it.sourceType == RouterSourceType.IDENTIFIED) }
    }

    /**
     * Returns true once the full list has been written back, or false if reading or writing threw.
     * Each call reads and rewrites the entire stored list.
     */
    fun saveRouterToCache(userRouter: UserRouter, removeIfNotRGM: Boolean): Boolean {
        return try {
            val totalList = (storageUtils.getAllStoredRouters(false) ?: emptyList()).toMutableList()

            val itemExisting =
                totalList.find { it.routerUniqueId.equals(other = userRouter.routerUniqueId, ignoreCase = true) }
            if (itemExisting != null) {
                // With an existing match, a non-RGM router is removed only when removeIfNotRGM is
                // true. Otherwise the entry is replaced, keeping the stored network credentials.
                if (removeIfNotRGM && userRouter.isRGMEnabled.not()) {
                    totalList.removeAt(totalList.indexOf(itemExisting))
                } else {
                    totalList[totalList.indexOf(itemExisting)] = userRouter.copy(
                        networkSSID = itemExisting.networkSSID,
                        networkPassword = itemExisting.networkPassword,
                    )
                }
            } else {
                // A new router is added unless removal mode is on and the router is not
                // RGM-enabled.
                if (removeIfNotRGM.not() || userRouter.isRGMEnabled) {
                    totalList.add(userRouter)
                }
            }

            storageUtils.cacheUserRouters(allRouters = totalList)
            true
        } catch (e: Exception) {
            Timber.e(e.cause, "Saving UserRouter to existing cache failed!")
            false
        }
    }
}
