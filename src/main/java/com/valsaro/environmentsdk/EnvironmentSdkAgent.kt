package com.valsaro.environmentsdk

import androidx.annotation.Keep
import com.valsaro.exceptionhandlersdk.exception.ASDKException

@Keep
interface EnvironmentSdkAgent {
    /**
     * The value stored for pathKey (an url or a setting) in the given environment's config.
     */
    @Throws(ASDKException::class)
    fun getEnvironmentConfig(environment: String, pathKey: String): String
}
