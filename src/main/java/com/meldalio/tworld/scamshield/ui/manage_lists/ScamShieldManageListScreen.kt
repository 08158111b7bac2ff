/*
 * Shows the manage-lists screen: it reads theme, sizes and the language service from composition
 * locals, builds three tabs, keeps only the entries of uiState.manageList whose type equals
 * uiState.selectedTab, and passes everything to ScamShieldPullToRefreshContent inside a
 * TWScaffold. A LaunchedEffect runs ScamShieldManageListScreenEffect with the view model and any
 * push-notification bundle. The helpers map the selected tab key to a title, subtitle, icon and
 * empty-state text. renderUI chooses what the lazy list shows: a lock state, a loader, one row per
 * entry from listComposableFromFilteredList, or an empty item. User actions go back to the caller
 * as ScamShieldManageListEvent values through handleAction.
 */
package com.meldalio.tworld.scamshield.ui.manage_lists

import android.os.Bundle
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.meldalio.tworld.reusables.appbars.TWAppBarConfiguration
import com.meldalio.tworld.reusables.appbars.TWAppBarTabDestination
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.buttons.TWPrimaryButton
import com.meldalio.tworld.reusables.dialog.TWDialog
import com.valsaro.core.designsystem.view.dialog.TMODialogAction
import com.meldalio.tworld.reusables.dividers.TWDivider
import com.meldalio.tworld.reusables.scaffold.TWScaffold
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getButtonTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getCaptionAltTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getHintTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getOverlineTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getSmallTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.scamshield.R
import com.meldalio.tworld.scamshield.reusables.LocalSSValues
import com.meldalio.tworld.scamshield.reusables.ScamShieldValues
import com.meldalio.tworld.scamshield.utils.BucketId
import com.meldalio.tworld.scamshield.utils.CallDispositionId
import com.meldalio.tworld.scamshield.utils.ScamShieldCallerUtils
import com.meldalio.tworld.scamshieldinterface.models.ManageListsModel
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcore.locale.LocalLanguageService

/**
 * The pushNotificationData bundle goes two ways: to the one-time effect below, and to the content
 * as args.
 */
@Composable
fun ScamShieldManageListScreen(
    uiState: ScamShieldManageListState,
    handleAction: (ScamShieldManageListEvent) -> Unit,
    viewModel: ScamShieldManageListViewModel,
    pushNotificationData: Bundle? = null
) {
    val values = LocalTWValues.current
    val colours = LocalTWTheme.current.currentColours()
    val ssValues = LocalSSValues.current
    val listState = rememberLazyListState()
    // Remembered here so the flag survives recomposition. It is passed through the content to
    // renderUI, which hands it to the header.
    val isContextMenu = remember { mutableStateOf(false) }
    // The non-null assertion throws a NullPointerException if the composition local holds null.
    // The tab titles below read the same local without the assertion.
    val languageService = LocalLanguageService.current!!
    val languageService1 = LocalLanguageService.current

    // Each route is a ListScreenFilters key, the same kind of key that renderUI and the helpers
    // compare with uiState.selectedTab. The three tabs are in the order ALLOWED, BLOCKED,
    // SEND_TO_VOICEMAIL, and all three share one tabLayoutId.
    val tabs = listOf(
        TWAppBarTabDestination(
            route = ListScreenFilters.ALLOWED.key,
            title = languageService1.getFormattedString(R.string.scamshield_805),
            tabLayoutId = "scam_shield_manage_list_button_nav_bar_title"
        ),
        TWAppBarTabDestination(
            route = ListScreenFilters.BLOCKED.key,
            title =  languageService1.getFormattedString(R.string.scamshield_806),
            tabLayoutId = "scam_shield_manage_list_button_nav_bar_title"
        ),
        TWAppBarTabDestination(
            route = ListScreenFilters.SEND_TO_VOICEMAIL.key,
            title = languageService1.getFormattedString(R.string.scamshield_800),
            tabLayoutId = "scam_shield_manage_list_button_nav_bar_title"
        )
    )

    val context = LocalContext.current

    // The Unit key means the effect starts once, when the screen enters composition. Recomposing
    // because of uiState changes does not start it again.
    LaunchedEffect(Unit) {
        ScamShieldManageListScreenEffect(viewModel, pushNotificationData, languageService, context)
    }
    // The list is rebuilt on every recomposition and keeps the order of manageList. For example,
    // entries with types [ALLOWED, BLOCKED, ALLOWED] and selectedTab equal to the ALLOWED key give
    // entries 0 and 2.
    val manageListData = ArrayList<ManageListsModel>()

    uiState.manageList.forEach {
        if (it.type == uiState.selectedTab) {
            manageListData.add(it)
        }
    }

    val filteredList = manageListData

    // Each slot lambda calls a factory and then invokes the returned content with the slot's
    // receiver scope. Only the leading button gets handleAction, so it can dispatch events. The
    // tint is transparent and the elevation is zero, so the bar blends into the screen background.
    val topBarConfiguration = TWAppBarConfiguration(
        optionalSurfaceTint = Color.Transparent,
        optionalLeadingContent = {
            ScamShieldTopBarButton(
                handleAction,
                languageService,
                colours,
                values
            )(this)
        },
        optionalCentralContent = {
            TopBarConfigContent(
                values,
                colours,
                languageService
            )(this)
        },
        shouldCenterContent = false,
        elevation = 0.dp
    )

    // The background comes straight from the theme local rather than from the colours read above.
    // Both come from the same LocalTWTheme.current.currentColours() call.
    TWScaffold(
        modifier = Modifier
            .fillMaxSize()
            .background(
                LocalTWTheme.current.currentColours().background.screen
            ),
        topBar = {
            ScamShieldManageListScreenTopBar(topBarConfiguration)
        },
        content = {
            ScamShieldPullToRefreshContent(
                uiState = uiState,
                handleAction = handleAction,
                context = context,
                listState = listState,
                values = values,
                languageService = languageService,
                filteredList = filteredList,
                args = pushNotificationData,
                tabsList = tabs,
                colours = colours,
                ssValues = ssValues,
                isContextMenu = isContextMenu
            )
        }
    )
}

