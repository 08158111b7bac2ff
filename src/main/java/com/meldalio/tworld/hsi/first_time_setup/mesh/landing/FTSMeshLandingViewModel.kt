/*
 * Backs the "Do You Have An Access Point" screen that starts mesh onboarding. Creation reads the
 * navigation arguments, resets the shared MeshOnboardingDelegate so the new run starts clean, and
 * logs the screen view. The learn-more URL is resolved once from the language code and CMS config.
 */
package com.meldalio.tworld.hsi.first_time_setup.mesh.landing

import androidx.lifecycle.SavedStateHandle
import com.meldalio.tworld.hsi.analytics.HSIAnalyticsHelper
import com.meldalio.tworld.hsi.base.HSIBaseViewModel
import com.meldalio.tworld.hsi.data.HSIUserRouterDataHolder
import com.meldalio.tworld.hsi.first_time_setup.data.MeshOnboardingDelegate
import com.meldalio.tworld.routersdkinterface.domain.model.router.RouterType
import com.meldalio.tworld.routersdkinterface.utils.MeshUtil
import com.meldalio.tworld.twcore.locale.LanguageService
import com.valsaro.core.navigation.NavigationManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class FTSMeshLandingViewModel @Inject constructor(
  hsiAnalyticsHelper: HSIAnalyticsHelper,
  savedStateHandle: SavedStateHandle,
  languageService: LanguageService,
  meshUtil: MeshUtil,
  val meshDelegate: MeshOnboardingDelegate,
  val navigationManager: NavigationManager,
  private val hsiUserRouterDataHolder: HSIUserRouterDataHolder,
) : HSIBaseViewModel<FTSMeshLandingEvent, FTSMeshLandingState>(
  hsiAnalyticsHelper,
  "Do You Have An Access Point",
  "Mesh Setup"
) {
  /**
   * A missing argument counts as not coming from the core app. It is declared above the init
   * block, so it is already set when that block runs.
   */
  val isFromCoreApp = savedStateHandle.get<Boolean>("is_from_core_app") ?: false
  // Falls back to the in-app browser link when the CMS has no URL for the language
  val learnMoreAboutPremiumPlanUrl = run {
    val lang = languageService.getLanguageCode()
    val deepLink = meshUtil.deeplinkUtils.schemeUri +
            "inAppBrowser?url=https%3A%2F%2Fwww.carrier.example%2Fhome-internet"
    val cmsRepository = meshUtil.cmsRepository
    // Any language other than "es" uses the English CMS field; for example, "fr" gets the English
    // URL, or the deep link if that field is null.
    when (lang) {
      "en" -> cmsRepository.getConfig()?.modules?.hsi?.mesh?.learnMoreAboutPremiumPlanURL ?: deepLink
      "es" -> cmsRepository.getConfig()?.modules?.hsi?.mesh?.learnMoreAboutPremiumPlanURLSpanish ?: deepLink
      else -> cmsRepository.getConfig()?.modules?.hsi?.mesh?.learnMoreAboutPremiumPlanURL ?: deepLink
    }
  }
  override fun createInitialState(): FTSMeshLandingState {
    return FTSMeshLandingState()
  }

  init {
    // valueOf throws for an unknown or empty name, so a missing or bad argument becomes null
    // instead of crashing.
    val type = try {
      RouterType.valueOf(savedStateHandle.get<String>("routerType") ?: "")
    } catch (e: Exception) {
      null
    }

    meshDelegate.isOnboarded = false
    meshDelegate.step = 0
    // Clearing the router type first means a value left over from an earlier run does not survive
    // when no valid type is passed.
    meshDelegate.routerType = null
    meshDelegate.isSkipped = isFromCoreApp
    if (type != null) {
      meshDelegate.routerType = type
    }
    if (isFromCoreApp) {
      // The router id is copied only on the core-app path; otherwise whatever the delegate already
      // holds is kept.
      meshDelegate.routerUniqueId = hsiUserRouterDataHolder.getRouterUniqueId()
    }

    trackEvent(
      "Confirmation Pending About Mesh Device",
      "Screen",
      "Do You Have An Access Point",
    )
  }


}
