/*
 * Builds the dashboard's bottom navigation menu from the CMS configuration, with a fixed default
 * list when that configuration has no menu. getBottomMenuList reads the configuration on the IO
 * dispatcher. If the configuration or its bottom-menu section is absent, it returns the lazily
 * built default list. Otherwise it adds one item for each tab the CMS marks as shown and orders
 * them by the CMS index. On both paths, the discover tab becomes a Magenta Care variant whenever
 * magentaStatusUtil reports a non-null status, and all labels are translated through
 * languageService.
 */
package com.meldalio.tworld.dashboard

import com.meldalio.tworld.cmsinterface.domain.ICmsRepository
import com.meldalio.tworld.commonutil.StandardDispatchers
import com.meldalio.tworld.dashboard.navigation.BottomMenuItem
import com.meldalio.tworld.feature.discoverinterface.util.MagentaStatusUtil
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.withContext

/**
 * As a singleton, the lazy default list is built once per component. It keeps the labels and the
 * Magenta choice that were in effect at its first use.
 */
@Singleton
class DashboardInteractor @Inject constructor(
    private val cmsRepository: ICmsRepository,
    private val languageService: LanguageService,
    private val standardDispatchers: StandardDispatchers,
    private val magentaStatusUtil: MagentaStatusUtil
) {

    // Fallback menu used when the CMS config has no bottom menu
    private val standardBottomMenuItems: List<BottomMenuItem> by lazy {
        // The default tabs appear in the fixed order home, discover, connect, shop, me. They carry
        // no index, so their position comes only from this list.
        listOf(
            BottomMenuItem(
                key = "home",
                value = languageService
                    .getTranslationWithArgs(R.string.dashboard_menu_home)
                    .toString(),
                defaultIcon = R.drawable.ic_home_outlined,
                selectedIcon = R.drawable.ic_navbar_home
            ),
            if (magentaStatusUtil.getMagentaStatus() != null) {
                // Both discover variants share the same key, so the route stays the same and only
                // the label and icons differ. The Magenta icon is drawn untinted when selected.
                BottomMenuItem(
                    key = "discover?parameters={parameters}",
                    value = languageService.getTranslationWithArgs(R.string.dashboard_menu_magenta_care).toString(),
                    defaultIcon = R.drawable.ic_discover_magenta_care,
                    selectedIcon = R.drawable.ic_discover_magenta_care_filled,
                    isNoTintRequiredForSelectedIcon = true,
                )
            } else {
                BottomMenuItem(
                    key = "discover?parameters={parameters}",
                    value = languageService
                        .getTranslationWithArgs(R.string.dashboard_menu_discover).toString(),
                    defaultIcon = R.drawable.ic_discover_outlined,
                    selectedIcon = R.drawable.ic_navbar_discover
                )
            },
            BottomMenuItem(
                key = "connect",
                value = languageService
                    .getTranslationWithArgs(R.string.dashboard_menu_connect).toString(),
                defaultIcon = R.drawable.ic_connect_outlined,
                selectedIcon = R.drawable.ic_navbar_connect
            ),
            BottomMenuItem(
                key = "shop",
                value = languageService
                    .getTranslationWithArgs(R.string.dashboard_menu_shey_text).toString(),
                defaultIcon = R.drawable.ic_shop_outlined,
                selectedIcon = R.drawable.ic_shop_filled
            ),
            BottomMenuItem(
                key = "me",
                value = languageService
                    .getTranslationWithArgs(R.string.dashboard_menu_me).toString(),
                defaultIcon = R.drawable.ic_me_outlined,
                selectedIcon = R.drawable.ic_me_fill
            ),
        )
    }

    /**
     * The config read runs on the IO dispatcher, so callers can invoke this from the main thread.
     */
    suspend fun getBottomMenuList(): List<BottomMenuItem> = withContext(standardDispatchers.ioDispatcher) {
        // A missing config, or missing modules, menu or bottomMenu, returns the default list
        // rather than an empty one.
        val cmsConfiguration = cmsRepository.getConfig()
            ?: return@withContext standardBottomMenuItems
        val cmsMenu = cmsConfiguration.modules?.menu?.bottomMenu
            ?: return@withContext standardBottomMenuItems
        val bottomMenuList = mutableListOf<BottomMenuItem>()
        // The action section of the CMS menu controls whether the home tab is shown.
        if (cmsMenu.action.show) {
            bottomMenuList.add(
                BottomMenuItem(
                    key = "home",
                    value = languageService.getFormattedString(R.string.dashboard_menu_home),
                    defaultIcon = R.drawable.ic_home_outlined,
                    selectedIcon = R.drawable.ic_navbar_home,
                    index = cmsMenu.action.index
                )
            )
        }
        // The Magenta check is made again on each call here, unlike the cached default list.
        if (cmsMenu.discover.show) {
            val discoverScreen = if (magentaStatusUtil.getMagentaStatus() != null) {
                BottomMenuItem(
                    key = "discover?parameters={parameters}",
                    value = languageService.getFormattedString(R.string.dashboard_menu_magenta_care),
                    defaultIcon = R.drawable.ic_discover_magenta_care,
                    selectedIcon = R.drawable.ic_discover_magenta_care_filled,
                    index = cmsMenu.discover.index,
                    isNoTintRequiredForSelectedIcon = true
                )
            } else {
                BottomMenuItem(
                    key = "discover?parameters={parameters}",
                    value = languageService.getFormattedString(R.string.dashboard_menu_discover),
                    defaultIcon = R.drawable.ic_discover_outlined,
                    selectedIcon = R.drawable.ic_navbar_discover,
                    index = cmsMenu.discover.index
                )
            }
            bottomMenuList.add(discoverScreen)
        }
        if (cmsMenu.connect.show) {
            bottomMenuList.add(
                BottomMenuItem(
                    key = "connect",
                    value = languageService.getFormattedString(R.string.dashboard_menu_connect),
                    defaultIcon = R.drawable.ic_connect_outlined,
                    selectedIcon = R.drawable.ic_navbar_connect,
                    index = cmsMenu.connect.index
                )
            )
        }
        // Unlike the other tabs, the shop section may be missing from the CMS. A null section
        // omits the shop tab just as show = false would.
        cmsMenu.shop?.let {
            if (it.show) {
                bottomMenuList.add(
                    BottomMenuItem(
                        key = "shop",
                        value = languageService.getFormattedString(R.string.dashboard_menu_shey_text),
                        defaultIcon = R.drawable.ic_shop_outlined,
                        selectedIcon = R.drawable.ic_shop_filled,
                        index = it.index
                    )
                )
            }
        }
        // This tab's label comes from R.string.me_title, not the dashboard_menu_me string the
        // default list uses.
        if (cmsMenu.me.show) {
            bottomMenuList.add(
                BottomMenuItem(
                    key = "me",
                    value = languageService.getFormattedString(R.string.me_title),
                    defaultIcon = R.drawable.ic_me_outlined,
                    selectedIcon = R.drawable.ic_me_fill,
                    index = cmsMenu.me.index
                )
            )
        }
        // sortBy is stable and puts null indexes first. For example, home 2, discover 0 and me
        // null sort to me, discover, home, and equal indexes keep insertion order.
        if (bottomMenuList.size > 1) {
            bottomMenuList.sortBy { it.index }
        }
        // If the CMS hides every tab, this returns an empty list, not the default list.
        return@withContext bottomMenuList.toList()
    }
}