/**
 * Index 0 shows a button that dispatches through AddValuesClickAction, and index 1 shows one that
 * dispatches through UpgradeClickAction. Any other index leaves only the padded, empty column.
 */
@Composable
fun addBottomButtons(values: TWValues, selectedTabIndex: Int, handleAction: (ScamShieldManageListEvent) -> Unit ,languageService: LanguageService){
    val paddings = values.paddings
    val smallPadding = paddings.small
    val largePadding = paddings.large
    Column(
        modifier = Modifier
            .wrapContentHeight()
            .fillMaxWidth()
            .padding(
                start = largePadding,
                end = largePadding,
                top = smallPadding,
                bottom = largePadding
            ),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        val iPadding = paddings.small

        if(selectedTabIndex == 0){
            TWPrimaryButton(text =  languageService.getFormattedString(R.string.scamshield_834),
                modifier = Modifier.wrapContentHeight().fillMaxWidth()
                    .padding(iPadding)
                    .semanticModifier("scam_shield_manage_list_button_add_to_list_button"),
                onClick = AddValuesClickAction(handleAction)
            )
        }
        else if(selectedTabIndex == 1){
            TWPrimaryButton(text =  languageService.getFormattedString(R.string.scamshield_849),
                modifier = Modifier.wrapContentHeight().fillMaxWidth()
                    .padding(iPadding)
                    .semanticModifier("scam_shield_manage_list_button_upgrade"),
                onClick = UpgradeClickAction(handleAction)
            )
        }
    }
}

/**
 * Maps a route key to its localized title. An unknown route gives an empty string rather than an
 * error.
 */
fun getRouteTitle(languageService: LanguageService, currentRoute: String): String {
    return when (currentRoute) {
        ListScreenFilters.ALLOWED.key -> languageService.getFormattedString(R.string.scamshield_781)
        ListScreenFilters.BLOCKED.key -> languageService.getFormattedString(R.string.scamshield_793)
        ListScreenFilters.SEND_TO_VOICEMAIL.key -> languageService.getFormattedString(R.string.scamshield_813)
        else -> ""
    }
}

/**
 * Picks the empty-state or lock-state illustration for the selected tab. ALLOWED and any unknown
 * key both fall back to ic_space_call.
 */
