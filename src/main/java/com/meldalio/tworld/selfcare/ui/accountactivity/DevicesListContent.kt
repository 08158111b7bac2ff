/*
 * Builds the device filter list from two parts: a single all-devices row first, then one row per
 * device in filtersState. Every row shares the same state, view model, styling values and baseline
 * filters.
 */
package com.meldalio.tworld.selfcare.ui.accountactivity

import androidx.compose.foundation.lazy.LazyListScope

import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.selfcareinterface.model.local.AccountActivityFilters
import com.meldalio.tworld.twcore.locale.LanguageService

internal data class DevicesListContent(
    private val filtersState: AccountActivityFiltersBSState,
    private val languageService: LanguageService?,
    private val values: TWValues,
    private val viewModel: AccountActivityFiltersBSViewModel,
    private val selectedFilters: AccountActivityFilters
) : (LazyListScope) -> Unit {
    override fun invoke(lazyListScope: LazyListScope) {
        with(lazyListScope) {
            // First item = all devices
            item {
                // Only this row receives the language service, since device rows show the raw
                // device name and msisdn.
                DevicesAllItemContent(
                    languageService = languageService,
                    filtersState = filtersState,
                    values = values,
                    viewModel = viewModel,
                    selectedFilters = selectedFilters
                ).invoke(this@item)
            }
            // The index given to itemContent starts at 0 within devices and does not count the
            // leading row. Keys are positional because key is null, and DeviceItemContentType
            // gives every device row the same null content type.
            items(
                count = filtersState.devices.size,
                key = null,
                contentType = DeviceItemContentType(items = filtersState.devices),
                itemContent = { index ->
                    DeviceItemContent(
                        items = filtersState.devices,
                        values = values,
                        viewModel = viewModel,
                        filtersState = filtersState,
                        selectedFilters = selectedFilters
                    ).invoke(this@items, index)
                }
            )
        }
    }
}
