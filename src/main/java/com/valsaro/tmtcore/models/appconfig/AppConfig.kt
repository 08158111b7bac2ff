/*
 * Holds the app's remote configuration as a single object whose sections are all optional, each
 * read from a snake_case JSON key. One method combines two nested flags into a yes/no answer for
 * the non_tmo experience.
 */
package com.valsaro.tmtcore.models.appconfig

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * Every section defaults to null, so a payload that leaves out any key still builds an object;
 * callers must null-check each section before using it.
 */
@Serializable
data class AppConfig(
    @SerializedName("day_type")
    val dayType: DayType? = null,

    @SerializedName("non_tmo_experience")
    val nonTmoExperience: NonTmoExperience? = null,

    @SerializedName("launch_animation")
    val launchAnimation: LaunchAnimation? = null,

    @SerializedName("dns")
    val dns: Dns? = null,

    @SerializedName("error_states")
    val errorStates: ErrorStates? = null,

    @SerializedName("offer_states")
    val offerErrorStates: OfferErrorStates? = null,

    @SerializedName("wallet_states")
    val walletStates: WalletStates? = null,

    @SerializedName("messages_states")
    val messageStates: MessageStates? = null,

    @SerializedName("eligible_device_carrier")
    val eligibleDeviceCarrier: EligibleDeviceCarrier? = null,

    @SerializedName("api_retry")
    val apiRetry: ApiRetry? = null,
    @SerializedName("api_throttle")
    val apiThrottle: ApiThrottle? = null,

    @SerializedName("apple_business_chat")
    val appleBusinessChat: AppleBusinessChat? = null,

    @SerializedName("external_links")
    val externalLinks: ExternalLinks? = null,

    @SerializedName("browser")
    val browser: Browser? = null,

    @SerializedName("location_service")
    val locationService: LocationService? = null,

    @SerializedName("home")
    val home: Home? = null,

    @SerializedName("welcome_screen")
    val welcomeScreen: WelcomeScreen? = null,

    @SerializedName("force_update")
    val forceUpdate: ForceUpdate? = null,

    @SerializedName("minimum_os")
    val minimumOs: MinimumOs? = null,

    @SerializedName("authentication")
    val authentication: Authentication? = null,
    @SerializedName("profile")
    val profile:Profile? = null,
    @SerializedName("call_care")
    val callCare: CallCare? = null,

    @SerializedName("prize_registration")
    val prizeRegistration: PrizeRegistration? = null,

    @SerializedName("games")
    val games: Games? = null,

    @SerializedName("wallet_pass")
    val walletPass: WalletPass? = null,

    @SerializedName("android_feature")
    val androidFeature: AndroidFeatures? = null

) {
    // Returns true only when the section's enabled flag and its config's is_non_tmo flag are both
    // true; for example, enabled=true with a null config gives false.
    fun isNonTmoExperiencedNeeded(skipCheck: Boolean = false): Boolean {
        // A true skipCheck forces false no matter what the configuration holds.
        if (skipCheck) return false
        // Comparing with == true turns a missing section, config or flag into false.
        return nonTmoExperience?.enabled == true &&
                nonTmoExperience?.config?.is_non_tmo == true
    }
}
