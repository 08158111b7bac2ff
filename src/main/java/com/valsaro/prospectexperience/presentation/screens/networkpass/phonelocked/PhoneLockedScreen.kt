/*
 * Renders a screen for a locked phone. It shows an image, a title, two descriptions, a link that
 * opens an unlock bottom sheet, and two buttons pinned to the bottom. PhoneLockedRoute collects
 * PhoneLockedState from the view model and passes it, together with viewModel::onEvent, into
 * PhoneLockedScreen inside RootScreenWrapper. The screen never changes state itself. It sends
 * PhoneLockedEvent values back and redraws when the state flow emits, so the sheet opens or closes
 * only when the view model changes state.showBottomSheet. UnlockPhoneBottomSheet draws the sheet's
 * content and forwards taps on carrier links along with the current Context.
 */
package com.valsaro.prospectexperience.presentation.screens.networkpass.phonelocked

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.meldalio.tworld.reusables.sheets.TWBottomSheet
import com.meldalio.tworld.reusables.texts.TWText
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.view.button.TMOPrimaryButton
import com.valsaro.core.designsystem.view.button.TMOSecondaryButton
import com.valsaro.prospectexperience.domain.model.networkpassport.aem.UnlockPhoneBottomSheetContent
import com.valsaro.prospectexperience.presentation.components.button.TMOTransparentButtonLink
import com.valsaro.prospectexperience.presentation.root.RootScreenWrapper

/**
 * Entry point for navigation. The view model comes from Hilt unless a caller supplies one.
 * onBackClicked is passed straight through, so leaving the screen is handled by whoever hosts this
 * route, not by the view model.
 */
@Composable
fun PhoneLockedRoute(
    viewModel: PhoneLockedViewModel = hiltViewModel(),
    onBackClicked: () -> Unit
) {
    // The lifecycle-aware collection stops while the owner is below STARTED. The delegated read
    // makes every new state emission recompose the wrapper and the screen below it.
    val state by viewModel.state.collectAsStateWithLifecycle()
    RootScreenWrapper(
        content = {
            PhoneLockedScreen(
                state = state,
                onEvent = viewModel::onEvent,
                onBackClicked = onBackClicked
            )
        }
    )
}

/**
 * Stateless. Every string comes from state.content, which may be null, for example before content
 * has loaded. Each text then falls back to an empty string, so the layout still composes with
 * blank labels instead of failing.
 */