fun getFilterIconRes(uiState: ScamShieldManageListState): Int {
    return if (uiState.selectedTab == ListScreenFilters.ALLOWED.key) {
        R.drawable.ic_space_call
    } else if (uiState.selectedTab == ListScreenFilters.BLOCKED.key) {
        R.drawable.ic_space_blocked
    } else if (uiState.selectedTab == ListScreenFilters.SEND_TO_VOICEMAIL.key) {
        R.drawable.ic_voice_mail
    } else {
        R.drawable.ic_space_call
    }
}

/**
 * cx chooses the line: 0 gives the title string, and any other value gives the subtitle string.
 * For example, BLOCKED with cx 1 gives R.string.scamshield_788. Any tab other than BLOCKED and
 * SEND_TO_VOICEMAIL gives R.string.scamshield_787 whatever cx is.
 */
fun getEmptyStateTextRes(uiState: ScamShieldManageListState, cx: Int): Int {
    return if (uiState.selectedTab == ListScreenFilters.BLOCKED.key) {
        if (cx == 0) R.string.scamshield_787 else R.string.scamshield_788
    } else if (uiState.selectedTab == ListScreenFilters.SEND_TO_VOICEMAIL.key) {
        if (cx == 0) R.string.scamshield_842 else R.string.scamshield_773
    } else {
        R.string.scamshield_787
    }
}

/**
 * Same route-to-string mapping as getRouteTitle, but for the subtitle. Unknown routes again give
 * an empty string.
 */
fun getRouteSubtitle(languageService: LanguageService, currentRoute: String): String {
    return when (currentRoute) {
        ListScreenFilters.ALLOWED.key -> languageService.getFormattedString(R.string.scamshield_782)
        ListScreenFilters.BLOCKED.key -> languageService.getFormattedString(R.string.scamshield_794)
        ListScreenFilters.SEND_TO_VOICEMAIL.key -> languageService.getFormattedString(R.string.scamshield_827)
        else -> ""
    }
}

/**
 * Draws one row for the entry at uiStateIndex. The avatar and the disposition icon read
 * filteredList, while the name, number and descriptions read manageListData. renderUI passes the
 * same list for both, so they describe one entry; uiStateIndex must be within bounds of both
 * lists.
 */
