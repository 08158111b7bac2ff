/*
 * Models the app's remote configuration as one object of optional sections, plus a single check
 * that decides whether the non-TMO experience should be shown. Each section maps to a snake_case
 * key through Gson's SerializedName. The class is also marked for kotlinx.serialization.
 * isNonTmoExperiencedNeeded reads only the nonTmoExperience section.
 */
package com.valsaro.core.model.models.appconfig

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so a payload missing any section still decodes, and callers
 * must null-check each section they read.
 */
@Serializable
data class AppConfig(
    @SerializedName("day_type") val dayType: DayType? = null,
    @SerializedName("non_tmo_experience") val nonTmoExperience: NonTmoExperience? = null,
    @SerializedName("launch_animation") val launchAnimation: LaunchAnimation? = null,
    @SerializedName("dns") val dns: Dns? = null,
    @SerializedName("error_states") val errorStates: ErrorStates? = null,
    @SerializedName("offer_states") val offerErrorStates: OfferErrorStates? = null,
    @SerializedName("wallet_states") val walletStates: WalletStates? = null,
    @SerializedName("messages_states") val messageStates: MessageStates? = null,
    @SerializedName("eligible_device_carrier") val eligibleDeviceCarrier: EligibleDeviceCarrier? = null,
    @SerializedName("api_retry") val apiRetry: ApiRetry? = null,
    @SerializedName("api_throttle") val apiThrottle: ApiThrottle? = null,
    @SerializedName("apple_business_chat") val appleBusinessChat: AppleBusinessChat? = null,
    @SerializedName("external_links") val externalLinks: ExternalLinks? = null,
    @SerializedName("browser") val browser: Browser? = null,
    @SerializedName("location_service") val locationService: LocationService? = null,
    @SerializedName("home") val home: Home? = null,
    @SerializedName("welcome_screen") val welcomeScreen: WelcomeScreen? = null,
    @SerializedName("force_update") val forceUpdate: ForceUpdate? = null,
    @SerializedName("minimum_os") val minimumOs: MinimumOs? = null,
    @SerializedName("authentication") val authentication: Authentication? = null,
    @SerializedName("profile") val profile: Profile? = null,
    @SerializedName("call_care") val callCare: CallCare? = null,
    @SerializedName("prize_registration") val prizeRegistration: PrizeRegistration? = null,
    @SerializedName("games") val games: Games? = null,
    @SerializedName("android_feature") val androidFeature: AndroidFeatures? = null
) {
    // Returns true only when the user is logged out and both nonTmoExperience.enabled and its
    // config.is_non_tmo are true; for example, logged out with enabled=true and is_non_tmo=false
    // gives false.
    fun isNonTmoExperiencedNeeded(isLoggedIn: Boolean = false) : Boolean {
        return if(isLoggedIn) {
            false
        }else {
            // Comparing with true turns a null section, config or flag into false rather than
            // failing.
            nonTmoExperience?.enabled == true && nonTmoExperience?.config?.is_non_tmo == true
        }
    }
}
