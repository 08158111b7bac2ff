/*
 * Returns a callback that writes a received avatar URL into the view model's state.
 */
package com.meldalio.tworld.metab.root

internal class ProfileAvatarUrlUpdate(
    val model: MeTabRootViewModel
) : (String) -> Unit {
    override fun invoke(data: String) {
        model.updateState {
            copy(
                userAvatarUrl = data
            )
        }
    }
}
