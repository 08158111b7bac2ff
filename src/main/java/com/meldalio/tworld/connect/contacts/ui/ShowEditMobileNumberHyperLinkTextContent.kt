/*
 * Composable lambda that renders the edit-mobile-number hyperlink text, handing it the view model
 * this object was built with.
 */
package com.meldalio.tworld.connect.contacts.ui

import androidx.compose.runtime.Composable
import com.meldalio.tworld.connect.contacts.viewmodel.AddEditContactViewModel

class ShowEditMobileNumberHyperLinkTextContent(
    private val viewModel: AddEditContactViewModel
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        showEditMobileNumberHyperLinkText(viewModel)
    }
}
