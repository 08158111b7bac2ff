/*
 * Renders the account profile settings screen as a scrolling column of cards built from the menu
 * items in state, grouped by target page into profile information, addresses and discounts, plus a
 * sync-up card built locally. State flags and the view model's isSyncUpEligible check decide which
 * sections appear, and the profile, address and discount sections need
 * isEligibleUserForAccountAccess to be true. Every user action is sent out through onEvent as an
 * AccountProfileEvent, so navigation, chat and analytics are handled by the caller. On first
 * composition the screen sends a screen analytics event and a chat icon update.
 */
package com.meldalio.tworld.metab.settings.profile

import android.app.Activity
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.core.net.toUri
import com.meldalio.tworld.cmsinterface.data.cmscustommenu.AdditionalMenuResponseItem
import com.meldalio.tworld.cmsinterface.data.cmscustommenu.TargetPage
import com.meldalio.tworld.metab.settings.meSettings.SettingsItem
import com.meldalio.tworld.reusables.appbars.TWBackTitleAppBar
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.cards.TWCard
import com.meldalio.tworld.reusables.scaffold.TWScaffold
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getFootnoteAltTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

@Composable
fun AccountProfileScreen(
    state: AccountProfileState,
    onEvent: (AccountProfileEvent) -> Unit,
    viewModel: AccountProfileViewModel
) {

    val values = LocalTWValues.current

    // The hosting context must be an Activity, or this cast throws at composition; the activity is
    // passed into both chat events.
    val activity = LocalContext.current as Activity

    val languageService = LocalLanguageService.current

    val menus = state.menuItems

    // Each section is a filter over the same menuItems list keyed on targetPage, so an item lands
    // in at most one section and keeps its original order. Items with any other target page are
    // not shown on this screen.
    val profileInformationList =
        menus.filter { it.targetPage == TargetPage.SETTINGS_PROFILE_INFORMATION }

    // The sync-up section does not come from state: it is one item whose label is the localized
    // autosync_label string, and the click handler below matches against that same string.
    val syncUpList = listOf(
        AdditionalMenuResponseItem(
            label = languageService.getFormattedString(R.string.autosync_label),
        )
    )

    val addressesList = menus.filter { it.targetPage == TargetPage.SETTINGS_PROFILE_ADDRESSES }

    // Declared var because the two availability checks below may narrow this list further.
    var discountList = menus.filter { it.targetPage == TargetPage.SETTINGS_PROFILE_DISCOUNTS }

    // Comparing to false means a null flag keeps the entry; only an explicit false removes it.
    // Entries are matched by exact label text in English or Spanish, so an entry whose label
    // differs from both strings stays in the list.
    if (state.isEmployeeLineDesignationAvailable == false) {
        discountList = discountList.filter { item ->
            item.label != "T-Mobile employee line designation" && item.label != "Designación de línea como empleado de T-Mobile"
        }
    }

    // Same rule for employment verification: only an explicit false drops entries whose label
    // equals one of the two listed strings.
    if (state.isEmploymentVerificationAvailable == false) {
        discountList = discountList.filter { item ->
            item.label != "Employment verification" && item.label != "Verificación de empleo"
        }
    }

    // The localized title serves as both the app bar title and the screen name sent with the load
    // analytics event.
    val title = languageService.getFormattedString(R.string.profile_title)

    // Keyed on Unit, so both events run once when the screen enters composition and not on
    // recomposition. They run again only if the composable leaves and re-enters the composition.
    LaunchedEffect(Unit) {
        onEvent(AccountProfileEvent.OnLoadScreenAnalytics(title))
        onEvent(AccountProfileEvent.UpdateChatIcon(activity = activity))

    }

    // The back button and title get fixed layout ids, which identify these elements in layout and
    // test lookups.
    TWScaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            TWBackTitleAppBar(
                title = title,
                enableChat = state.enableChatBot,
                isChatLoading = state.isChatLoading,
                chatClickAction = { onEvent(AccountProfileEvent.StartLPChat(activity = activity)) },
                backIconLayoutId = "me_setting_profile_button_back",
                layoutId = "me_setting_profile_title"
            )
        },
        content = {

            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = values.paddings.screenHorizontalPadding)
                    .verticalScroll(rememberScrollState())
            ) {

                // The check uses == true, so a null eligibility flag hides the profile information
                // card just as false does.
                if (state.isEligibleUserForAccountAccess == true) {

                    TWCard(
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight()
                            .padding(top = values.literals.cardTopSpacing)
                    ) {

                        Column {
                            // drawDivider is false only for the last row. With three items,
                            // indices 0 and 1 draw a divider and index 2 does not. A click on an
                            // item without a deeplink sends no event.
                            profileInformationList.forEachIndexed { index, item ->
                                SettingsItem(
                                    additionalMenuResponseItem = item,
                                    drawDivider = index != profileInformationList.size - 1,
                                    parentLayoutId = "me_setting_profile_item$index",
                                    onClick = { item ->
                                        item.deeplink?.let {
                                            onEvent(
                                                AccountProfileEvent.OnDeeplinkClicked(
                                                    it
                                                )
                                            )
                                        }
                                    },
                                )
                            }
                        }
                    }

                }

                // Eligibility is read from the view model on each recomposition of this block
                // rather than from state, so the section shows or hides according to whatever the
                // view model returns at that moment.
                if (viewModel.isSyncUpEligible()) {

                    TWText(
                        modifier = Modifier
                            .padding(top = values.literals.labelTopSpacing)
                            .semanticModifier(testTag = "me_setting_profile_syncup_label"),
                        style = getFootnoteAltTextStyle().copy(
                            color = LocalTWTheme.current.colors().text.primary,
                            textAlign = TextAlign.Start
                        ),
                        text = languageService.getFormattedString(R.string.autosync_function_title)
                    )

                    TWCard(
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight()
                            .padding(top = values.literals.cardTopSpacing)
                    ) {

                        Column {
                            // The click checks the label of the item at this index against
                            // autosync_label. The only item in syncUpList takes its label from
                            // that same string, so a click on it always sends
                            // OnContactNumberClicked.
                            syncUpList.forEachIndexed { index, item ->
                                val contactNumberStr = languageService.getFormattedString(R.string.autosync_label)
                                SettingsItem(
                                    additionalMenuResponseItem = item,
                                    withDescription = true,
                                    drawDivider = index != syncUpList.size - 1,
                                    parentLayoutId = "me_setting_profile_syncup_item$index",
                                    onClick = {
                                        if (syncUpList[index].label.orEmpty().contains(contactNumberStr)) {
                                            onEvent(AccountProfileEvent.OnContactNumberClicked)
                                        }
                                    },
                                )
                            }
                        }
                    }

                }

                // The addresses and discounts sections reuse the eligibility rule, with null
                // treated as not eligible. They follow the sync-up card, and a section whose list
                // is empty is skipped along with its header label.
                if (state.isEligibleUserForAccountAccess == true) {

                    if (addressesList.isNotEmpty()) {

                        TWText(
                            modifier = Modifier
                                .padding(top = values.literals.labelTopSpacing)
                                .semanticModifier(testTag = "me_setting_profile_addresses_label"),
                            style = getFootnoteAltTextStyle().copy(
                                color = LocalTWTheme.current.colors().text.primary,
                                textAlign = TextAlign.Start
                            ),
                            text = languageService.getFormattedString(R.string.addresses_title)
                        )


                        TWCard(
                            modifier = Modifier
                                .fillMaxWidth()
                                .wrapContentHeight()
                                .padding(top = values.literals.cardTopSpacing)
                        ) {

                            Column {
                                // A click sends navigation only when the item has a deeplink, but
                                // it always sends click analytics. The analytics name is the
                                // deeplink's tag query parameter if present, otherwise the label.
                                // A deeplink carrying tag=home sends home, while an item without a
                                // deeplink, or one without a tag parameter, sends its label.
                                addressesList.forEachIndexed { index, item ->
                                    SettingsItem(
                                        additionalMenuResponseItem = item,
                                        withDescription = true,
                                        drawDivider = index != addressesList.size - 1,
                                        parentLayoutId = "me_setting_profile_addresses_item$index",
                                        onClick = { item ->
                                            item.deeplink?.let { deeplink ->
                                                onEvent(
                                                    AccountProfileEvent.OnDeeplinkClicked(
                                                        url = deeplink
                                                    )
                                                )
                                            }
                                            onEvent(
                                                AccountProfileEvent.OnClickAnalytics(
                                                    item.deeplink?.toUri()?.getQueryParameter("tag")
                                                        ?: item.label
                                                )
                                            )
                                        },
                                    )
                                }
                            }
                        }

                    }

                    // This uses the list after both availability filters. If those filters remove
                    // every discount entry, the discounts header and card are not drawn at all.
                    if (discountList.isNotEmpty()) {

                        TWText(
                            modifier = Modifier
                                .padding(top = values.literals.labelTopSpacing)
                                .semanticModifier(testTag = "me_setting_profile_discounts_label"),
                            style = getFootnoteAltTextStyle().copy(
                                color = LocalTWTheme.current.colors().text.primary,
                                textAlign = TextAlign.Start
                            ),
                            text = languageService.getFormattedString(R.string.discount_title)
                        )


                        TWCard(
                            modifier = Modifier
                                .fillMaxWidth()
                                .wrapContentHeight()
                                .padding(top = values.literals.cardTopSpacing)
                        ) {

                            Column {
                                // Rows here follow the same divider rule as the other sections.
                                // The click logic is the same as for addresses: navigation only
                                // when a deeplink exists, and analytics named by the deeplink's
                                // tag parameter or else by the label.
                                discountList.forEachIndexed { index, item ->
                                    SettingsItem(
                                        additionalMenuResponseItem = item,
                                        withDescription = true,
                                        drawDivider = index != discountList.size - 1,
                                        parentLayoutId = "me_setting_profile_discounts_item$index",

                                        onClick = { item ->
                                            item.deeplink?.let { deeplink ->
                                                onEvent(
                                                    AccountProfileEvent.OnDeeplinkClicked(
                                                        url = deeplink
                                                    )
                                                )
                                            }
                                            onEvent(
                                                AccountProfileEvent.OnClickAnalytics(
                                                    item.deeplink?.toUri()?.getQueryParameter("tag")
                                                        ?: item.label
                                                )
                                            )
                                        },
                                    )
                                }
                            }
                        }
                    }

                }

            }

        }
    )

}
