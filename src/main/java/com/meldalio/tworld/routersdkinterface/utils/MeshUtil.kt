package com.meldalio.tworld.routersdkinterface.utils

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.meldalio.tworld.cmsinterface.domain.ICmsRepository
import com.meldalio.tworld.routersdkinterface.domain.model.mesh.MeshOnboardedPrefData
import com.meldalio.tworld.routersdkinterface.domain.model.router.RouterType
import com.meldalio.tworld.twcoreinterface.preferences.ICorePreference
import com.meldalio.tworld.twcoreinterface.utils.DeeplinkUtils
import javax.inject.Inject
import javax.inject.Singleton

/**
 * MeshUtil is a utility class that helps determine specific configurations
 * related to router models such as mesh eligibility and mesh onboarding data.
 */
@Singleton
class MeshUtil @Inject constructor(
    val cmsRepository: ICmsRepository,
    private val iCorePreference: ICorePreference,
    val deeplinkUtils: DeeplinkUtils,
) {

    /**
     * Checks if the mesh feature is enabled in the configuration.
     */
    fun isMeshEnabled(): Boolean {
        return cmsRepository.getConfig()?.modules?.hsi?.mesh?.enable ?: false
    }

    /**
     * Determines if the given router type is eligible for mesh.
     */
    fun isEligibleForMesh(routerType: RouterType?): Boolean {
        // The global switch is checked first; when it is off, no type is eligible whatever its own
        // flag says.
        if (isMeshEnabled().not()) return false
        // A null routerType, or a per-type flag that is missing from the config, counts as not
        // eligible.
        return when (routerType) {
            RouterType.SAGEMCOM -> cmsRepository.getConfig()?.modules?.hsi?.mesh?.eligibleSagemcom
            RouterType.NOKIA -> cmsRepository.getConfig()?.modules?.hsi?.mesh?.eligibleNokia
            RouterType.SERCOMM_TMO_G4SE -> cmsRepository.getConfig()?.modules?.hsi?.mesh?.eligibleSercomm
            RouterType.ARCADYAN_KVD21 -> cmsRepository.getConfig()?.modules?.hsi?.mesh?.eligibleArcadyanV3
            RouterType.ARCADYAN_TMO_G4AR -> cmsRepository.getConfig()?.modules?.hsi?.mesh?.eligibleArcadyanV4
            else -> false
        } ?:  false
    }

    /**
     * Removes the onboarded data for a user based on their unique identifier.
     */
    fun removeMeshOnboardedData(uniqueId: String) {
        iCorePreference.getStringValue(MESH_ONBOARDED_DATA_KEY)?.takeIf { it.isNotEmpty() }?.let {
            val type = object : TypeToken<HashMap<String, MeshOnboardedPrefData>>() {}.type
            val dataMap = Gson().fromJson<HashMap<String, MeshOnboardedPrefData>>(it, type)
            dataMap.remove(uniqueId)
            val json = Gson().toJson(dataMap)
            iCorePreference.putValue(MESH_ONBOARDED_DATA_KEY, json)
        }
    }

    /**
     * Stores the mesh onboarded data for a user based on their unique identifier.
     */
    fun storeMeshOnboardedData(uniqueId: String, meshOnboardedPrefData: MeshOnboardedPrefData) {
        try {
            val storedData = iCorePreference.getStringValue(MESH_ONBOARDED_DATA_KEY)
            var dataMap: HashMap<String, MeshOnboardedPrefData>? = null
            if (storedData.isNullOrEmpty().not()) {
                val type = object : TypeToken<HashMap<String, MeshOnboardedPrefData>>() {}.type
                dataMap = Gson().fromJson<HashMap<String, MeshOnboardedPrefData>>(storedData, type)
            }
            dataMap?.remove(uniqueId)
            // When nothing was stored, a new map is started holding only this entry.
            if (dataMap == null) dataMap = hashMapOf()
            // Only this key changes; other entries in the stored map are kept.
            dataMap[uniqueId] = meshOnboardedPrefData
            val json = Gson().toJson(dataMap)
            iCorePreference.putValue(MESH_ONBOARDED_DATA_KEY, json)
        } catch (exception: Exception) {
        }
    }

    /**
     * Fetches the mesh onboarded data for a user based on their unique identifier.
     */
    fun getMeshOnboardedData(uniqueId: String): MeshOnboardedPrefData? {
        // Stays null when nothing is stored or no entry exists for uniqueId.
        var prefMeshOnboardedData: MeshOnboardedPrefData? = null
        iCorePreference.getStringValue(MESH_ONBOARDED_DATA_KEY)?.takeIf { it.isNotEmpty() }?.let {
            val type = object : TypeToken<HashMap<String, MeshOnboardedPrefData>>() {}.type
            val dataMap = Gson().fromJson<HashMap<String, MeshOnboardedPrefData>>(it, type)
            prefMeshOnboardedData = dataMap[uniqueId]
        }
        return prefMeshOnboardedData
    }

    /**
     * Determines the duration to wait before refreshing mesh details.
     */
    fun getMeshDetailRefreshTimeout(): Int {
        // Falls back to 30 when the config lacks the value.
        return cmsRepository.getConfig()?.modules?.hsi?.mesh?.meshDetailRefreshTimeOut ?: 30
    }

    /**
     * Returns the polling duration for removing a mesh.
     */
    fun getRemovePollingDuration(): Int {
        // Falls back to 2 * 60 = 120.
        return cmsRepository.getConfig()?.modules?.hsi?.mesh?.removeMeshPollingDuration ?: 2 * 60

    }

    /**
     * Returns the mesh upper limit.
     */
    fun getUpperLimit(): Int {
        // Falls back to 2.
        return cmsRepository.getConfig()?.modules?.hsi?.mesh?.upperLimit ?: 2
    }

    /**
     * Returns the mesh onboarding expiration time.
     */
    fun getOnboardingExpireTime(): Int {
        // Falls back to 60 * 6 = 360.
        return cmsRepository.getConfig()?.modules?.hsi?.mesh?.onboardingExpireTime ?: 60 * 6
    }

    companion object {
        // Preference holding the onboarded mesh data of each router as one JSON map
        private const val MESH_ONBOARDED_DATA_KEY = "mesh_onboarded_data"
    }
}
