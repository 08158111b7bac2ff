/*
 * Runs the first-time-setup screen where the user edits the router's Wi-Fi name and password. On
 * creation it fetches the router's networks, keeps the first one as a baseline and pre-fills the
 * state from it. Each text-change event re-runs validateCredentials, which checks length ranges
 * and allowed characters from the CMS config and sets the field errors and the submit-button flag.
 * Submit sends the baseline, with the entered name and password, as a MODIFY update. On success it
 * writes to the delegate and navigates; on failure it shows a snackbar.
 */
package com.meldalio.tworld.hsi.first_time_setup.customise_wifi_network

import androidx.lifecycle.viewModelScope
import com.meldalio.tworld.hsi.R
import com.meldalio.tworld.hsi.analytics.HSIAnalyticsHelper
import com.meldalio.tworld.hsi.base.HSIBaseViewModel
import com.meldalio.tworld.hsi.first_time_setup.data.FTSDelegate
import com.meldalio.tworld.reusables.snackbar.SnackBarDelegate
import com.meldalio.tworld.routersdkinterface.domain.model.Network
import com.meldalio.tworld.routersdkinterface.domain.model.TimelineOperation
import com.meldalio.tworld.routersdkinterface.interfaces.IRouterCommunicationManager
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcoreinterface.data.Resource
import com.valsaro.core.navigation.NavigationManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * hsiAnalyticsHelper is not kept as a property here; validateCredentials reaches it through the
 * base class.
 */
