/*
 * Shows an agreement consent screen and reports the user's choices to AgreementViewModel as
 * AgreementEvent values. AgreementScreen collects the view model's state, asks for the agreement
 * once when its content first composes, and shows either a shimmer while loading or the error
 * banner followed by PolicyAgreementContent. PolicyAgreementContent renders a general consent
 * checkbox and one checkbox per entry of state.eipPlansList, and enables the continue button only
 * when every box is ticked. A link tap either opens an external URI through the platform URI
 * handler or, for the "NATIVE" tag, opens EIPBottomSheet with a description, plan id, cart id and
 * profile id held in local remembered state.
 */
package com.valsaro.commerce.presentation.screens.agreement

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.buttons.TWPrimaryButton
import com.meldalio.tworld.reusables.scaffold.TWScaffold
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.meldalio.tworld.twcore.locale.LanguageService
import com.valsaro.commerce.presentation.components.reusable.AgreeTermsCheckView
import com.valsaro.commerce.presentation.components.reusable.MarkdownText
import com.valsaro.commerce.presentation.components.reusable.toAnnotatedString
import com.valsaro.commerce.presentation.components.reusable.firstLinkTarget
import com.valsaro.commerce.presentation.components.shimmer.CommerceDefaultShimmer
import com.valsaro.commerce.presentation.screens.agreement.bottomsheets.EIPBottomSheet
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.errorhandling.presentation.ui.ErrorHandler

/**
 * Entry composable that wires the view model's state, error handling and events into
 * PolicyAgreementContent; the view model comes from Hilt unless a caller passes one.
 */
@Composable
internal fun AgreementScreen(
    model: AgreementViewModel = hiltViewModel()
) {

    // Collection runs only while the lifecycle is at least STARTED, and each new state triggers
    // recomposition of everything below.
    val state: AgreementState by model.state.collectAsStateWithLifecycle()

    // ErrorHandler receives the current error and a reset callback, and hands the content a
    // nullable banner lambda that is drawn above the agreement content.
    ErrorHandler(
        error = state.error,
        snackBarDelegate = model.snackBarDelegate,
        onResetErrorAction = model::resetErrorState,
    ) { errorBanner ->
        TWScaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = {}
        ) {

            // The constant key makes this run once when the content enters composition instead of
            // on every recomposition; it runs again only if this content leaves and re-enters the
            // composition.
            LaunchedEffect(key1 = true) {
                model.onEvent(AgreementEvent.GetAgreement)
            }

            val localService = LocalLanguageService.current

            when {
                // While loading, only the shimmer is shown, so the error banner and content are
                // hidden until isLoading turns false.
                state.isLoading -> CommerceDefaultShimmer()
                else -> Column {
                    errorBanner?.invoke()
                    PolicyAgreementContent(
                        onEvent = model::onEvent,
                        state = state,
                        service = localService,
                        onContinueClick = { model.onEvent(AgreementEvent.OnContinueClick) })
                }
            }
        }
    }
}


/**
 * Stateless toward the view model: all checkbox and bottom sheet state lives in remembered locals,
 * and only link clicks and the continue click leave through onEvent and onContinueClick.
 */
