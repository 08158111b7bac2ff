/*
 * Runs the screen where the user picks which gateway to set up or manage in first time setup. On
 * creation it reads three navigation flags, clears the shared FTSDelegate, and then either selects
 * a lone cached router at once or fills the screen state with a title and rows. The rows are a
 * fixed list of four gateway choices or one row per cached router, and a screen event is logged
 * after them. A tap reaches onGatewaySelected, which stores the router type in FTSDelegate and
 * then hands a cached router to the click handler or navigates to the mesh, inbox or
 * unsupported-gateway route.
 */
package com.meldalio.tworld.hsi.first_time_setup.choose_gateway

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.meldalio.tworld.hsi.R
import com.meldalio.tworld.hsi.analytics.HSIAnalyticsHelper
import com.meldalio.tworld.hsi.base.HSIBaseViewModel
import com.meldalio.tworld.hsi.extensions.getRouterTypeNameRes
import com.meldalio.tworld.hsi.first_time_setup.data.FTSDelegate
import com.meldalio.tworld.hsiinterface.reusables.IHSIUserRouterClickHandler
import com.meldalio.tworld.routersdkinterface.domain.model.router.RouterType
import com.meldalio.tworld.routersdkinterface.interfaces.IRouterCommunicationManager
import com.meldalio.tworld.routersdkinterface.utils.MeshUtil
import com.meldalio.tworld.routersdkinterface.utils.RouterIllustrationsUtility
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.valsaro.core.navigation.NavigationManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * The screen state holds only items and title, and every change goes through updateState with
 * copy, so a field that isn't named keeps its earlier value.
 */