@Composable
fun listComposableFromFilteredList(
    values: TWValues,
    colours: TWColours,
    manageListData: List<ManageListsModel>,
    ssValues: ScamShieldValues,
    filteredList: List<ManageListsModel>,
    languageService: LanguageService,
    uiStateIndex: Int
) {

    val paddings = values.paddings
    // This is paddings.xLarge. The row padding and the divider insets below both use it, so the
    // divider lines up with the row content.
    val padding8 = paddings.xLarge

    Row(
        modifier = Modifier
            .wrapContentHeight()
            .padding(padding8)
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Short numbers and unknown callers get the placeholder drawable. Any other caller shows
        // the model's profilePic, converted to an ImageBitmap.
        if (ScamShieldCallerUtils.isShortNumber(filteredList[uiStateIndex].callerNumber) ||
            ScamShieldCallerUtils.isUnknownCaller(filteredList[uiStateIndex].callerNumber)
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_profile_placeholder),
                contentDescription = manageListData[uiStateIndex].callerName,
                modifier = Modifier.size(LocalTWValues.current.literals.profileImageSize)
                    .semanticModifier("scam_shield_manage_list_icon_list_user_image"),
                alignment = Alignment.Center
            )

        } else {

            Image(
                bitmap = filteredList[uiStateIndex].profilePic.asImageBitmap(),
                contentDescription = manageListData[uiStateIndex].callerName,
                modifier = Modifier.size(LocalTWValues.current.literals.profileImageSize)
                    .semanticModifier("scam_shield_manage_list_icon_list_user_image"),
                alignment = Alignment.Center
            )
        }
        Spacer(modifier = Modifier.size(LocalTWValues.current.paddings.spacing))
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The short-number label is checked first, so a number that is both short and unknown
            // shows the short-number text. Only a number that is neither shows callerName.
            TWText(
                text = if (ScamShieldCallerUtils.isShortNumber(manageListData[uiStateIndex].callerNumber)) {
                    languageService.getFormattedString(R.string.scamshield_368)
                } else if (ScamShieldCallerUtils.isUnknownCaller(manageListData[uiStateIndex].callerNumber)) {
                    languageService.getFormattedString(R.string.scamshield_359)
                } else {
                    manageListData[uiStateIndex].callerName
                },
                modifier = Modifier.padding(paddings.xSmall).semanticModifier("scam_shield_manage_list_text_list_user_name"),
                color = when (
                    BucketId.fromValue(manageListData[uiStateIndex].bucketId.toString())
                ) { 
                    BucketId.BUCKET_15,
                    BucketId.BUCKET_0,
                    BucketId.BUCKET_3,
                        -> colours.text.accent
                    else -> colours.text.surface
                }, style = getHintTextStyle(),
                textAlign = TextAlign.Start,
            )
            TWText(
                text = manageListData[uiStateIndex].callerNumber,
                modifier = Modifier.padding(paddings.xSmall).semanticModifier("scam_shield_manage_list_text_list_user_number"),
                color = colours.text.secondary,
                style = getSmallTextStyle(),
                textAlign = TextAlign.Start,
            )
        }
        // A weighted spacer takes the leftover width, which pushes the disposition icon to the end
        // of the row.
        Spacer(modifier = Modifier.weight(ssValues.weightValue.f1))
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.End
        ) {
            // The icon depends on CallDispositionId.fromValue of the disposition string.
            // DISPOSITION_1 gives the block icon and DISPOSITION_3 the voicemail icon.
            // DISPOSITION_0 gives the green shield only when callDispositionReason is exactly
            // "UserRule" and the allow icon otherwise. Unmatched values also get the allow icon.
            Icon(
                painter = painterResource(
                    id = when (
                        CallDispositionId.fromValue(
                            filteredList[uiStateIndex].callDisposition.toString()
                        )
                    ) { 
                        CallDispositionId.DISPOSITION_1 -> R.drawable.ic_list_block
                        CallDispositionId.DISPOSITION_0 ->
                            if (filteredList[uiStateIndex].callDispositionReason == "UserRule") R.drawable.ic_ss_shield_green else R.drawable.ic_allow_list
                        CallDispositionId.DISPOSITION_3 -> R.drawable.ic_voice_mail
                        else -> R.drawable.ic_allow_list
                    }
                ),
                contentDescription = manageListData[uiStateIndex].callerName,
                modifier = Modifier
                    .size(LocalTWValues.current.images.iconSize)
                    .semanticModifier("scam_shield_manage_list_icon_list_type_image"),
                tint = colours.text.surface
            )
        }

    }
    // Sized 1.dp and inset on both sides by padding8, so it runs under the row content rather than
    // edge to edge.
    TWDivider(
        modifier = Modifier.size(1.dp),
        optionalPaddingStart = padding8,
        optionalPaddingEnd = padding8
    )
}

/**
 * Fills the space with the tab's illustration, then a title (cx 0) and a subtitle (cx 1) from
 * getEmptyStateTextRes. Both lines are centred horizontally.
 */
@Composable
fun renderBasicLockState(
    values: TWValues,
    languageService: LanguageService,
    uiState: ScamShieldManageListState
) {
    Column(
        modifier = Modifier.fillMaxSize()
    ) {
        val imageRes = getFilterIconRes(uiState)
        Image(
            painter = painterResource(id = imageRes),
            contentDescription = languageService.getFormattedString(R.string.scamshield_426),
            modifier = Modifier.wrapContentSize().align(Alignment.CenterHorizontally)
                .padding(values.paddings.xLarge).semanticModifier("scam_shield_manage_list_image_basic_image")
        )

        TWText(
            text = languageService.getFormattedString(
                getEmptyStateTextRes(
                    uiState,
                    0
                )
            ),
            modifier = Modifier.wrapContentSize().align(Alignment.CenterHorizontally).padding(
                start = values.paddings.xLarge,
                end = values.paddings.xLarge,
                top = values.paddings.xLarge
            ).semanticModifier("scam_shield_manage_list_text_basic_block_title_label"),
            style = getCaptionAltTextStyle(),
            textAlign = TextAlign.Center
        )

        TWText(
            text = languageService.getFormattedString(
                getEmptyStateTextRes(
                    uiState,
                    1
                )
            ),
            modifier = Modifier.wrapContentSize().align(Alignment.CenterHorizontally).padding(
                start = values.paddings.xLarge,
                end = values.paddings.xLarge
            ).semanticModifier("scam_shield_manage_list_text_basic_block_subtitle_label"),
            style = getOverlineTextStyle(),
            textAlign = TextAlign.Center
        )
    }
}

