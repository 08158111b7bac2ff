/*
 * Renders the Scam Shield caller ID settings screen in Jetpack Compose from a
 * ScamShieldCallerIdState and reports user interactions as ScamShieldCallerIdEvent values through
 * handleAction. The public screen delegates to BuildTheScreen, which draws a scaffold with a
 * back-button top bar and then either a loading spinner or the main card view, with the TFB
 * eligibility dialog when the state asks for it. The main view shows the outbound caller name and
 * an incoming caller ID switch. Taps on that switch go to a login prompt or a toggle event,
 * depending on the state's authorization level. The screen mostly only reads state: the switch and
 * dialogs change only when the event handler supplies a new uiState. showPromptLoginCard shows the
 * login dialog only for the same two authorization levels that block the switch.
 */
package com.meldalio.tworld.scamshield.ui.caller_id

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics

import com.meldalio.tworld.reusables.appbars.TWAppBarConfiguration
import com.meldalio.tworld.reusables.appbars.TWTopAppBar
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.buttons.TWIconButton
import com.meldalio.tworld.reusables.buttons.TWIconButtonType
import com.meldalio.tworld.reusables.cards.TWCard
import com.meldalio.tworld.reusables.dividers.TWDivider
import com.meldalio.tworld.reusables.scaffold.TWScaffold
import com.meldalio.tworld.reusables.switches.TWSwitch
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getBodyTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getCaptionTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getLabelTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getMediumAltTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.scamshield.reusables.ScamShieldDialog
import com.meldalio.tworld.scamshield.reusables.TFBEligibilityDialog
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.meldalio.tworld.twcore.locale.LanguageService

/**
 * Public entry point with no state of its own, so the caller must pass a fresh uiState after every
 * change. The caller must also handle each event, including NavigateBack and the dialog
 * dismissals.
 */
@Composable
fun ScamShieldCallerIdScreen(
    uiState: ScamShieldCallerIdState, handleAction: (ScamShieldCallerIdEvent) -> Unit
) {
    // All layout lives in the private BuildTheScreen so that this signature stays the only public
    // surface for the whole screen.
    BuildTheScreen(uiState, handleAction)
}

/**
 * Reads the theme values, colours and language service once at the top of composition and passes
 * them down to mainView and the dialogs as plain parameters.
 */
