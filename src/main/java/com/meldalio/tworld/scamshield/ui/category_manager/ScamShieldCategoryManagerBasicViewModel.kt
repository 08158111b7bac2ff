/*
 * Loads the subscriber's plan name and the on/off state of each spam-call category, and sends
 * single-category toggle changes to the repository. The init block starts two independent
 * coroutines on viewModelScope: one reads combined feature data to set subscriptionType, and the
 * other reads category preferences and copies each bucketId's status into its own boolean in the
 * state. Both coroutines and the toggle call write the same isLoading flag through showLoading. A
 * toggle changes local state only after the server returns Success, so each category flag reflects
 * the last change the repository accepted.
 */
package com.meldalio.tworld.scamshield.ui.category_manager

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.meldalio.tworld.scamshield.utils.ScamShieldAnalyticsUtil
import com.meldalio.tworld.scamshieldinterface.models.model.category_manager.SpamCallCategoriesEnableDisableRequest
import com.meldalio.tworld.scamshieldinterface.models.model.category_manager.UserPreferenceCategoryList
import com.meldalio.tworld.scamshieldinterface.models.repository.IScamShieldRepository
import com.meldalio.tworld.twcore.base.BaseViewModel
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import com.valsaro.core.navigation.NavigationManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Hilt builds this ViewModel. The analyticsHelper is handed to BaseViewModel, and the init block
 * also uses it directly. State changes go through updateState with copy, so each call replaces
 * only the named fields.
 */
