/*
 * Holds a reusable composable that draws the child drawable as an icon, with its accessibility
 * text looked up through the current composition's language service.
 */
package com.meldalio.tworld.connect.kids_watch.profile

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

val profileIconLambda: @Composable () -> Unit =
    {
        Icon(
            painter = painterResource(id = R.drawable.ic_child),
            contentDescription = getFormattedString(LocalLanguageService.current, R.string.image)
        )
    }
