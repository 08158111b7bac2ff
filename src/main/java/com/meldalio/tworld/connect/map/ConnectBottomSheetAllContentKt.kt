/*
 * Builds the scrollable "all content" list of the connect map bottom sheet in Compose.
 * BottomSheetAllContent shows a shimmer while uiState is loading. Otherwise it fills a
 * fixed-height box with a lazy list: router cards, then the things section, three login prompts,
 * the people header, member rows and the watch-contacts option. It then lays the app-update and
 * unpair-watch dialogs over the list. The other composables are pieces of that list. Colours,
 * spacing and strings come from composition locals, and every user action leaves as a
 * ConnectMapEvents value passed to the shared handleAction callback, which no composable here
 * handles itself.
 */
package com.meldalio.tworld.connect.map

import android.graphics.Bitmap
import androidx.annotation.StringRes
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.meldalio.tworld.connect.R
import com.meldalio.tworld.connect.map.globaldrawershimmerview.AllContentShimmerView
import com.meldalio.tworld.feature.connectinterface.models.dashboardCombined.ConnectDashboard
import com.meldalio.tworld.hsiinterface.reusables.IConnectHSIAdminPasswordCard
import com.meldalio.tworld.hsiinterface.reusables.IConnectHSIGatewayCard
import com.meldalio.tworld.hsiinterface.reusables.IConnectHSIGatewayNotConnectedCard
import com.meldalio.tworld.hsiinterface.reusables.IConnectHSIManageGateway
import com.meldalio.tworld.hsiinterface.reusables.IConnectHSISetupCard
import com.meldalio.tworld.hsiinterface.reusables.IHSIShimmers
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.cards.TWCard
import com.meldalio.tworld.reusables.dialog.TWPrimaryDialog
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getBodyTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getCaptionAltTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getButtonTextStyle
import com.meldalio.tworld.reusables.utils.debounceClickable
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.pelvimex.userprofileinterface.model.UserProfile
import com.valsaro.core.designsystem.view.dialog.TMODialogAction
import timber.log.Timber
import java.util.Locale

/**
 * Draws the "add more people" row, where a tap anywhere on the row sends AddMoreEvent. It is shown
 * by HeaderContent and PeopleHeader only when groups or pair-watch is enabled.
 */
@Composable
internal fun AddMorePeopleUI(
    values: TWValues,
    colours: TWColours,
    handleAction: (ConnectMapEvents) -> Unit
) {
    // The click modifier sits on the whole Row, so the icon and the text form a single tap target.
    Row(
        modifier = Modifier
            .debounceClickable {
                handleAction(ConnectMapEvents.AddMoreEvent)
            }, verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon gives no contentDescription of its own and relies on the semanticModifier
        // label, which is not marked as a heading.
        Icon(
            painter = painterResource(id = R.drawable.ic_add_icon),
            contentDescription = null,
            modifier = Modifier.semanticModifier(
                contentDescription = "imageview_plusicon",
                isHeading = false
            )
        )
        Spacer(modifier = Modifier.width(values.spacing.small))
        // The text is the part marked as a heading for accessibility, unlike the icon beside it.
        TWText(
            text = LocalLanguageService.current.getFormattedString(com.meldalio.tworld.connect.R.string.add_more_people_text),
            color = colours.text.primary,
            fontSize = 16.sp,
            modifier = Modifier.semanticModifier(
                contentDescription = "textview_add",
                isHeading = true
            ),
            style = getBodyTextStyle()
        )
    }
}

/**
 * Chooses between the loading shimmer and the full content list, and sizes the list box from the
 * sheet height. All row-level callbacks and HSI card interfaces are passed down unchanged to the
 * item builders.
 */
