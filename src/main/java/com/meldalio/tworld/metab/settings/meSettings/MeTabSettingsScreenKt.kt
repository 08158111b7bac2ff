/*
 * Renders the Me tab settings screen with Jetpack Compose from a MeTabSettingState. It splits
 * state.menuItems by targetPage into a service settings card, a more card and an account card, and
 * maps each item's settingsType to a row layout and a click action. User actions leave as
 * MeTabSettingEvent values through onEvent, or reach the view model through the action and
 * result-handler objects built here. Location and contact rows open the system app details screen
 * through activity result launchers created in firstRowUI, and when the state asks for it, a
 * dialog offers the same settings screen. Theme colours, spacing and localized strings come from
 * Compose locals, and three composables cast LocalContext to Activity.
 */
package com.meldalio.tworld.metab.settings.meSettings

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowColumn
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.meldalio.tworld.cmsinterface.data.cmscustommenu.AdditionalMenuResponseItem
import com.meldalio.tworld.cmsinterface.data.cmscustommenu.TargetPage
import com.meldalio.tworld.metab.R
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.cards.TWCard
import com.meldalio.tworld.reusables.dialog.TWPrimaryDialog
import com.meldalio.tworld.reusables.dividers.TWDivider
import com.meldalio.tworld.reusables.scaffold.TWScaffold
import com.meldalio.tworld.reusables.texts.TWLink
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getBodyTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getFootnoteAltTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getLabelTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getSmallTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.valsaro.core.designsystem.view.dialog.TMODialogAction
import com.valsaro.core.designsystem.view.link.TMOLinkColorScheme

// start region: public functions
@OptIn(ExperimentalLayoutApi::class)
@SuppressLint("SuspiciousIndentation")
@Composable
fun MeTabSettingsScreen(
    state: MeTabSettingState,
    onEvent: (MeTabSettingEvent) -> Unit,
    viewModel: MeTabSettingViewModel,
) {
    // Only the paddings of these values are read, for the content column inside the scaffold.
    val values = LocalTWValues.current
    // The cast throws ClassCastException if this screen is composed in a context that is not an
    // Activity. The load events and the settings launchers below take an Activity.
    val context = LocalContext.current as Activity
    val islocationFlag = remember { mutableStateOf(true) }
    // SETTINGS items feed the service card, SETTINGS_MORE items the more card and SETTINGS_ACCOUNT
    // items the account card. The child composables filter state.menuItems again themselves, so an
    // item with any other target page is drawn nowhere.
    val list = state.menuItems.filter { it.targetPage == TargetPage.SETTINGS }
    val moreList = state.menuItems.filter { it.targetPage == TargetPage.SETTINGS_MORE }
    val accountList = state.menuItems.filter { it.targetPage == TargetPage.SETTINGS_ACCOUNT }
    // The same localized lookup is made again in the title bar and in the body check, so all three
    // agree as long as the language service returns the same text for the resource.
    var pageTitle = LocalLanguageService.current.getFormattedString(R.string.me_settings)

    // Keyed on Unit, so the load events are sent once each time this screen enters
    // composition, not on every recomposition.
    LaunchedEffect(Unit) {
        // Receives the Activity as well as onEvent, which is why the context is cast above.
        loadScreenEffect(onEvent, context)
    }
    // The lifecycle owner is read here so it can key the effect below.
    val lifecycleOwner = LocalLifecycleOwner.current
    LaunchedEffect(lifecycleOwner) {
        // Keyed on the lifecycle owner, so tracking restarts if the owner changes. pageTitle is
        // passed as its value at the moment the effect launches; later reassignments in the title
        // bar do not reach a running effect.
        trackScreenOnResume(lifecycleOwner, viewModel, pageTitle)
    }

    // pageTitle is a plain local, not Compose state, so the title bar's assignment does not
    // trigger recomposition.
    TWScaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            pageTitle = LocalLanguageService.current.getFormattedString(R.string.me_settings)
            MeTabSettingsScreenTitleBar(pageTitle, state, onEvent, context)()
        },
    ) {
        // Keeps the nested references short in the column modifier below.
        val padding = values.paddings
        // The Row holds a single Column, so it only wraps the content without laying out siblings.
        Row {
            // Passing two Dp values positionally selects the horizontal and vertical overload, so
            // the content gap is applied on every side.
            Column(
                modifier = Modifier
                    .padding(padding.content, padding.content)
                    .semanticModifier(testTag = "me_settings")
            ) {
                // The settings sections are drawn only while pageTitle still equals the
                // me_settings string. If the title bar ever set a different title, the body would
                // stay empty.
                if (pageTitle == LocalLanguageService.current.getFormattedString(R.string.me_settings)) {
                    // Stacks the service section, the more section and the account section in that
                    // order.
                    FlowColumn(
                        modifier = Modifier
                            .fillMaxWidth(),
                        horizontalArrangement = Arrangement.Center
                    ) {
                        // The service section is always drawn here, even when no SETTINGS item
                        // exists, and it also hosts the settings dialogs.
                        firstRowUI(
                            state = state,
                            viewModel = viewModel,
                            onEvent = onEvent
                        )
                        // Draws nothing unless there is at least one SETTINGS_MORE item.
                        secondRowUI(state = state, onEvent = onEvent)
                        // Draws nothing unless account deletion is enabled and there is at least
                        // one SETTINGS_ACCOUNT item.
                        showAccountSectionUI(state = state, onEvent = onEvent)
                    }
                }
            }
        }
    }
}