@Composable
private fun BuildTheScreen(
    uiState: ScamShieldCallerIdState, handleAction: (ScamShieldCallerIdEvent) -> Unit
) {
    // Composition locals can be read only inside a composable, which is why they are resolved here
    // rather than in the lambdas below.
    val values = LocalTWValues.current
    val colours = LocalTWTheme.current.currentColours()
    val languageService = LocalLanguageService.current

    // The background reads the theme colours again instead of using colours, but both come from
    // the same LocalTWTheme at this point.
    TWScaffold(
        modifier = Modifier
            .fillMaxSize(1f)
            .background(LocalTWTheme.current.currentColours().screenBackground.base), topBar = {
            TWTopAppBar(
                configuration = TWAppBarConfiguration(
                    optionalSurfaceTint = colours.screenBackground.surface,
                    optionalLeadingContent = {
                        Row(
                            modifier = Modifier.fillMaxWidth(1f),
                            horizontalArrangement = Arrangement.Absolute.SpaceBetween,
                            verticalAlignment = Alignment.Companion.CenterVertically
                        ) {
                            // The back button only sends NavigateBack; leaving the screen is up to
                            // the event handler.
                            TWIconButton(
                                modifier = Modifier
                                    .semantics {
                                        // Gives screen readers the localized back label, because
                                        // the chevron icon has no text of its own.
                                        contentDescription =
                                            languageService.getFormattedString(R.string.scam_shield_caller_id_page_top_bar_button_back)
                                    }
                                    .semanticModifier(testTag = "scam_shield_caller_id_text_top_bar_title"),
                                iconButtonType = TWIconButtonType.IconButton,
                                iconId = R.drawable.icon_16px_feather_chevron_left,
                                onClickAction = {
                                    handleAction(ScamShieldCallerIdEvent.NavigateBack)
                                },
                            )
                            // The title's content description is the same localized string as its
                            // visible text, so the title is announced once as written.
                            TWText(
                                modifier = Modifier
                                    .semantics {
                                        contentDescription =
                                            languageService.getFormattedString(R.string.scam_shield_caller_id_page_top_bar_label_title)
                                    }
                                    .semanticModifier(testTag = "scam_shield_caller_id_button_back"),
                                text = languageService.getFormattedString(R.string.scam_shield_caller_id_page_top_bar_label_title),
                                style = getMediumAltTextStyle()
                            )
                            // Invisible placeholder keeping the title centred
                            TWIconButton(
                                iconButtonType = TWIconButtonType.IconButton,
                                onClickAction = {})
                        }
                    }

                )
            )
        }, content = {
            uiState.isPremiumPlanUsers =
                uiState.subscriptionType == SubscriptionType.PREMIUM.toString()
            Box {
                // The loading branch replaces the whole body, including the TFB dialog. For
                // example, with isLoading true and showTFBDialog true, only the spinner is drawn.
                // isPremiumPlanUsers is set from subscriptionType just before this check, on every
                // run of the content lambda.
                if (uiState.isLoading) {
                    CircularProgressIndicator(
                        modifier = Modifier
                            .align(Alignment.Companion.Center)
                            .semanticModifier(testTag = "scam_shield_caller_id_loader"),
                        color = colours.primary.main
                    )
                } else {
                    // The dialog is drawn only while showTFBDialog is true. Its button sends
                    // DismissTFBDialog, so it goes away only after the handler clears that flag in
                    // a new state.
                    if (uiState.showTFBDialog) {
                        showTFBDialogCallerId(languageService, handleAction)
                    }
                    // mainView is drawn whenever loading is done, whether or not the TFB dialog is
                    // showing.
                    mainView(values, colours, languageService, uiState, handleAction)
                }
            }
        })
}


/**
 * Lays out a card with the outbound caller name, a divider, the incoming caller ID switch row and
 * an instruction caption, then adds a caption below the card. It reads uiState.isPremiumPlanUsers,
 * which BuildTheScreen sets before calling it. A caller using mainView directly gets whatever
 * value the state already holds.
 */