@Composable
fun BottomSheetAllContent(
    uiState: ConnectMapUIState,
    boxHeight: Dp = 0.dp,
    iConnectHSIGatewayCard: IConnectHSIGatewayCard,
    iConnectHSIManageGateway: IConnectHSIManageGateway,
    iConnectHSISetupCard: IConnectHSISetupCard,
    iConnectHSIAdminPasswordCard: IConnectHSIAdminPasswordCard,
    iConnectHSIGatewayNotConnectedCard: IConnectHSIGatewayNotConnectedCard,
    iHSIShimmers: IHSIShimmers,
    handleAction: (ConnectMapEvents) -> Unit
) {
    // The theme colours and values are read once here and passed down to the header composables,
    // so they do not each read the locals again.
    val colours = LocalTWTheme.current.currentColours()
    val values = LocalTWValues.current
    // While loading, the shimmer replaces everything, including the dialogs, because those are
    // composed only in the else branch. The shimmer receives boxHeight as a raw Float via value.
    if (uiState.loading) {
        AllContentShimmerView(
            uiState, boxHeight.value
        )
    } else {
        // The height deducts the marker dimension and the default bottom-sheet offset from
        // boxHeight. For example, boxHeight 600.dp, marker 48.dp and offset 24.dp give a 528.dp
        // box. The offset comes from TWValues.Default, not from the LocalTWValues read above.
        Box(modifier = Modifier
            .fillMaxWidth()
            .height(boxHeight - uiState.getMarkerDimension() - TWValues.Default.spacing.bottomSheetOffset)
            .fillMaxHeight()) {
            LazyColumn(
                Modifier
                    .fillMaxSize(fraction = 1f)
            ) {
                // Each item can emit several cards. They scroll as one unit, and each card handles
                // its own visibility.
                // One card a router, chosen by its card type; with no routers, the manage-gateway
                // card, or the loading shimmer while the routers load.
                val routers = uiState.userRouters
                if (routers.isNullOrEmpty()) {
                    item {
                        // HSIHeaderManageItem returns a function of the lazy item scope. It is
                        // invoked at once with this, and the shimmer takes its place while
                        // isRouterLoading is true.
                        if (uiState.isRouterLoading) iHSIShimmers.showLoadingShimmer()
                        else HSIHeaderManageItem(iConnectHSIManageGateway, handleAction)(this)
                    }
                } else {
                    // One lazy item per router. The builder receives the whole routers list and
                    // picks its router by index, so the list must not change between sizing and
                    // reading.
                    items(routers.size) { index ->
                        HSIHeaderItemContent(
                            routers, iConnectHSIManageGateway, handleAction, iConnectHSIAdminPasswordCard, uiState,
                            iConnectHSIGatewayNotConnectedCard, iConnectHSISetupCard, iConnectHSIGatewayCard
                        )(this, index)
                    }
                }

                // The things section header and card are always added, whatever the authorization
                // level or feature flags.
                item {
                    NoPlacesCardItem(
                        values = values,
                        header = MapStoreFilters.THINGS.key,
                        colors = colours,
                        uiState = uiState,
                        handleAction = handleAction
                    )
                }

                // Each of the three prompt items is always added to the list. showPromptLoginCard
                // emits content only for the listed low authorization levels, so otherwise these
                // items are empty.
                item {
                    showPromptLoginCard(
                        com.meldalio.tworld.connect.R.string.prompt_login_things, uiState,
                        handleAction
                    )
                }

                // The places prompt sits between the things and people prompts, following the
                // order of the sections.
                item {
                    showPromptLoginCard(
                        com.meldalio.tworld.connect.R.string.prompt_places, uiState, handleAction
                    )
                }

                item {
                    showPromptLoginCard(
                        com.meldalio.tworld.connect.R.string.prompt_login_people, uiState,
                        handleAction
                    )
                }

                // This is the same condition that PeopleHeader checks again before it shows
                // AddMorePeopleUI. When neither groups nor pair-watch is enabled, the
                // whole people header row is left out.
                if (uiState.isGroupsEnabled || uiState.isFFPairWatchEnabled) {
                    item {
                        PeopleHeader(values, colours, uiState, handleAction)
                    }
                }

                // The members are fetched once per build of the list content, and each row gets
                // the list and its index, in the same pattern as the routers above.
                val members = uiState.getDashboardMembers()
                items(members.size) { index ->
                    ConnectBottomSheetAllContentMemberItem(members, handleAction, uiState)(this, index)
                }

                // This item is always present, but it shows the watch-contacts card only when
                // ShowWatchContactsOption finds a matching thing.
                item {
                    ShowWatchContactsOption(handleAction, uiState)
                }
            }
            // Both dialogs sit inside the Box after the list, so they are composed only when not
            // loading and appear only when their own uiState flag is set.
            showAppUpdateDialog(uiState, LocalLanguageService.current, handleAction)
            ShowUnpairWatchConfirmationDialog(
                uiState, LocalLanguageService.current, handleAction
            )
        }
    }

}