@HiltViewModel
class FTSChooseGatewayViewModel @Inject constructor(
	hsiAnalyticsHelper: HSIAnalyticsHelper,
	savedStateHandle: SavedStateHandle,
	private val ftsDelegate: FTSDelegate,
	private val languageService: LanguageService,
	val navigationManager: NavigationManager,
	private val userRouterClickHandler: IHSIUserRouterClickHandler,
	private val routerIllustrationsUtility: RouterIllustrationsUtility,
	private val routerCommunicationManager: IRouterCommunicationManager,
	private val meshUtil: MeshUtil,
) : HSIBaseViewModel<FTSChooseGatewayEvent, FTSChooseGatewayScreenState>(
	hsiAnalyticsHelper,
	"Which Device are you setting up?",
	"First Time Setup Classic"
) {

	/**
	 * Missing saved-state keys default to false, except isNoInternetMode, which defaults to true.
	 */
	private val shouldShowCachedGateways =
		savedStateHandle.get<Boolean>("shouldShowCachedGateways") ?: false

	private val isNoInternetMode =
		savedStateHandle.get<Boolean>("isNoInternetMode") ?: true

	private val isCalledFromMeTab =
		savedStateHandle.get<Boolean>("isCalledFromMeTab") ?: false

	/**
	 * Example: with shouldShowCachedGateways true and no isNoInternetMode key this is true; if
	 * that key is false, cached routers still show but this is false, so the setup event is
	 * tracked instead of the manage one.
	 */
	val isManageGatewayMode: Boolean
		get() = shouldShowCachedGateways && isNoInternetMode
	
	/**
	 * Fetched once at construction; init and onGatewaySelected both work from this value.
	 */
	val userRouters = routerCommunicationManager.getRouters()

	init {
		// Runs before any selection, so the setRouterType call in onGatewaySelected always comes
		// after the reset.
		ftsDelegate.clear()
		// A single cached router is selected straight away. Title, list and screen event are
		// skipped, and because items are still empty the type comes from the cached router.
		if (shouldShowCachedGateways && userRouters.size == 1) {
			onGatewaySelected(userRouters.first().routerUniqueId)
		} else {
			updateState {
				copy(
					title = if (shouldShowCachedGateways) {
						languageService.getFormattedString(R.string.choose_gateway_to_manage)
					} else {
						languageService.getFormattedString(R.string.which_device_are_you_setting_up)
					}
				)
			}
			/*
			 * Normal FTS flow shows the default router list.
			 */
			if (shouldShowCachedGateways.not()) {
				updateState {
					copy(
						items = listOf(
							FTSChooseGatewayRowItem(
								"1",
								RouterType.SAGEMCOM,
								routerIllustrationsUtility.getRouterHeader(RouterType.SAGEMCOM),
								languageService.getFormattedString(R.string.sagemcom_router_fast_3894)
							),
							FTSChooseGatewayRowItem(
								"2",
								RouterType.SERCOMM_TMO_G4SE,
								routerIllustrationsUtility.getRouterHeader(RouterType.SERCOMM_TMO_G4SE),
								languageService.getFormattedString(R.string.sercomm_router_tmo_g4se)
							),
							FTSChooseGatewayRowItem(
								"3",
								RouterType.NOKIA,
								routerIllustrationsUtility.getRouterHeader(RouterType.NOKIA),
								languageService.getFormattedString(R.string.a_new_nokia_gateway)
							),
							FTSChooseGatewayRowItem(
								"4",
								RouterType.NOKIA,
								R.drawable.ic_modem_white_placeholder_image,
								languageService.getFormattedString(R.string.a_askey_gateway)
							),
						)
					)
				}
			} else if (userRouters.isEmpty()) {
			/*
			 * Manage gateway mode shows the default router list when no cached routers are present.
			 */
				updateState {
					copy(
						items = listOf(
							FTSChooseGatewayRowItem(
								"1",
								RouterType.SAGEMCOM,
								routerIllustrationsUtility.getRouterHeader(RouterType.SAGEMCOM),
								languageService.getFormattedString(R.string.sagemcom_router_fast_3894)
							),
							FTSChooseGatewayRowItem(
								"2",
								RouterType.SERCOMM_TMO_G4SE,
								routerIllustrationsUtility.getRouterHeader(RouterType.SERCOMM_TMO_G4SE),
								languageService.getFormattedString(R.string.sercomm_router_tmo_g4se)
							),
							FTSChooseGatewayRowItem(
								"3",
								RouterType.NOKIA,
								routerIllustrationsUtility.getRouterHeader(RouterType.NOKIA),
								languageService.getFormattedString(R.string.a_new_nokia_gateway)
							),
							FTSChooseGatewayRowItem(
								"4",
								RouterType.NOKIA,
								R.drawable.ic_modem_white_placeholder_image,
								languageService.getFormattedString(R.string.a_askey_gateway)
							)
						)
					)
				}
			} else {
			/*
			 * Manage gateway mode displays cached routers when available.
			 */
				updateState {
					copy(
						items = userRouters.map { router ->
							FTSChooseGatewayRowItem(
								router.routerUniqueId,
								router.routerType,
								routerIllustrationsUtility.getRouterHeader(router.routerType),
								title =  if(router.onboardingFlag){
									router.networkSSID
										?: languageService.getFormattedString(router.getRouterTypeNameRes())
								} else {
									languageService.getFormattedString(router.getRouterTypeNameRes())
								},
								subtitle = if(router.onboardingFlag){
										languageService.getFormattedString(router.getRouterTypeNameRes())
									} else {
										languageService.getFormattedString(R.string.new_device)
									}
							)
						}
					)
				}
			}

			// Only reached when rows were built, so no event is tracked for an automatic
			// single-router selection.
			if (isManageGatewayMode) {
				trackEvent(
					"Select Gateway To Manage",
					"Screen",
					"Gateway List",
					eventCategory = "Standard Launch",
					attrScreenName = "Manage Gateway"
				)
			} else {
				trackEvent(
					"Setup Device-Setup New Device",
					"Screen",
					"Which Device are you setting up?"
				)
			}

		}

	}

	fun onGatewaySelected(selectedGatewayAgentId: String) {
		// The check looks at the id string alone and runs before the router type is stored.
		val shouldHandleUnsupportedAskey = selectedGatewayAgentId == "4"

		if (shouldHandleUnsupportedAskey) {
			navigationManager.navigateToRoute("unsupported_askey_gateway_screen")
			return
		}
		// Exact id match against the current rows, then the cached routers; an unknown id falls back to SAGEMCOM.
		ftsDelegate.setRouterType(
			state.value.items.firstOrNull { it.routerUniqueId == selectedGatewayAgentId }?.routerType
				?: userRouters.firstOrNull { it.routerUniqueId == selectedGatewayAgentId }?.routerType
				?: RouterType.SAGEMCOM
		)
		
		// Cached mode with an empty router list falls to the else branch, the same as normal
		// setup, since its rows are the fixed list.
		if (shouldShowCachedGateways && userRouters.isNotEmpty()) {
			val selectedRouter = userRouters.firstOrNull {
				// Matching here ignores case, unlike the exact match used for the type; if nothing
				// matches, only the type has been set and no navigation happens.
				selectedGatewayAgentId.equals(it.routerUniqueId, ignoreCase = true)
			}
			
			if (selectedRouter != null) {
				// Launched in viewModelScope, so the work is cancelled if the view model is
				// cleared first.
				viewModelScope.launch {
					// Positional: the implementation takes them as isFromNoInternetFTSFlow and isCalledFromMeTab.
					userRouterClickHandler.handleRouterClick(selectedRouter, isNoInternetMode, null, isCalledFromMeTab)
				}
			}
		} else {
			// Read back from the delegate, which holds the type stored a few lines above.
			val routerType = ftsDelegate.routerType
			val cms = meshUtil.cmsRepository
			
			// Any missing config level counts as not eligible because of the == true checks; the
			// when has no else branch, so it covers every RouterType value.
			val isGatewayMeshEligible = if (meshUtil.isMeshEnabled()) {
				when (routerType) {
					// Both of these types accept either the eligibleArcadyanV4 flag or the
					// eligibleSercomm flag.
					RouterType.SERCOMM_TMO_G4SE, RouterType.ARCADYAN_TMO_G4AR ->
						cms.getConfig()?.modules?.hsi?.mesh?.eligibleArcadyanV4 == true ||
								cms.getConfig()?.modules?.hsi?.mesh?.eligibleSercomm == true
					
					RouterType.ARCADYAN_KVD21 -> cms.getConfig()?.modules?.hsi?.mesh?.eligibleArcadyanV3 == true
					RouterType.SAGEMCOM -> cms.getConfig()?.modules?.hsi?.mesh?.eligibleSagemcom == true
					RouterType.NOKIA -> cms.getConfig()?.modules?.hsi?.mesh?.eligibleNokia == true
				}
			} else {
				false
			}
			// Example: mesh enabled, type SAGEMCOM and eligibleSagemcom true lead to
			// "mesh_landing"; if either condition fails the route is "fts_inbox_contents".
			val route = if (isGatewayMeshEligible) {
				"mesh_landing"
			} else {
				"fts_inbox_contents"
			}
			navigationManager.navigateToRoute(route)
		}
	}

	/**
	 * The empty items here are what make the row lookup in onGatewaySelected fall through to the
	 * cached routers when init selects a lone router.
	 */
	override fun createInitialState() = FTSChooseGatewayScreenState(items = listOf(), title = "")

}
