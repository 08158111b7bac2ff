package com.valsaro.fusioncontract.protocols

/**
 * Callback interface for Experience Cloud ID operations
 */
interface IExperienceCloudIdCallback {
    /**
     * Called when Experience Cloud ID is received
     * @param experienceCloudId The Experience Cloud ID string
     */
    fun onExperienceCloudIdReceived(experienceCloudId: String)
}
