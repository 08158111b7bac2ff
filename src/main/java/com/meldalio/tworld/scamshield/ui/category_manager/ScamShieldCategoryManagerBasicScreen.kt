/*
 * Builds the basic category manager screen: a scrolling list with an instructions block, seven
 * call-category rows and, for non-premium users, an upgrade entry.
 * ScamShieldCategoryManagerBasicScreen passes the state and the callback to BuildScreen.
 * BuildScreen reads spacing, colours and the language service from composition locals once and
 * passes them down, so the category rows read no composition locals themselves. Each row shows a
 * heading, a description and a switch whose checked value comes from one flag of the state.
 * Flipping a switch sends the matching Toggle action through handleAction. Every switch receives
 * state.isPremium as its enabled flag.
 */
package com.meldalio.tworld.scamshield.ui.category_manager

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.dividers.TWDivider
import com.meldalio.tworld.reusables.scaffold.TWScaffold
import com.meldalio.tworld.reusables.switches.TWSwitch
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getHintTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getSmallTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.scamshield.R
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcore.locale.LocalLanguageService

/**
 * Public entry point that adds nothing of its own. It forwards the state and the callback to
 * BuildScreen unchanged, so every user input from this screen reaches the caller through
 * handleAction.
 */
@Composable
fun ScamShieldCategoryManagerBasicScreen(
    uiState: ScamShieldCategoryManagerBasicState,
    handleAction: (ScamShieldCategoryManagerBasicEvent) -> Unit
) {
    BuildScreen(state = uiState, handleAction = handleAction)
}

/**
 * Lays out the scaffold and the list, and is internal to the module. The same handleAction lambda
 * is handed to every row and to the top bar, so all events leave through one callback.
 */
@Composable
internal fun BuildScreen(
    state: ScamShieldCategoryManagerBasicState,
    handleAction: (ScamShieldCategoryManagerBasicEvent) -> Unit
) {

    // region: Defining necessary properties
    val scrollState = rememberLazyListState()
    // Theme spacing; each category row takes its paddings from values.paddings.
    val values = LocalTWValues.current
    // Colours for the current theme. screenBackground fills the scaffold, and text.surface and
    // text.label colour each row's heading and description.
    val colours = LocalTWTheme.current.currentColours()
    // Passed as it is to the category rows, which accept a nullable LanguageService and hand it to
    // getFormattedString for every string they show.
    val languageService = LocalLanguageService.current
    // endregion

    TWScaffold(
        modifier = Modifier
            .fillMaxSize()
            .background(
                color = colours.screenBackground.color
            ),
        topBar = {
            BuildScreenTopBar(colours, handleAction, languageService)()
        }
    ) {
        // scrollState comes from rememberLazyListState, so the scroll position is kept across
        // recompositions. Items appear in the order they are declared: instructions, then
        // nuisance, telemarketing, private, survey, charity, political and prison calls.
        LazyColumn(
            state = scrollState,
        ) {
            // Instructions are always the first entry in the list.
            item { InstructionsItemContent(values, state, languageService!!, colours) }
            // Each category row is its own list item.
            item { NuisanceToggle(values, languageService, colours, state.isPremium, handleAction, state) }
            // These positional calls follow the parameter order that all seven toggles share:
            // values, languageService, colours, isEnabled, handleAction, uiState. Changing that
            // order in the signatures changes what these calls pass.
            item { TelemarketingToggle(values, languageService, colours, state.isPremium, handleAction, state) }
            // Passing state.isPremium as isEnabled ties input on every category switch to the
            // premium flag. A non-premium user still sees each switch at its stored value.
            item { PrivateCallsToggle(values, languageService, colours, state.isPremium, handleAction, state) }
            item { SurveyCallsToggle(values, languageService, colours, state.isPremium, handleAction, state) }
            // Written with named arguments, but it receives the same values as the positional
            // calls around it.
            item {
                CharityCallsToggle(
                    values = values,
                    languageService = languageService,
                    colours = colours,
                    isEnabled = state.isPremium,
                    handleAction = handleAction,
                    uiState = state
                )
            }
            // Political calls row, placed between the charity and prison rows.
            item { PoliticalCallsToggle(values, languageService, colours, state.isPremium, handleAction, state) }
            // Last category row. When the user is premium, it is also the last item in the list.
            item { PrisonCallsToggle(values, languageService, colours, state.isPremium, handleAction, state) }
            // The upgrade offer is shown only to non-premium users and always comes last.
            if (!state.isPremium) {
                // The LazyColumn content lambda is not composable, so this call runs while the
                // list's items are being declared, not inside an item block. Whatever it
                // contributes is added after the prison calls item.
                upgradeToPremium(values, languageService!!, handleAction)
            }
        }
    }
}