//endregion

//region ui functions
@Composable
fun showAccountSectionUI(
    state: MeTabSettingState,
    onEvent: (MeTabSettingEvent) -> Unit,
) {
    // Only SETTINGS_ACCOUNT items are shown in this section.
    val list = state.menuItems.filter { it.targetPage == TargetPage.SETTINGS_ACCOUNT }
    //show_delete_options
    val removeAccountData = state.removeAccountData
    // When isAccountDeletion is false, the whole account section is skipped, whatever the list
    // holds.
    val is_accountDeletion = state.isAccountDeletion
    if (is_accountDeletion) {
        // removeAccountData is compared with false and true explicitly instead of being tested
        // directly. If the value is null, neither block below runs and no account section appears.
        if (list.isNotEmpty() && removeAccountData == false) {
            // Section label, built the same way as the label in the block below so both cases look
            // identical above the card.
            TWText(
                LocalLanguageService.current.getFormattedString(R.string.account),
                Modifier
                    .padding(top = LocalTWValues.current.literals.sectionLabelTop)
                    .semanticModifier(testTag = "me_setting_account_label"),
                style = getFootnoteAltTextStyle().copy(
                    color = LocalTWTheme.current.colors.text.primary,
                    textAlign = TextAlign.Start
                ),
            )
            // The card spans the full width and sits sectionTop below its label, like the other
            // two cards.
            TWCard(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(top = LocalTWValues.current.literals.sectionTop),
            ) {
                // accountCard gives deletion-date items the generic row.
                accountCard(list, onEvent)
            }
        }
        //show_full_options
        if (list.isNotEmpty() && removeAccountData == true) {
            // Same label and test tag as the block above; the two blocks differ only in the card
            // body.
            TWText(
                LocalLanguageService.current.getFormattedString(R.string.account),
                Modifier
                    .padding(top = LocalTWValues.current.literals.sectionLabelTop)
                    .semanticModifier(testTag = "me_setting_account_label"),
                style = getFootnoteAltTextStyle().copy(
                    color = LocalTWTheme.current.colors.text.primary,
                    textAlign = TextAlign.Start
                ),
            )
            // The card spans the full width and sits sectionTop below its label, like the other
            // two cards.
            TWCard(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(top = LocalTWValues.current.literals.sectionTop),
            ) {
                // accountCardTwo shows a deletion-date item as a titled block with an
                // undo-deletion link.
                accountCardTwo(list, onEvent)
            }
        }
    }
}
// moreList UI
@Composable
fun secondRowUI(
    state: MeTabSettingState,
    onEvent: (MeTabSettingEvent) -> Unit,
) {
    // Filters state.menuItems again instead of receiving the list, so this composable can be
    // called with just the state.
    val moreList = state.menuItems.filter { it.targetPage == TargetPage.SETTINGS_MORE }
    // Unlike the service section, label and card are both left out when the list is empty.
    if (moreList.isNotEmpty()) {
        // Section label, styled like the account and service labels so the three sections match.
        TWText(
            LocalLanguageService.current.getFormattedString(R.string.more),
            Modifier
                .padding(top = LocalTWValues.current.literals.sectionLabelTop)
                .semanticModifier(testTag = "me_setting_label_more"),
            style = getFootnoteAltTextStyle().copy(
                color = LocalTWTheme.current.colors.text.primary,
                textAlign = TextAlign.Start
            ),
        )
        // Full-width card whose height follows its rows, placed sectionTop below the label.
        TWCard(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(top = LocalTWValues.current.literals.sectionTop),
        ) {
            // Each row's layout and action are chosen by settingsType inside moreCard.
            moreCard(moreList, onEvent)
        }
    }
}

