/*
 * Composes the discover screen's top app bar inside a lazy list item. invoke first works out
 * whether the ineligible experience applies, then builds a configuration holding the title, a
 * notification bell with an optional pending-request badge, and a chat-bot button with a loading
 * spinner. DiscoverTopAppBar receives that configuration with the groups, list state and section
 * visibility states, and it reports its height into the shared tabBarOffset state, which the
 * tab-click action also receives.
 */
package com.garnolia.discover.ui

import android.app.Activity
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.Badge
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import com.pelvimex.authenticator.model.AuthorizationLevels
import com.pelvimex.userprofileinterface.utils.isTuesdaysEligible
import com.valsaro.core.model.components.BaseComponent
import com.valsaro.core.model.models.home.group.Group
import com.valsaro.core.ui.theme.TMTTheme
import com.valsaro.core.ui.theme.currentDimensions
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.chatbot.TWChatBotIconButton
import com.meldalio.tworld.reusables.progress.TWCircularProgressIndicator
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.garnolia.discover.R
import com.garnolia.discover.ui.appbars.DiscoverTopAppBar
import com.garnolia.discover.ui.appbars.DiscoverTopAppBarConfiguration
import kotlinx.coroutines.CoroutineScope
import java.util.ArrayList

/**
 * The caller owns the list state, the visibility states and tabBarOffset; this class reads or
 * writes them but never creates them.
 */
internal class StickyHeaderContent(
    private val groupList: ArrayList<Group>,
    private val homeScreenViewModel: HomeScreenViewModel,
    private val modelList: List<BaseComponent>,
    private val listState: LazyListState,
    private val sectionVisibleStateList: List<MutableTransitionState<Boolean>>,
    private val tabBarOffset: MutableIntState,
    private val uiState: HomeModelState,
    private val languageService: LanguageService,
    private val activity: Activity,
    private val scope: CoroutineScope
) {
    /**
     * Profile, auth level and uiState are read again on each recomposition, so the bar reflects
     * their values at that moment.
     */
    @Composable
    fun invoke(itemScope: LazyItemScope) {
        // Visible only when a user profile is present and it is not eligible
        val isFlyingTrialVisible = if (homeScreenViewModel.authServiceProvider.getUserProfile()
                ?.let { it.isTuesdaysEligible() } != false) false else true
        // With a null profile the check is null != false, which is true, so ineligibleExperience
        // below is false; an eligible profile also gives false, and only a present, non-eligible
        // profile gives true.
        val configuration = DiscoverTopAppBarConfiguration(
            optionalSurfaceTint = LocalTWTheme.current.currentColours().surface.topBar,
            optionalCentralContent = { ToolbarTitle(uiState = uiState, languageService = languageService) },
            optionalTrailingContent = {
                val contentDesc = languageService.getFormattedString(2132021847)
                val modifier = Modifier
                    .focusable()
                    .semanticModifier(
                        contentDescription = contentDesc,
                        role = Role.Button
                    )
                IconButton(
                    onClick = { homeScreenViewModel.onNotificationBellClicked() },
                    modifier = modifier
                ) {
                    // The icon has no content description of its own because the enclosing
                    // IconButton already carries one through semanticModifier.
                    Icon(
                        painter = painterResource(R.drawable.uno_ic_notification_bell),
                        contentDescription = null,
                        tint = LocalTWTheme.current.currentColours().icon.primary,
                        modifier = Modifier
                    )
                    // The pending-request badge is only shown above the anonymous authorization level
                    if (homeScreenViewModel.authServiceProvider.getAuthLevel() != AuthorizationLevels.LOA0.code && homeScreenViewModel.hasPendingRequest) {
                        // with brings secondary and onSecondary from TMTTheme.colors into scope
                        // for the badge colours.
                        with(TMTTheme.colors) {
                            // Offset right and up by the xSmall padding so the badge sits toward
                            // the bell's top-right.
                            Badge(
                                modifier = Modifier
                                    .offset(
                                        x = LocalTWValues.current.paddings.xSmall,
                                        y = -LocalTWValues.current.paddings.xSmall
                                    ),
                                backgroundColor = secondary,
                                contentColor = onSecondary
                            )
                        }
                    }
                }
                Box(modifier = Modifier.wrapContentSize()) {
                    // The chat-bot button and the spinner below share one Box and are checked
                    // independently, so both can show at once, with the spinner centred in the
                    // Box.
                    if (uiState.enableChatBot) {
                        // Its badge count comes straight from uiState; a click launches the chat
                        // screen with the activity passed to this class.
                        TWChatBotIconButton(
                            unreadMessageBadgeCount = uiState.unreadMessageBadgeCount,
                            modifier = Modifier.semanticModifier(
                                contentDescription = "",
                                testTag = "",
                                role = Role.Button
                            ),
                            onClick = {
                                homeScreenViewModel.launchLPChatScreen(
                                    activity
                                )
                            },
                        )
                    }
                    if (uiState.isChatLoading) {
                        TWCircularProgressIndicator(
                            modifier = Modifier
                                .padding(
                                    start = LocalTWValues.current.literals.progressStart,
                                    top = LocalTWValues.current.paddings.progressTop,
                                    end = LocalTWValues.current.literals.progressEnd
                                )
                                .align(Alignment.Center)
                                .size(LocalTWValues.current.literals.progressSize)
                        )
                    }
                }
            },
            optionalTabs = if (groupList.isEmpty()) null else arrayListOf(),
            ineligibleExperience = isFlyingTrialVisible
        )
        // optionalTabs above is null when groupList is empty and otherwise an empty list, while
        // the groups themselves go in as tabGroupList. Each reported height is written into
        // tabBarOffset, the same state given to JumpTabAction, so tab clicks use the latest
        // measured height.
        DiscoverTopAppBar(
            configuration = configuration,
            tabGroupList = groupList,
            modelList = modelList,
            listState = listState,
            sectionVisibleStateList = sectionVisibleStateList,
            onLearnMoreClick = TuesdaysIneligibleClickAction(homeScreenViewModel, languageService),
            discoverTopAppBarHeight = { tabBarOffset.intValue = it },
            onTabClick = JumpTabAction(scope, listState, groupList, homeScreenViewModel, modelList, tabBarOffset)
        )
        // Runs after the bar with the same configuration, so it sees the ineligibleExperience
        // value computed above.
        IneligibleImpressionEffect(homeScreenViewModel, configuration)
    }
}
