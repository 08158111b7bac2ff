/*
 * Filters callback that does nothing, passed as the onFiltersUpdate argument in the preview call.
 */
package com.meldalio.tworld.selfcare.ui.accountactivity

import com.meldalio.tworld.selfcareinterface.model.local.AccountActivityFilters

internal object AccountActivityFilterBottomSheetPreview1 : Function1<AccountActivityFilters, Unit> {
    override fun invoke(filters: AccountActivityFilters) {
    }
}