/**
 * Shows the tab's illustration above one centred label. The same string is used for the image
 * description and the visible text.
 */
@Composable
fun renderEmptyListUi(
    values: TWValues,
    languageService: LanguageService,
    uiState: ScamShieldManageListState
) {
    Column(
        modifier = Modifier.fillMaxSize()
    ) {
        val imageRes = getFilterIconRes(uiState)
        Image(
            painter = painterResource(id = imageRes),
            contentDescription = languageService.getFormattedString(R.string.scamshield_426),
            modifier = Modifier.wrapContentSize().align(Alignment.CenterHorizontally)
                .padding(values.paddings.xLarge).semanticModifier("scam_shield_manage_list_image_empty_list_image")
        )
        TWText(
            text = languageService.getFormattedString(R.string.scamshield_426),
            modifier = Modifier.wrapContentSize().align(Alignment.CenterHorizontally)
                .padding(values.paddings.xLarge).semanticModifier("scam_shield_manage_list_text_empty_list_label"),
            style = getButtonTextStyle(),
            textAlign = TextAlign.Center
        )
    }
}

/**
 * Emits the list items for the current state in a fixed order: header, then loader, rows or empty
 * item, then the error dialog. A lock state replaces all of these.
 */
@Composable
fun LazyListScope.renderUI(
    values: TWValues,
    colours: TWColours,
    handleAction: (ScamShieldManageListEvent) -> Unit,
    uiState: ScamShieldManageListState,
    filteredList: List<ManageListsModel>,
    languageService: LanguageService,
    ssValues: ScamShieldValues,
    isContextMenu: MutableState<Boolean>
) {
    // When the user is not premium and the BLOCKED or SEND_TO_VOICEMAIL tab is selected, only the
    // lock-state item is emitted. The early return skips the header, the rows and the error
    // dialog. ALLOWED never takes this branch.
    if (!uiState.isPremium && (uiState.selectedTab == ListScreenFilters.BLOCKED.key || uiState.selectedTab == ListScreenFilters.SEND_TO_VOICEMAIL.key)) {
        item {
            BasicLockStateContent(
                values,
                languageService,
                uiState
            )()
        }
        return
    }
    // The header always comes first. It gets isContextMenu and handleAction, so it can toggle the
    // shared flag and dispatch events.
    item {
        ScamShieldManageListHeaderContent(
            values,
            uiState,
            colours,
            languageService,
            isContextMenu,
            handleAction
        )(this)
    }

    // Loading is checked before the data, so rows that already exist are replaced by the single
    // loader item while isLoading is true.
    if (uiState.isLoading) {
        item {
            ScamShieldManageListLoaderItem(
                colours
            )(this)
        }
    } else if (filteredList.isNotEmpty()) {
        // One lazy item per entry, keyed only by position. The index goes straight to
        // listComposableFromFilteredList.
        items(filteredList.size) { index ->
            listComposableFromFilteredList(
                values,
                colours,
                filteredList,
                ssValues,
                filteredList,
                languageService,
                index
            )
        }
    } else {
        item {
            ScamShieldManageListEmptyItem(
                values,
                languageService,
                uiState
            )(this)
        }

    }

    // This check is independent of the loading, rows and empty branches above, so the dialog can
    // appear together with any of them.
    if (
        uiState.isError
    ) {
        showDialog(languageService, handleAction)
    }
}

/**
 * Wraps the dialog in a full-size Box. The dialog has an empty title and one positive button,
 * which dispatches through ShowDialogOkAction. A dismiss request goes to ShowDialogEmptyAction
 * instead.
 */
@Composable
fun showDialog(
    languageService: LanguageService,
    handleAction: (ScamShieldManageListEvent) -> Unit
) {
    Box(modifier = Modifier.fillMaxSize()) {
        TWDialog(
            modifier = Modifier,
            title = "",
            text = languageService.getFormattedString(R.string.scamshield_109),
            positiveButton = TMODialogAction(
                label = languageService.getFormattedString(R.string.scamshield_111),
                onClick = ShowDialogOkAction(handleAction)
            ),
            onDismissRequest = ShowDialogEmptyAction
        )
    }
}
