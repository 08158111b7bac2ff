/*
 * Builds the onboarding screen inside a white box. While uiState.isLoading is set, the box shows
 * only a centred spinner. Otherwise a single lazy item stacks a header, a paged carousel of
 * OnboardingCarousalData cards with a dot indicator, an optional block toggle, and a footer with
 * the start button and the terms link. All data comes in through ScamShieldOnboardingState. User
 * actions leave through handleAction as ScamShieldOnboardingEvent values, and the toggle uses a
 * callback built from handleAction. Beyond the pager position and a coroutine scope, these
 * composables keep no state of their own.
 */
package com.meldalio.tworld.scamshield.ui.onboarding

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.tooling.preview.Preview
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.utils.semanticModifier
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import com.meldalio.tworld.reusables.buttons.TWPrimaryButton
import com.meldalio.tworld.reusables.cards.TWCard
import com.meldalio.tworld.reusables.scaffold.TWScaffold
import com.meldalio.tworld.reusables.switches.TWSwitch
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getBodyTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getCaptionAltTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getHintTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getLabelTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getSmallTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getSubtitleTextStyle
import com.meldalio.tworld.scamshield.R
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

/**
 * Draws one square dot per page in a row. The dot for pagerState.currentPage is filled with the
 * primary image tint, and the rest are outlined on the background tint. For example, with 3 pages
 * while on page 1 the row reads outline, filled, outline.
 */
@Composable
fun HorizontalPagerIndicator(
    pagerState: PagerState,
    pageCount: Int,
    modifier: Modifier = Modifier,
) {
    LazyRow(modifier= modifier) {
        val totalPageCount = pageCount
        // A single page shows no indicator
        if(totalPageCount != 1) {
            val count = totalPageCount
            // Each item reads pagerState.currentPage, so a page change recomposes the dots and
            // moves the filled square. A pageCount of 0 adds no items, so it also shows nothing.
            items(count) {
                val squareSize = LocalTWValues.current.dimensions.dotSize

                val borderWidth = LocalTWValues.current.dimensions.borderWidth

                val colors = LocalTWTheme.current.currentColours()
                if (it == pagerState.currentPage) {
                    Box(
                        modifier = Modifier
                            .size(squareSize)
                            .clip(RectangleShape)
                            .background(colors.imagesTint.primary)
                    )
                } else {
                    Box(
                        modifier = Modifier
                            .size(squareSize)
                            .clip(RectangleShape)
                            .border(
                                border = BorderStroke(
                                    borderWidth,
                                    colors.imagesTint.primary
                                ),
                                RectangleShape
                            )
                            .background(colors.imagesTint.background)
                    )
                }
                // This spacer follows every dot, including the last, and is padded by dotSize on
                // all sides. Each gap is therefore twice dotSize wide, and the row is at least
                // twice dotSize tall.
                Spacer(modifier = Modifier.padding(horizontal = LocalTWValues.current.dimensions.dotSize, vertical = LocalTWValues.current.dimensions.dotSize))

            }
        }else {
            // Returning from the LazyRow content lambda just leaves the row with no items.
            return@LazyRow
        }
    }
}

/**
 * Reads the theme colours once, then chooses between the loader and the full content from
 * uiState.isLoading alone.
 */
@Composable
fun ScamShieldOnboardingScreen(
    uiState: ScamShieldOnboardingState,
    handleAction: (ScamShieldOnboardingEvent) -> Unit
) {
    val colours = LocalTWTheme.current.currentColours()
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
    ) {
        // The loader replaces the content instead of covering it, so none of the sections are
        // composed or tappable while loading.
        if (uiState.isLoading) {
            CircularProgressIndicator(
                modifier = Modifier
                    .align(Alignment.Center)
                    .semanticModifier(testTag = "scam_shield_call_activity_loader"),
                color = colours.brand.primary
            )
        } else {
            Ui(uiState, handleAction)
        }
    }
}

