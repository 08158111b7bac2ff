/*
 * Implements LinkFarmReusable: a launched effect sends menu and line-count events to a
 * Hilt-provided LinkFarmViewModel, and the collected state drives LinkFarmScreenComposable for the
 * target page.
 */
package com.meldalio.tworld.metab.reusable

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import com.meldalio.tworld.cmsinterface.data.cmscustommenu.TargetPage
import com.meldalio.tworld.metab.link_farm_card.LinkFarmEvent
import com.meldalio.tworld.metab.link_farm_card.LinkFarmScreenComposable
import com.meldalio.tworld.metab.link_farm_card.LinkFarmViewModel
import com.meldalio.tworld.metabinterface.reusable.LinkFarmReusable
import javax.inject.Inject

class LinkFarmReusableImpl @Inject constructor() : LinkFarmReusable {

    @Composable
    override fun renderLinkFarm(
        targetPage: TargetPage,
        isFromDeviceDetailScreen: Boolean,
        msisdn: String?,
        headerId: Int?,
        accountLinesCount: Int?
    ) {

        val viewModel: LinkFarmViewModel = hiltViewModel()
        val state by viewModel.state.collectAsState()

        // Keyed only on accountLinesCount, so both events run on first composition and again
        // whenever the count changes, but not when only targetPage or msisdn change. A null count
        // is sent as 0.
        LaunchedEffect(key1 = accountLinesCount, block = {
            viewModel.onEvent(LinkFarmEvent.GetAdditionalMenu(targetPage, msisdn))
            viewModel.onEvent(LinkFarmEvent.UpdateLinesCount(accountLinesCount ?: 0))
        })

        // Until the state holds at least one item for targetPage, nothing is drawn and the section
        // takes no space.
        if (state.getItemsForPage(targetPage).isNotEmpty()) {
            LinkFarmScreenComposable(
                state = state,
                headerId = headerId,
                targetPage = targetPage,
                isFromDeviceDetailScreen = isFromDeviceDetailScreen,
                onEvent = viewModel::onEvent
            )
        }
    }
}