/**
 * Draws a rounded Material3 button whose title is a string resource resolved through the language
 * service. owner becomes the test tag and accessibilityLabel becomes the content description, with
 * the Button role. The btnColor and radiusCorner defaults are read from the theme locals at the
 * call site.
 */
@Composable
fun BottomSheetOptionItem(
    modifier: Modifier = Modifier,
    @StringRes title: Int,
    btnWidth: Int = 0,
    btnHeight: Long,
    borderWidth: Long,
    textSize: TextUnit = 15.sp,
    onClick: () -> Unit,
    isDate: Boolean = true,
    owner: String? = null,
    accessibilityLabel: String? = null,
    btnColor: Color = LocalTWTheme.current.currentColours().primary.base,
    radiusCorner: Dp = LocalTWValues.current.cards.cornerRadius,
    btnTextStyle: TextStyle = getButtonTextStyle()
) {
    val languageService = LocalLanguageService.current
    val colours = LocalTWTheme.current.currentColours()
    val values = LocalTWValues.current
    // The content padding mixes tokens: horizontal uses padding.medium while vertical uses
    // spacing.medium.
    Button(
        onClick = onClick,
        modifier = modifier.semanticModifier(
            testTag = owner, contentDescription = accessibilityLabel, role = Role.Button
        ),
        shape = RoundedCornerShape(radiusCorner),
        colors = ButtonDefaults.buttonColors(containerColor = btnColor),
        contentPadding = PaddingValues(
            horizontal = values.padding.medium, vertical = values.spacing.medium
        )
    ) {
        TWText(
            text = languageService.getFormattedString(title),
            style = btnTextStyle
        )
    }
}

/**
 * Draws a section header row whose label is chosen by matching header against the MapStoreFilters
 * keys. Any other key yields an empty label, but the accessibility text still embeds the raw key.
 * A large spacer follows the row as a sibling.
 */
@Composable
internal fun HeaderContent(
    header: String,
    values: TWValues,
    colours: TWColours,
    uiState: ConnectMapUIState,
    handleAction: (ConnectMapEvents) -> Unit
) {
    Row(
        modifier = Modifier.padding(horizontal = values.padding.large),
        verticalAlignment = Alignment.CenterVertically
    ) {
        TWText(
            text = when (header) {
                MapStoreFilters.PEOPLE.key -> LocalLanguageService.current.getFormattedString(com.meldalio.tworld.connect.R.string.connect_map_store_filter_people)
                MapStoreFilters.PLACES.key -> LocalLanguageService.current.getFormattedString(com.meldalio.tworld.connect.R.string.connect_map_store_filter_places)
                MapStoreFilters.THINGS.key -> LocalLanguageService.current.getFormattedString(com.meldalio.tworld.connect.R.string.connect_map_store_filter_things)
                else -> ""
            },
            color = colours.text.primary,
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = values.padding.small)
                .semanticModifier(
                    contentDescription = "connect_home_sheet_header_item_$header"
                ),
            style = getCaptionAltTextStyle(),
        )
        // The add-more control needs both the PEOPLE key and one of the two flags. With the THINGS
        // key passed by BottomSheetAllContent, this branch is never taken there.
        if ((header == MapStoreFilters.PEOPLE.key) && (uiState.isGroupsEnabled || uiState.isFFPairWatchEnabled)) {
            AddMorePeopleUI(values, colours, handleAction)
        }
    }
    Spacer(modifier = Modifier.height(values.spacing.large))
}

