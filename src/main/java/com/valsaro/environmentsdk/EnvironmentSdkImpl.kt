/*
 * Copies one environment's section of a bundled JSON asset into preferences and answers single
 * config lookups from them. getEnvironmentConfig builds the key
 * ASDK_ENVIRONMENT_<environment>_<pathKey>. It calls loadEnvironmentConfigurations when the stored
 * version differs from CONFIG_VERSION or when the key is missing, and throws if the value is still
 * absent. The loader writes each entry under that same key scheme and turns I/O, JSON and null
 * failures into the SDK's exceptions.
 */
package com.valsaro.environmentsdk

import androidx.annotation.Keep
import com.google.gson.Gson
import com.valsaro.environmentsdk.utils.EnvironmentPref
import com.valsaro.exceptionhandlersdk.exception.ASDKException
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode
import com.valsaro.exceptionhandlersdk.exception.io.SDKIOException
import com.valsaro.exceptionhandlersdk.exception.system.SystemException
import com.valsaro.exceptionhandlersdk.sdk.ExceptionHandler
import com.valsaro.exceptionhandlersdk.utils.AsdkContextProvider
import com.valsaro.exceptionhandlersdk.utils.AsdkLog
import org.json.JSONException
import org.json.JSONObject
import java.io.IOException

@Keep
object EnvironmentSdkImpl : EnvironmentSdkAgent {
    const val PREFERENCE_SUFFIX = "ASDK_ENVIRONMENT"

    /**
     * A stored version other than this number makes the next lookup reload the asset and then
     * store this number.
     */
    private const val CONFIG_VERSION = 1006

    private val ppdSites = "https://stage1.env."

    private val prodSites = "https://prod1.env."

    /**
     * Built on first use of this object, so AsdkContextProvider must already hold a context by
     * then.
     */
    var envPrefs: EnvironmentPref =
        EnvironmentPref.getInstance(AsdkContextProvider.getContext())

    @Throws(ASDKException::class)
    fun loadEnvironmentConfigurations(environment: String, fileName: String = "environment.json") {
        try {
            val jsonFile =
                AsdkContextProvider.getContext().assets?.open(fileName)?.bufferedReader()
                    ?.use { it.readText() }
            if (jsonFile != null) {
                val jsonObj = JSONObject(jsonFile)
                // A missing Config or environment object throws JSONException, which is reported
                // below as a PARSE system exception.
                jsonObj.getJSONObject("Config").getJSONObject(environment).run {
                    // Gson reads untyped JSON numbers as Double, so an entry "timeout": 30 is
                    // stored as the string "30.0".
                    val buildData: HashMap<*, *> = Gson().fromJson(
                        this.toString(),
                        HashMap::class.java
                    )
                    // Keys are overwritten one by one and never removed, so entries dropped from
                    // the asset keep their earlier values. For environment "prod" and entry
                    // "login" the key is ASDK_ENVIRONMENT_prod_login.
                    buildData.forEach {
                        ("${PREFERENCE_SUFFIX}_${environment}_${it.key}").also { key ->
                            AsdkLog.d("Writing key: $key")
                            envPrefs.writeString(key, it.value.toString())
                        }
                    }
                }
            }
        } catch (ex: IOException) {
            ExceptionHandler.getOrCreateInstance().run {
                throw SDKIOException(e = ex, errorMessage = ex.message)
            }
        } catch (ex: JSONException) {
            ExceptionHandler.getOrCreateInstance().run {
                throw createSystemException(code = ExceptionCode.PARSE, msg = ex.message)
            }
        } catch (ex: NullPointerException) {
            ExceptionHandler.getOrCreateInstance().run {
                throw createSystemException(code = ExceptionCode.NULL_VALUE, msg = ex.message)
            }
        }
    }

    @Throws(ASDKException::class)
    override fun getEnvironmentConfig(environment: String, pathKey: String): String {
        val key = "${PREFERENCE_SUFFIX}_${environment}_${pathKey}"
        // One version flag covers all environments, so a second environment skips this branch and
        // is loaded by the missing-key path below instead.
        if (envPrefs.readInt("${PREFERENCE_SUFFIX}_version") != CONFIG_VERSION) {
            loadEnvironmentConfigurations(environment)
            envPrefs.writeInt("${PREFERENCE_SUFFIX}_version", CONFIG_VERSION)
        }
        // The miss, reload and re-read run under the object lock, so concurrent misses do not
        // interleave their loads inside this block.
        var value = synchronized(this@EnvironmentSdkImpl) {
            envPrefs.readString(key).run {
                if (this == null) {
                    loadEnvironmentConfigurations(environment)
                    envPrefs.readString(key)
                } else
                    this
            }
        }
        if (value == null) {
            throw SystemException.NullPointer(
                code = ExceptionCode.NULL_VALUE.errorCode,
                msg = "Null value for $key"
            )
        }
        // Routes are kept as paths; they are resolved on the back end that tworld.backend.url names (a host stays).
        if (System.getProperty("tworld.backend.url") != null && !value!!.contains("://") && value!!.contains('/')) {
            value = System.getProperty("tworld.backend.url")!!.trimEnd('/') + "/" + value
        }
        return value!!
    }
}