@Composable
fun PolicyAgreementContent(
    onEvent: (AgreementEvent) -> Unit,
    state: AgreementState,
    service: LanguageService?,
    onContinueClick: () -> Unit
) {
    // True while EIPBottomSheet is on screen; set by a "NATIVE" link tap and cleared by the
    // sheet's dismiss callback.
    var isEIPSheetOpen by remember { mutableStateOf(false) }
    // Passed to the sheet to tell the two callers apart: false for the general terms link, true
    // for an installment plan link.
    var isGetPolicyAgreement by remember { mutableStateOf(false) }
    // Empty until a plan link is tapped; the general terms link does not reset it, so it keeps the
    // last plan id chosen.
    var installmentPlanId by remember { mutableStateOf("") }
    // Text label handed to the sheet, taken from the link's string or the plan description's plain
    // text.
    var fileNameDesc by remember { mutableStateOf("") }
    // Tracks the general consent checkbox and forms half of the continue button's enable rule.
    var isConsentChecked by remember {
        mutableStateOf(false)
    }

    // Used only by the privacy and terms links to open external targets.
    val uriHandler = LocalUriHandler.current

    // One checkbox state per installment plan, all unchecked at first
    val planCheckBoxStates = remember {
        // The list is built once, because remember has no key; a null plan list gives an empty
        // list, so the all-ticked check below then depends on consent alone.
        SnapshotStateList<Boolean>().apply {
            state.eipPlansList?.forEach {
                add(false)
            }
        }
    }

    // The sheet takes its arguments by position: policy flag, description, plan id, cart id,
    // profile id and the dismiss callback.
    if (isEIPSheetOpen) {
        EIPBottomSheet(
            isGetPolicyAgreement,
            fileNameDesc,
            installmentPlanId,
            state.cartId,
            state.profileId,
            { isEIPSheetOpen = false }
        )
    }

    // Outer column holds the scrollable-looking text block and, beneath it, the button block.
    Column(
        modifier = Modifier
            .background(LocalTWTheme.current.currentColours.screenBackground.backgroundColor, shape = RectangleShape),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,

        ) {

        // weight(1f) lets this block take the height left over, which keeps the button column at
        // the bottom of the outer column.
        Column(
            modifier = Modifier
                .padding(horizontal = TMOTheme.spacingScheme.medium)
                .weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            TWText(
                text = getFormattedString(service, R.string.rsid_public_dat_term_title),
                modifier = Modifier.semantics {
                    contentDescription = getFormattedString(service, R.string.rsid_public_dat_term_title)
                },
                style = TMOTheme.typeScheme.headline
            )

            TWText(
                text = getFormattedString(service, R.string.rsid_org_dat_term_disc),
                modifier = Modifier
                    .padding(top = TMOTheme.spacingScheme.extraSmall)
                    .semantics {
                        contentDescription = getFormattedString(service, R.string.rsid_org_dat_term_disc)
                    },
                style = TMOTheme.typeScheme.bodySmall,
                color = TMOTheme.colorScheme.text.primary
            )

            // General consent checkbox; its value feeds isEnabled.
            AgreeTermsCheckView(
                agreeTerms =
                getFormattedString(service, R.string.rsid_dat_term_org_terms),
                checked = isConsentChecked, onCheckedChange = { value ->
                    isConsentChecked = value
                }
            )
            // The accessibility label is the plain text of the markdown string with ", Button"
            // appended, so screen readers hear no markup.
            MarkdownText(
                modifier = Modifier
                    .semantics {
                        role = Role.Button
                        contentDescription = "${
                            toAnnotatedString(
                                getFormattedString(service, R.string.rsid_org_dat_term_disc_more),
                                null
                            )
                        }, Button"
                    }
                    .padding(start = TMOTheme.spacingScheme.extraLarge),
                text = getFormattedString(service, R.string.rsid_org_dat_term_disc_more),
                style = TMOTheme.typeScheme.bodySmall
                ,
                linkColor = TMOTheme.colorScheme.content.link,
                textColor = TMOTheme.colorScheme.text.primary,
                onLinkClicked = { tagValue ->
                    if (tagValue == "NATIVE") {
                        // Only the "NATIVE" tag opens the sheet; any other tag from this text does
                        // nothing.
                        fileNameDesc = getFormattedString(service, R.string.rsid_dat_term_org_terms)
                        isGetPolicyAgreement = false
                        isEIPSheetOpen = true
                    }
                },
            )
            TWText(
                text = getFormattedString(service, R.string.rsid_ext_dat_term_title),
                modifier = Modifier
                    .padding(top = TMOTheme.spacingScheme.large)
                    .align(Alignment.Start)
                    .semantics {
                        contentDescription = getFormattedString(service, R.string.rsid_ext_dat_term_title)
                    },
                style = TMOTheme.typeScheme.subtitle,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Start
            )
            TWText(
                text = getFormattedString(service, R.string.rsid_ext_dat_term_desc),
                modifier = Modifier
                    .align(Alignment.Start)
                    .padding(top = TMOTheme.spacingScheme.small)
                    .semantics {
                        contentDescription = getFormattedString(service, R.string.rsid_ext_dat_term_desc)
                    },
                style = TMOTheme.typeScheme.bodySmall,
                color = TMOTheme.colorScheme.text.primary
            )
            // One checkbox and one description link per plan, matched to planCheckBoxStates by
            // index.
            state.eipPlansList?.forEachIndexed { planAgreementIndex, planAgreement ->
                val firstItem = planAgreement.items.firstOrNull()
                // Example: with items A, B and C, the segment string gets "2" for its %@, and the
                // outer string's %@ becomes "A... " followed by that segment; with only A, %@
                // becomes "A"; with no items the text is empty.
                val itemDescription =
                    if (firstItem == null) {
                        ""
                    } else if (planAgreement.items.size > 1) {
                        getFormattedString(service, R.string.mcom_isar_offer_details_mehr)
                            .replace(
                                "%@", "${firstItem.description}... ${
                                    getFormattedString(
                                        service,
                                        R.string.rsid_ext_dat_term_desc_subEl_segment
                                    ).replace("%@", (planAgreement.items.size - 1).toString())
                                }"
                            )
                    } else {
                        getFormattedString(service, R.string.mcom_isar_offer_details_mehr)
                            .replace(
                                "%@", firstItem.description
                            )
                    }
                // Reads and writes the checkbox flag at this plan's index, so the list must hold
                // an entry for every plan shown.
                AgreeTermsCheckView(
                    agreeTerms = getFormattedString(service, R.string.rsid_ext_dat_term_desc_subEl),
                    checked = planCheckBoxStates[planAgreementIndex], onCheckedChange = {
                        planCheckBoxStates[planAgreementIndex] = it
                    })

                // The same text is read as markdown for display and converted to plain text for
                // the accessibility label.
                MarkdownText(
                    modifier = Modifier
                        .semantics {
                            role = Role.Button
                            contentDescription = "${toAnnotatedString(itemDescription, null)}, Button"
                        }
                        .padding(start = TMOTheme.spacingScheme.extraLarge),
                    text = itemDescription, style = TMOTheme.typeScheme.bodySmall,
                    linkColor = TMOTheme.colorScheme.content.link,
                    textColor = TMOTheme.colorScheme.text.primary,
                    onLinkClicked = { tagValue ->
                        onEvent(AgreementEvent.OnEipLinkClick(toAnnotatedString(itemDescription, null).text))
                        if (tagValue == "NATIVE") {
                            // The sheet receives the plain text of the description together with
                            // this plan's id and the policy flag set to true.
                            fileNameDesc = toAnnotatedString(
                                itemDescription, null
                            ).text
                            installmentPlanId = planAgreement.installmentPlanId
                            isGetPolicyAgreement = true
                            isEIPSheetOpen = true
                        }
                    },
                )
            }

            // Unlike the texts above, this handler ignores the tag: it opens the first link target
            // found in the label and then reports the privacy click.
            MarkdownText(
                modifier = Modifier
                    .semantics {
                        role = Role.Button
                        contentDescription = "${
                            toAnnotatedString(
                                getFormattedString(service, R.string.rsid_dat_term_link_privacy_label),
                                null
                            )
                        }, Link"
                    }
                    .padding(top = TMOTheme.spacingScheme.medium),
                text = getFormattedString(
                    service,
                    R.string.rsid_dat_term_link_privacy_label
                ), style = TMOTheme.typeScheme.bodySmall,
                linkColor = TMOTheme.colorScheme.content.link,
                textColor = TMOTheme.colorScheme.text.primary
            ,
                onLinkClicked = {
                    uriHandler.openUri(firstLinkTarget(getFormattedString(service, R.string.rsid_dat_term_link_privacy_label)).toString())
                    onEvent(AgreementEvent.OnFinancePrivacyClick)
                },
            )
            Spacer(modifier = Modifier.width(TMOTheme.spacingScheme.small))
            // Same pattern as the privacy link: open the label's first link target, then send
            // OnTermsAndConditionClick.
            MarkdownText(
                modifier = Modifier.semantics {
                    role = Role.Button
                    contentDescription = "${
                        toAnnotatedString(
                            getFormattedString(service, R.string.rsid_dat_term_link_tandc_label),
                            null
                        )
                    }, Link"
                },
                text = getFormattedString(
                    service,
                    R.string.rsid_dat_term_link_tandc_label
                ), style = TMOTheme.typeScheme.bodySmall,
                linkColor = TMOTheme.colorScheme.content.link,
                textColor = TMOTheme.colorScheme.text.primary
            ,
                onLinkClicked = {
                    uriHandler.openUri(firstLinkTarget(getFormattedString(service, R.string.rsid_dat_term_link_tandc_label)).toString())
                    onEvent(AgreementEvent.OnTermsAndConditionClick)
                },
            )
            Spacer(modifier = Modifier.width(TMOTheme.spacingScheme.small))

            // No link handler is passed here, and the label is the raw string rather than its
            // plain-text conversion.
            MarkdownText(
                modifier = Modifier.semantics {
                    role = Role.Button
                    contentDescription = getFormattedString(service, R.string.rsid_ext_dat_term_addinfo)
                },
                text = getFormattedString(
                    service,
                    R.string.rsid_ext_dat_term_addinfo
                ), style = TMOTheme.typeScheme.bodySmall,
                linkColor = TMOTheme.colorScheme.content.link,
                textColor = TMOTheme.colorScheme.text.primary
            )
        }

        Spacer(modifier = Modifier.height(TMOTheme.spacingScheme.medium))

        Column(
            modifier = Modifier.padding(horizontal = TMOTheme.spacingScheme.small),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {

            // Example: consent ticked with plan boxes [true, false] gives false; consent ticked
            // with no plans gives true.
            val isEnabled = isConsentChecked && planCheckBoxStates.all { it }

            // The click goes to onContinueClick, which AgreementScreen maps to
            // AgreementEvent.OnContinueClick; the button cannot be pressed until isEnabled holds.
            TWPrimaryButton(
                text = getFormattedString(service, R.string.rsid_add_to_cart),
                modifier = Modifier.fillMaxWidth().semanticModifier(
                    "",
                    role = Role.Button
                ),
                enabled = isEnabled,
                onClick = { onContinueClick() }
            )
        }
    }
}