/**
 * Shows the section header for the given key, then an empty full-width card padded like the store
 * cards. Both are emitted into the caller's item.
 */
@Composable
fun NoPlacesCardItem(
    values: TWValues,
    header: String,
    colors: TWColours,
    uiState: ConnectMapUIState,
    handleAction: (ConnectMapEvents) -> Unit
) {
    HeaderContent(header, values, colors, uiState, handleAction)
    TWCard(modifier = Modifier
        .fillMaxSize(fraction = 1f)
        .padding(
            horizontal = values.padding.large, vertical = values.padding.small
        )) {
    }
}

/**
 * Draws the people header used by BottomSheetAllContent. It marks the label as a heading through
 * semantics, unlike HeaderContent, and adds no trailing spacer.
 */
@Composable
fun PeopleHeader(
    values: TWValues, colours: TWColours, uiState: ConnectMapUIState, handleAction: (ConnectMapEvents) -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxSize(fraction = 1f)
            .padding(horizontal = values.padding.large),
        verticalAlignment = Alignment.CenterVertically
    ) {
        TWText(
            text = LocalLanguageService.current.getFormattedString(com.meldalio.tworld.connect.R.string.connect_map_store_filter_people),
            color = colours.text.primary,
            modifier = Modifier
                .weight(1f)
                .semantics { heading() }
                .padding(horizontal = values.padding.small)
                .semanticModifier(
                    contentDescription = "textview_connect_people"
                ),
            style = getCaptionAltTextStyle(),
        )
        // This repeats the caller's check, so AddMorePeopleUI stays hidden even if PeopleHeader is
        // called when both flags are off.
        if (uiState.isGroupsEnabled || uiState.isFFPairWatchEnabled) {
            AddMorePeopleUI(values, colours, handleAction)
        }
    }
}

/**
 * Shows the unpair-watch confirmation only while showUnPairWatchConfirmationDialog is set. Its
 * description names the member from unpairWatchEvent.
 */
@Composable
fun ShowUnpairWatchConfirmationDialog(
    uiState: ConnectMapUIState, languageService: LanguageService?, handleAction: (ConnectMapEvents) -> Unit
) {
    if (uiState.showUnPairWatchConfirmationDialog) {
        val member = uiState.unpairWatchEvent?.groupMember
        val name = member?.memberName
        // The description is built only when the member and its name are both present. Otherwise
        // it stays null and becomes an empty string through orEmpty below.
        val description = if (name != null) {
            languageService?.getFormattedString(
                com.meldalio.tworld.connect.R.string.unpair_watch_description, name
            ).toString()
        } else null
        // Cancel and dismiss send the same event, so tapping outside or pressing back counts as
        // cancelling. The confirm handler is built by UnpairConfirmLambda from handleAction and
        // uiState.
        TWPrimaryDialog(
            description = description.orEmpty(),
            title = languageService.getFormattedString(com.meldalio.tworld.connect.R.string.unpair_watch_heading),
            primaryAction = TMODialogAction(
                label = languageService.getFormattedString(com.meldalio.tworld.connect.R.string.unpair_watch_button),
                onClick = UnpairConfirmLambda(handleAction, uiState), null),
            secondaryAction = TMODialogAction(
                label = languageService.getFormattedString(com.meldalio.tworld.connect.R.string.unpair_watch_cancel),
                onClick = {
                    handleAction(ConnectMapEvents.OnUnpairAlertDialogCancelButtonClicked)
                }, null),
            onDismissRequest = {
                handleAction(ConnectMapEvents.OnUnpairAlertDialogCancelButtonClicked)
            },
        )
    }
}

