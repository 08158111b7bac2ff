/*
 * Extends the shared run-time data with language and redirect defaults taken from request params.
 * It also copies its login, not-me and display settings into runTimeVariables.
 */
package auth.models

import com.valsaro.commonssdk.models.RunTimeData
import com.valsaro.commonssdk.models.RunTimeVariables
import com.valsaro.commonssdk.utils.AppLocale

class RasRunTimeData(clientId: String, environment: String, transId: String, keepMeLogin: Boolean) : RunTimeData(clientId = clientId, environment = environment, transId = transId, sdkVersion = RunTimeVariables.getInstance().sdkVersion, keepMeLogin = keepMeLogin) {

    var isMsisdnOptional: Boolean = false

    fun applyDefaults(params: MutableMap<String, String>) {
        // Language comes from the params when given, else from the shared run-time variables
        val language = params["language"]
        if (language == null) {
            super.language = RunTimeVariables.getInstance().language
        } else {
            // Any value other than "en", such as "fr", selects Spanish.
            super.language = if (language == "en") AppLocale.ENGLISH.id else AppLocale.SPANISH.id
        }

        // An existing redirect_uri is never overwritten; params is changed in place, so the caller
        // sees the added key.
        if (!params.containsKey("redirect_uri")) {
            params["redirect_uri"] = "https://localhost"
        }
    }

    /**
     * Call once the fields are set, since values are copied at call time and later changes here
     * are not carried over.
     */
    fun applyToRunTimeVariables() {
        runTimeVariables.apply {
            keepMeLogin = super.isKeepMeLogin
            notMeUser = super.isNotMeUser
            notMeUserId = super.notMeUserId
            notMeSessionId = super.notMeSessionId
            notMeSessionTtl = super.notMeSessionTtl
            notMeUUID = super.notMeUUID
            language = super.language
            displayType = super.displayType
        }
    }
}