/**
 * Puts every section into one LazyColumn item, so the page scrolls and composes as a single block.
 * The call order is the top-to-bottom order on screen.
 */
@Composable
fun Ui(uiState: ScamShieldOnboardingState, handleAction: (ScamShieldOnboardingEvent) -> Unit) {
    return LazyColumn {
        item {
            headerUI()
            quickActionCarousel(uiState)
            // The toggle row is left out entirely unless showScamBlockToggle is set. Its Boolean
            // callback is made by ScamShieldOnboardingScreenKtScamshieldBlockUI121 from
            // handleAction.
            if (uiState.showScamBlockToggle) {
                scamshieldBlockUI(uiState, ScamShieldOnboardingScreenKtScamshieldBlockUI121(handleAction))
            }
            buttonFooterBlockUI(handleAction)
        }
    }
}


/**
 * This preview uses an empty carousel list, so the pager has no pages and the indicator draws no
 * dots. The toggle is shown in its off state.
 */
@Preview
@Composable
fun previewScamShieldOnboarding() {
    ScamShieldOnboardingScreen(
        uiState = ScamShieldOnboardingState(
            isScamBlockOn = false,
            onboardingCarousalDataList = emptyList(),
            isLoading = false,
            showScamBlockToggle = true
        ),
        handleAction = {}
    )
}

/**
 * Pages, indicator and the trailing spacer are all driven by onboardingCarousalDataList, so an
 * empty list gives an empty pager and no dots.
 */
@Composable
private fun quickActionCarousel(
    state: ScamShieldOnboardingState
) {
    // Page count is the number of carousel entries, and page index i shows entry i, so the
    // order of the entries is the page order.
    val pagerState = rememberPagerState { state.onboardingCarousalDataList.size }
    // This scope is handed to the indicator's click handler together with pagerState. Because it
    // is remembered, the same scope lives across recompositions.
    val coroutineScope = rememberCoroutineScope()
    // Data of the page that the pager is currently composing
    var carousalData: OnboardingCarousalData

    Column {
        val literals = LocalTWValues.current.literals
        val paddings = LocalTWValues.current.paddings
        // Every page is exactly pagerWidth wide, separated by pagerPageSpacing and inset at the
        // start by paddings.small. More than one card can therefore be on screen when the width
        // allows.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.wrapContentWidth().padding(bottom = literals.pagerVerticalPadding),
            contentPadding = PaddingValues(start = paddings.small),
            verticalAlignment = Alignment.Top,
            pageSize = PageSize.Fixed(literals.pagerWidth),
            pageSpacing = literals.pagerPageSpacing
        ) { index ->
            carousalData = state.onboardingCarousalDataList[index]
            // The index always lies inside the list because the pager's page count is the list
            // size. The three Ints are resource ids for the title, the subtitle and the image.
            onBoardingCarousalCard(
                carousalTitleResourceId = carousalData.title,
                carousalDescriptionResourceId = carousalData.subtitle,
                carousalDrawableResourceId = carousalData.imageInt
            )
        }
        // The dot count is taken from pagerState, so dots and pages always agree. Padding comes
        // before clickable, so the tap area is the dots without that padding. A tap runs the
        // handler that ScamShieldOnboardingScreenKtQuickActionCarousel12 builds from the pager and
        // scope.
        HorizontalPagerIndicator(
            pagerState = pagerState,
            pageCount = pagerState.pageCount,
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .wrapContentSize()
                .padding(literals.pagerVerticalPadding)
                .clickable(onClick = ScamShieldOnboardingScreenKtQuickActionCarousel12(pagerState, coroutineScope))
                .semanticModifier(testTag = "scamshield_onboarding_page_button_carousal_index")
        )
    }
    // This spacer sits outside the Column, so it is emitted into the surrounding lazy item after
    // the indicator.
    Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.large))
}


/**
 * Footer built on the shared TW components. The primary button sends LetsGetStartedClicked, and
 * only the underlined link line sends ScamShieldTnCClicked. Both texts fill the width, so
 * TextAlign.Center centres them across the whole footer.
 */
