/*
 * Performs mesh operations for a user's router, running each on the IO dispatcher and building
 * request headers from MeshHeaderData plus the router's HSI-line flag. Deleting a mesh device
 * needs a mesh id. When the router is not on the HSI line and no id is known, the adapter first
 * calls the local init endpoint, stores the returned chServiceId in the shared meshId and then
 * deletes. The listing, onboarding and renaming calls hand off to helper functions, passing
 * headers or the adapter itself.
 */
package com.meldalio.tworld.feature.routersdk.mesh.adapter

import com.meldalio.tworld.commonutil.StandardDispatchers
import com.meldalio.tworld.feature.routersdk.base.mesh.MeshBaseAdapter
import com.meldalio.tworld.feature.routersdk.mesh.data.api.MeshApiClient
import com.meldalio.tworld.feature.routersdk.mesh.data.model.request.MeshHeaderData
import com.meldalio.tworld.feature.routersdk.mesh.data.model.request.MeshInitLocalApiRequest
import com.meldalio.tworld.feature.routersdk.mesh.data.model.response.MeshInitLocalApiResponse
import com.meldalio.tworld.feature.routersdk.mesh.utils.apiWrapperMesh
import com.meldalio.tworld.feature.routersdk.router.rgm.data.api.RGMAPIClient
import com.meldalio.tworld.routersdkinterface.domain.model.router.Router
import com.meldalio.tworld.routersdkinterface.domain.model.router.UserRouter
import com.meldalio.tworld.twcore.network.CacheManager
import com.meldalio.tworld.twcoreinterface.data.Resource
import com.pelvimex.userprofileinterface.utils.withLeadingOne
import kotlinx.coroutines.withContext

class MeshAdapter(
    val userRouter: UserRouter,
    val meshApiClient: MeshApiClient,
    val rgmapiClient: RGMAPIClient,
    val standardDispatchers: StandardDispatchers,
    val cacheManager: CacheManager
) : MeshBaseAdapter() {
    /**
     * Empty when the router has no chServiceId. For a non-HSI router an empty value sends
     * deprovisionMesh through initLocal, which then overwrites it for later calls.
     */
    var meshId: String = userRouter.chServiceId ?: ""

    override suspend fun deprovisionMesh(
        meshEntityId: String,
        headerData: MeshHeaderData
    ): Resource<Any?> = withContext(standardDispatchers.ioDispatcher) {
        // HSI-line routers, and routers with a known id, go straight to the delete call. Only
        // local routers without an id fall through to the init path below.
        if (userRouter.isFromHSILine || meshId.isNotEmpty()) {
            val result = apiWrapperMesh {
                meshApiClient.apiService.deleteMeshDevice(
                    meshId,
                    meshEntityId,
                    buildHeaders(headerData)
                )
            }
            if (result.hasData()) {
                return@withContext Resource.Success(result.data)
            } else {
                // An Error result keeps its statusCode. Any other result without data becomes an
                // Error carrying only its message.
                return@withContext if (result is Resource.Error) {
                    Resource.Error(message = result.message, statusCode = result.statusCode)
                } else {
                    Resource.Error(message = result.message)
                }
            }
        }
        // No mesh id known yet for a local router: fetch one first.
        val initResult = initLocal(buildInitLocalRequest(headerData), buildHeaders(headerData))
        // Returning early leaves meshId unchanged, so the next call tries init again.
        if (!initResult.hasData()) {
            return@withContext if (initResult is Resource.Error) {
                Resource.Error(message = initResult.message, statusCode = initResult.statusCode)
            } else {
                Resource.Error(message = initResult.message)
            }
        }
        // If the response or its chServiceId is null, meshId becomes empty. The delete still runs
        // with that empty id, and the next call will try init again.
        meshId = (initResult.data as MeshInitLocalApiResponse?)?.chServiceId ?: ""
        val result = apiWrapperMesh {
            meshApiClient.apiService.deleteMeshDevice(
                meshId,
                meshEntityId,
                buildHeaders(headerData)
            )
        }
        if (result.hasData()) {
            return@withContext Resource.Success(result.data)
        } else {
            return@withContext if (result is Resource.Error) {
                Resource.Error(message = result.message, statusCode = result.statusCode)
            } else {
                Resource.Error(message = result.message)
            }
        }
    }

    override suspend fun getDevices(
        isHardRefresh: Boolean,
        headerData: MeshHeaderData,
        router: Router
    ) = withContext(standardDispatchers.ioDispatcher) {
        // The adapter itself is passed so the helper can reach its clients, headers and mesh id.
        getDevicesResult(this@MeshAdapter, isHardRefresh, headerData, router)
    }

    override suspend fun getMeshList(headerData: MeshHeaderData, enabled: Boolean) =
        withContext(standardDispatchers.ioDispatcher) {
            getMeshListResult(this@MeshAdapter, headerData, enabled)
        }

    override suspend fun setMeshOnboarded(meshEntityId: String, headerData: MeshHeaderData) =
        withContext(standardDispatchers.ioDispatcher) {
            setMeshOnboardedBody(headerData, meshEntityId)
        }

    override suspend fun updateMeshName(
        meshEntityId: String,
        meshName: String,
        headerData: MeshHeaderData
    ) = withContext(standardDispatchers.ioDispatcher) {
        runUpdateMeshName(headerData, meshEntityId, meshName)
    }

    internal fun buildHeaders(headerData: MeshHeaderData): HashMap<String, Any> =
        hashMapOf<String, Any>().apply {
            // Holds the inverse of isFromHSILine: a local router sends true. The value is a
            // Boolean, which is why the map is typed Any.
            put("x-local-mode", !userRouter.isFromHSILine)
            put("x-imei", headerData.imei)
            put("x-imsi", headerData.imsi)
            put("x-sno", headerData.serialNo)
            // The x-msisdn header is only added when the msisdn is not empty. Otherwise the key is absent
            // rather than null.
            headerData.msisdn.let {
                if (it.isNotEmpty()) {
                    // The number is sent in its withLeadingOne form. An empty msisdn leaves the
                    // key out entirely.
                    put("x-msisdn", it.withLeadingOne())
                }
            }
        }

    /**
     * Applies the same msisdn rule as buildHeaders, except that an empty number becomes a null
     * field rather than being omitted.
     */
    internal fun buildInitLocalRequest(headerData: MeshHeaderData) = MeshInitLocalApiRequest(
        imei = headerData.imei,
        msisdn = headerData.msisdn.let {
            if (it.isNotEmpty()) it.withLeadingOne() else null
        },
        imsi = headerData.imsi,
        serialNumber = headerData.serialNo
    )

    /**
     * Switches to the IO dispatcher itself, so it is also safe to call from outside
     * deprovisionMesh.
     */
    internal suspend fun initLocal(
        initLocalApiRequest: MeshInitLocalApiRequest,
        headers: HashMap<String, Any>
    ) = withContext(standardDispatchers.ioDispatcher) {
        initLocalBody(initLocalApiRequest, headers)
    }
}
