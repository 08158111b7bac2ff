/*
 * Holds the app's remote configuration as one immutable record of optional sections, each mapped
 * from a snake_case JSON key through Gson's @SerializedName. Every section is nullable and
 * defaults to null, so a key missing from the payload leaves its field null and callers must
 * null-check before use. The one method reads the non-Tmo experience section together with the
 * caller's login state.
 */
package com.meldalio.tworld.feature.discoverinterface.model.appconfig

import com.valsaro.core.model.models.appconfig.ErrorStates
import com.valsaro.core.model.models.appconfig.LaunchAnimation
import com.valsaro.core.model.models.appconfig.MessageStates
import com.valsaro.core.model.models.appconfig.NonTmoExperience
import com.valsaro.core.model.models.appconfig.OfferErrorStates
import com.valsaro.core.model.models.appconfig.WalletStates
import com.valsaro.core.model.models.appconfig.WelcomeScreen
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * Any combination of sections can be absent, so no field can be assumed present, and equality
 * between two configs compares every section.
 */
@Serializable
data class AppConfig(
    @SerializedName("dns")
    val dns: Dns? = null,
    @SerializedName("external_links")
    val externalLinks: ExternalLinks? = null,
    @SerializedName("location_service")
    val locationService: LocationService? = null,
    @SerializedName("messages_states")
    val messageStates: MessageStates? = null,
    @SerializedName("wallet_states")
    val walletStates: WalletStates? = null,
    @SerializedName("error_states")
    val errorStates: ErrorStates? = null,
    @SerializedName("authentication")
    val authentication: Authentication? = null,
    @SerializedName("welcome_screen")
    val welcomeScreen: WelcomeScreen? = null,
    @SerializedName("call_care")
    val callCare: CallCare? = null,
    @SerializedName("apple_business_chat")
    val appleBusinessChat: AppleBusinessChat? = null,
    @SerializedName("non_tmo_experience")
    val nonTmoExperience: NonTmoExperience? = null,
    @SerializedName("minimum_os")
    val minimumOs: MinimumOs? = null,
    @SerializedName("force_update")
    val forceUpdate: ForceUpdate? = null,
    @SerializedName("launch_animation")
    val launchAnimation: LaunchAnimation? = null,
    @SerializedName("prize_registration")
    val prizeRegistration: PrizeRegistration? = null,
    @SerializedName("games")
    val games: Games? = null,
    @SerializedName("offer_states")
    val offerErrorStates: OfferErrorStates? = null,
    @SerializedName("api_retry")
    val apiRetry: ApiRetry? = null,
    @SerializedName("home")
    val home: Home? = null,
    @SerializedName("profile")
    val profile: Profile? = null,
    @SerializedName("lottie_preloader")
    val lottiePreloader: LottiePreloader? = null,
    @SerializedName("swift_ui")
    val swiftUi: SwiftUI? = null,
    @SerializedName("api_throttle")
    val apiThrottle: ApiThrottle? = null,
    @SerializedName("wallet_pass")
    val walletPass: WalletPass? = null,
    @SerializedName("android_feature")
    val androidFeature: AndroidFeatures? = null,
    @SerializedName("magenta_status")
    val magentaStatus: MagentaStatus? = null
) {
    // Returns true only when the caller is not logged in and the non-Tmo section exists with
    // enabled exactly true. A null section or a non-true flag gives false, and isLoggedIn = true
    // gives false whatever the flag. Called without an argument, isLoggedIn is false, so the
    // result depends on the flag alone.
    fun isNonTmoExperiencedNeeded(isLoggedIn: Boolean = false): Boolean =
        !isLoggedIn && nonTmoExperience?.enabled == true
}
