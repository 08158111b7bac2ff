/*
 * Shows a paged welcome tour built from WelcomeQuickTourData.quickTourItems, or a centred spinner
 * while the view model's collected state reports loading. A PagerState holds the current slide,
 * and the label of that slide is worked out on each recomposition. The label goes to the view
 * model as an analytics event whenever the page changes, and again inside the finish event. The
 * Skip button, and the Next button on the last slide, both end the tour through
 * OnQuickTourFinished, differing only in isSkipped. Both first clear a shared isSkipEnabled flag,
 * and the system back gesture is swallowed while the screen is shown.
 */
package com.meldalio.tworld.onboarding.quicktour

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.buttons.TWTextButton
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getLargeTitleTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getOverlineTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcore.locale.LocalLanguageService

import kotlinx.coroutines.launch

/**
 * The view model comes from Hilt by default, so callers normally pass nothing; a test or preview
 * can pass its own instance to drive the state and receive the events.
 */
@Composable
fun WelcomeQuickTourScreen(
    viewModel: WelcomeQuickTourViewModel = hiltViewModel(),
) {
    // This may be null; the image description is built with a safe call on it, while the visible
    // texts call getFormattedString on it directly.
    val languageService: LanguageService? = LocalLanguageService.current
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    val uiState by viewModel.state.collectAsStateWithLifecycle()
    // The page count is read from the static item list through a lambda, so the pager and the
    // indicator row below both size themselves from the same list.
    val pagerState = rememberPagerState(
        pageCount = { WelcomeQuickTourData.quickTourItems.size }
    )

    // This is reassigned inside each page's composition just before that page reads it, so every
    // page sees its own item; reading it before the assignment in the pager lambda would throw.
    lateinit var content: WelcomeQuickTourData

    // This is remembered and nothing here sets it back to true, so once Skip or the final Next is
    // pressed, both buttons stay disabled for the life of this composition.
    var isSkipEnabled by remember {
        mutableStateOf(true)
    }

    // An index outside the list falls back to the last item's label. For example, with three items
    // and currentPage 2, this gives quickTourItems[2].label, and the same value is sent with
    // analytics and with the finish event.
    val label = when (pagerState.currentPage) {
        in WelcomeQuickTourData.quickTourItems.indices -> {
            WelcomeQuickTourData.quickTourItems[pagerState.currentPage].label
        }

        else -> {
            WelcomeQuickTourData.quickTourItems.last().label
        }
    }

    // Reported once per page change with the label of the current slide
    LaunchedEffect(pagerState.currentPage) {
        viewModel.onEvent(WelcomeQuickTourEvents.OnAnalyticsPageScrollEvent(label))
    }

    // The window insets use the theme's screenInset at the top and bottom; the resulting padding
    // values reach the content lambda as `it` and are used only for the pager's bottom padding.
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        contentWindowInsets = WindowInsets(
            top = LocalTWValues.current.literals.screenInset,
            bottom = LocalTWValues.current.literals.screenInset
        )
    ) {
        // While loading, only the spinner is composed. The pager, the Skip button and the
        // navigation row appear once loading is false, but the pager state and label above exist
        // either way.
        if (uiState.loading) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .statusBarsPadding()
                    .background(
                        color = LocalTWTheme.current.currentColours().background.screen
                    ),
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator(
                    modifier = Modifier
                        .align(Alignment.Center)
                        .semanticModifier(
                            tag = "welcome_screen_loader",
                        ),
                    color = LocalTWTheme.current.currentColours().brand.primary,
                )
            }
        } else {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .statusBarsPadding()
                    .background(
                        color = LocalTWTheme.current.currentColours().background.screen
                    )
            ) {
                // The bottom padding is twice the Scaffold's bottom inset. The navigation Row is
                // drawn later in the same Box and aligned to the bottom, so it sits over this
                // reserved strip.
                HorizontalPager(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(bottom = it.calculateBottomPadding() * 2),
                    state = pagerState,
                    userScrollEnabled = true,
                    pageContent = { page ->
                        content = when {
                            // This mirrors the label lookup: an out-of-range page index shows the
                            // last item instead of failing.
                            page in WelcomeQuickTourData.quickTourItems.indices -> {
                                WelcomeQuickTourData.quickTourItems[page]
                            }

                            else -> {
                                WelcomeQuickTourData.quickTourItems.last()
                            }
                        }

                        Box(
                            modifier = Modifier
                                .fillMaxSize()
                                .verticalScroll(rememberScrollState())
                        ) {
                            // The description is assembled from the translated title, a 1-based
                            // page number and the total count, so the first of four slides passes
                            // 1 and 4. A nullable addTopPadding adds the top image padding only
                            // when it is exactly true; null or false leaves the modifier
                            // unchanged.
                            Image(
                                painter = painterResource(id = content.imageInt),
                                contentDescription = languageService?.getTranslationWithArgs(
                                    id = R.string.welcome_intro_slides_image_content_description,
                                    languageService.getFormattedString(content.title),
                                    page + 1,
                                    pagerState.pageCount
                                ).toString(),
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .semanticModifier(
                                        tag = "welcome_intro_slides_image_$page"
                                    )
                                    .let { modifier ->
                                        if (content.addTopPadding == true) {
                                            // Padding is added after fillMaxWidth, so it pushes
                                            // the image down without narrowing it.
                                            modifier.padding(
                                                top = LocalTWValues.current.paddings.imageTop
                                            )
                                        } else {
                                            modifier
                                        }
                                    },
                                contentScale = ContentScale.FillWidth
                            )

                            // The column fills the page height and is aligned to the bottom centre
                            // of the scrollable Box. Its items stack from the top with
                            // Arrangement.Top, below the image area, inside the content paddings.
                            Column(
                                modifier = Modifier
                                    .padding(
                                        horizontal = LocalTWValues.current.paddings.content,
                                        vertical = LocalTWValues.current.paddings.contentVertical
                                    )
                                    .fillMaxHeight()
                                    .align(Alignment.BottomCenter),
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                // The title is translated the same way as in the image
                                // description, and its test tag carries the page index so each
                                // slide's header can be found separately.
                                TWText(
                                    modifier = Modifier
                                        .semanticModifier(
                                            tag = "welcome_intro_slides_header_item_$page"
                                        ),
                                    text = languageService.getFormattedString(content.title),
                                    style = getLargeTitleTextStyle().copy(
                                        color = LocalTWTheme.current.currentColours().text.primary
                                    ),
                                    textAlign = TextAlign.Center,
                                )

                                // This gap between title and body uses the same spacing value as
                                // the indicator squares and their gaps below.
                                Spacer(
                                    modifier = Modifier
                                        .height(LocalTWValues.current.paddings.spacing)
                                )

                                TWText(
                                    modifier = Modifier
                                        .wrapContentHeight()
                                        .semanticModifier(
                                            tag = "welcome_intro_slides_body_item_$page",
                                        ),
                                    text = languageService.getFormattedString(content.subtitle),
                                    style = getOverlineTextStyle().copy(
                                        color = LocalTWTheme.current.currentColours().text.primary
                                    ),
                                    textAlign = TextAlign.Center,
                                )
                                
                                // The trailing spacer keeps the end of the scrollable text above
                                // the bottom margin given by contentBottom.
                                Spacer(
                                    modifier = Modifier
                                        .height(LocalTWValues.current.paddings.contentBottom)
                                )
                            }
                        }
                    }
                )

                // Drawn after the pager in the same Box and aligned top end, so it overlays every
                // slide. The click clears isSkipEnabled before sending the event, which also
                // disables the Next arrow and stops a second finish event from repeated taps.
                TWTextButton(
                    modifier = Modifier
                        .padding(
                            horizontal = LocalTWValues.current.paddings.buttonHorizontal,
                            vertical = LocalTWValues.current.literals.buttonVertical
                        )
                        .align(Alignment.TopEnd)
                        .semanticModifier(
                            tag = "welcome_intro_slides_button_skip"
                        ),
                    text = languageService.getFormattedString(R.string.welcome_intro_slides_button_skip),
                    enabled = isSkipEnabled,
                    onClick = {
                        isSkipEnabled = false
                        viewModel.onEvent(
                            WelcomeQuickTourEvents.OnQuickTourFinished(
                                context = context,
                                label = label,
                                isSkipped = true
                            )
                        )
                    },
                )

                // The row paints its own screen background, so page content that scrolls under the
                // reserved bottom strip is hidden behind the back arrow, the indicators and the
                // next arrow.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(
                            color = LocalTWTheme.current.currentColours().background.screen
                        )
                        .padding(LocalTWValues.current.paddings.content)
                        .align(Alignment.BottomCenter),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The back arrow is enabled only when the current page is not 0, and its tint
                    // switches to the disabled colour on that same condition.
                    IconButton(
                        modifier = Modifier
                            .semanticModifier(
                                tag = "welcome_intro_slides_button_back",
                                description = LocalLanguageService.current.getFormattedString(R.string.generic_action_previous),
                                role = Role.Button
                            )
                            .size(24.dp),
                        onClick = {
                            scope.launch {
                                // This jumps without animation. It can't go below 0 because the
                                // button is disabled on the first page.
                                pagerState.scrollToPage(pagerState.currentPage - 1)
                            }
                        },
                        enabled = when {
                            // This is equivalent to currentPage != 0; on the first page the button
                            // is disabled and ignores clicks.
                            pagerState.currentPage != 0 -> true
                            else -> false
                        },
                        content = {
                            Icon(
                                painter = painterResource(id = R.drawable.icon_arrow_back),
                                contentDescription = null,
                                tint = if (pagerState.currentPage != 0) {
                                    LocalTWTheme.current.currentColours().text.primary
                                } else {
                                    LocalTWTheme.current.currentColours().text.disabled
                                }
                            )
                        }
                    )

                    // One square is drawn per item in the tour list. Each is followed by a spacer,
                    // so there is also a gap after the last square.
                    LazyRow {
                        items(count = WelcomeQuickTourData.quickTourItems.size) { page ->
                            Box(
                                modifier = Modifier
                                    .size(LocalTWValues.current.paddings.spacing)
                                    .border(
                                        width = 1.dp,
                                        color = LocalTWTheme.current.currentColours().accent.primary
                                    )
                                    .background(
                                        color = when {
                                            // Only the square whose index equals the current page
                                            // is filled with the accent colour; the others show
                                            // the surface colour inside the same accent border.
                                            page == pagerState.currentPage -> LocalTWTheme.current.currentColours().accent.primary
                                            else -> LocalTWTheme.current.currentColours().surface.primary
                                        }
                                    )
                            )

                            // This gap is the same size as the squares, so squares and gaps
                            // alternate evenly.
                            Spacer(modifier = Modifier.width(LocalTWValues.current.paddings.spacing))
                        }
                    }

                    // Unlike the back arrow, this button's enabled state depends on isSkipEnabled,
                    // not the page. It stays active on the last slide, where a tap finishes the
                    // tour, and becomes inactive after any finish event.
                    IconButton(
                        modifier = Modifier
                            .semanticModifier(
                                tag = "welcome_intro_slides_button_next",
                                description = LocalLanguageService.current.getFormattedString(R.string.generic_action_next),
                                role = Role.Button
                            )
                            .size(24.dp),
                        onClick = {
                            // On the last slide the tour is finished, otherwise it moves to the next slide
                            if (pagerState.currentPage == pagerState.pageCount - 1) {
                                // Clearing the flag before sending the event disables both Skip
                                // and Next, so a double tap on the last slide sends the finish
                                // event only once.
                                isSkipEnabled = false
                                viewModel.onEvent(
                                    WelcomeQuickTourEvents.OnQuickTourFinished(
                                        context = context,
                                        label = label,
                                        isSkipped = false
                                    )
                                )
                            } else {
                                // With four pages and currentPage 2, this scrolls straight to page
                                // 3; on page 3 the branch above runs instead.
                                scope.launch {
                                    pagerState.scrollToPage(pagerState.currentPage + 1)
                                }
                            }
                        },
                        content = {
                            Icon(
                                painter = painterResource(id = R.drawable.icon_arrow_forward),
                                contentDescription = null,
                                tint = LocalTWTheme.current.currentColours().text.primary
                            )
                        },
                        enabled = isSkipEnabled,
                    )
                }
            }
        }
    }

    // An empty handler that is always enabled consumes the system back press, so back does nothing
    // while this screen is composed; leaving the tour goes only through the finish events.
    BackHandler(enabled = true) {}
}
