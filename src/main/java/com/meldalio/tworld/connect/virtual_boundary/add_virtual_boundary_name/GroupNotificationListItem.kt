/*
 * Renders the member notification list as one lazy-list item. It feeds the list the view model's
 * member list and an action bound to the same view model, then adds list spacing below it.
 */
package com.meldalio.tworld.connect.virtual_boundary.add_virtual_boundary_name

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.meldalio.tworld.reusables.appearance.values.TWValues

class GroupNotificationListItem(
    private val viewModel: AddVirtualBoundaryNameViewModel,
    private val values: TWValues
) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(lazyItemScope: LazyItemScope) {
        GroupNotificationListUI(
            viewModel.memberList,
            GroupNotificationListAction(viewModel)
        )
        // Keeps a gap between this list and the next item in the column.
        Spacer(Modifier.height(values.literals.listSpacing))
    }
}
