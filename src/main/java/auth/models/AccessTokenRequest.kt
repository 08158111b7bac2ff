/*
 * Carries the fields of an access-token request. The constructor takes caller values such as
 * client, device, session and credentials, while the class body reads device facts when each
 * instance is built and leaves the other request fields null. A data class derives equals,
 * hashCode and toString from constructor properties only, so all three are written by hand here to
 * let the body fields take part. toString also hides the password and the SSO session id.
 */
package auth.models

import android.os.Build

import com.valsaro.commonssdk.utils.AndroidDevice
import com.valsaro.commonssdk.utils.BasUtils
import com.valsaro.commonssdk.utils.DeviceUtils
import com.valsaro.ras.sdk.RasPrefsData

/**
 * copy() runs the constructor again, so a copy reads the biometric, notification and platform
 * fields fresh rather than taking them from the original.
 */
data class AccessTokenRequest(
        val clientId: String,
        private val device: AndroidDevice,
        val ssoSessionId: String?,
        private val transId: String,
        private val password: String?,
        private val userId: String?,
        private val keepMeLoggedIn: Boolean?,
        private val webSession: Boolean,
) {
        /**
         * No code in the class assigns these null fields, so every instance holds null for them,
         * yet they still count in equals, hashCode and toString.
         */
        private val accessType: String? = null
        private val approvalPrompt: String? = null
        private val display: String? = null
        /**
         * Each device flag is captured once per instance as the text "true" or "false". Two
         * requests with identical constructor arguments stop being equal if, say, a fingerprint is
         * enrolled between their creation.
         */
        private val deviceBioCapable: String = BasUtils.canAuthenticateBiometric().toString()
        private val deviceBioEnrolled: String =BasUtils.hasFingerprintEnrolled().toString()
        /**
         * A missing preference key reads as false, which gives "false".
         */
        private val deviceBioRegistered: String = RasPrefsData.getOrCreateInstance().readBoolean("com.valsaro.rassdk.isbasregistered", false).toString()
        private val pushNotificationsEnabled: String = DeviceUtils.areAppNotificationsEnabled().toString()
        private val lang: String? = null
        private val loginHint: String? = null
        /**
         * Built from the OS release string, so a device on release 14 yields "android 14".
         */
        private val platform: String = "android ${Build.VERSION.RELEASE}"
        private val reAuth: String? = null
        private val redirectUri: String? = null
        private val responseSelection: String? = null
        private val responseType: String? = null
        private val scope: String? = null
        private val state: String? = null

        /**
         * Compares every constructor and body property one by one, the same set that hashCode
         * folds in. A property added to one must also go into the other so that equal requests
         * keep equal hashes.
         */
        override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is AccessTokenRequest) return false
                if (accessType != other.accessType) return false
                if (approvalPrompt != other.approvalPrompt) return false
                if (clientId != other.clientId) return false
                if (device != other.device) return false
                if (display != other.display) return false
                if (deviceBioCapable != other.deviceBioCapable) return false
                if (deviceBioEnrolled != other.deviceBioEnrolled) return false
                if (deviceBioRegistered != other.deviceBioRegistered) return false
                if (pushNotificationsEnabled != other.pushNotificationsEnabled) return false
                if (lang != other.lang) return false
                if (loginHint != other.loginHint) return false
                if (platform != other.platform) return false
                if (reAuth != other.reAuth) return false
                if (redirectUri != other.redirectUri) return false
                if (responseSelection != other.responseSelection) return false
                if (responseType != other.responseType) return false
                if (scope != other.scope) return false
                if (ssoSessionId != other.ssoSessionId) return false
                if (state != other.state) return false
                if (transId != other.transId) return false
                if (password != other.password) return false
                if (userId != other.userId) return false
                if (keepMeLoggedIn != other.keepMeLoggedIn) return false
                return webSession == other.webSession
        }

        /**
         * Folds each property in with the usual multiply-by-31 step, counting null as 0 and
         * webSession as 1 or 0. For example, a running result of 5 before the last step gives 5 *
         * 31 + 1 = 156 when webSession is true.
         */
        override fun hashCode(): Int {
                var result = accessType?.hashCode() ?: 0
                result = result * 31 + (approvalPrompt?.hashCode() ?: 0)
                result = result * 31 + clientId.hashCode()
                result = result * 31 + device.hashCode()
                result = result * 31 + (display?.hashCode() ?: 0)
                result = result * 31 + deviceBioCapable.hashCode()
                result = result * 31 + deviceBioEnrolled.hashCode()
                result = result * 31 + deviceBioRegistered.hashCode()
                result = result * 31 + pushNotificationsEnabled.hashCode()
                result = result * 31 + (lang?.hashCode() ?: 0)
                result = result * 31 + (loginHint?.hashCode() ?: 0)
                result = result * 31 + platform.hashCode()
                result = result * 31 + (reAuth?.hashCode() ?: 0)
                result = result * 31 + (redirectUri?.hashCode() ?: 0)
                result = result * 31 + (responseSelection?.hashCode() ?: 0)
                result = result * 31 + (responseType?.hashCode() ?: 0)
                result = result * 31 + (scope?.hashCode() ?: 0)
                result = result * 31 + (ssoSessionId?.hashCode() ?: 0)
                result = result * 31 + (state?.hashCode() ?: 0)
                result = result * 31 + transId.hashCode()
                result = result * 31 + (password?.hashCode() ?: 0)
                result = result * 31 + (userId?.hashCode() ?: 0)
                result = result * 31 + (keepMeLoggedIn?.hashCode() ?: 0)
                return result * 31 + if (webSession) 1 else 0
        }

        /**
         * Labels use snake_case or "is" names rather than the property names, so a log line cannot
         * be matched to properties by name alone.
         */
        override fun toString(): String {
                return "AccessTokenRequest(access_type=$accessType, approval_prompt=$approvalPrompt, client_id=$clientId" +
                        ", device=$device, display=$display, isDeviceBioCapable=$deviceBioCapable" +
                        ", isDeviceBioEnrolled=$deviceBioEnrolled, isDeviceBioRegistered=$deviceBioRegistered" +
                        ", isPushNotificationsEnabled=$pushNotificationsEnabled, lang=$lang, login_hint=$loginHint" +
                        ", platform=$platform, re_auth=$reAuth, redirect_uri=$redirectUri" +
                        ", response_selection=$responseSelection, response_type=$responseType, scope=$scope" +
                        ", sso_session_id=${mask(ssoSessionId)}, state=$state, trans_id=$transId, password=${mask(password)}" +
                        ", user_id=$userId, keep_me_logged_in=$keepMeLoggedIn, web_session=$webSession)"
        }

        /**
         * Keeps null visible as null, while any other value, even an empty string, prints as four
         * asterisks, so only presence shows.
         */
        private fun mask(value: String?): String? = if (value == null) null else "****"
}