// Main list UI
@SuppressLint("SuspiciousIndentation")
@Composable
fun firstRowUI(
    state: MeTabSettingState,
    viewModel: MeTabSettingViewModel,
    onEvent: (MeTabSettingEvent) -> Unit,
) {
    // The Activity is needed for the launch actions and for openAppSettings, which reads its
    // package name.
    val context = LocalContext.current as Activity
    // Only SETTINGS items appear in this card; the order of state.menuItems is kept.
    val list = state.menuItems.filter { it.targetPage == TargetPage.SETTINGS }
    // The launchers are remembered across recompositions. The result of the returned settings
    // screen goes to the handler built from the view model.
    val locationRequestLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult(),
        onResult = LocationRequestResultHandler(viewModel)
    )
    // A separate launcher for contacts, so its result reaches ContactRequestResultHandler and not
    // the location handler.
    val contactRequestLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult(),
        onResult = ContactRequestResultHandler(viewModel)
    )
    // Label of the service settings card. It has no test tag, unlike the more and account labels.
    TWText(
        LocalLanguageService.current.getFormattedString(R.string.service_settings),
        Modifier
            .padding(top = LocalTWValues.current.literals.sectionLabelTop),
        style = getFootnoteAltTextStyle().copy(
            color = LocalTWTheme.current.colors.text.primary,
            textAlign = TextAlign.Start
        ),
    )
    // Full-width card whose height follows its rows, placed sectionTop below the label.
    TWCard(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(top = LocalTWValues.current.literals.sectionTop),
    ) {
        // Both launchers are handed down so that the location and contact rows can open settings
        // with their own result routing.
        cardUI(list, onEvent, context, contactRequestLauncher, locationRequestLauncher)
    }
    // When both flags are set, the location dialog is shown and the contact dialog is not. The
    // contact dialog also needs isContactAccessSettingEnabled.
    if (state.launchSetting) {
        // Both buttons close the dialog. The confirm path closes it before launching settings, so
        // the dismissal is recorded before the user leaves the app.
        LaunchSettingDialog(
            title = LocalLanguageService.current.getFormattedString(R.string.location),
            text = LocalLanguageService.current.getFormattedString(R.string.app_needs_location),
            buttonTitle = LocalLanguageService.current.getFormattedString(R.string.open_settings),
            onClick = LocationSettingLaunchAction(viewModel, context, locationRequestLauncher),
            onDismiss = LocationSettingOffAction(viewModel)
        )
    } else if (state.launchContactSetting&&state.isContactAccessSettingEnabled) {
        // Same dialog shape as the location one, with contact strings and the contact launcher, so
        // returning from settings reaches the contact handler.
        LaunchSettingDialog(
            title = LocalLanguageService.current.getFormattedString(R.string.contact),
            text = LocalLanguageService.current.getFormattedString(R.string.msg_contact_permission_settings),
            buttonTitle = LocalLanguageService.current.getFormattedString(R.string.contact_open_settings),
            onClick = ContactSettingLaunchAction(viewModel, context, contactRequestLauncher),
            onDismiss = ContactSettingOffAction(viewModel)
        )
    }
}

//endregion

//region support functions
fun openAppSettings(context: Activity, locationRequestLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>) {
    // Targets this app's own page in the system settings.
    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
        // Builds a package scheme URI whose scheme-specific part is the package name and which has
        // no fragment.
        data = Uri.fromParts("package", context.packageName, null)
    }
    // Despite the parameter name, the contact launcher is also passed here. The result goes to
    // whichever launcher was given, so it reaches either LocationRequestResultHandler or
    // ContactRequestResultHandler.
    locationRequestLauncher.launch(intent)
}
//endregion

