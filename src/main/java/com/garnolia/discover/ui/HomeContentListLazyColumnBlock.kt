/*
 * Builds the home LazyColumn content as a function object: a header item that runs
 * StickyHeaderContent, then one item per component in modelList. The constructor captures every
 * piece of state both parts need, and invoke is meant to run as the LazyColumn content lambda.
 * Each component is drawn by HomeContentListItem, keyed through ModuleItemKey on its index and
 * item.
 */
package com.garnolia.discover.ui

import android.app.Activity

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State

import com.google.android.gms.ads.AdListener
import com.meldalio.tworld.twcore.locale.LanguageService
import com.valsaro.core.model.components.BaseComponent
import com.valsaro.core.model.models.home.group.Group

import kotlinx.coroutines.CoroutineScope

internal class HomeContentListLazyColumnBlock(
    private val modelList: List<BaseComponent>?,
    private val groupList: ArrayList<Group>,
    private val homeScreenViewModel: HomeScreenViewModel,
    private val listState: LazyListState,
    private val sectionVisibleStateList: List<MutableTransitionState<Boolean>>,
    private val tabBarOffset: MutableIntState,
    private val uiState: HomeModelState,
    private val languageService: LanguageService,
    private val activity: Activity?,
    private val scope: CoroutineScope,
    private val adListener: AdListener,
    private val fullyVisibleItems: State<List<Int>>,
) : (LazyListScope) -> Unit {
    override fun invoke(lazyColumn: LazyListScope) {
        // The header is always the first lazy item, which is why list positions are offset by one
        // where full visibility is checked.
        lazyColumn.item {
            // activity must be non-null here, since the cast fails on null.
            StickyHeaderContent(
                groupList = groupList,
                homeScreenViewModel = homeScreenViewModel,
                modelList = modelList.orEmpty(),
                listState = listState,
                sectionVisibleStateList = sectionVisibleStateList,
                tabBarOffset = tabBarOffset,
                uiState = uiState,
                languageService = languageService,
                activity = activity as Activity,
                scope = scope,
            ).invoke(this)
        }

        // A null modelList adds no component items, while the header above still composes with an
        // empty list.
        modelList?.let { list ->
            lazyColumn.items(
                count = list.size,
                key = ItemsIndexedKey({ index, item -> ModuleItemKey(index, item as BaseComponent) }, list),
                contentType = HomeContentListContentType(list),
            ) { index ->
                HomeContentListItem(
                    lazyItemScope = this,
                    index = index,
                    items = list,
                    homeScreenViewModel = homeScreenViewModel,
                    adListener = adListener,
                    sectionVisibleStateList = sectionVisibleStateList,
                    fullyVisibleItems = fullyVisibleItems,
                    scope = scope,
                    listState = listState,
                    modelList = list,
                    languageService = languageService,
                )
            }
        }
    }
}
