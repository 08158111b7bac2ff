/*
 * User actions the screen sends, each a stateless singleton object.
 */
package com.meldalio.tworld.metab.settings.syncUpProfileDeletion

sealed class DeleteKidsAccountEvents {
    object OnTermsAndConditionChecked : DeleteKidsAccountEvents()
    object OnDeleteAccountClicked : DeleteKidsAccountEvents()
}
