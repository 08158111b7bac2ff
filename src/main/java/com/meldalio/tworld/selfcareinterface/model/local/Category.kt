/*
 * Wraps an account event category, defaulting to ALL, and picks its string resource label once
 * during construction.
 */
package com.meldalio.tworld.selfcareinterface.model.local

import androidx.annotation.StringRes
import com.meldalio.tworld.selfcareinterface.R

data class Category(
    val categoryType: AccountEventCategory = AccountEventCategory.ALL
) {
    // Label resource derived from the category; not part of equals/copy.
    @StringRes
    val categoryText: Int = getCategoryText(categoryType)

    /**
     * The when covers every constant with no else branch, so adding an AccountEventCategory value
     * fails compilation until it gets a label here.
     */
    private fun getCategoryText(category: AccountEventCategory): Int = when (category) {
        AccountEventCategory.ALL -> R.string.all
        AccountEventCategory.BILLING -> R.string.bills
        AccountEventCategory.DOCUMENTS -> R.string.documents
        AccountEventCategory.PAYMENT -> R.string.payments
        AccountEventCategory.SERVICES -> R.string.usageAndServices
        AccountEventCategory.DEVICE -> R.string.devices
        AccountEventCategory.ACCOUNT -> R.string.account
    }
}