//region Composable function
@Composable
fun LaunchSettingDialog(
    title: String,
    text: String,
    buttonTitle: String,
    onClick:()-> Unit,
    onDismiss:()-> Unit
) {
    // Dismissing by back press or an outside tap calls onDismiss, while the single primary button
    // calls onClick.
    TWPrimaryDialog(
        description = text,
        title = title,
        primaryAction = TMODialogAction(buttonTitle, onClick, null),
        onDismissRequest = onDismiss
    )
}

/**
 * Draws a row with a one-line title on the left and a link on the right, optionally followed by a
 * description. The onClick callback receives the button title and the title, but every caller in
 * this document ignores both arguments.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun ColumnScope.CustomSettingsUI(
    title: String,
    description: String,
    buttonTitle: String,
    hideDescription: Boolean,
    parentLayoutId: String,
    buttonLayoutId: String,
    scheme: TMOLinkColorScheme = TMOLinkColorScheme.MONOCHROME,
    onClick: (buttonTitle: String, titleStr: String) -> Unit,
) {
    // The padding and the test tag on this column wrap both the title row and the optional
    // description.
    Column(
        modifier = Modifier
            .padding(LocalTWValues.current.paddings.content)
            .semanticModifier(testTag = parentLayoutId),
        verticalArrangement = Arrangement.Top,
    ) {
        // FlowRow lets the link wrap to a new line when the title and the link do not fit side by
        // side.
        FlowRow(
            Modifier
                .fillMaxWidth()
                .align(Alignment.CenterHorizontally),
        ) {
            // A long title is cut to one line with an ellipsis rather than pushing the link away.
            TWText(
                text = title,
                modifier = Modifier.padding(
                    top = LocalTWValues.current.literals.sectionTop,
                    bottom = LocalTWValues.current.paddings.title
                ),
                style = getLabelTextStyle().copy(
                    color = LocalTWTheme.current.colors.text.primary,
                    textAlign = TextAlign.Start
                ),
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            // The weighted spacer fills the space left on the line, which pushes the link to the
            // far end.
            Spacer(Modifier.weight(1f, true))
            // The test tag comes from buttonLayoutId, so the rate and feedback links can be found
            // apart from their parent block.
            TWLink(
                modifier = Modifier
                    .semanticModifier(testTag = buttonLayoutId)
                    .padding(top = LocalTWValues.current.literals.linkTop),
                text = buttonTitle,
                colorScheme = scheme,
                onClick = {
                    onClick(buttonTitle, title)
                },
            )
        }
        // With hideDescription set to true, only the title row is drawn, and the description
        // argument is never shown.
        if (!hideDescription) {
            // Keeps the description one content gap below the title row.
            Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.content))
            // Uses the small text style, so the description reads as secondary to the title row.
            TWText(
                modifier = Modifier.padding(horizontal = 0.dp),
                text = description,
                style = getSmallTextStyle().copy(
                    color = LocalTWTheme.current.colors.text.primary,
                    textAlign = TextAlign.Start
                ),
            )
        }
    }
}

// Items of the service settings card
@Composable
private fun cardUI(
    list: List<AdditionalMenuResponseItem>,
    onEvent: (MeTabSettingEvent) -> Unit,
    context: Activity,
    contactRequestLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    locationRequestLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>
) {
    // Each row gets a test tag with its index in the filtered list. For example, a location item
    // at position 2 is tagged me_setting_location_2.
    Column {
        // Rows are drawn in list order, and the branch taken depends only on settingsType.
        list.forEachIndexed { index, item ->
            when (item.settingsType) {
                // Location and contact items open the app settings through their launchers. This
                // ties the return from settings to LocationRequestResultHandler or
                // ContactRequestResultHandler respectively.
                SETTINGS_CUSTOM_TYPE_LOCATION -> {
                    // The event is sent before the settings screen is launched, so the state
                    // change is requested before the user leaves the app.
                    SettingsItem(item,
                        parentLayoutId = "me_setting_location_${index}",
                        onClick = {
                            onEvent(MeTabSettingEvent.OnLocationSettingLaunch(false, settingClick = true))
                            openAppSettings(context, locationRequestLauncher)
                        })
                }

                // Maps rows behave like generic rows; only the test tag differs.
                SETTINGS_CUSTOM_TYPE_MAPS -> {
                    SettingsItem(item, parentLayoutId = "me_setting_map_${index}", onClick = SecondRowItemClickAction(onEvent))
                }

                // Same flow as the location row, but with the contact event and the contact
                // launcher.
                SETTINGS_CUSTOM_TYPE_CONTACT_SHARE -> {
                    // Clicking sends the contact setting event first, then opens the app settings
                    // through the contact launcher.
                    SettingsItem(
                        item,
                        parentLayoutId = "me_setting_contact_${index}",
                        onClick = {
                            onEvent(MeTabSettingEvent.OnContactSettingLaunch(false, settingClick = true))
                            openAppSettings(context, contactRequestLauncher)
                        }
                    )
                }

                else -> {
                    // Any settingsType not matched above gets a plain row with the shared click
                    // action.
                    SettingsItem(
                        item,
                        parentLayoutId = "me_setting_$index",
                        onClick = SecondRowItemClickAction(onEvent)
                    )
                }
            }
        }
    }
}

//for only one card used function
@Composable
private fun moreCard(
    moreList: List<AdditionalMenuResponseItem>,
    onEvent: (MeTabSettingEvent) -> Unit
) {
    // Read once at composition and captured in the logout click, which sends the Activity with the
    // event.
    val activity = LocalContext.current as Activity
    // The link colour is passed with the logout event; how it is used is not shown here.
    val snackBarActionColor = LocalTWTheme.current.colors.text.link
    // One Column holds every row of the more card, in list order.
    Column {
        // Each settingsType selects a row layout. Most rows share the same click action, which
        // receives the item.
        moreList.forEachIndexed { index, item ->
            when (item.settingsType) {
                // The login row shows the item's description under its label.
                SETTINGS_CUSTOM_TYPE_LOGIN -> {
                    // The login row draws its description and uses the shared click action.
                    SettingsItem(
                        item,
                        withDescription = true,
                        parentLayoutId = "me_setting_login_$index",
                        onClick = SecondRowItemClickAction(onEvent))
                }

                // Unlike the other rows, logout sends its own event instead of the shared click
                // action.
                SETTINGS_CUSTOM_TYPE_LOGOUT -> {
                    // The label from the item is replaced by the localized log_out string.
                    SettingsItem(
                        item,
                        parentLayoutId = "me_setting_logout_$index",
                        overrideText = LocalLanguageService.current.getFormattedString(R.string.log_out),
                        onClick = { onEvent(MeTabSettingEvent.OnLogOut(activity, snackBarActionColor)) })
                }

                // Rate us uses localized strings instead of the item's label. Since
                // hideDescription is true, describe_rateus is looked up but never drawn.
                SETTINGS_CUSTOM_TYPE_RATEUS -> {
                    // Both click arguments are ignored and the captured item is passed to the
                    // shared click action.
                    CustomSettingsUI(
                        parentLayoutId = "me_setting_rateus_$index",
                        title = LocalLanguageService.current.getFormattedString(R.string.rate_us),
                        description = LocalLanguageService.current.getFormattedString(R.string.describe_rateus),
                        buttonTitle = LocalLanguageService.current.getFormattedString(R.string.rate_now),
                        hideDescription = true,
                        buttonLayoutId = "rate_now",
                        onClick = { _, _ -> SecondRowItemClickAction(onEvent)(item) }
                    )
                }

                // Built like the rate us block, with feedback strings and its own link tag.
                SETTINGS_CUSTOM_TYPE_FEEDBACK -> {
                    // Feedback uses the same block and click path as rate us, with its own strings
                    // and tags.
                    CustomSettingsUI(
                        parentLayoutId = "me_setting_feedback_$index",
                        title = LocalLanguageService.current.getFormattedString(R.string.feedback),
                        description = LocalLanguageService.current.getFormattedString(R.string.describe_feedback),
                        buttonTitle = LocalLanguageService.current.getFormattedString(R.string.give_feedback),
                        hideDescription = true,
                        buttonLayoutId = "give_feedback",
                        onClick = { _, _ -> SecondRowItemClickAction(onEvent)(item) }
                    )
                }

                // User-rights rows show their description.
                SETTINGS_CUSTOM_TYPE_USER_RIGHT -> {
                    // Description shown, shared click action.
                    SettingsItem(
                        item,
                        withDescription = true,
                        parentLayoutId = "me_setting_user_rights_$index",
                        onClick = SecondRowItemClickAction(onEvent))
                }

                // Uses the same row setup as user rights, apart from the test tag.
                SETTINGS_CUSTOM_TYPE_CR_LAW -> {
                    // Description shown, shared click action.
                    SettingsItem(
                        item,
                        withDescription = true,
                        parentLayoutId = "me_setting_cr_law_$index",
                        onClick = SecondRowItemClickAction(onEvent))
                }

                // Uses the same row setup as user rights, apart from the test tag.
                SETTINGS_CUSTOM_TYPE_LICENSE_INFORMATION -> {
                    // Description shown, shared click action.
                    SettingsItem(
                        item,
                        withDescription = true,
                        parentLayoutId = "me_setting_license_information_$index",
                        onClick = SecondRowItemClickAction(onEvent))
                }

                // Delete-account and prohibited-for-us rows draw no divider.
                SETTINGS_CUSTOM_TYPE_DELETE_ACCOUNT -> {
                    // Shows its description with no divider below it.
                    SettingsItem(
                        item,
                        withDescription = true,
                        drawDivider = false,
                        parentLayoutId = "me_setting_delete_account_$index",
                        onClick = SecondRowItemClickAction(onEvent))
                }

                // Shows its description with no divider below it.
                SETTINGS_CUSTOM_TYPE_PROHIBITED_FOR_US -> {
                    // Description shown with no divider, shared click action.
                    SettingsItem(
                        item,
                        withDescription = true,
                        drawDivider = false,
                        parentLayoutId = "me_setting_prohibited_for_us_$index",
                        onClick = SecondRowItemClickAction(onEvent))
                }

                // The title, description and link text all come from the item. A missing label or
                // actionData becomes an empty string, while description.toString() turns a null
                // description into the text null.
                SETTINGS_CUSTOM_TYPE_PROVIDE_ACCOUNT_DELETION_DATE -> {
                    // The link's click does nothing, so this block only displays the date
                    // information.
                    CustomSettingsUI(
                        parentLayoutId = "me_setting_deletion_account_date_$index",
                        title = item.label ?: "",
                        description = item.description.toString(),
                        buttonTitle = item.actionData
                            ?: "",
                        hideDescription = false,
                        buttonLayoutId = "delete_account",
                        onClick = { _, _ -> },
                    )
                }

                else -> {
                    // The divider is left out only on the last row of the list. With four items,
                    // index 3 gets none and indexes 0 to 2 each draw one.
                    SettingsItem(
                        item,
                        parentLayoutId = "me_setting_$index",
                        drawDivider =
                        if (index == moreList.size - 1) false else true,
                        onClick = SecondRowItemClickAction(onEvent))
                }
            }
        }
    }
}

/**
 * Used when removeAccountData is false. A deletion-date item here has no branch of its own, so it
 * falls to the generic row.
 */
