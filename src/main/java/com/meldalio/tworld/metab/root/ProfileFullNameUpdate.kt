/*
 * Returns a callback that stores a received full name in the view model's state.
 */
package com.meldalio.tworld.metab.root

internal class ProfileFullNameUpdate(
    val model: MeTabRootViewModel
) : (String) -> Unit {
    override fun invoke(data: String) {
        model.updateState {
            copy(
                userFullName = data
            )
        }
    }
}
