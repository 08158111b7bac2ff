/*
 * Placeholder composable that shows the search_by_address string resource, formatted through
 * languageService.getFormattedString, as a Text with no style of its own.
 */
package com.meldalio.tworld.connect.virtual_boundary.add_virtual_boundary_radius

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService

@Composable
internal fun SearchBarPlaceholderLambda(languageService: LanguageService) {
    Text(text = languageService.getFormattedString(R.string.search_by_address))
}
