/*
 * Drives the dynamic content cards of one screen. On creation it registers with the default
 * EventBus and fetches card sections for the injected screen id. It then splits those sections
 * into top, middle and bottom card maps held in state, turning each card's string tags into layout
 * specs along the way. UI events use the contextual attributes found in those maps to report shown
 * and clicked analytics, open links, and open or close a bottom-sheet modal. A link that needs
 * auth the user lacks is held in pendingDeeplink until a login event from EventBus either replays
 * it or drops it.
 */
package com.valsaro.dynamiccards.shared.dynamicwidget

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.Alignment
import androidx.core.net.toUri
import androidx.lifecycle.viewModelScope
import com.meldalio.tworld.twcore.base.BaseViewModel
import com.meldalio.tworld.twcore.utils.LoginEvent
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAdobeAnalyticsHelper
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.meldalio.tworld.twcoreinterface.data.onError
import com.meldalio.tworld.twcoreinterface.data.onSuccess
import com.meldalio.tworld.twcoreinterface.utils.DeeplinkUtils
import com.pelvimex.authenticator.AuthServiceProvider
import com.valsaro.core.navigation.NavigationManager
import com.valsaro.core.navigation.Route
import com.valsaro.dynamiccards.domain.model.ContentCard
import com.valsaro.dynamiccards.domain.model.ContentCardLink
import com.valsaro.dynamiccards.domain.model.SectionPlacement
import com.valsaro.dynamiccards.domain.model.analytics.AnalyticsEventType
import com.valsaro.dynamiccards.domain.usecase.GetDynamicCardsContentUseCase
import com.valsaro.dynamiccards.domain.model.ContextualAttributes
import com.valsaro.dynamiccards.domain.usecase.ReportContentCardAnalyticsUseCase
import com.valsaro.dynamiccards.shared.tags.CardSpec
import com.valsaro.dynamiccards.shared.tags.CtaSpec
import com.valsaro.dynamiccards.shared.tags.DynamicBackground
import com.valsaro.dynamiccards.shared.tags.DynamicButtonStyle
import com.valsaro.dynamiccards.shared.tags.DynamicCardHorizontalAlignment
import com.valsaro.dynamiccards.shared.tags.DynamicCardImageAlignment
import com.valsaro.dynamiccards.shared.tags.DynamicCardMap
import com.valsaro.dynamiccards.shared.tags.DynamicCardSize
import com.valsaro.dynamiccards.shared.tags.DynamicCardSpec
import com.valsaro.dynamiccards.shared.tags.DynamicCardTagMapper
import com.valsaro.dynamiccards.shared.tags.DynamicCardVariation
import com.valsaro.dynamiccards.shared.tags.DynamicCardVerticalAlignment
import com.valsaro.dynamiccards.shared.tags.DynamicFontStyle
import com.valsaro.dynamiccards.shared.tags.DynamicImageDivider
import com.valsaro.dynamiccards.shared.tags.DynamicLegalTextStyle
import com.valsaro.dynamiccards.shared.tags.DynamicSection
import com.valsaro.dynamiccards.shared.tags.DynamicStyleGradient
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import timber.log.Timber
import java.util.UUID

/**
 * Built through the assisted factory, so each instance is bound to one screenId supplied by the
 * caller while Hilt provides every other dependency.
 */