@Composable
private fun accountCard(
    list: List<AdditionalMenuResponseItem>,
    onEvent: (MeTabSettingEvent) -> Unit,
) {
    // One Column holds every row of the account card, in list order.
    Column {
        // The index in the filtered account list goes into each test tag.
        list.forEachIndexed { index, item ->
            when (item.settingsType) {
                // Same rate us block as in the more card, but with an account-specific parent test
                // tag.
                SETTINGS_CUSTOM_TYPE_RATEUS -> {
                    // The click ignores both arguments and passes the captured item to the shared
                    // click action.
                    CustomSettingsUI(
                        parentLayoutId = "me_setting_account_rateus_$index",
                        title = LocalLanguageService.current.getFormattedString(R.string.rate_us),
                        description = LocalLanguageService.current.getFormattedString(R.string.describe_rateus),
                        buttonTitle = LocalLanguageService.current.getFormattedString(R.string.rate_now),
                        hideDescription = true,
                        buttonLayoutId = "rate_now",
                        onClick = { _, _ -> SecondRowItemClickAction(onEvent)(item) }
                    )
                }

                // Same feedback block as in the more card, but with an account-specific parent
                // test tag.
                SETTINGS_CUSTOM_TYPE_FEEDBACK -> {
                    // The click ignores both arguments and passes the captured item to the shared
                    // click action.
                    CustomSettingsUI(
                        parentLayoutId = "me_setting_account_feedback_$index",
                        title = LocalLanguageService.current.getFormattedString(R.string.feedback),
                        description = LocalLanguageService.current.getFormattedString(R.string.describe_feedback),
                        buttonTitle = LocalLanguageService.current.getFormattedString(R.string.give_feedback),
                        hideDescription = true,
                        buttonLayoutId = "give_feedback",
                        onClick = { _, _ -> SecondRowItemClickAction(onEvent)(item) }
                    )
                }

                else -> {
                    // Every other account row shows its description. Unlike the generic row in the
                    // more card, the last row keeps its divider.
                    SettingsItem(
                        item,
                        parentLayoutId = "me_setting_account_$index",
                        withDescription = true,
                        onClick = SecondRowItemClickAction(onEvent))

                }
            }
        }
    }
}

