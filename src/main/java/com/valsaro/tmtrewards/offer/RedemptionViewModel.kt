/*
 * Holds the state of one offer's detail screen and drives its claim, redeem and copy-code actions.
 * Responses from getOfferDetails and claimOffer are written into mutableState, and every getter
 * reads the same data back through offerState, so getters return empty defaults until details are
 * stored. onPrimaryAction branches on the reward status string and then claims, redeems, goes
 * back, or copies the code and opens the redeem URL through navigationManager. Claim and details
 * errors go through errorHelper and are shown only when detailCallback has been set.
 */
package com.valsaro.tmtrewards.offer

import analytics.AnalyticsManager
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Build
import android.widget.Toast
import androidx.compose.ui.graphics.Color
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import com.valsaro.tmtcore.common.enums.CardType
import com.valsaro.tmtcore.common.modifier.Location
import com.valsaro.tmtcore.common.modifier.Scope
import com.valsaro.tmtcore.common.properties.LocationParameters
import com.valsaro.tmtcore.datastore.AppConfigPreferences
import com.valsaro.tmtcore.datastore.PrefUtil
import com.valsaro.tmtcore.models.APIError
import com.valsaro.tmtcore.models.redemption.Module
import com.valsaro.tmtcore.util.AccessibilityUtils
import com.valsaro.tmtcore.util.AppApiMonitor
import com.valsaro.tmtcore.util.ResultWrapper
import com.valsaro.tmtcore.util.TMTGlobalInfo
import com.valsaro.tuesdays.R
import errorhandling.DisplayType
import errorhandling.ErrorHelper
import errorhandling.ErrorPresenter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.update
import navigation.Navigator
import offerdetail.ClaimErrorCallback
import offerdetail.DetailsErrorCallback
import offerdetail.OfferState
import offerdetail.afterClaimRefresh
import offerdetail.redeemOfferCoroutine
import offerdetail.refreshOfferRelated
import offertracking.loadOfferExtras
import repository.ApiRepository
import timber.log.Timber
import tracking.trackButtonEvent

/**
 * Constructor parameters marked val stay reachable as properties, including from the helpers that
 * receive this view model; appConfigPreferences is only passed to BaseViewModel.
 */
