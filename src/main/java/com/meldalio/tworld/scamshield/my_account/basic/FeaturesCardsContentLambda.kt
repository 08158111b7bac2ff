/*
 * Draws one feature row, with a tinted drawable on the left and, beside it, a column holding a
 * title and a subtitle, each capped at two lines. The constructor takes everything the row needs:
 * the resource id, the texts, the theme and three separate layout ids for the image, title and
 * subtitle. invoke only lays out those fields and keeps nothing between calls. The title also
 * serves as the image's content description.
 */
package com.meldalio.tworld.scamshield.my_account.basic

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getHintTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getSmallTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier

/**
 * imageInt has to be a drawable resource id that painterResource can load.
 */
internal class FeaturesCardsContentLambda(
    private val values: TWValues,
    private val imageInt: Int,
    private val colours: TWColours,
    private val imageLayoutId: String,
    private val title: String,
    private val titleLayoutId: String,
    private val subtitleLayoutId: String,
    private val subtitle: String
) {
    @Composable
    operator fun invoke() {
        Row(
            modifier = Modifier
                .fillMaxSize()
                .padding(values.paddings.contentPadding),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // ColorFilter.tint uses the SrcIn blend by default, so every opaque pixel of the
            // drawable takes the primary image tint while its transparency is kept.
            Image(
                painter = painterResource(imageInt),
                contentDescription = title,
                colorFilter = ColorFilter.tint(colours.imagesTint.primary),
                modifier = Modifier.semanticModifier(layoutId = imageLayoutId)
            )
            Spacer(modifier = Modifier.width(values.paddings.spacing))
            // weight(1f), which is available here because this is inside the Row scope, gives the
            // text column all the width left after the image and spacer, so long text wraps within
            // the row.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // With maxLines = 2, a longer title stops after its second line, and the hint
                // style is recoloured to primary text.
                TWText(
                    modifier = Modifier.wrapContentSize().semanticModifier(
                        layoutId = titleLayoutId
                    ),
                    text = title,
                    maxLines = 2,
                    style = getHintTextStyle().copy(color = colours.text.primary)
                )
                Spacer(modifier = (Modifier.height(values.paddings.spacing)))
                // The subtitle has the same two-line limit but uses the small style in the
                // secondary text colour, which sets it below the title.
                TWText(
                    modifier = Modifier.wrapContentSize().semanticModifier(
                        layoutId = subtitleLayoutId
                    ),
                    text = subtitle,
                    maxLines = 2,
                    style = getSmallTextStyle().copy(color = colours.text.secondary)
                )
            }
        }

    }
}