/**
 * One category row with the heading and description on the left and the switch on the right,
 * followed by a full-width divider. The switch shows uiState.isCharityCallsOn and reports a flip
 * as ToggleCharityCalls carrying the new value. The other six toggles repeat this layout with
 * their own strings, state flag, action and resourceIds.
 */
@Composable
fun CharityCallsToggle(
    values: TWValues,
    languageService: LanguageService?,
    colours: TWColours,
    isEnabled: Boolean,
    handleAction: (ScamShieldCategoryManagerBasicEvent) -> Unit,
    uiState: ScamShieldCategoryManagerBasicState,
) {

    // The theme's spacing set; large, xLarge and small below all come from it.
    val padding = values.paddings
    // SpaceBetween together with the weighted column pushes the switch to the trailing edge.
    // CenterVertically keeps the switch centred however many lines the texts wrap to. The top
    // padding of large separates this row from the divider of the row above.
    Row(
        modifier = Modifier
            .wrapContentHeight()
            .fillMaxWidth()
            .padding(top = padding.large),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the texts whatever width is left after the switch, so a long
        // description wraps instead of crowding the switch.
        Column(
            modifier = Modifier
                .wrapContentWidth()
                .weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Heading in the hint style. The same string is used as the semantic description, so
            // spoken output matches the visible text. The heading's bottom padding of xLarge plus
            // the description's top padding of small together form the gap between the two lines.
            TWText(
                text = getFormattedString(
                    languageService,
                    R.string.charity_calls_insight
                ),
                modifier = Modifier
                    .wrapContentWidth()
                    .fillMaxWidth()
                    .padding(bottom = padding.xLarge)
                    .semanticModifier(
                        description = getFormattedString(
                            languageService,
                            R.string.charity_calls_insight
                        ),
                        resourceId = "scam_shield_category_manager_text_charity_calls"
                    ),
                style = getHintTextStyle(),
                color = colours.text.surface
            )
            // Description below the heading, in the small style and label colour. Its resourceId
            // ends in _subtitle, which keeps it distinct from the heading's id.
            TWText(
                text = getFormattedString(
                    languageService,
                    R.string.charity_calls_insight_description
                ),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = padding.small)
                    .semanticModifier(
                        description = getFormattedString(
                            languageService,
                            R.string.charity_calls_insight_description
                        ),
                        resourceId = "scam_shield_category_manager_text_charity_calls_subtitle"
                    ),
                style = getSmallTextStyle(),
                color = colours.text.label,
            )
        }
        // The checked value is read from uiState on each recomposition rather than remembered
        // here, and the lambda only forwards the value the switch reports. Because handleAction
        // takes a ScamShieldCategoryManagerBasicEvent, ToggleCharityCalls must be of that type for
        // this call to compile. The switch's contentDescription uses its own string, separate from
        // the heading text.
        TWSwitch(
            isChecked = uiState.isCharityCallsOn,
            modifier = Modifier
                .wrapContentWidth()
                .semanticModifier(
                    resourceId = "scam_shield_category_manager_button_charity_calls"
                ),
            isEnabled = isEnabled,
            onCheckedChange = {
                handleAction(ScamShieldCategoryManagerBasicAction.ToggleCharityCalls(isChecked = it))
            },
            contentDescription = getFormattedString(languageService, R.string.charity_calls_enabled)
        )
    }
    // Emitted after the Row within the same composable, so each category item closes with a
    // divider with xLarge top padding.
    TWDivider(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = padding.xLarge)
    )

}

