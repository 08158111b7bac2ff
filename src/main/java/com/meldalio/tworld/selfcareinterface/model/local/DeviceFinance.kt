/*
 * Builds the local device-finance display model from a remote list, taking details only from its
 * first record. mapToDeviceFinance derives the flags from the whole list and passes the first
 * record's promotions to getDiscountText for localized text.
 */
package com.meldalio.tworld.selfcareinterface.model.local

import com.meldalio.tworld.selfcareinterface.model.remote.Promotion
import com.meldalio.tworld.twcore.extensions.formatNumber
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService

data class DeviceFinance(
        val isActiveEIP: Boolean = false,
        val isMultipleEIPAvailable: Boolean = false,
        val title: String,
        val desc: String? = null,
        val monthlyCharges: String? = null,
        val discountText: String? =null,
        val currentInstallment:Int = 0,
        val totalInstallment:Int = 0,
) {
    companion object{
    fun mapToDeviceFinance( deviceFinances: List<com.meldalio.tworld.selfcareinterface.model.remote.DeviceFinance>?,activeEipIndicator:Boolean?,languageService: LanguageService,isEnableFromCMS:Boolean) : DeviceFinance{
        // getOrNull(0) turns a null or empty list into a null record, so every field below falls
        // back to null, zero or empty text.
        val deviceFinance = deviceFinances?.getOrNull(0)
        // isActiveEIP needs all three: the indicator true, a non-empty list and the CMS switch on.
        // The current installment is total minus remaining, with nulls as 0: 24 total and 10
        // remaining gives 14.
        return DeviceFinance(
                isActiveEIP = if ((activeEipIndicator == true) && !deviceFinances.isNullOrEmpty() &&isEnableFromCMS) true else false,
                isMultipleEIPAvailable = (deviceFinances?.size ?: 0) > 1,
                title = languageService.getFormattedString(R.string.VISION_18_EIP),
                desc = deviceFinance?.description,
                monthlyCharges = deviceFinance?.monthlyCharges?.formatNumber(),
                currentInstallment = deviceFinance?.run {
                    (totalInstallments?:0) - (remainingInstallments ?:0)
                } ?:0,
                totalInstallment =  deviceFinance?.totalInstallments?:0,
                discountText = getDiscountText(promo = deviceFinance?.promotions, languageService = languageService )
        )

    }

    /**
     * Returns an empty string for a null or empty list. A single promotion yields text with its
     * credit and name, and a missing credit or name is passed as empty text.
     */
    private fun getDiscountText(promo: List<Promotion?>? ,languageService: LanguageService ): String {
        if (promo.isNullOrEmpty())
            return ""
        else{
            return if (promo.size == 1)
                languageService.getTranslationWithArgs(R.string.VISION_18_PROMO_EIP, promo.getOrNull(0)?.monthlyCredit?.formatNumber()?:"", promo.getOrNull(0)?.promoName?:"").toString()
            else {
                // Several promotions: show the summed monthly credit
                var creditCash = 0.0
                // Null promotions and null credits count as 0.0, so credits 5.0, null and 7.5 sum
                // to 12.5.
                for (x in promo)
                    creditCash += x?.monthlyCredit ?:0.0
                languageService.getTranslationWithArgs(R.string.VISION_18_PROMO_EIP_NO, creditCash.formatNumber()?:"").toString()
            }
        }
    }
}}
