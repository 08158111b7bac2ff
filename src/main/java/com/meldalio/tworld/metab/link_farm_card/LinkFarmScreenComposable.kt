package com.meldalio.tworld.metab.link_farm_card

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.meldalio.tworld.cmsinterface.data.cmscustommenu.TargetPage
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

@Composable
fun LinkFarmScreenComposable(
    state: LinkFarmState,
    headerId: Int?,
    targetPage: TargetPage,
    isFromDeviceDetailScreen: Boolean,
    onEvent: (LinkFarmEvent) -> Unit
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        headerId?.let { TWText(text = getFormattedString(LocalLanguageService.current, it)) }
        state.getItemsForPage(targetPage).forEach { item ->
            TWText(
                text = item.label,
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable {
                        item.deeplink?.let {
                            onEvent(LinkFarmEvent.OnDeeplinkClicked(it, item.label, isFromDeviceDetailScreen))
                        }
                    }
                    .padding(vertical = 12.dp)
            )
        }
    }
}
