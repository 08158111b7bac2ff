/*
 * Renders a clickable "manage my gateway" card as a Compose UI component behind the
 * IHSIManageMyGatewayCard interface. The single composable reads spacing, sizes and colours from
 * the current theme and value locals, and localised title and subtitle strings from the language
 * service. It stacks the title, subtitle and a router illustration vertically. The illustration
 * resource is chosen from the router type through the injected illustration utility. The caller's
 * layout name prefixes the test identifiers on the card and the image, and a tap anywhere on the
 * card invokes the caller's callback.
 */
package com.meldalio.tworld.hsi.reusables.manage_my_gateway

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import com.meldalio.tworld.hsi.R
import com.meldalio.tworld.hsiinterface.reusables.IHSIManageMyGatewayCard
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.cards.TWCard
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getFootnoteAltTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getMediumAltTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.routersdkinterface.domain.model.router.RouterType
import com.meldalio.tworld.routersdkinterface.utils.RouterIllustrationsUtility
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import javax.inject.Singleton
import javax.inject.Inject

/**
 * Kept as one instance; it holds only the injected illustration utility and no per-call state.
 */
@Singleton
class HSIManageMyGatewayCardImpl @Inject constructor(
    private val routerIllustrationsUtility: RouterIllustrationsUtility
) : IHSIManageMyGatewayCard {
    /**
     * fromLayout is joined to the suffixes with no separator, so "home" yields the identifiers
     * "homehsi_widget" and "homehsi_widget_image_manage".
     */
    @Composable
    override fun ConnectManageMyGatewayCard(routerType: RouterType?, fromLayout: String, onManageClick: () -> Unit) {
        val values = LocalTWValues.current
        val modifier = Modifier.fillMaxWidth().semanticModifier(identifier = fromLayout + "hsi_widget")
        // Corner radius and elevation are passed by position and must stay in TWCard's parameter
        // order.
        TWCard(
            modifier = modifier,
            values.cards.cornerRadius,
            values.cards.elevation,
            onClick = onManageClick
        ) {
            Column(modifier = Modifier.fillMaxWidth().padding(values.paddings.cardPadding)) {
                // The title and body identifiers are not prefixed, so several cards on one screen
                // share them.
                TWText(
                    text = LocalLanguageService.current.getFormattedString(R.string.hsi_setup_gateway_widget_text_title),
                    modifier = Modifier.semanticModifier(identifier = "hsi_setup_gateway_widget_title"),
                    style = getMediumAltTextStyle().copy(lineHeight = values.literals.bodyLineHeight),
                    color = LocalTWTheme.current.currentColours().text.title
                )
                Spacer(modifier = Modifier.height(values.paddings.textSpacing))
                TWText(
                    text = LocalLanguageService.current.getFormattedString(R.string.hsi_setup_gateway_widget_text_subtitle),
                    modifier = Modifier.semanticModifier(identifier = "hsi_setup_gateway_widget_body"),
                    style = getFootnoteAltTextStyle().copy(lineHeight = values.literals.bodyLineHeight),
                    color = LocalTWTheme.current.currentColours().text.primary
                )
                // The image gap comes from values.literals, not from the paddings used between the
                // texts.
                Spacer(modifier = Modifier.height(values.literals.imageSpacing))
                // routerType may be null and goes straight to the utility. With a null content
                // description, accessibility services skip the image, and Crop fills the fixed
                // height by cutting off overflow.
                Image(
                    painter = painterResource(id = routerIllustrationsUtility.getRouterTypeIcon(routerType)),
                    contentDescription = null,
                    contentScale = ContentScale.Crop,
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .height(values.literals.illustrationSize)
                        .semanticModifier(identifier = fromLayout + "hsi_widget_image_manage")
                )
            }
        }
    }
}