/**
 * Shows the sync spinner image, rotated by an endless animation and tinted with the brand primary
 * colour.
 */
@Composable
fun SpinnerIcon() {
    val colours = LocalTWTheme.current.currentColours()
    val transition = rememberInfiniteTransition()
    // The angle runs linearly from 0 to 360 over 1000 ms and then restarts, giving one full turn
    // per second. Because 360 and 0 degrees look the same, the jump back is not visible.
    val degrees by transition.animateFloat(initialValue = 0f, targetValue = 360f, animationSpec = infiniteRepeatable(
        animation = tween(
            durationMillis = 1000, easing = LinearEasing,
        ),
    ), label = "Refreshing")

    Image(
        painter = painterResource(R.drawable.ic_sync_up_people_spinner),
        contentDescription = "image",
        modifier = Modifier
            .fillMaxWidth(fraction = 1f)
            .rotate(degrees)
            .semanticModifier(
                contentDescription = "connect_home_sheet_people_spinner_item_"
            ),
        contentScale = ContentScale.Crop,
        colorFilter = ColorFilter.tint(colours.brand.primary)
    )
}

/**
 * Draws a full-width padded card whose tap sends OnContactsSelected.
 */
@Composable
fun WatchContacts(handleAction: (ConnectMapEvents) -> Unit) {
    val modifier = Modifier
        .semanticModifier(
            contentDescription = "button_watch_contacts_tab"
        )
        .fillMaxWidth()
        .padding(horizontal = LocalTWValues.current.padding.large)
    TWCard(modifier = modifier, onClick = { handleAction(ConnectMapEvents.OnContactsSelected) }){
    }
}

/**
 * Works out the display name: the localized "you" text when there is no profile or the profile's
 * memberName is empty, otherwise memberName. For example, a profile with memberName "" shows
 * youText.
 */
@Composable
fun YouCard(
    cardText: String, profile: UserProfile?, bitmap: Bitmap?
) {
    val youText = LocalLanguageService.current.getFormattedString(com.meldalio.tworld.connect.R.string.you)
    val name = if (profile == null || profile.memberName.isEmpty()) youText
    else profile.memberName

    val modifier = Modifier.fillMaxSize(fraction = 1f).padding(horizontal = LocalTWValues.current.padding.large)
    TWCard(modifier = modifier) {
    }
}

/**
 * Shows the watch-contacts card only when some thing in allKidsList has a userId equal to the
 * profile's userID followed by ":tmo". For example, userID 123 matches "123:tmo". A null list or
 * no match shows nothing.
 */
@Composable
fun ShowWatchContactsOption(
    function: (ConnectMapEvents) -> Unit, state: ConnectMapUIState
) {
    val kidList = state.allKidsList
    val things = kidList?.things
    // Comparing with true turns a null things list into false. A null profile turns the template
    // into "null:tmo".
    if ((things?.any { kid ->
            kid.userId == "${state.userProfile?.userID}:tmo"
        }) == true) {
        // These attributes go out with the analytics event for the watch-information screen view.
        val mapOf = hashMapOf(
            "action" to "Screen",
            "label" to "Watch Information",
            "screen_name" to "All Detail View",
            "page_view" to "1",
        )
        // The analytics event is sent once when the option enters composition, not on every
        // recomposition while a matching thing exists.
        LaunchedEffect(Unit) {
            // The item lives in a LazyColumn, so scrolling it off screen and back starts a new
            // composition and can send the event again.
            function(ConnectMapEvents.OnAnalyticEventForWatchContact(attributeMap = mapOf))
        }
        WatchContacts(function)
    }
}

/**
 * Draws one business store card, tagged for accessibility with its list index. A tap sends
 * OnStoreSelected for this store with false as its second argument.
 */