@HiltViewModel
class ScamShieldCategoryManagerBasicViewModel @Inject constructor(
    application: Application,
    analyticsHelper: IAnalyticsHelper,
    val navigationManager: NavigationManager,
    private val scamShieldRepository: IScamShieldRepository,

    ) :
    BaseViewModel<ScamShieldCategoryManagerBasicEvent, ScamShieldCategoryManagerBasicState>(
        analyticsHelper
    ) {

    /**
     * Both fetches run at the same time and finish in any order. The page-view event below is sent
     * at construction without waiting for either of them.
     */
    init {
        viewModelScope.launch {
            // viewModelScope runs on the main dispatcher, so the loading flag is set before the
            // first suspension in getCombinedFeatureData.
            showLoading(true)
            val combinedFeatureResponse = scamShieldRepository.getCombinedFeatureData()
            when (combinedFeatureResponse) {
                is NetworkResult.Success -> {
                    // The response and its data are both nullable. If either is null,
                    // subscriptionType keeps its initial value from createInitialState.
                    val data = combinedFeatureResponse.response?.data
                    data?.let { combinedFeatureData ->
                        // Basic subscribers are shown as the free plan
                        if (combinedFeatureData.customerDetails?.subscriptionType == "BASIC") {
                            updateState {
                                it.copy(subscriptionType = "FREE")
                            }
                        } else {
                            updateState {
                                // Kotlin's toString on a null String gives the text "null". If
                                // customerDetails or its type is missing, the state shows "null"
                                // rather than staying empty.
                                it.copy(subscriptionType = combinedFeatureData.customerDetails?.subscriptionType.toString())
                            }
                        }
                    }

                    showLoading(false)
                    // The analytics segment gets the raw server value. A "BASIC" subscriber
                    // appears as "FREE" on screen but is still reported as "BASIC" here.
                    ScamShieldAnalyticsUtil.customerSegment =
                        combinedFeatureResponse.response?.data!!.customerDetails?.subscriptionType
                }

                is NetworkResult.ApiError -> {
                    showLoading(false)
                }

                else -> {
                    showLoading(false)
                }
            }

        }

        viewModelScope.launch {
            showLoading(true)

            // This is a separate request from the feature data, so category flags can arrive
            // before or after subscriptionType.
            val response = scamShieldRepository.getSpamCallCategoriesData()
            when (response) {
                is NetworkResult.Success -> {
                    val data = response.response?.data

                    data?.let {
                        // Each entry's bucketId is matched against a CategoriesType value
                        // converted to Int. Unmatched ids are ignored. If two entries share an id,
                        // the later one wins because each match calls updateState in turn. For
                        // example, an entry with the nuisance bucket id and categoryStatus false
                        // sets isNuisanceCallsOn to false and leaves the other six flags alone.
                        for (i in 0 until data.userPreferenceCategoryList.count()) {
                            when (data.userPreferenceCategoryList[i].bucketId) {
                                CategoriesType.NUISANCE_CALLS.type.toInt() -> {
                                    updateState {
                                        it.copy(
                                            isNuisanceCallsOn = data.userPreferenceCategoryList[i].categoryStatus
                                        )
                                    }
                                }

                                CategoriesType.TELEMAKETING_CALLS.type.toInt() -> {
                                    updateState {
                                        it.copy(
                                            isTelemarketingCallsOn = data.userPreferenceCategoryList[i].categoryStatus
                                        )
                                    }
                                }

                                CategoriesType.PRIVATE_CALLS.type.toInt() -> {
                                    updateState {
                                        it.copy(
                                            isPrivateCallsOn = data.userPreferenceCategoryList[i].categoryStatus
                                        )
                                    }
                                }

                                CategoriesType.SURYVEY_CALLS.type.toInt() -> {
                                    updateState {
                                        it.copy(
                                            isSurveyCallsOn = data.userPreferenceCategoryList[i].categoryStatus
                                        )
                                    }
                                }

                                CategoriesType.CHARITY_CALLS.type.toInt() -> {
                                    updateState {
                                        it.copy(
                                            isCharityCallsOn = data.userPreferenceCategoryList[i].categoryStatus
                                        )
                                    }
                                }

                                CategoriesType.POLITICAL_CALLS.type.toInt() -> {
                                    updateState {
                                        it.copy(
                                            isPoliticalCallsOn = data.userPreferenceCategoryList[i].categoryStatus
                                        )
                                    }
                                }

                                CategoriesType.PRISION_CALLS.type.toInt() -> {
                                    updateState {
                                        it.copy(
                                            isPrisonCallsOn = data.userPreferenceCategoryList[i].categoryStatus
                                        )
                                    }
                                }

                            }
                        }
                        // The flag is cleared once, after all entries have been applied, so the
                        // spinner covers the whole loop.
                        showLoading(false)
                    }
                }
                is NetworkResult.ApiError -> {
                    // On failure, every category flag keeps its value from createInitialState.
                    showLoading(false)
                }
                else -> {
                    showLoading(false)
                }
            }


        }

        // The page view is logged once per ViewModel instance, right after both coroutines start.
        ScamShieldAnalyticsUtil.sendEvent(
            analyticsHelper,
            "Scam Shield Category Manger Setting",
            "Screen",
            "Scam Shield",
            "Category Manager",
            mapOf("page_view" to "1")
        )
    }

    /**
     * Toggle events below use this as their screen label. It is declared after init but is not
     * read there.
     */
    val screenTitle = "Category Manager"
    /**
     * BaseViewModel calls this for the starting state, which the screen shows until the fetches
     * update it.
     */
    override fun createInitialState() = ScamShieldCategoryManagerBasicState()

    /**
     * Every loading change in this class goes through this method, so the isLoading writes from
     * all coroutines share one path.
     */
    fun showLoading(isLoading: Boolean) {
        updateState { state ->
            state.copy(isLoading = isLoading)
        }
    }

    /**
     * Builds a one-entry request for a single bucket. The disposition comes from
     * PreferenceDisposition ON or OFF converted to Int to match categoryStatus, and commEventType
     * is always 1.
     */
    private fun buildToggleRequest(isOn: Boolean,bucketId:Int): SpamCallCategoriesEnableDisableRequest {
        return SpamCallCategoriesEnableDisableRequest(
            userPreferenceCategoryList = arrayListOf(
                UserPreferenceCategoryList(
                    categoryStatus = isOn,
                    bucketId = bucketId,
                    preferenceDisposition = if (isOn) PreferenceDisposition.ON.value.toInt() else PreferenceDisposition.OFF.value.toInt() ,
                    commEventType = 1,
                )
            )
        )
    }

    /**
     * Sends one category change and updates that category's flag only if the repository returns
     * Success. On an API error or other result, the flag keeps its old value, so a switch the user
     * flipped in the UI falls back to the stored state.
     */
    fun getSpamCallCategoriesToggleOnOff(bucketId: Int, categoryStatus: Boolean) {
        viewModelScope.launch {
            showLoading(true)
            // The request is built twice with the same arguments. The JSON printed to standard
            // output therefore matches the body that is sent.
            println(
                "getSpamCallCategoriesRequestData" +
                    Gson().toJson(buildToggleRequest(categoryStatus, bucketId))
            )
            val response = scamShieldRepository.getSpamCallCategoriesEnableDisable(
                buildToggleRequest(categoryStatus, bucketId)
            )
            when (response) {


                is NetworkResult.Success -> {
                    // This uses the same bucketId-to-field mapping as the init loop. An unknown
                    // bucketId changes no flag, but the spinner is still cleared below.
                    when (bucketId) {
                        CategoriesType.NUISANCE_CALLS.type.toInt() -> {
                            updateState {
                                it.copy(
                                    isNuisanceCallsOn = categoryStatus
                                )
                            }
                        }

                        CategoriesType.TELEMAKETING_CALLS.type.toInt() -> {
                            updateState {
                                it.copy(
                                    isTelemarketingCallsOn = categoryStatus
                                )
                            }
                        }

                        CategoriesType.PRIVATE_CALLS.type.toInt() -> {
                            updateState {
                                it.copy(
                                    isPrivateCallsOn = categoryStatus
                                )
                            }
                        }

                        CategoriesType.SURYVEY_CALLS.type.toInt() -> {
                            updateState {
                                it.copy(
                                    isSurveyCallsOn = categoryStatus
                                )
                            }
                        }

                        CategoriesType.CHARITY_CALLS.type.toInt() -> {
                            updateState {
                                it.copy(
                                    isCharityCallsOn = categoryStatus
                                )
                            }
                        }

                        CategoriesType.POLITICAL_CALLS.type.toInt() -> {
                            updateState {
                                it.copy(
                                    isPoliticalCallsOn = categoryStatus
                                )
                            }
                        }

                        CategoriesType.PRISION_CALLS.type.toInt() -> {
                            updateState {
                                it.copy(
                                    isPrisonCallsOn = categoryStatus
                                )
                            }
                        }

                    }
                    // Loading is cleared on every branch, including unmatched ids and failures, so
                    // a toggle never leaves the spinner running.
                    showLoading(false)
                }

                is NetworkResult.ApiError -> {
                    showLoading(false)
                }

                else -> {
                    showLoading(false)
                }
            }
        }
    }

    /**
     * Only records analytics and does not change state or call the repository. Callers invoke it
     * separately from getSpamCallCategoriesToggleOnOff, and the Boolean isOn is placed in the map
     * under "description".
     */
    fun userSelectedToggleEvent(eventName: String, toggleDisposition: String, isOn: Boolean) {
        ScamShieldAnalyticsUtil.sendEvent(
            analyticsHelper,
            eventName,
            "Toggle Click",
            toggleDisposition,
            screenTitle ,
            mapOf("click_to_action" to "1",
                "description" to isOn)
        )
    }

}