@Composable
fun mainView(
    values: TWValues,
    colours: TWColours,
    languageService: LanguageService?,
    uiState: ScamShieldCallerIdState,
    handleAction: (ScamShieldCallerIdEvent) -> Unit
) {


    // Padding is applied at the start, top and end only, so the column has no bottom padding.
    Column(
        modifier = Modifier
            .padding(
                start = values.paddings.large, top = values.literals.contentSpacing,
                end = values.paddings.large
            )
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top, // Align to top
        horizontalAlignment = Alignment.Companion.Start
    ) {
        // The card shape comes from LocalTWValues directly, which at this call site is the same
        // source as the values parameter.
        TWCard(
            backgroundColor = colours.screenBackground.surface,
            shape = LocalTWValues.current.cards.shape,
            content = {
                Column(modifier = Modifier.padding(values.literals.contentSpacing)) {
                    // Static outbound call label, marked as a heading for accessibility
                    // navigation.
                    TWText(
                        modifier = Modifier
                            .semantics { heading() }
                            .fillMaxWidth()
                            .semanticModifier(
                                contentDescription = languageService.getFormattedString(R.string.scam_shield_caller_id_value_label_outbound_call),
                                testTag = "scam_shield_caller_id_text_outbound_caller_id"
                            ),
                        text = languageService.getFormattedString(R.string.scam_shield_caller_id_value_label_outbound_call),
                        style = getLabelTextStyle(), color = colours.text.primary,
                    )
                    // Shows uiState.callerName exactly as supplied, both as text and as its
                    // content description. It is the only card text taken from state rather than
                    // from string resources.
                    TWText(
                        modifier = Modifier
                            .semantics { heading() }
                            .fillMaxWidth()
                            .semanticModifier(
                                contentDescription = uiState.callerName,
                                testTag = "scam_shield_caller_id_text_outbound_caller_id_value"
                            ),
                        text = uiState.callerName,
                        style = getBodyTextStyle(), color = colours.text.primary,
                    )
                    // The top padding uses dividerSpacing to separate the outbound section from
                    // the incoming call row below.
                    TWDivider(
                        modifier = Modifier
                            .fillMaxWidth(1f)
                            .padding(top = values.literals.dividerSpacing),
                    )
                    // SpaceBetween pushes the label to the start and the switch to the end, and
                    // the label's small end padding keeps them apart when the text is long.
                    Row(
                        modifier = Modifier
                            .padding(top = values.paddings.medium)
                            .fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.Companion.CenterVertically
                    ) {
                        TWText(
                            modifier = Modifier
                                .semantics { heading() }
                                .padding(end = values.paddings.small)
                                .semanticModifier(
                                    contentDescription = languageService.getFormattedString(
                                        R.string.scam_shield_caller_id_value_label_incoming_call
                                    ),
                                    testTag = "scam_shield_caller_id_text_incoming_caller_id"
                                ),
                            text = languageService.getFormattedString(
                                R.string.scam_shield_caller_id_value_label_incoming_call
                            ),
                            style = getBodyTextStyle(), color = colours.text.primary,
                        )
                        // isChecked always mirrors uiState.isCallerIdPrefOn, so a tap changes
                        // nothing on screen until the handler returns a new state. If the login
                        // prompt is sent instead, the switch stays where it was.
                        TWSwitch(
                            modifier = Modifier.wrapContentWidth(),
                            isChecked = uiState.isCallerIdPrefOn,
                            contentDescription = if (uiState.isPremiumPlanUsers) {
                                // Picks one of four spoken descriptions from plan and switch
                                // state. For example, a premium user with the preference off hears
                                // the premium_off string, and a non-premium user with it on hears
                                // toggle_on.
                                if (uiState.isCallerIdPrefOn) {
                                    languageService.getFormattedString(R.string.scam_shield_caller_id_value_label_toggle_premium_on)
                                } else {
                                    languageService.getFormattedString(R.string.scam_shield_caller_id_value_label_toggle_premium_off)
                                }
                            } else {
                                if (uiState.isCallerIdPrefOn) {
                                    languageService.getFormattedString(R.string.scam_shield_caller_id_value_label_toggle_on)
                                } else {
                                    languageService.getFormattedString(R.string.scam_shield_caller_id_value_label_toggle_off)
                                }
                            },
                            onCheckedChange = {
                                if (uiState.getAuthorizationLevel == "LOA0" || uiState.getAuthorizationLevel == "MSISDN_ONLY") {
                                    // With authorization level "LOA0" or "MSISDN_ONLY", any tap
                                    // asks for login instead of toggling. For example, at LOA0 a
                                    // tap from off to on sends only ShowLoginPrompt, and the
                                    // preference is unchanged.
                                    handleAction(ScamShieldCallerIdEvent.ShowLoginPrompt)
                                } else {
                                    // Sends the requested new value (it) together with the current
                                    // subscriptionType, so the handler can act on the plan without
                                    // reading the state again.
                                    handleAction(
                                        ScamShieldCallerIdEvent.CallerIdPrefToggleChanged(
                                            isOn = it,
                                            subscriptionType = uiState.subscriptionType
                                        )
                                    )
                                }
                            }
                        )
                    }

                    // Text: Instruction
                    TWText(
                        modifier = Modifier
                            .semantics { heading() }
                            .padding(end = values.paddings.small)
                            .semanticModifier(
                                contentDescription = languageService.getFormattedString(R.string.scam_shield_caller_id_value_label_incoming_call_instruction),
                                testTag = "scam_shield_caller_id_text_incoming_caller_id_instruction"
                            ),
                        text = languageService.getFormattedString(R.string.scam_shield_caller_id_value_label_incoming_call_instruction),
                        style = getCaptionTextStyle(), color = colours.text.primary,
                    )
                }
            })
        // The bottom caption sits outside the card and uses the secondary text colour, which sets
        // it apart from the card's primary-coloured text.
        TWText(
            modifier = Modifier
                .semantics { heading() }
                .padding(top = values.paddings.large)
                .fillMaxWidth()
                .semanticModifier(
                    contentDescription = languageService.getFormattedString(R.string.scam_shield_caller_id_value_label_bottom_instruction),
                    testTag = "scam_shield_caller_id_text_bottom_instruction"
                ),
            text = languageService.getFormattedString(R.string.scam_shield_caller_id_value_label_bottom_instruction),
            style = getCaptionTextStyle(), color = colours.text.secondary,
        )
    }
}


