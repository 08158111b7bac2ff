/*
 * Defines a card that greets the user about their gateway, asks whether it is working, and offers
 * a full-width troubleshoot button, followed by a gradient divider line. The only input is the
 * click callback, so the caller owns whatever troubleshooting happens next. Spacing, colours and
 * strings are read from composition locals for values, theme and language on each composition. A
 * preview renders the router status card content with fixed sample data.
 */
package com.meldalio.tworld.hsi.reusables.router

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.tooling.preview.Preview
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.buttons.TWOutlinedButton
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getButtonTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getLabelTextStyle
import com.meldalio.tworld.routersdkinterface.domain.model.master.RouterMasterData
import com.meldalio.tworld.routersdkinterface.domain.model.mesh.MeshStrengthStatus
import com.meldalio.tworld.routersdkinterface.domain.model.mesh.MeshUIData
import com.meldalio.tworld.routersdkinterface.domain.model.router.RouterStatus
import com.meldalio.tworld.routersdkinterface.domain.model.router.RouterType
import com.meldalio.tworld.routersdkinterface.utils.RouterIllustrationsUtility
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

/**
 * Stateless: it holds no remember state, and each click only forwards to onTroubleshootClick.
 */
@Composable
fun GatewayTroubleshootCard(
    onTroubleshootClick: () -> Unit
) {
    // Stacks three blocks top to bottom: the text header, the button area, then the divider.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.padding(all = LocalTWValues.current.paddings.regular),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // This width spacer sits inside a Row, so it insets the text column horizontally by
            // the regular padding on top of the Row's own padding.
            Spacer(Modifier.width(LocalTWValues.current.paddings.regular))
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Spacer(Modifier.width(LocalTWValues.current.paddings.large))
                // The greeting uses the button text style, and the question below uses the label
                // style, so the two lines differ in emphasis.
                TWText(LocalLanguageService.current.getFormattedString(R.string.common2_GatewayGreeting), color = LocalTWTheme.current.currentColours.text.primary, style = getButtonTextStyle())
                Spacer(Modifier.height(LocalTWValues.current.paddings.large))
                TWText(LocalLanguageService.current.getFormattedString(R.string.common2_IsYourGatewayWorking), color = LocalTWTheme.current.currentColours.text.primary,
                    style = getLabelTextStyle()
                )
            }
        }
        // The button block is padded by large on both sides and by regular at the bottom. The
        // regular spacers above and below the button add further vertical room.
        Column(
            modifier = Modifier.padding(
                start = LocalTWValues.current.paddings.large, end = LocalTWValues.current.paddings.large,
                bottom = LocalTWValues.current.paddings.regular
            ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(Modifier.height(LocalTWValues.current.paddings.regular))
            val troubleshoot = LocalLanguageService.current.getFormattedString(R.string.reusables_Troubleshoot)
            // Clicking the button invokes the caller's callback with no arguments.
            TWOutlinedButton(text = troubleshoot, modifier = Modifier.fillMaxWidth(), onClick = { onTroubleshootClick() })
            Spacer(Modifier.height(LocalTWValues.current.paddings.regular))
        }
        // An empty Spacer with fixed divider height and a horizontal gradient background draws a
        // full-width separator line below the card content.
        Spacer(
            modifier = Modifier.fillMaxWidth().height(LocalTWValues.current.literals.dividerHeight)
                .background(Brush.horizontalGradient(LocalTWTheme.current.currentColours.gradient.fifthGradient))
        )
    }
}

@Preview
@Composable
fun MeshRouterStatusCardContentOfflinePreview() {
    // Sample data sets the router status to OK and gives two mesh entries, both with OK strength.
    // The mesh-loaded callback is a no-op, so the preview has no side effects.
    RouterStatusCardContent(
        RouterMasterData(
            routerInfo = placeholderRouter.copy(routerStatus = RouterStatus.OK),
            mesh = listOf(
                MeshUIData(
                    meshStatus = MeshStrengthStatus.OK,
                ), MeshUIData(
                    meshStatus = MeshStrengthStatus.OK,
                )
            )
        ), onMeshStatusLoaded = { },
        routerIllustrationsUtility = RouterIllustrationsUtility(),
        deviceFriendlyName = RouterType.ARCADYAN_KVD21
    )
}