@Composable
fun StoreItem(
    index: Int,
    store: ConnectDashboard.StoreResponse.NearbyBusinessResponse.BusinessList.BusinessStore,
    locale: Locale = Locale.getDefault(),
    function: (ConnectMapEvents) -> Unit
) {
    val languageService = LocalLanguageService.current
    val colour = LocalTWTheme.current.currentColours()
    val values = LocalTWValues.current
    TWCard(modifier = Modifier
        .fillMaxSize(fraction = 1f)
        .padding(
            horizontal = values.padding.large, vertical = values.padding.small
        )
        .semanticModifier(
            contentDescription = "connect_home_sheet_business_store_card_item_$index"
        )
        .clickable {
            // The clickable is the last modifier, so the tap area is the padded card itself, not
            // the outer padding.
            function(ConnectMapEvents.OnStoreSelected(store, false))
        }) {
    }
}

/**
 * Draws a card for one group member and returns that member through onItemClicked when tapped. The
 * debug log runs on every composition of this item.
 */
@Composable
fun deprecatedDashboardCombinedItem(
    index: Int, groupMember: ConnectDashboard.GroupMember, onItemClicked: (ConnectDashboard.GroupMember) -> Unit
) {
    Timber.d("DashboardCombinedItem::groupMember:: $groupMember")
    val languageService = LocalLanguageService.current
    val colour = LocalTWTheme.current.currentColours()
    val values = LocalTWValues.current
    val youText = languageService.getFormattedString(com.meldalio.tworld.connect.R.string.you)
    TWCard(
        modifier = Modifier
            .fillMaxSize(fraction = 1f)
            .padding(
                horizontal = values.padding.large, vertical = values.padding.small
            ),
        onClick = {
            onItemClicked(groupMember)
        }
    ) {
    }
}

/**
 * Shows the app-update dialog while isAppUpdateDialogShowing is set. The Context captured during
 * composition is handed to UpdateNowClicked.
 */
@Composable
fun showAppUpdateDialog(
    uiState: ConnectMapUIState, languageService: LanguageService?, handleAction: (ConnectMapEvents) -> Unit
) {
    if (uiState.isAppUpdateDialogShowing) {
        val context = LocalContext.current
        TWPrimaryDialog(description = languageService.getFormattedString(com.meldalio.tworld.connect.R.string.update_app_message),
            title = languageService.getFormattedString(com.meldalio.tworld.connect.R.string.update_app_title),
            primaryAction = TMODialogAction(
                label = languageService.getFormattedString(com.meldalio.tworld.connect.R.string.update_app_button),
                onClick = {
                    handleAction(ConnectMapEvents.UpdateNowClicked(context))
                }, null),
            secondaryAction = TMODialogAction(
                label = languageService.getFormattedString(com.meldalio.tworld.connect.R.string.device_rename_cancel),
                onClick = {
                    handleAction(ConnectMapEvents.DismissAppUpdateDialog)
                }, null),
            onDismissRequest = {
                handleAction(ConnectMapEvents.DismissAppUpdateDialog)
            }
        )
    }
}

/**
 * Shows the sign-in prompt titled by messageId only when the authorization level is exactly
 * "LOA0", "LOA1" or "MSISDN_ONLY". Any other value, including null, renders nothing, and the login
 * button sends InitiateAuthentication.
 */
@Composable
fun showPromptLoginCard(
    messageId: Int, uiState: ConnectMapUIState, handleAction: (ConnectMapEvents) -> Unit
) {
    if (uiState.getAuthorizationLevel == "LOA0" || uiState.getAuthorizationLevel == "LOA1" || uiState.getAuthorizationLevel == "MSISDN_ONLY") {
        SyncUpPromptLoginConnectTab(title = LocalLanguageService.current.getFormattedString(messageId), onLoginButtonClicked = {
            handleAction(ConnectMapEvents.InitiateAuthentication)
        })
    }
}
