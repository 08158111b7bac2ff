/*
 * Composable lambda that renders the admin country code field from a country code index fixed at
 * construction, passing the view model along.
 */
package com.meldalio.tworld.connect.contacts.ui

import androidx.compose.runtime.Composable
import com.meldalio.tworld.connect.contacts.viewmodel.AddEditContactViewModel

class ShowCountryCodeFieldForAdminContent(
    private val contactCountryCodeIndex: Int,
    private val viewModel: AddEditContactViewModel
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        showCountryCodeFieldForAdmin(contactCountryCodeIndex, viewModel)
    }
}