/**
 * Same heading, description and switch layout as the other rows, bound to isNuisanceCallsOn and
 * ToggleNuisanceCalls. It is the first category item, right after the instructions.
 */
@Composable
fun NuisanceToggle(
    values: TWValues,
    languageService: LanguageService?,
    colours: TWColours,
    isEnabled: Boolean,
    handleAction: (ScamShieldCategoryManagerBasicEvent) -> Unit,
    uiState: ScamShieldCategoryManagerBasicState,
) {

    val padding = values.paddings
    // Unlike the other six category rows, this Row sets neither wrapContentHeight nor a top
    // padding, so its content starts at the top of its list item.
    Row(
        modifier = Modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The weighted column takes the width the switch leaves, so the nuisance texts wrap beside
        // the switch.
        Column(
            modifier = Modifier
                .wrapContentWidth()
                .weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Heading string reused as its semantic description; the nuisance strings use the
            // _heading and _description keys rather than the _insight keys the other rows use.
            TWText(
                text = getFormattedString(languageService, R.string.nuisance_calls_heading),
                modifier = Modifier
                    .wrapContentWidth()
                    .fillMaxWidth()
                    .padding(bottom = padding.xLarge)
                    .semanticModifier(
                        description = getFormattedString(
                            languageService,
                            R.string.nuisance_calls_heading
                        ),
                        resourceId = "scam_shield_category_manager_text_nuisance_calls"
                    ),
                style = getHintTextStyle(),
                color = colours.text.surface
            )
            // Subtitle text; its top padding of small adds to the heading's bottom padding of
            // xLarge.
            TWText(
                text = getFormattedString(languageService, R.string.nuisance_calls_description),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = padding.small)
                    .semanticModifier(
                        description = getFormattedString(
                            languageService,
                            R.string.nuisance_calls_description
                        ),
                        resourceId = "scam_shield_category_manager_text_nuisance_calls_subtitle"
                    ),
                style = getSmallTextStyle(),
                color = colours.text.label,
            )
        }
        // Reflects isNuisanceCallsOn and sends ToggleNuisanceCalls with the value the switch
        // reports. It is accessible by the nuisance_enabled string.
        TWSwitch(
            isChecked = uiState.isNuisanceCallsOn,
            modifier = Modifier
                .wrapContentWidth()
                .semanticModifier(
                    resourceId = "scam_shield_category_manager_button_nuisance_calls"
                ),
            isEnabled = isEnabled,
            onCheckedChange = {
                handleAction(ScamShieldCategoryManagerBasicAction.ToggleNuisanceCalls(isChecked = it))
            },
            contentDescription = getFormattedString(languageService, R.string.nuisance_enabled)
        )
    }

    // Divider under the nuisance row; the telemarketing row's top padding of large then separates
    // the next item from it.
    TWDivider(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = padding.xLarge)
    )

}

/**
 * Political calls row, built like the charity row and bound to isPoliticalCallsOn and
 * TogglePoliticalCalls.
 */
