/*
 * Builds the screen's lazy column content by adding three items in a fixed order: the header, then
 * the group notification list, then the edit section. It is a plain function of LazyListScope, so
 * it can be passed where a LazyColumn expects its content lambda. Each item receives only the
 * state, theme objects and view model this class was built with.
 */
package com.meldalio.tworld.connect.virtual_boundary.add_virtual_boundary_name

import androidx.compose.foundation.lazy.LazyListScope

import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.values.Literal
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.twcore.locale.LanguageService

import kotlin.jvm.functions.Function1

class LazyColumnContent(
    private val values: TWValues,
    private val uiState: AddVirtualBoundaryNameScreenState,
    private val languageService: LanguageService,
    private val colours: TWColours,
    private val literals: Literal,
    private val viewModel: AddVirtualBoundaryNameViewModel
) : Function1<LazyListScope,Unit>{

    override fun invoke(
        lazyListScope: LazyListScope
    ) {
        lazyListScope.item(
            content = LazyColumnHeaderItem(
                values,
                uiState,
                languageService,
                colours,
                literals,
                viewModel
            )
        )
        lazyListScope.item(
            content = GroupNotificationListItem(
                viewModel,
                values
            )
        )
        // This is the last item, and it draws nothing unless the screen is editing an existing
        // boundary.
        lazyListScope.item(
            content = EditSectionItem(
                uiState,
                values,
                literals,
                languageService,
                colours,
                viewModel
            )
        )
    }

}
