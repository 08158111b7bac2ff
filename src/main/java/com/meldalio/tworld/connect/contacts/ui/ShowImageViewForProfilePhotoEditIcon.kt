/*
 * Draws the ic_ctn_edit icon centred inside an enclosing Box. The BoxScope is kept as a field
 * because Modifier.align is only reachable inside that scope, so with(scope) brings it in. The
 * size comes from values.literals and the tint from the current theme's colours.
 */
package com.meldalio.tworld.connect.contacts.ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.TWValues

class ShowImageViewForProfilePhotoEditIcon(
    private val scope: BoxScope,
    private val values: TWValues
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        Icon(
            painter = painterResource(id = R.drawable.ic_ctn_edit),
            contentDescription = "imageView_editSelectedImage",
            modifier = with(scope) { Modifier.align(Alignment.Center) }
                .size(size = values.literals.iconSize),
            tint = LocalTWTheme.current.currentColours.darkBorderThick.iconColour,
        )
    }
}