/**
 * Builds the TFB eligibility dialog for this screen. Its only wired callback is the positive
 * button, which sends DismissTFBDialog. The three layout ids are passed through as fixed string
 * keys.
 */
@Composable
fun showTFBDialogCallerId(
    languageService: LanguageService?,
    handleAction: (ScamShieldCallerIdEvent) -> Unit
) {
    // service is passed as the nullable LanguageService received here, unchanged.
    TFBEligibilityDialog(
        service = languageService,
        positiveButtonClick = { handleAction(ScamShieldCallerIdEvent.DismissTFBDialog) },
        headerLayoutId = "scam_shield_caller_id_page_tfb_dialog_label_header",
        descriptionLayoutId = "scam_shield_caller_id_page_tfb_dialog_label_description",
        primaryButtonLayoutId = "scam_shield_caller_id_page_tfb_dialog_button_primary"
    )
}

/**
 * Shows the login dialog only when the state's authorization level is one of the two values that
 * also block the caller ID switch.
 */
@Composable
fun showPromptLoginCard(
    languageService: LanguageService?,
    handleAction: (ScamShieldCallerIdEvent) -> Unit,
    uiState: ScamShieldCallerIdState
) {

    // These are exact, case-sensitive string matches. Any other authorization level makes this
    // composable draw nothing.
    if (uiState.getAuthorizationLevel == "LOA0" || uiState.getAuthorizationLevel == "MSISDN_ONLY"){
        // This dialog's primary button sends InitiateAuthentication and dismissing it sends
        // DismissLoginDialog, so hiding it depends on the handler changing the state that led
        // here.
        ScamShieldLoginDialog(languageService, handleAction)
    }
 }

/**
 * Dialog prompting the user to log in
 */

@Composable
fun ScamShieldLoginDialog(
    languageService: LanguageService?,
    handleAction: (ScamShieldCallerIdEvent) -> Unit
) {
    // The dialog only offers login. The primary button sends InitiateAuthentication, and
    // dismissing sends DismissLoginDialog.
    ScamShieldDialog(
        header = languageService.getFormattedString(R.string.scam_shield_caller_id_page_login_dialog_label_header),
        description = languageService.getFormattedString(R.string.scam_shield_caller_id_page_login_dialog_label_description),
        secondaryButtonText = languageService.getFormattedString(R.string.scam_shield_caller_id_page_login_dialog_label_note),
        primaryButtonText = languageService.getFormattedString(R.string.scam_shield_caller_id_page_login_dialog_button_primary),
        primaryButtonClick = {
            handleAction(ScamShieldCallerIdEvent.InitiateAuthentication)
        },
        setShowDialog = {
            handleAction(ScamShieldCallerIdEvent.DismissLoginDialog)
        },
        headerLayoutId = "scam_shield_caller_id_page_login_dialog_label_header",
        descriptionLayoutId = "scam_shield_caller_id_page_login_dialog_label_description",
        primaryButtonLayoutId = "scam_shield_caller_id_page_login_dialog_button_primary",
        secondaryButtonLayoutId = "scam_shield_caller_id_page_login_dialog_label_clickable"
    )
}