@Composable
fun PhoneLockedScreen(
    modifier: Modifier = Modifier,
    state: PhoneLockedState,
    onEvent: (PhoneLockedEvent) -> Unit,
    onBackClicked: () -> Unit,
) {
    // isOpen mirrors state.showBottomSheet. A dismiss request sends OnToggleSheet(false), so the
    // stored flag matches the sheet's visible state and the sheet does not reopen on the next
    // recomposition. The sheet receives only the nested unlockPhoneBottomSheet part of the
    // content, which may be null.
    TWBottomSheet(
        isOpen = state.showBottomSheet,
        onDismissRequest = {
            onEvent.invoke(PhoneLockedEvent.OnToggleSheet(false))
        },
        skipPartiallyExpanded = true,
        sheetContent = {
            UnlockPhoneBottomSheet(
                modifier = Modifier.fillMaxSize(),
                unlockPhoneBottomSheet = state.content?.unlockPhoneBottomSheet,
                onEvent = onEvent
            )
        }
    )
    // ConstraintLayout places the scrolling-free text area above the button block. The two
    // children are tied to each other through refs instead of being stacked in a Column.
    ConstraintLayout(
        modifier = modifier
            .fillMaxSize()
            .background(TMOTheme.colorScheme.background.primary)
    ) {
        // Destructuring gives one ref for the content column and one for the bottom buttons. Each
        // ref must be used by exactly one constrainAs below.
        val (textRef, buttonLayout) = createRefs()
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(textRef) {
                    centerHorizontallyTo(parent)
                    top.linkTo(parent.top)
                    // Top is linked to the parent and bottom to the button block, with the default
                    // wrap-content height. The text column is therefore placed in the space
                    // between the screen top and the top of the buttons.
                    bottom.linkTo(buttonLayout.top)
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Column(
                modifier = Modifier.fillMaxWidth()
            ) {
                // A null contentDescription leaves the image out of accessibility announcements.
                // FillWidth scales it to the full width while keeping its aspect ratio, so its
                // height follows the drawable's proportions.
                Image(
                    painter = painterResource(id = R.drawable.cmn_unlocked_phone_photo_carousel_3),
                    contentDescription = null,
                    modifier = Modifier.fillMaxWidth(),
                    contentScale = ContentScale.FillWidth
                )
            }
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = TMOTheme.spacingScheme.horizontalPadding)
                    .background(TMOTheme.colorScheme.background.primary)
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(TMOTheme.colorScheme.background.primary)
                ) {

                    Text(
                        text = state.content?.title ?: "",
                        style = TMOTheme.typeScheme.title,
                        modifier = Modifier.padding(
                            top = TMOTheme.spacingScheme.textPadding,
                            bottom = TMOTheme.spacingScheme.textPadding
                        ),
                    )

                    Text(
                        text = state.content?.description1 ?: "",
                        style = TMOTheme.typeScheme.body,
                        modifier = Modifier.padding(
                            top = TMOTheme.spacingScheme.textPadding,
                            bottom = TMOTheme.spacingScheme.textPadding
                        ),
                    )

                    // isNullOrEmpty is true when any link in the safe-call chain is null. Example:
                    // attUnlockCta null gives true, the negation gives false, and the else branch
                    // with linkCta is used. attUnlockCta with title "Unlock" takes this branch
                    // instead. Both branches send the same OnToggleSheet(true), so only the label
                    // differs.
                    if (!state.content?.attUnlockCta?.ctaTitle.isNullOrEmpty()) {
                        TMOTransparentButtonLink(
                            modifier = Modifier,
                            text = state.content?.attUnlockCta?.ctaTitle ?: "",
                            onClick = {
                                onEvent.invoke(PhoneLockedEvent.OnToggleSheet(true))
                            }
                        )
                    }
                    else {
                        // Fallback label. If linkCta or its title is also missing, the link is
                        // still composed with empty text and still opens the sheet when tapped.
                        TMOTransparentButtonLink(
                            modifier = Modifier,
                            text = state.content?.linkCta?.ctaTitle ?: "",
                            onClick = {
                                onEvent.invoke(PhoneLockedEvent.OnToggleSheet(true))
                            }
                        )
                    }
                    // The second description is always rendered after the link, whichever branch
                    // supplied the link label.
                    Text(
                        text = state.content?.description2 ?: "",
                        style = TMOTheme.typeScheme.body,
                        modifier = Modifier.padding(
                            top = TMOTheme.spacingScheme.textPadding,
                            bottom = TMOTheme.spacingScheme.textPadding
                        ),
                    )
                }
            }
        }

        // Only the bottom edge is constrained, so this block hugs the bottom of the screen. The
        // text column above links its bottom to this block's top.
        Column(
            modifier = Modifier
                .background(TMOTheme.colorScheme.background.primary, RectangleShape)
                .constrainAs(buttonLayout) {
                    centerHorizontallyTo(parent)
                    bottom.linkTo(parent.bottom)
                },
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The primary action only emits OnCompareNetworkClicked. What happens next, such as
            // navigation or tracking, is decided by the event handler, not here.
            TMOPrimaryButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        vertical = TMOTheme.spacingScheme.verticalPadding,
                        horizontal = TMOTheme.spacingScheme.horizontalPadding
                    ),
                text = state.content?.cta?.ctaTitle ?: "",
                onClick = {
                    onEvent.invoke(PhoneLockedEvent.OnCompareNetworkClicked)
                }
            )
            // Unlike the other actions, the secondary button calls onBackClicked directly and
            // sends no event to the view model.
            TMOSecondaryButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        vertical = TMOTheme.spacingScheme.verticalPadding,
                        horizontal = TMOTheme.spacingScheme.horizontalPadding
                    ),
                text = state.content?.otherCtas?.ctaTitle ?: "",
                onClick = onBackClicked
            )
        }
    }
}

/**
 * Draws the sheet body from unlockPhoneBottomSheet. When it is null, every fixed text is empty and
 * no carrier link rows are produced. Section order: title, description, first subtitle, the
 * carrier links, first subtitle's description, second subtitle and its description.
 */