@HiltViewModel(assistedFactory = DynamicCardsViewModel.DynamicCardsViewModelFactory::class)
class DynamicCardsViewModel @AssistedInject constructor(
	@Assisted val screenId: String,
	analyticsHelper: IAnalyticsHelper,
	private val contentUseCase: GetDynamicCardsContentUseCase,
	private val reportAnalyticsUseCase: ReportContentCardAnalyticsUseCase,
	private val adobeAnalyticsHelper: IAdobeAnalyticsHelper,
	private val navigationManager: NavigationManager,
	private val authServiceProvider: AuthServiceProvider,
	val deeplinkUtils: DeeplinkUtils,
) : BaseViewModel<DynamicCardsEvent, DynamicCardsState>(analyticsHelper) {

	/**
	 * Holds the link blocked by openLink's auth check. Only one link is kept, so a later blocked
	 * link overwrites an earlier one, and both login outcomes clear it.
	 */
	private var pendingDeeplink: String? = null

	init {
		// Pairs with the unregister in onCleared; login events posted while this instance is
		// registered are what let pendingDeeplink be replayed.
		EventBus.getDefault().register(this)
		// The first fetch starts as soon as the ViewModel is created; until fetchContextualCards
		// calls updateState, state holds the values from createInitialState.
		onEvent(
			DynamicCardsEvent.DynamicWidgetFetchEvent(
				screenId = screenId
			)
		)
	}

	/**
	 * Returns the card map of the current state for a placement.
	 */
	private fun getCardMapFor(placement: SectionPlacement): DynamicCardMap? {
		// Reads the latest snapshot, so lookups see whatever maps the most recent successful fetch
		// stored.
		val currentState = state.value
		return when (placement) {
			SectionPlacement.TOP -> currentState.topCardMap
			SectionPlacement.MIDDLE -> currentState.middleCardMap
			SectionPlacement.BOTTOM -> currentState.bottomCardMap
			// UNDEFINED never maps to a card map, so analytics and modal lookups for it resolve to
			// nothing.
			SectionPlacement.UNDEFINED -> null
		}
	}

	/**
	 * Finds the specific ContextualAttributes for a Card by section id and card id.
	 */
	fun findContextualAttributes(
		placement: SectionPlacement,
		sectionId: String,
		cardId: String
	): ContextualAttributes? {
		// Returns null when the placement has no map or when no section or card id matches; with
		// duplicate ids, find takes the first match in list order.
		val cardMap = getCardMapFor(placement)
		// Find a Section by SectionId and then a Card by CardId
		return cardMap?.dynamicSections
			?.find { it.section.sectionId == sectionId }
			?.section?.cards
			?.find { it.cardId == cardId }
			?.contextualAttributes
	}

	/**
	 * Chooses between direct navigation and a detour to onboarding. For example, a url with
	 * auth=true while the auth level is not allowed is stored and the welcome route opens, whereas
	 * a url without the auth parameter navigates immediately.
	 */
	fun openLink(url: String) {

		// Check if the link requires authentication
		val uri = url.toUri()
		// getBooleanQueryParameter returns the default false when the parameter is missing, treats
		// "false" or "0" as false and any other value as true.
		val authRequired = uri.getBooleanQueryParameter("auth", false)

		// Check auth is satisfied based on authRequested and authLevel
		val authSatisfy = if (authRequired) {
			// The auth level is consulted only when the link asks for auth, so links without the
			// flag open for any user.
			authServiceProvider.getAuthLevel().isAuthLevelAllowed()
		} else {
			true
		}

		if (!authSatisfy) {
			// Not authenticated, store the link and go to onboarding.
			pendingDeeplink = url
			// Only the welcome route opens here; the stored url waits for a login event in
			// onEventBusEvent.
			navigationManager.handleUrl(
				Route.Onboarding.buildWelcomeRoute()
			)
		} else {
			// Authenticated, no storing the link
			navigationManager.handleDeepLink(uri)
		}
	}

	override fun createInitialState(): DynamicCardsState {
		// The positional arguments tie this call to the constructor order of DynamicCardsState, so
		// reordering that class changes which field each value lands in.
		return DynamicCardsState("", null, null, null, true, false, false, false, null)
	}

	/**
	 * Only the fetch event launches a coroutine; every other branch runs synchronously on the
	 * caller's thread.
	 */
	override fun onEvent(event: DynamicCardsEvent) {
		when (event) {
			is DynamicCardsEvent.DynamicWidgetFetchEvent -> {
				// Each fetch event starts a new coroutine in viewModelScope, so repeated fetches
				// can overlap, and all of them are cancelled when the ViewModel is cleared.
				viewModelScope.launch { fetchContextualCards() }
			}

			is DynamicCardsEvent.ContentCardVisible -> {
				// Analytics are sent only when the card is found in the current map; an unknown
				// card is skipped without any log.
				val attrs = findContextualAttributes(event.placement, event.sectionId, event.cardId)
				if (attrs != null) {
					// The screen id comes from state rather than the constructor, so before the
					// first successful fetch it is the value set by createInitialState.
					reportAnalyticsUseCase.reportEvent(
						state.value.screenId,
						attrs.offerDetails,
						attrs.nextBestAction,
						attrs.experienceDecisioning,
						AnalyticsEventType.SHOWED,
						event.placement.value,
						event.sectionIndex,
						event.cardIndex
					)
				}
			}

			is DynamicCardsEvent.ContentCardClicked -> {
				// The click is reported before navigation.
				val attrs = findContextualAttributes(event.placement, event.sectionId, event.cardId)
				if (attrs != null) {
					reportAnalyticsUseCase.reportEvent(
						state.value.screenId,
						attrs.offerDetails,
						attrs.nextBestAction,
						attrs.experienceDecisioning,
						AnalyticsEventType.CLICKED,
						event.placement.value,
						event.sectionIndex,
						event.cardIndex
					)
				}
				// Navigation happens even when no attributes were found and nothing was reported.
				openLink(event.url)
			}

			is DynamicCardsEvent.ContentNavigateLink -> {
				// Plain link navigation with no analytics report.
				openLink(event.url)
			}

			is DynamicCardsEvent.OpenBottomSheetModal -> {
				// Repeats the section and card lookup of findContextualAttributes because the
				// whole card is needed for its links, not just its attributes.
				val cardMap = getCardMapFor(event.placement)

				// Access ContentSection directly from DynamicSection
				val contentSection = cardMap?.dynamicSections
					?.find { it.section.sectionId == event.sectionId }
					?.section

				// Search cards inside the ContentSection
				val card = contentSection?.cards?.find { it.cardId == event.cardId }

				// A missing map, section or card gives an empty list, so linkData becomes null
				// while the modal still opens.
				val links = card?.links.orEmpty()
				// Fall back to the last link when the linkId is not found
				val linkData: ContentCardLink? = links.find { link -> link.linkId == event.linkId }
					?: links.lastOrNull()
				// For example, links with ids a and b and an event linkId of c select link b; an
				// event linkId of a selects link a.
				updateState {
					it.copy(
						contentCardLink = linkData,
						isModalOpen = true,
					)
				}
			}

			DynamicCardsEvent.CloseBottomSheetModal -> {
				// Resets both fields together so the state carries no link while the sheet is
				// closed.
				updateState {
					it.copy(
						contentCardLink = null,
						isModalOpen = false,
					)
				}
			}
		}
	}

	/**
	 * Checks whether any tag ends with the given tag value as its last path segment.
	 */
	private fun List<String>?.containsTag(value: String): Boolean =
		this?.any { it.endsWith("/$value", false) } == true

	/**
	 * Helper to convert ContentSection (Domain) to DynamicSection (UI).
	 */
	private fun toDynamicSection(section: com.valsaro.dynamiccards.domain.model.ContentSection): DynamicSection {
		// Each card is mapped on its own. Within a tag group the first match in the if/else order
		// wins, so a card tagged with both the FULL_IMAGE and TEXT_ONLY values gets FULL_IMAGE. A
		// tag matches only when the value follows a slash and ends the string, case-sensitively,
		// so "x/small" matches SMALL but "small" alone does not.
		val dynamicCards = section.cards.map { card: ContentCard ->
			val tags: List<String>? = card.tags // Tags is List<String>?

			// Groups without an else branch leave CardSpec's own default in place. The alignment
			// fallbacks read cardSize, so the size block must stay ahead of them.
			val dynamicSpec = CardSpec()

			// --- CARD VARIATION ---
			if (tags.containsTag(DynamicCardVariation.FULL_IMAGE.value)) {
				dynamicSpec.variation = DynamicCardVariation.FULL_IMAGE
			} else if (tags.containsTag(DynamicCardVariation.HALF_IMAGE.value)) {
				dynamicSpec.variation = DynamicCardVariation.HALF_IMAGE
			} else if (tags.containsTag(DynamicCardVariation.TEXT_ONLY.value)) {
				dynamicSpec.variation = DynamicCardVariation.TEXT_ONLY
			}

			// --- LEGAL TEXT STYLE ---
			if (tags.containsTag(DynamicLegalTextStyle.HORIZONTAL_RULE.value)) {
				dynamicSpec.legalTextStyle = DynamicLegalTextStyle.HORIZONTAL_RULE
			} else if (tags.containsTag(DynamicLegalTextStyle.LEFT_ALIGNED.value)) {
				dynamicSpec.legalTextStyle = DynamicLegalTextStyle.LEFT_ALIGNED
			}

			// --- HEIGHT / SIZE ---
			if (tags.containsTag(DynamicCardSize.LARGE.value)) {
				dynamicSpec.cardSize = DynamicCardSize.LARGE
			} else if (tags.containsTag(DynamicCardSize.SMALL.value)) {
				dynamicSpec.cardSize = DynamicCardSize.SMALL
			}

			// --- VERTICAL ALIGNMENT ---
			if (tags.containsTag(DynamicCardVerticalAlignment.VERTICAL_TOP.value)) {
				// Each vertical choice sets three fields together, the tag enum plus the matching
				// Compose Arrangement and Alignment, and these must stay in agreement.
				dynamicSpec.cardVerticalAlign = DynamicCardVerticalAlignment.VERTICAL_TOP
				dynamicSpec.verticalArrange = Arrangement.Top
				dynamicSpec.verticalAlign = Alignment.Top
			} else if (tags.containsTag(DynamicCardVerticalAlignment.VERTICAL_MIDDLE.value)) {
				dynamicSpec.cardVerticalAlign = DynamicCardVerticalAlignment.VERTICAL_MIDDLE
				dynamicSpec.verticalArrange = Arrangement.Center
				dynamicSpec.verticalAlign = Alignment.CenterVertically
			} else if (tags.containsTag(DynamicCardVerticalAlignment.VERTICAL_BOTTOM.value)) {
				dynamicSpec.cardVerticalAlign = DynamicCardVerticalAlignment.VERTICAL_BOTTOM
				dynamicSpec.verticalArrange = Arrangement.Bottom
				dynamicSpec.verticalAlign = Alignment.Bottom
			} else {
				// Fallback derived from the card size
				if (dynamicSpec.cardSize == DynamicCardSize.SMALL) {
					dynamicSpec.cardVerticalAlign = DynamicCardVerticalAlignment.VERTICAL_TOP
					dynamicSpec.verticalArrange = Arrangement.Top
					dynamicSpec.verticalAlign = Alignment.Top
				} else { // LARGE or Default
					dynamicSpec.cardVerticalAlign = DynamicCardVerticalAlignment.VERTICAL_MIDDLE
					dynamicSpec.verticalArrange = Arrangement.Center
					dynamicSpec.verticalAlign = Alignment.CenterVertically
				}
			}

			// --- IMAGE ALIGNMENT ---
			if (tags.containsTag(DynamicCardImageAlignment.IMAGE_TOP.value)) {
				dynamicSpec.imageAlign = DynamicCardImageAlignment.IMAGE_TOP
			} else if (tags.containsTag(DynamicCardImageAlignment.IMAGE_BOTTOM.value)) {
				dynamicSpec.imageAlign = DynamicCardImageAlignment.IMAGE_BOTTOM
			} else {
				// Without an image tag the image is placed at the top, the same as an explicit
				// IMAGE_TOP.
				dynamicSpec.imageAlign = DynamicCardImageAlignment.IMAGE_TOP
			}

			// --- HORIZONTAL ALIGNMENT ---
			if (tags.containsTag(DynamicCardHorizontalAlignment.HORIZONTAL_LEFT.value)) {
				dynamicSpec.cardHorizontalAlign = DynamicCardHorizontalAlignment.HORIZONTAL_LEFT
				dynamicSpec.horizontalAlign = Alignment.Start
			} else if (tags.containsTag(DynamicCardHorizontalAlignment.HORIZONTAL_CENTER.value)) {
				dynamicSpec.cardHorizontalAlign = DynamicCardHorizontalAlignment.HORIZONTAL_CENTER
				dynamicSpec.horizontalAlign = Alignment.CenterHorizontally
			} else if (tags.containsTag(DynamicCardHorizontalAlignment.HORIZONTAL_RIGHT.value)) {
				dynamicSpec.cardHorizontalAlign = DynamicCardHorizontalAlignment.HORIZONTAL_RIGHT
				dynamicSpec.horizontalAlign = Alignment.End
			} else {
				// Uses the same size-based fallback as vertical alignment: SMALL cards align to
				// the start and all other sizes center.
				if (dynamicSpec.cardSize == DynamicCardSize.SMALL) {
					dynamicSpec.cardHorizontalAlign =
						DynamicCardHorizontalAlignment.HORIZONTAL_LEFT
					dynamicSpec.horizontalAlign = Alignment.Start
				} else {
					dynamicSpec.cardHorizontalAlign =
						DynamicCardHorizontalAlignment.HORIZONTAL_CENTER
					dynamicSpec.horizontalAlign = Alignment.CenterHorizontally
				}
			}

			// --- IMAGE DIVIDER (Main Image) ---
			if (tags.containsTag(DynamicImageDivider.DIVIDER.value)) {
				dynamicSpec.cardDivider = DynamicImageDivider.DIVIDER
			} else {
				// The divider is cleared when its tag is absent rather than left at the CardSpec
				// default.
				dynamicSpec.cardDivider = null
			}

			// --- BACKGROUND (Main Background)
			if (tags.containsTag(DynamicBackground.BACKGROUND_COLOR_BLACK.value)) {
				Timber.tag("DynamicCards").d("bg color present")
			}
			dynamicSpec.background = null

			// --- FONT STYLE (Main Font Style) ---
			if (tags.containsTag(DynamicFontStyle.FONT_DARK.value)) {
				Timber.tag("DynamicCards").d("font style present")
			}
			dynamicSpec.fontStyle = null


			// --- GRADIENTS (Card Gradient)
			if (tags.containsTag(DynamicStyleGradient.GRADIENT_DARK.value)) {
				// The gradient keeps CardSpec's default when no gradient tag matches.
				dynamicSpec.gradient = DynamicStyleGradient.GRADIENT_DARK
			}else if (tags.containsTag(DynamicStyleGradient.GRADIENT_LIGHT.value)) {
				dynamicSpec.gradient = DynamicStyleGradient.GRADIENT_LIGHT
			} else if (tags.containsTag(DynamicStyleGradient.GRADIENT_TOP.value)) {
				dynamicSpec.gradient = DynamicStyleGradient.GRADIENT_TOP
			} else if (tags.containsTag(DynamicStyleGradient.GRADIENT_BOTTOM.value)) {
				dynamicSpec.gradient = DynamicStyleGradient.GRADIENT_BOTTOM
			}

			// --- PRIMARY IMAGE ---
			val primaryImageTags = card.primaryImage?.tags
			// Both image specs take the final cardSize, so image sizing follows the card's size
			// tags; a missing image passes null tags to buildImageSpec.
			val imageSpec = DynamicCardTagMapper.buildImageSpec(dynamicSpec.cardSize,primaryImageTags)

			// --- PARTNER IMAGE ---
			val partnerImageTags = card.partnerImage?.tags
			val partnerImageSpec = DynamicCardTagMapper.buildImageSpec(dynamicSpec.cardSize,partnerImageTags)

			// --- CALLS TO ACTION ---
			val primaryCtaTags = card.primaryCta?.tags
			// Button and font styles here come only from the primary CTA's own tags. With no CTA,
			// containsTag on null returns false, so CtaSpec keeps its defaults.
			val ctaSpec = CtaSpec()

			if (primaryCtaTags.containsTag(DynamicButtonStyle.PRIMARY.value)) {
				ctaSpec.buttonStyle = DynamicButtonStyle.PRIMARY
			} else if (primaryCtaTags.containsTag(DynamicButtonStyle.SECONDARY.value)) {
				ctaSpec.buttonStyle = DynamicButtonStyle.SECONDARY
			} else if (primaryCtaTags.containsTag(DynamicButtonStyle.TERTIARY.value)) {
				ctaSpec.buttonStyle = DynamicButtonStyle.TERTIARY
			} else if (primaryCtaTags.containsTag(DynamicButtonStyle.LINK_BUTTON.value)) {
				ctaSpec.buttonStyle = DynamicButtonStyle.LINK_BUTTON
			} else if (primaryCtaTags.containsTag(DynamicButtonStyle.HIDDEN.value)) {
				ctaSpec.buttonStyle = DynamicButtonStyle.HIDDEN
			}

			if (primaryCtaTags.containsTag(DynamicFontStyle.FONT_DARK.value)) {
				ctaSpec.fontStyle = DynamicFontStyle.FONT_DARK
			} else if (primaryCtaTags.containsTag(DynamicFontStyle.FONT_LIGHT.value)) {
				ctaSpec.fontStyle = DynamicFontStyle.FONT_LIGHT
			}

			// One DynamicCardSpec is built per card, in the same order as section.cards.
			DynamicCardSpec(
				cardSpec = dynamicSpec,
				primaryImageSpec = imageSpec,
				partnerImageSpec = partnerImageSpec,
				primaryCtaSpec = ctaSpec,
			)
		}
		// The domain section is kept alongside its specs, and the analytics and modal lookups
		// reach it through it.section.
		return DynamicSection(section, dynamicCards)
	}

	/**
	 * Collects the use case flow with collectLatest; each emission rebuilds all three maps from
	 * scratch and replaces them in state.
	 */
	private suspend fun fetchContextualCards() {
		// The experience cloud id may be null and is passed on through orEmpty.
		val id = adobeAnalyticsHelper.fetchAdobeExperienceCloudId()

		// Get the encrypted BAN/MSISDN
		val profileData = authServiceProvider.getUserProfile()
		val userProfile = profileData?.profile?.userProfile
		val key = userProfile?.encryptedBanMsisdn ?: ""
		if (key.isNotEmpty() && !id.isNullOrEmpty()) {
			Timber.d("DynamicCards make a request -> id:${id} key:${key}")
		}
		val authLevel = authServiceProvider.getAuthLevel()
		// Compares the auth level with three fixed level strings; only a match on one of them
		// suppresses the transaction id.
		val isAnonymous =
				authLevel == "LOA1" ||
				authLevel == "LOA2" ||
				authLevel == "LOA3"

		// A fresh transaction id is only sent for other auth levels
		val iosTransactionId = if (isAnonymous) {
			null
		} else {
			// A new random UUID is created on each fetch, so every fetch at any other level sends
			// a different id.
			UUID.randomUUID().toString()
		}

		// key is already non-null, so key.orEmpty() returns it unchanged.
		contentUseCase.invoke(screenId, id.orEmpty(), key.orEmpty(), iosTransactionId)
			.collectLatest { result ->
				result.onSuccess { contentSections ->
					val topSections = contentSections.orEmpty().filter {
						// A section that lists several placements is mapped once for each, so it
						// can appear in more than one map.
						it.placements.contains(SectionPlacement.TOP)
					}.map { toDynamicSection(it) }

					val middleSections = contentSections.orEmpty().filter {
						it.placements.contains(SectionPlacement.MIDDLE)
					}.map { toDynamicSection(it) }

					// Sections without a placement are shown at the bottom
					val bottomSections = contentSections.orEmpty().filter {
						// For example, placements [TOP] put a section only in the top map, [TOP,
						// BOTTOM] put it in the top and bottom maps, and a null or empty list puts
						// it only in the bottom map.
						it.placements.isNullOrEmpty() ||
								it.placements.contains(SectionPlacement.BOTTOM)
					}.map { toDynamicSection(it) }

					// A null content list still produces three empty card maps and marks the
					// widget as visible and refreshed.
					updateState {
						it.copy(
							screenId = screenId,
							topCardMap = DynamicCardMap(dynamicSections = topSections),
							middleCardMap = DynamicCardMap(dynamicSections = middleSections),
							bottomCardMap = DynamicCardMap(dynamicSections = bottomSections),
							refreshCompleted = true,
							isVisible = true,
						)
					}
				}
				// Both error branches only log and set refreshCompleted to false; card maps from
				// an earlier success stay in state.
				result.onError { error ->
					when (error) {
						is DataResult.Error.ServerError -> {
							Timber.tag("DynamicCards").d("fetchDynamicWidget API Error - ${error.data}")
							updateState {
								it.copy(
									refreshCompleted = false,
								)
							}
						}

						else -> {
							Timber.tag("DynamicCards").d("fetchDynamicWidget failed - $result")
							updateState {
								it.copy(
									refreshCompleted = false,
								)
							}
						}
					}
				}
			}
	}

	override fun onCleared() {
		// Unregisters before super.onCleared so EventBus stops delivering to this instance once it
		// is cleared.
		EventBus.getDefault().unregister(this)
		super.onCleared()
	}

	/**
	 * Callers pass screenId through create, and Hilt supplies every other constructor argument.
	 */
	@AssistedFactory
	interface DynamicCardsViewModelFactory {
		fun create(screenId: String): DynamicCardsViewModel
	}

	/**
	 * With a parameter of type Any, EventBus's default event inheritance delivers every posted
	 * event here, and the when below acts only on login results.
	 */
	@Subscribe
	fun onEventBusEvent(event: Any) {
		Timber.tag("DynamicCards").d("onEventBusEvent $event $pendingDeeplink")

		when (event) {
			is LoginEvent.OnLoginSuccess -> {
				// The replay goes through openLink's full auth check again rather than navigating
				// directly.
				pendingDeeplink?.let { openLink(it) }
				pendingDeeplink = null
			}

			is LoginEvent.OnLoginFailure -> {
				// A failed login discards the link, so a later successful login does not open it.
				pendingDeeplink = null
			}
		}
	}
}