@Composable
fun PoliticalCallsToggle(
    values: TWValues,
    languageService: LanguageService?,
    colours: TWColours,
    isEnabled: Boolean,
    handleAction: (ScamShieldCategoryManagerBasicEvent) -> Unit,
    uiState: ScamShieldCategoryManagerBasicState,
) {

    val padding = values.paddings
    // Same Row setup as the other rows: full width, large top padding, switch pushed to the end.
    Row(
        modifier = Modifier
            .wrapContentHeight()
            .fillMaxWidth()
            .padding(top = padding.large),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Weighted text column so the political texts wrap rather than crowd the switch.
        Column(
            modifier = Modifier
                .wrapContentWidth()
                .weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Heading from political_calls_insight, also used as its semantic description.
            TWText(
                text = getFormattedString(
                    languageService,
                    R.string.political_calls_insight
                    ),
                modifier = Modifier
                    .wrapContentWidth()
                    .fillMaxWidth()
                    .padding(bottom = padding.xLarge)
                    .semanticModifier(
                        description = getFormattedString(
                            languageService,
                            R.string.political_calls_insight
                        ),
                        resourceId = "scam_shield_category_manager_text_political_calls"
                    ),
                style = getHintTextStyle(),
                color = colours.text.surface
            )
            // Description from political_calls_insight_description, tagged with the _subtitle
            // resourceId.
            TWText(
                text =getFormattedString(
                    languageService,
                    R.string.political_calls_insight_description
                    ),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = padding.small)
                    .semanticModifier(
                        description = getFormattedString(
                            languageService,
                            R.string.political_calls_insight_description
                        ),
                        resourceId = "scam_shield_category_manager_text_political_calls_subtitle"
                    ),
                style = getSmallTextStyle(),
                color = colours.text.label,
            )
        }
        // Shows isPoliticalCallsOn. When enabled, a flip is reported as TogglePoliticalCalls with
        // the switch's new value.
        TWSwitch(
            isChecked = uiState.isPoliticalCallsOn,
            modifier = Modifier
                .wrapContentWidth()
                .semanticModifier(
                    resourceId = "scam_shield_category_manager_button_political_calls"
                ),
            isEnabled = isEnabled,
            onCheckedChange = {
                handleAction(ScamShieldCategoryManagerBasicAction.TogglePoliticalCalls(isChecked = it))
            },
            contentDescription = getFormattedString(languageService, R.string.political_calls_enabled)
        )
    }

    // Divider closing the political item, with xLarge top padding.
    TWDivider(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = padding.xLarge)
    )

}

/**
 * Prison calls row, the last category in the list, bound to isPrisonCallsOn and TogglePrisonCalls.
 */
@Composable
fun PrisonCallsToggle(
    values: TWValues,
    languageService: LanguageService?,
    colours: TWColours,
    isEnabled: Boolean,
    handleAction: (ScamShieldCategoryManagerBasicEvent) -> Unit,
    uiState: ScamShieldCategoryManagerBasicState,
) {

    val padding = values.paddings
    // Full-width Row with large top padding and the switch at the trailing edge.
    Row(
        modifier = Modifier
            .wrapContentHeight()
            .fillMaxWidth()
            .padding(top = padding.large),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Weighted text column so the prison texts wrap beside the switch.
        Column(
            modifier = Modifier
                .wrapContentWidth()
                .weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Heading from prison_calls_insight; the visible text and the semantic description
            // come from the same key.
            TWText(
                text = getFormattedString(languageService, R.string.prison_calls_insight),
                modifier = Modifier
                    .wrapContentWidth()
                    .fillMaxWidth()
                    .padding(bottom = padding.xLarge)
                    .semanticModifier(
                        description = getFormattedString(
                            languageService,
                            R.string.prison_calls_insight
                        ),
                        resourceId = "scam_shield_category_manager_text_prison_calls"
                    ),
                style = getHintTextStyle(),
                color = colours.text.surface
            )
            // Description from prison_calls_insight_description, with its own _subtitle
            // resourceId.
            TWText(
                text = getFormattedString(languageService, R.string.prison_calls_insight_description),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = padding.small)
                    .semanticModifier(
                        description = getFormattedString(
                            languageService,
                            R.string.prison_calls_insight_description
                        ),
                        resourceId = "scam_shield_category_manager_text_prison_calls_subtitle"
                    ),
                style = getSmallTextStyle(),
                color = colours.text.label,
            )
        }
        // Shows isPrisonCallsOn and reports a flip as TogglePrisonCalls; input follows the
        // isEnabled flag passed in.
        TWSwitch(
            isChecked = uiState.isPrisonCallsOn,
            modifier = Modifier
                .wrapContentWidth()
                .semanticModifier(
                    resourceId = "scam_shield_category_manager_button_prison_calls"
                ),
            isEnabled = isEnabled,
            onCheckedChange = {
                handleAction(ScamShieldCategoryManagerBasicAction.TogglePrisonCalls(isChecked = it))
            },
            contentDescription = getFormattedString(languageService, R.string.prison_calls_enabled)
        )
    }

    // Divider closing the prison item, which is also the final category divider before any upgrade
    // entry.
    TWDivider(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = padding.xLarge)
    )

}