@Composable
fun buttonFooterBlockUI(
    handleAction: (ScamShieldOnboardingEvent) -> Unit
) {
    val paddings = LocalTWValues.current.paddings
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(horizontal = paddings.medium)
    ) {
        TWPrimaryButton(
            text = LocalLanguageService.current.getFormattedString(R.string.scamshield_onboarding_page_cta_button_primary_footer),
            modifier = Modifier
                .fillMaxWidth()
                .semanticModifier(testTag = "scamshield_onboarding_page_button_primary_footer"),
            onClick = {
                handleAction(ScamShieldOnboardingEvent.LetsGetStartedClicked)
            }
        )
        Spacer(modifier = Modifier.height(paddings.standard))
        // This caption is plain text with no click handler; only the next line opens the terms.
        TWText(
            text = LocalLanguageService.current.getFormattedString(R.string.scamshield_onboarding_page_label_tnc),
            style = getCaptionAltTextStyle(),
            textAlign = TextAlign.Center,
            modifier = Modifier.fillMaxWidth()
                .semanticModifier(testTag = "scamshield_onboarding_page_label_caption_tnc")
        )
        // clickable follows fillMaxWidth, so the full row width opens the terms, not just the
        // visible words.
        TWText(
            text = LocalLanguageService.current.getFormattedString(R.string.scamshield_onboarding_page_label_tnc_link),
            style = getCaptionAltTextStyle(),
            textAlign = TextAlign.Center,
            textDecoration = TextDecoration.Underline,
            modifier = Modifier.fillMaxWidth()
                .clickable {
                    handleAction(ScamShieldOnboardingEvent.ScamShieldTnCClicked)
                }
                .semanticModifier(testTag = "scamshield_onboarding_page_label_link_tnc")
        )
    }
    // This spacer is outside the Column, so it adds space after the footer and is not indented by
    // its horizontal padding.
    Spacer(modifier = Modifier.height(paddings.standard))

}

/**
 * The header uses a standard top gap, small gaps between the logo, welcome label and description,
 * and a large gap before the carousel.
 */
@Composable
private fun headerUI() {
    val paddings = LocalTWValues.current.paddings
    Column(
        modifier = Modifier.fillMaxWidth().wrapContentHeight()
    ) {
        Spacer(modifier = Modifier.height(paddings.standard))
        // The logo's content description is the same string as the welcome label below it, so
        // screen readers hear that text for the image as well.
        Image(
            painter = painterResource(id = R.drawable.ic_scamshield_shield),
            contentDescription = LocalLanguageService.current.getFormattedString(R.string.scamshield_onboarding_page_title_image_app_logo),
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .wrapContentSize()
                .semanticModifier(testTag = "scamshield_onboarding_page_image_app_logo")
        )
        Spacer(modifier = Modifier.height(paddings.small))
        TWText(
            text = LocalLanguageService.current.getFormattedString(R.string.scamshield_onboarding_page_title_image_app_logo),
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .semanticModifier(testTag = "scamshield_onboarding_page_label_caption_welcome"),
            style = getBodyTextStyle().copy(color = LocalTWTheme.current.currentColours().text.primary)
        )
        Spacer(modifier = Modifier.height(paddings.small))
        TWText(
            text = LocalLanguageService.current.getFormattedString(R.string.scamshield_onboarding_page_text_discover_description),
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .semanticModifier(testTag = "scamshield_onboarding_page_label_description_discover"),
            style = getSmallTextStyle().copy(color = LocalTWTheme.current.currentColours().text.primary)
        )
        Spacer(modifier = Modifier.height(paddings.large))
    }

}

/**
 * Fills one pager page with a card whose image, title and description all come from the given
 * resource ids.
 */
