/*
 * Builds the redemption screen's lazy list as two items: a hero view box and the hero content
 * column beneath it. Both items take weights from the enclosing column scope, which gives the hero
 * box twice the weight of the content column. The hero view reports the component it shows through
 * a callback that writes heroViewComponent. The content item reads that same state, so the content
 * follows whatever the hero view last selected.
 */
package com.meldalio.tworld.rewards.offer.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.meldalio.tworld.rewards.offer.RedemptionUIState
import com.meldalio.tworld.rewards.offer.RedemptionViewModel
import com.valsaro.core.model.models.redemption.Components

/**
 * Lazy list content for the redemption flow.
 * Displays the hero view and the hero content below it.
 */
@Suppress("LongParameterList")
internal class RedemptionLazyColumnContent(
    private val columnScope: ColumnScope,
    private val heroViewHeight: Float,
    private val paddingValues: PaddingValues,
    private val viewModel: RedemptionViewModel,
    private val pagerState: PagerState,
    private val heroViewComponent: MutableState<Components?>,
    private val uiState: State<RedemptionUIState>,
    private val contentHeight: MutableState<Dp>
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
        scope.item {
            with(columnScope) {
                // The padding is applied after the fixed height, so it shrinks the space inside
                // that height rather than adding to it.
                Box(
                    modifier = Modifier
                        .height(heroViewHeight.dp)
                        .padding(paddingValues)
                        .weight(2f)
                ) {
                    RedemptionHeroView(
                        uiState.value,
                        viewModel,
                        pagerState
                    ) { heroViewComponent.value = it }
                }
            }
        }
        scope.item {
            with(columnScope) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The last argument is fifteen percent of the current content height as a raw
                    // Float. For example, a content height of 400 dp passes 60.
                    HeroViewContent(
                        pagerState,
                        heroViewComponent.value,
                        viewModel,
                        contentHeight.value.value * 0.15f
                    )
                }
            }
        }
    }
}