/**
 * Private calls row, bound to isPrivateCallsOn and TogglePrivateCalls, using the same layout as
 * the other categories.
 */
@Composable
fun PrivateCallsToggle(
    values: TWValues,
    languageService: LanguageService?,
    colours: TWColours,
    isEnabled: Boolean,
    handleAction: (ScamShieldCategoryManagerBasicEvent) -> Unit,
    uiState: ScamShieldCategoryManagerBasicState,
) {

    val padding = values.paddings
    // Full-width Row with large top padding, separating it from the telemarketing divider above.
    Row(
        modifier = Modifier
            .wrapContentHeight()
            .fillMaxWidth()
            .padding(top = padding.large),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Weighted text column so the private calls texts wrap beside the switch.
        Column(
            modifier = Modifier
                .wrapContentWidth()
                .weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Heading from private_calls_insight, reused as its semantic description.
            TWText(
                text = getFormattedString(languageService, R.string.private_calls_insight),
                modifier = Modifier
                    .wrapContentWidth()
                    .fillMaxWidth()
                    .padding(bottom = padding.xLarge)
                    .semanticModifier(
                        description = getFormattedString(
                            languageService,
                            R.string.private_calls_insight
                        ),
                        resourceId = "scam_shield_category_manager_text_private_calls"
                    ),
                style = getHintTextStyle(),
                color = colours.text.surface
            )
            // Description from private_calls_insight_description, tagged with the _subtitle
            // resourceId.
            TWText(
                text = getFormattedString(languageService, R.string.private_calls_insight_description),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = padding.small)
                    .semanticModifier(
                        description = getFormattedString(
                            languageService,
                            R.string.private_calls_insight_description
                        ),
                        resourceId = "scam_shield_category_manager_text_private_calls_subtitle"
                    ),
                style = getSmallTextStyle(),
                color = colours.text.label,
            )
        }
        // Shows isPrivateCallsOn and sends TogglePrivateCalls with the reported value.
        TWSwitch(
            isChecked = uiState.isPrivateCallsOn,
            modifier = Modifier
                .wrapContentWidth()
                .semanticModifier(
                    resourceId = "scam_shield_category_manager_button_private_calls"
                ),
            isEnabled = isEnabled,
            onCheckedChange = {
                handleAction(ScamShieldCategoryManagerBasicAction.TogglePrivateCalls(isChecked = it))
            },
            contentDescription = getFormattedString(languageService, R.string.private_calls_enabled)
        )
    }

    // Divider closing the private calls item.
    TWDivider(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = padding.xLarge)
    )

}

/**
 * Survey calls row, bound to isSurveyCallsOn and ToggleSurveyCalls.
 */