@Composable
private fun onBoardingCarousalCard(
    carousalTitleResourceId: Int,
    carousalDescriptionResourceId: Int,
    carousalDrawableResourceId: Int
) {

    val cards = LocalTWValues.current.cards
    val literals = LocalTWValues.current.literals
    val paddings = LocalTWValues.current.paddings
    val colour = LocalTWTheme.current.currentColours()

    // The card is sized to pagerWidth on both axes, matching PageSize.Fixed(pagerWidth) in the
    // pager. Because the padding is applied after the size, it insets the card within that square
    // rather than enlarging the page.
    TWCard(
        elevation = cards.elevation,
        cornerRadius = cards.cornerRadius,
        backgroundColor = colour.card.background,
        onClick = {},
        modifier = Modifier
            .size(literals.pagerWidth)
            .padding(horizontal = paddings.small),
        content = {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The title string doubles as the image's content description, so the image and
                // the title under it are announced with the same text.
                Image(
                    painter = painterResource(id = carousalDrawableResourceId),
                    contentDescription = LocalLanguageService.current.getFormattedString(carousalTitleResourceId),
                    alignment = Alignment.Center,
                    modifier = Modifier.fillMaxWidth(),
                )
                TWText(
                    text = LocalLanguageService.current.getFormattedString(carousalTitleResourceId),
                    textAlign = TextAlign.Center,
                    style = getSubtitleTextStyle()
                        .copy(color = colour.text.primary),
                    modifier = Modifier.fillMaxWidth()
                )
                TWText(
                    text = LocalLanguageService.current.getFormattedString(carousalDescriptionResourceId),
                    style = getBodyTextStyle(),
                    textAlign = TextAlign.Center,
                    modifier = Modifier.fillMaxWidth()
                )
                Spacer(modifier = Modifier.height(paddings.small))
            }
        }
    )
}

/**
 * Renders a text column beside a switch. The checked value is read from uiState.isScamBlockOn and
 * each change is passed on as the new Boolean, so the shown state comes only from the state the
 * caller supplies.
 */
@Composable
fun scamshieldBlockUI(
    uiState: ScamShieldOnboardingState,
    handleAction: (isOn: Boolean) -> Unit
) {
    val paddings = LocalTWValues.current.paddings

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(horizontal = paddings.medium)
    ) {
        // weight(1f) gives the texts all the width left after the spacer and switch, so long text
        // wraps instead of pushing the switch off the row.
        Column(
            modifier = Modifier.weight(1f),
        ) {
            Spacer(modifier = Modifier.height(paddings.small))
            TWText(
                text = LocalLanguageService.current.getFormattedString(R.string.scamshield_onboarding_page_cta_toggle_caption),
                style = getLabelTextStyle(),
                modifier = Modifier.semanticModifier(testTag = "scamshield_onboarding_page_label_toggle_caption")
            )
            Spacer(modifier = Modifier.height(paddings.small))
            TWText(
                text = LocalLanguageService.current.getFormattedString(R.string.scamshield_onboarding_page_text_toggle_description),
                style = getHintTextStyle(),
                modifier = Modifier.semanticModifier(testTag = "scamshield_onboarding_page_label_toggle_description")
            )
        }
        Spacer(modifier = Modifier.width(paddings.xSmall))
        // The content description is the toggle_value_on string while isScamBlockOn is true and
        // the toggle caption string otherwise.
        TWSwitch(
            isChecked = uiState.isScamBlockOn,
            onCheckedChange = {
                handleAction(it)
            },
            isEnabled = true,
            contentDescription = if (uiState.isScamBlockOn) LocalLanguageService.current.getFormattedString(R.string.scamshield_onboarding_page_cta_toggle_value_on) else LocalLanguageService.current.getFormattedString(
                R.string.scamshield_onboarding_page_cta_toggle_caption
            ),
            modifier = Modifier.semanticModifier(testTag = "scamshield_onboarding_page_switch_toggle"),
        )
    }
    // This xlarge spacer sits outside the Row and separates the toggle from the footer that
    // follows it in Ui.
    Spacer(modifier = Modifier.height(paddings.xlarge))

}