@Composable
fun UnlockPhoneBottomSheet(
    modifier: Modifier = Modifier,
    unlockPhoneBottomSheet: UnlockPhoneBottomSheetContent?,
    onEvent: (PhoneLockedEvent) -> Unit
) {
    // Read during composition because the click lambda below is not composable and cannot access
    // LocalContext. The captured Context travels inside OnLinkClicked so the handler can use it to
    // open the link.
    val context = LocalContext.current
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(TMOTheme.colorScheme.background.primary),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = TMOTheme.spacingScheme.horizontalPadding)
        ) {
            Spacer(modifier = Modifier.height(TMOTheme.spacingScheme.spacerHeight))
            Text(
                text = unlockPhoneBottomSheet?.title ?: "",
                style = TMOTheme.typeScheme.title,
                modifier = Modifier.padding(
                    bottom = TMOTheme.spacingScheme.textPadding
                ),
                textAlign = TextAlign.Start
            )
            Spacer(modifier = Modifier.height(TMOTheme.spacingScheme.spacerHeight))

            Text(
                text = unlockPhoneBottomSheet?.description ?: "",
                style = TMOTheme.typeScheme.body,
                modifier = Modifier.padding(
                    top = TMOTheme.spacingScheme.textPadding,
                    bottom = TMOTheme.spacingScheme.textPadding
                ),
            )
            Spacer(modifier = Modifier.height(TMOTheme.spacingScheme.spacerHeight))
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(TMOTheme.colorScheme.background.primary),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = unlockPhoneBottomSheet?.subTitle1 ?: "",
                    style = TMOTheme.typeScheme.subtitle,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            top = TMOTheme.spacingScheme.textPadding,
                            bottom = TMOTheme.spacingScheme.textPadding
                        ),
                )
                Spacer(modifier = Modifier.height(TMOTheme.spacingScheme.spacerHeight))

                // One Row per carrier link. A null list, or an empty one, adds no rows, and the
                // surrounding texts close the gap.
                unlockPhoneBottomSheet?.carrierContactLinks?.forEach {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                top = TMOTheme.spacingScheme.textPadding,
                                bottom = TMOTheme.spacingScheme.textPadding
                            ),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ){
                        // Inside clickable, `it` still means the current carrier link, because the
                        // click lambda takes no parameter. Each row therefore sends its own
                        // termsLinkURL. Only the text area is clickable, not the whole row.
                        TWText(
                            text = it.termsText,
                            modifier = Modifier.clickable {
                                onEvent.invoke(PhoneLockedEvent.OnLinkClicked(context = context, link = it.termsLinkURL))
                            },
                        )
                        Spacer(modifier = Modifier.height(TMOTheme.spacingScheme.spacerHeight))
                    }
                }

                // Appears after the link rows, so it reads as a note on the links that were listed
                // above it.
                Text(
                    text = unlockPhoneBottomSheet?.subTitle1Description ?: "",
                    style = TMOTheme.typeScheme.body,
                    modifier = Modifier.padding(
                        top = TMOTheme.spacingScheme.textPadding,
                        bottom = TMOTheme.spacingScheme.textPadding
                    ),
                )
                Spacer(modifier = Modifier.height(TMOTheme.spacingScheme.spacerHeight))
                // Second section, with the same subtitle style and padding as the first. It is
                // rendered even when the carrier link list is empty.
                Text(
                    text = unlockPhoneBottomSheet?.subTitle2 ?: "",
                    style = TMOTheme.typeScheme.subtitle,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            top = TMOTheme.spacingScheme.textPadding,
                            bottom = TMOTheme.spacingScheme.textPadding
                        ),
                )
                Spacer(modifier = Modifier.height(TMOTheme.spacingScheme.spacerHeight))
                Text(
                    text = unlockPhoneBottomSheet?.subTitle2Description ?: "",
                    style = TMOTheme.typeScheme.body,
                    modifier = Modifier.padding(
                        top = TMOTheme.spacingScheme.textPadding,
                        bottom = TMOTheme.spacingScheme.textPadding
                    ),
                )
                Spacer(modifier = Modifier.height(TMOTheme.spacingScheme.spacerHeight))
            }
        }
    }
}