/**
 * Differs from accountCard only in its branch for the account deletion date; the rate us, feedback
 * and generic rows are built the same way.
 */
@Composable
private fun accountCardTwo(
    list: List<AdditionalMenuResponseItem>,
    onEvent: (MeTabSettingEvent) -> Unit,
) {
    // One Column holds every row, in list order.
    Column {
        // The index in the filtered account list goes into each test tag.
        list.forEachIndexed { index, item ->
            when (item.settingsType) {
                // Identical to the rate us branch of accountCard.
                SETTINGS_CUSTOM_TYPE_RATEUS -> {
                    // The click ignores both arguments and passes the captured item to the shared
                    // click action.
                    CustomSettingsUI(
                        parentLayoutId = "me_setting_account_rateus_$index",
                        title = LocalLanguageService.current.getFormattedString(R.string.rate_us),
                        description = LocalLanguageService.current.getFormattedString(R.string.describe_rateus),
                        buttonTitle = LocalLanguageService.current.getFormattedString(R.string.rate_now),
                        hideDescription = true,
                        buttonLayoutId = "rate_now",
                        onClick = { _, _ -> SecondRowItemClickAction(onEvent)(item) }
                    )
                }

                // Identical to the feedback branch of accountCard.
                SETTINGS_CUSTOM_TYPE_FEEDBACK -> {
                    // The click ignores both arguments and passes the captured item to the shared
                    // click action.
                    CustomSettingsUI(
                        parentLayoutId = "me_setting_account_feedback_$index",
                        title = LocalLanguageService.current.getFormattedString(R.string.feedback),
                        description = LocalLanguageService.current.getFormattedString(R.string.describe_feedback),
                        buttonTitle = LocalLanguageService.current.getFormattedString(R.string.give_feedback),
                        hideDescription = true,
                        buttonLayoutId = "give_feedback",
                        onClick = { _, _ -> SecondRowItemClickAction(onEvent)(item) }
                    )
                }

                // The link text here is the localized undo_account_deletion string instead of the
                // item's actionData, and the description is always shown.
                SETTINGS_CUSTOM_TYPE_PROVIDE_ACCOUNT_DELETION_DATE -> {
                    // Its click handler is empty, so tapping the undo link sends no event from
                    // this screen.
                    CustomSettingsUI(
                        parentLayoutId = "me_setting_deletion_account_date_$index",
                        title = item.label ?: "",
                        description = item.description.toString(),
                        buttonTitle = LocalLanguageService.current.getFormattedString(R.string.undo_account_deletion),
                        hideDescription = false,
                        buttonLayoutId = "delete_account",
                        onClick = { _, _ -> },
                    )
                }

                else -> {
                    // Generic account row with its description and the shared click action; the
                    // divider is not suppressed on the last row.
                    SettingsItem(
                        item,
                        parentLayoutId = "me_setting_account_$index",
                        withDescription = true,
                        onClick = SecondRowItemClickAction(onEvent))

                }
            }
        }
    }
}
//endregion