@Composable
fun SurveyCallsToggle(
    values: TWValues,
    languageService: LanguageService?,
    colours: TWColours,
    isEnabled: Boolean,
    handleAction: (ScamShieldCategoryManagerBasicEvent) -> Unit,
    uiState: ScamShieldCategoryManagerBasicState,
) {

    val padding = values.paddings
    // Full-width Row with large top padding below the private calls divider.
    Row(
        modifier = Modifier
            .wrapContentHeight()
            .fillMaxWidth()
            .padding(top = padding.large),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Weighted text column so the survey texts wrap beside the switch.
        Column(
            modifier = Modifier
                .wrapContentWidth()
                .weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Heading from survey_calls_insight, also used as its semantic description.
            TWText(
                text = getFormattedString(languageService, R.string.survey_calls_insight),
                modifier = Modifier
                    .wrapContentWidth()
                    .fillMaxWidth()
                    .padding(bottom = padding.xLarge)
                    .semanticModifier(
                        description = getFormattedString(
                            languageService,
                            R.string.survey_calls_insight
                        ),
                        resourceId = "scam_shield_category_manager_text_survey_calls"
                    ),
                style = getHintTextStyle(),
                color = colours.text.surface
            )
            // Description from survey_calls_insight_description, tagged with the _subtitle
            // resourceId.
            TWText(
                text = getFormattedString(languageService, R.string.survey_calls_insight_description),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = padding.small)
                    .semanticModifier(
                        description = getFormattedString(
                            languageService,
                            R.string.survey_calls_insight_description
                        ),
                        resourceId = "scam_shield_category_manager_text_survey_calls_subtitle"
                    ),
                style = getSmallTextStyle(),
                color = colours.text.label,
            )
        }
        // Shows isSurveyCallsOn and sends ToggleSurveyCalls with the reported value.
        TWSwitch(
            isChecked = uiState.isSurveyCallsOn,
            modifier = Modifier
                .wrapContentWidth()
                .semanticModifier(
                    resourceId = "scam_shield_category_manager_button_survey_calls"
                ),
            isEnabled = isEnabled,
            onCheckedChange = {
                handleAction(ScamShieldCategoryManagerBasicAction.ToggleSurveyCalls(isChecked = it))
            },
            contentDescription = getFormattedString(languageService, R.string.survey_calls_enabled)
        )
    }

    // Divider closing the survey item.
    TWDivider(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = padding.xLarge)
    )

}

/**
 * Telemarketing row, second in the list, bound to isTelemarketingCallsOn and
 * ToggleTelemarketingCalls. Its string keys start with tele_calls, while its resourceIds, state
 * flag and action spell telemarketing, so renaming one set does not rename the other.
 */
@Composable
fun TelemarketingToggle(
    values: TWValues,
    languageService: LanguageService?,
    colours: TWColours,
    isEnabled: Boolean,
    handleAction: (ScamShieldCategoryManagerBasicEvent) -> Unit,
    uiState: ScamShieldCategoryManagerBasicState,
) {

    val padding = values.paddings
    // Full-width Row with large top padding below the nuisance divider.
    Row(
        modifier = Modifier
            .wrapContentHeight()
            .fillMaxWidth()
            .padding(top = padding.large),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Weighted text column so the telemarketing texts wrap beside the switch.
        Column(
            modifier = Modifier
                .wrapContentWidth()
                .weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Heading from tele_calls_insight, reused as its semantic description.
            TWText(
                text = getFormattedString(languageService, R.string.tele_calls_insight),
                modifier = Modifier
                    .wrapContentWidth()
                    .fillMaxWidth()
                    .padding(bottom = padding.xLarge)
                    .semanticModifier(
                        description = getFormattedString(
                            languageService,
                            R.string.tele_calls_insight
                        ),
                        resourceId = "scam_shield_category_manager_text_telemarketing_calls"
                    ),
                style = getHintTextStyle(),
                color = colours.text.surface
            )
            // Description from tele_calls_insight_description, tagged with the telemarketing
            // _subtitle resourceId.
            TWText(
                text = getFormattedString(languageService, R.string.tele_calls_insight_description),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = padding.small)
                    .semanticModifier(
                        description = getFormattedString(
                            languageService,
                            R.string.tele_calls_insight_description
                        ),
                        resourceId = "scam_shield_category_manager_text_telemarketing_calls_subtitle"
                    ),
                style = getSmallTextStyle(),
                color = colours.text.label,
            )
        }
        // Shows isTelemarketingCallsOn and sends ToggleTelemarketingCalls; its content description
        // comes from telemarketing_calls_enabled.
        TWSwitch(
            isChecked = uiState.isTelemarketingCallsOn,
            modifier = Modifier
                .wrapContentWidth()
                .semanticModifier(
                    resourceId = "scam_shield_category_manager_button_telemarketing_calls"
                ),
            isEnabled = isEnabled,
            onCheckedChange = {
                handleAction(ScamShieldCategoryManagerBasicAction.ToggleTelemarketingCalls(isChecked = it))
            },
            contentDescription = getFormattedString(languageService, R.string.telemarketing_calls_enabled)
        )
    }

    // Divider closing the telemarketing item.
    TWDivider(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = padding.xLarge)
    )

}