class RedemptionViewModel(
    val errorHelper: ErrorHelper,
    val analyticsManager: AnalyticsManager,
    appConfigPreferences: AppConfigPreferences,
    val prefUtil: PrefUtil,
    val accessibilityUtils: AccessibilityUtils,
    val apiMonitor: AppApiMonitor,
    tmtGlobalInfo: TMTGlobalInfo,
    val navigationManager: Navigator,
    val apiRepository: ApiRepository
) : BaseViewModel(appConfigPreferences) {

    fun getRuleName(): String {
        return offerState.value.details?.incentive?.ruleName ?: ""
    }

    fun hasScannerCode(): Boolean {
        // True when any component on the incentive page has a moduleType equal to the SCANNER_CODE
        // enum name; missing details, page or components give false.
        return offerState.value.details?.incentive?.page?.components?.firstOrNull { it.moduleType == CardType.SCANNER_CODE.name } != null
    }

    fun isShowAndGo(): Boolean {
        // Exact string match, so a null reward or any other method yields false.
        return offerState.value.details?.reward?.redemptionMethod == "SHOWANDGO"
    }

    /**
     * Wraps the URL in a "browser" Location with an "external" modal scope; the navigator decides
     * how it opens.
     */
    fun openBrowser(redeemUrl: String) {
        val redeemDestination = Location(
            "browser",
            LocationParameters(
                externalLinkUrl = redeemUrl
            ),
            Scope(modalType = "external")
        )
        navigationManager.navigate(redeemDestination)
    }

    /**
     * State is marked closing before navigating, so observers see it before the screen goes away.
     * Screens entered from a deep link (recorded by claimOffer) or from the scanner toast pop and
     * clear the last screen; all others use "close".
     */
    fun closeOffer(fromScannerToast: Boolean = false) {
        cachedPageNumber = null
        mutableState.value = mutableState.value.copy(closing = true)
        val fromDeepLink = offerState.value.fromDeepLink
        if (fromDeepLink || fromScannerToast) {
            navigationManager.navigate(
                "pop_back_clearing_last_screen"
            )
        } else {
            navigationManager.navigate("close")
        }
    }

    /**
     * Prefers reward.redemptionCode over the module's code. With an empty redeem URL or a null
     * context, it only logs a warning. With copying enabled and a code present, it copies, shows a
     * toast, then opens the browser; otherwise it opens the browser at once.
     */
    fun copyRedemptionCode(context: Context?) {
        val url = getRedeemUrl()
        val copyCodeToClipboard = offerState.value.details?.incentive?.page?.meta?.copyCodeClipboard == true
        val redemptionCode = offerState.value.module
        val code = offerState.value.details?.reward?.redemptionCode ?: redemptionCode?.code

        if (url.isNotEmpty() && context != null) {
            val clipboard = ContextCompat.getSystemService(context, ClipboardManager::class.java)
            val clip = ClipData.newPlainText(
                context.getString(R.string.copy_code_clip_description),
                code
            )

            if (copyCodeToClipboard && code != null) {
                // A clipboard failure is logged and swallowed, so the toast and browser still
                // follow.
                try {
                    clipboard?.setPrimaryClip(clip)
                } catch (e: Exception) {
                    Timber.e(e)
                }

                // Uses the module's locale-specific text when the module has a contentLocale, else
                // the app's own string.
                val localizedMessage = redemptionCode?.contentLocale?.let { Module.getCodeCopiedToastText(it) } ?: context.getString(R.string.code_copied)
                // Toast.Callback exists only from API 30, so this path opens the browser exactly
                // when the toast hides.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    val toast = Toast.makeText(context, localizedMessage, Toast.LENGTH_SHORT)
                    toast.show()
                    toast.addCallback(object : Toast.Callback() {
                        override fun onToastHidden() {
                            super.onToastHidden()
                            openBrowser(url)
                        }
                    })
                } else {
                    Toast.makeText(context, localizedMessage, Toast.LENGTH_SHORT).show()
                    // Older versions fall back to a fixed 1000 ms wait; it runs in viewModelScope,
                    // so clearing the view model cancels the browser launch.
                    viewModelScope.launch {
                        delay(1000)
                        openBrowser(url)
                    }
                }
            } else {
                // Copying disabled or no code available, open the browser directly
                openBrowser(url)
            }
        } else {
            Timber.w("Navigate to external URL:$url with Context:$context")
        }
    }

    /**
     * With no reward loaded it simply goes back. Otherwise it tracks the tap and dispatches on
     * status; an unrecognised status is tracked with an empty action and then does nothing.
     */
    fun onPrimaryAction(context: Context, incentiveId: String, fromDeepLink: Boolean) {
        val rewardDetails = offerState.value.details
        val reward = rewardDetails?.reward
        if (reward == null) {
            navigationManager.navigateBack()
            return
        }
        val trackingAction =
            when {
                getStatus() == "UNCLAIMED" -> "claim"
                getStatus() == "CLAIMED" -> "redeem"
                else -> ""
            }
        // Sent before the action, so the event records the status as it was before a claim
        // replaces the details.
        trackButtonEvent(
            trackingType = getType(),
            title = offerState.value.details?.incentive?.page?.meta?.primaryActionTitle ?: "",
            trackingCase = "button",
            trackingAction = trackingAction,
            offerTitle = getIncentiveName(),
            ruleName = getRuleName(),
            rewardKey = getRewardKey(),
            status = getStatus(),
            partner = getPartner()
        )
        when (getStatus()) {
            "UNCLAIMED" -> {
                claimOffer(incentiveId, fromDeepLink)
            }
            "EXPIRED" -> {
                navigationManager.navigateBack()
            }
            "CLAIMED" -> {
                // Claimed show-and-go offers take no action here.
                if (!isShowAndGo()) {
                    redeemOffer(context, incentiveId)
                }
            }
            "REDEEMED" -> {
                copyRedemptionCode(context)
            }
        }
    }

    /**
     * Loading is raised only for non-show-and-go offers; the request itself runs in
     * redeemOfferCoroutine.
     */
    fun redeemOffer(context: Context, incentiveId: String) {
        if (!isShowAndGo())
            mutableState.update { it.copy(loading = true) }
        this.viewModelScope.launch {
            redeemOfferCoroutine(this@RedemptionViewModel, incentiveId, context)
        }
    }

    fun showRetryState() {
        mutableState.update { it.copy(showRetry = true) }
    }

    /**
     * Success flags the profile, wallet and home screens for refresh and replaces the details with
     * the response, which changes getStatus for the next tap. It also records fromDeepLink for
     * closeOffer and starts afterClaimRefresh in its own coroutine. Error and AutoLogout share
     * handleClaimError; any other result only clears loading.
     */
    fun claimOffer(incentiveId: String, fromDeepLink: Boolean) {
        mutableState.update { it.copy(loading = true) }
        this.viewModelScope.launch {
            when (val response = apiRepository.request(Dispatchers.IO, "CLAIM_OFFER") {
                apiRepository.claimOffer(incentiveId)
            }) {
                is ResultWrapper.Success -> {
                    apiMonitor.updateProfileRefresh(true)
                    apiMonitor.updateWalletRefresh(true)
                    apiMonitor.updateHomeRefresh(true)
                    mutableState.update {
                        it.copy(loading = false, details = response.value, fromDeepLink = fromDeepLink)
                    }
                    // Setting value directly is allowed because viewModelScope runs on the main
                    // dispatcher.
                    claimedLiveData.value = true
                    viewModelScope.launch {
                        afterClaimRefresh(this@RedemptionViewModel)
                    }
                }
                is ResultWrapper.Error -> handleClaimError(this@RedemptionViewModel, response.error, incentiveId)
                is ResultWrapper.AutoLogout -> handleClaimError(this@RedemptionViewModel, response.error, incentiveId)
                else -> mutableState.update { it.copy(loading = false) }
            }
        }
    }

    fun getContentLocale(): String {
        // Falls back to "EN" when the page meta has no locale.
        return offerState.value.details?.incentive?.page?.meta?.contentLocale ?: "EN"
    }

    fun getIncentiveName(): String {
        // fallbackIncentiveName covers the time before details arrive or when they carry no name.
        return offerState.value.details?.incentive?.incentiveName ?: fallbackIncentiveName ?: ""
    }

    /**
     * CustomSuccess clears loading but keeps the previous details; Error and AutoLogout both go to
     * handleDetailsError.
     */
    fun getOfferDetails(incentiveId: String) {
        mutableState.update { it.copy(loading = true) }
        this.viewModelScope.launch {
            val response =
                apiRepository.request(Dispatchers.IO, "GET_OFFER_DETAILS") {
                    apiRepository.getOfferDetails(incentiveId)
                }
            when (response) {
                is ResultWrapper.Success -> {
                    detailCallback?.dismissLoading()
                    mutableState.update { it.copy(loading = false, details = response.value) }

                    // These are read after the state update because every getter reads offerState;
                    // reading them earlier would give the old or empty values.
                    val trackingType = getType()
                    val incentiveName = getIncentiveName()
                    val ruleName = getRuleName()
                    val rewardKey = getRewardKey()
                    val status = getStatus()
                    val partner = getPartner()

                    // Extras loading and related refresh run as separate coroutines, so neither
                    // waits for the other.
                    viewModelScope.launch {
                        loadOfferExtras(this@RedemptionViewModel, trackingType, incentiveName, ruleName, rewardKey, partner, status)
                    }
                    viewModelScope.launch {
                        refreshOfferRelated(this@RedemptionViewModel)
                    }
                }

                is ResultWrapper.CustomSuccess -> {
                    detailCallback?.dismissLoading()
                    mutableState.update { it.copy(loading = false) }
                }

                is ResultWrapper.AutoLogout -> {
                    handleDetailsError(this@RedemptionViewModel, response.error, incentiveId)
                }

                is ResultWrapper.Error -> {
                    handleDetailsError(this@RedemptionViewModel, response.error, incentiveId)
                }

                else -> {
                    mutableState.update { it.copy(loading = false) }
                }
            }
        }
    }

    fun getStatus(): String {
        return offerState.value.details?.reward?.status ?: ""
    }

    fun getType(): String {
        return offerState.value.details?.reward?.type ?: ""
    }

    fun getPaletteColor(): Color {
        // Uses the colour stored for the current pageNumber, or white if none has been stored.
        return paletteColorHashMap.getOrDefault(pageNumber, Color.White)
    }

    fun getPartner(): String {
        return offerState.value.details?.reward?.partner ?: ""
    }

    fun getRedeemUrl(): String {
        return offerState.value.details?.incentive?.page?.meta?.redeemUrl ?: ""
    }

    fun getRewardKey(): String {
        return offerState.value.details?.reward?.rewardKey ?: ""
    }

    /**
     * Only errors passing isValidError are shown, as a toast in the offer's content locale. A
     * non-recoverable result also sets errorShown. Loading is cleared and the error stored
     * afterwards in every case, including a null error.
     */
    private suspend fun handleClaimError(model: RedemptionViewModel, error: APIError?, incentiveId: String) {
        error?.apply {
            if (this.isValidError()) {
                val errorInfo = errorHelper.handleError(apiError = copy(isValid = true), displayType = DisplayType.TOAST, locale = model.getContentLocale())
                model.detailCallback?.show(errorInfo, "deal_detail", ClaimErrorCallback(errorInfo, model, incentiveId))
                if (errorInfo?.isRecoverable == false) {
                    model.mutableState.update { it.copy(errorShown = true) }
                }
            }
        }
        model.mutableState.update { it.copy(loading = false, error = error) }
    }

    /**
     * Unlike the claim path, state is updated and the error logged before anything is shown. The
     * presented error carries the incentive name but no locale.
     */
    private suspend fun handleDetailsError(model: RedemptionViewModel, error: APIError?, incentiveId: String) {
        model.mutableState.update { it.copy(loading = false, error = error) }
        Timber.i("Network error code ${error?.code}, message: ${error?.userMessage}")
        error?.apply {
            if (this.isValidError()) {
                val errorInfo = errorHelper.handleError(apiError = copy(incentiveName = getIncentiveName(), isValid = true), displayType = DisplayType.TOAST)
                model.detailCallback?.show(errorInfo, "deal_detail", DetailsErrorCallback(errorInfo, model, incentiveId))
            }
        }
    }

    /**
     * Cleared by closeOffer.
     */
    var cachedPageNumber: Int? = null
    var detailCallback: ErrorPresenter? = null
    var pendingOfferText: String? = null
    var fallbackIncentiveName: String? = null
    /**
     * Key into paletteColorHashMap for getPaletteColor.
     */
    var pageNumber: Int = 0
    /**
     * Public and mutable so the helpers given this view model can update the state; offerState is
     * the read-only view of the same flow.
     */
    val mutableState = MutableStateFlow(OfferState())
    val offerState: kotlinx.coroutines.flow.StateFlow<OfferState> = mutableState.asStateFlow()
    val claimedLiveData = MutableLiveData(false)
    val loadingFlag = MutableStateFlow(false)
    /**
     * Page number to colour; getPaletteColor falls back to white for pages with no entry.
     */
    val paletteColorHashMap = HashMap<Int, Color>()
}