@HiltViewModel
class FTSCustomiseWifiNetworkViewModel @Inject constructor(
    hsiAnalyticsHelper: HSIAnalyticsHelper,
    languageService: LanguageService,
    private val ftsDelegate: FTSDelegate,
    private val navigationManager: NavigationManager,
    private val snackBarDelegate: SnackBarDelegate,
    private val routerCommunicationManager: IRouterCommunicationManager
) : HSIBaseViewModel<FTSCustomiseWifiNetworkEvent, FTSCustomiseWifiNetworkState>(
    hsiAnalyticsHelper,
    "Customize Network Detail",
    "Classic FTS",
    true,
    ftsDelegate.routerUniqueId
) {
    //Network Name Error Strings
    private var ssidCharError = ""
    /**
     * These start empty and are filled once in init. An empty string also means "no error" in
     * validation, so they must hold real text before any validation runs.
     */
    private var ssidLengthError = ""
    private var ssidSpaceError = ""

    //Network Password Error Strings
    private var passwordCharError = ""
    private var passwordLengthError = ""
    private var passwordSpaceError = ""

    /**
     * Baseline network from the router. It stays null until the fetch in init succeeds. While it
     * is null, submit does nothing and the change checks compare against "".
     */
    private var previousNetwork: Network? = null

    init {
        //Setup Error Strings
        ssidCharError = languageService.getFormattedString(R.string.fts_wifi_ssid_character_error)
        ssidLengthError = languageService.getFormattedString(R.string.fts_wifi_ssid_length_error)
        ssidSpaceError = languageService.getFormattedString(R.string.fts_wifi_ssid_space_error)
        passwordCharError =
            languageService.getTranslation(R.string.fts_wifi_password_character_error).toString()
        passwordLengthError =
            languageService.getFormattedString(R.string.fts_wifi_password_length_error)
        passwordSpaceError =
            languageService.getFormattedString(R.string.fts_wifi_password_space_error)

        // The fetch runs asynchronously, so the fields stay empty until it returns. If it yields
        // no Network, both the state and previousNetwork keep their initial values.
        viewModelScope.launch {
            val networkResponse = routerCommunicationManager.updateMeshSettings(
                ftsDelegate.getRouterUniqueId(),
                true,
                false
            )
            // The safe cast and filterIsInstance turn null data, a non-list or foreign items into
            // null or an empty list rather than a crash.
            val networks = (networkResponse.data as? List<*>)?.filterIsInstance<Network>()
            networks?.getOrNull(0)?.let { network ->
                previousNetwork = network
                // Errors are reset to null, not "", and isPrimaryButtonEnabled is left alone, so
                // the button stays disabled until the first edit.
                updateState {
                    copy(
                        enteredSSID = network.ssid ?: "",
                        ssidFieldError = null,
                        enteredPassword = network.password ?: "",
                        passwordFieldError = null
                    )
                }
            }
        }

        // Logged once per view model, right away, without waiting for the fetch.
        trackEvent(
            "Customize Network Detail",
            "Screen",
            "Customize Network"
        )
    }

    override fun onEvent(event: FTSCustomiseWifiNetworkEvent) {
        // Each field change validates the new value together with the other field's stored value.
        // This recomputes both errors and the button flag at once.
        when (event) {
            is FTSCustomiseWifiNetworkEvent.OnWifiSSIDChange ->
                validateCredentials(event.newSSID, state.value.enteredPassword)

            is FTSCustomiseWifiNetworkEvent.OnWifiPasswordChange ->
                validateCredentials(state.value.enteredSSID, event.newPassword)

            FTSCustomiseWifiNetworkEvent.OnSubmitClick -> {
                trackEvent(
                    "Customize Network Detail Finalized",
                    "Button Click",
                    "Submit"
                )
                // With no baseline loaded, a submit only records the analytics event.
                previousNetwork?.let {
                    // copy keeps every other field of the fetched network, so only the name and
                    // password change on the router.
                    val updatedNetwork = it.copy(
                        ssid = state.value.enteredSSID,
                        password = state.value.enteredPassword
                    )
                    viewModelScope.launch {
                        // Any result other than Resource.Success, including errors and loading
                        // states, takes the snackbar branch.
                        when (routerCommunicationManager.updateRouterNetwork(
                            ftsDelegate.getRouterUniqueId(),
                            listOf(updatedNetwork),
                            updatedNetwork,
                            TimelineOperation.MODIFY,
                            ""
                        )) {
                            is Resource.Success -> {
                                // These are written only after the router accepts the change, and
                                // before navigation.
                                ftsDelegate.routerName = state.value.enteredSSID
                                ftsDelegate.routerModel = state.value.enteredPassword
                                navigationManager.navigateToRoute("fts_wifi_updates_in_progress")
                            }

                            else -> {
                                // The user stays on this screen with the entered values intact and
                                // can submit again.
                                snackBarDelegate.showSnackBar(
                                    message = "Wi-Fi network change failed! Please try later.",
                                    iconRes = 2131234567,
                                    snackBarType = 1
                                )
                            }
                        }
                    }
                }
            }

            FTSCustomiseWifiNetworkEvent.OnBackPressed -> {
                trackEvent(
                    "Customize Network Detail Ignored",
                    "Button Click",
                    "Back"
                )
                navigationManager.navigateToRoot()
            }

            FTSCustomiseWifiNetworkEvent.OnConfirmSkip -> {
                trackEvent(
                    "Customize Network Detail Skipped",
                    "Button Click",
                    "Skip"
                )
                navigationManager.navigateToRoute("fts_change_admin_password")
            }

            is FTSCustomiseWifiNetworkEvent.OnSkipModifyCredentialsBottomSheetEvent -> {
                // Analytics fire only when the sheet opens; closing it does nothing.
                if (event.isOpen) {
                    trackEvent(
                        "Customize  Network Skip Updating",
                        "Button Click",
                        "Skip Anyway"
                    )

                    trackEvent(
                        "Customize Network Skip Info",
                        "Screen",
                        "Customize Network"
                    )
                }
            }
        }
    }

    /**
     * Each check chain stops at its first failure, so each field shows at most one error. Length
     * comes first, then spaces, then characters.
     */
    private fun validateCredentials(enteredSSID: String, enteredPassword: String) {
        val isNameNotEmpty = enteredSSID.isNotBlank()
        val isPasswordNotEmpty = enteredPassword.isNotBlank()
        // Without a baseline, any non-empty value counts as changed.
        val isSSIDChanged = enteredSSID != (previousNetwork?.ssid ?: "")
        val isPasswordChanged = enteredPassword != (previousNetwork?.password ?: "")
        val cmsSanityManager = hsiAnalyticsHelper.cmsRepository

        //validate ssid
        val enteredSSIDError = if (cmsSanityManager.getConfig()?.
            modules?.hsi?.networkDetails?.networkName?.charactersLimitRegex.toString()
                .contains("..")
        ) {
            // The limit text is read as "min..max", so "8..63" gives a minimum of 8 and a maximum
            // of 63. A missing config turns into the text "null", which has no "..", so the other
            // branch runs. Non-numeric bounds make toInt throw.
            val minimumLength = cmsSanityManager.getConfig()?.modules?.hsi?.
                networkDetails?.networkName?.charactersLimitRegex.toString()
                .split("..")[0].toInt()
            val maximumLength = cmsSanityManager.getConfig()?.modules?.hsi?.
                networkDetails?.networkName?.charactersLimitRegex.toString()
                .split("..")[1].toInt()
            // Example with "8..63": "Home" is 4 characters long, so it gets the length error even
            // if it also contains a space.
            if (enteredSSID.length < minimumLength || enteredSSID.length > maximumLength) {
                ssidLengthError
            } else if (enteredSSID.contains(" ")) {
                ssidSpaceError
            } else {
                // validCharacterRegex is used as a plain set of extra characters, not as a regex.
                // If it is null it becomes "null", whose letters are already allowed, so only
                // letters and digits pass.
                validateCharacters(
                    enteredSSID,
                    cmsSanityManager.getConfig()?.modules?.hsi?.networkDetails?.networkName
                        ?.validCharacterRegex.toString(),
                    ssidCharError
                )
            }
        } else {
            // With no range configured there is no length check. A blank name passes here but
            // still disables the button through isNameNotEmpty.
            if (enteredSSID.contains(" ")) {
                ssidSpaceError
            } else {
                validateCharacters(
                    enteredSSID,
                    cmsSanityManager.getConfig()?.modules?.hsi?.networkDetails?.networkName
                        ?.validCharacterRegex.toString(),
                    ssidCharError
                )
            }
        }

        //Validate Password
        val enteredPasswordError: String =
            if (cmsSanityManager.getConfig()?.modules?.hsi?.networkDetails?.networkPassword
                    ?.charactersLimitRegex.toString().contains("..")
            ) {
                // Same "min..max" parsing as for the name, taken from the networkPassword config.
                val minimumLength =
                    cmsSanityManager.getConfig()?.modules?.hsi?.networkDetails?.
                        networkPassword?.charactersLimitRegex.toString().split("..")[0].toInt()
                val maximumLength =
                    cmsSanityManager.getConfig()?.modules?.hsi?.networkDetails?.
                        networkPassword?.charactersLimitRegex.toString().split("..")[1].toInt()
                // Length is checked before spaces, so a too-short password with a space shows only
                // the length error.
                if (enteredPassword.length < minimumLength || enteredPassword.length > maximumLength) {
                    passwordLengthError
                } else if (enteredPassword.contains(" ")) {
                    passwordSpaceError
                } else {
                    validateCharacters(
                        enteredPassword,
                        cmsSanityManager.getConfig()?.modules?.hsi?.networkDetails?.
                            networkPassword?.validCharacterRegex.toString(),
                        passwordCharError
                    )
                }
            } else {
                // Without a range, an empty password gets no error here, but isPasswordNotEmpty
                // still blocks submit.
                if (enteredPassword.contains(" ")) {
                    passwordSpaceError
                } else {
                    validateCharacters(
                        enteredPassword,
                        cmsSanityManager.getConfig()?.modules?.hsi?.networkDetails
                            ?.networkPassword?.validCharacterRegex.toString(),
                        passwordCharError
                    )
                }
            }

        // Example: with baseline "Home"/"pass1234", changing the password to "pass12345" enables
        // the button. Typing both back to the baseline values disables it again.
        val isButtonEnabled =
            isNameNotEmpty && isPasswordNotEmpty && (isSSIDChanged || isPasswordChanged) &&
                    enteredSSIDError == "" && enteredPasswordError == ""
        // Invalid input is still stored, so the text field keeps what the user typed. Errors are
        // "" rather than null after any validation.
        updateState {
            copy(
                enteredSSID = enteredSSID,
                ssidFieldError = enteredSSIDError,
                enteredPassword = enteredPassword,
                passwordFieldError = enteredPasswordError,
                isPrimaryButtonEnabled = isButtonEnabled
            )
        }
    }

    /**
     * Empty fields, no errors and a disabled button until the fetch or the first edit.
     */
    override fun createInitialState(): FTSCustomiseWifiNetworkState =
        FTSCustomiseWifiNetworkState("", null, "", null, false)

    companion object {
        /**
         * Returns [errorMessage] if [input] holds a character that is neither a letter, a digit
         * nor one of [allowedCharacters], otherwise an empty string.
         */
        @JvmStatic
        fun validateCharacters(input: String, allowedCharacters: String, errorMessage: String): String {
            // Returns on the first disallowed character. isLetterOrDigit also accepts non-ASCII
            // letters and digits. Empty input has no characters, so it returns "".
            for (character in input) {
                // Example: "ab#" with allowed "-_" fails at '#', while "ab-1" passes.
                if (!character.isLetterOrDigit() && !allowedCharacters.contains(character)) {
                    return errorMessage
                }
            }
            return ""
        }
    }
}
