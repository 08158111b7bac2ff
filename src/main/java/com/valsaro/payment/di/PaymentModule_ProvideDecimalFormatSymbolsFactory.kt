/*
 * Supplies number-formatting symbols fixed to the US locale, so formatted amounts do not follow
 * the device locale.
 */
package com.valsaro.payment.di

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import java.text.DecimalFormatSymbols
import java.util.Locale

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class PaymentModule_ProvideDecimalFormatSymbolsFactory : Factory<DecimalFormatSymbols> {
    /**
     * Each call asks getInstance for Locale.US symbols, giving '.' as the decimal separator.
     */
    override fun get(): DecimalFormatSymbols = DecimalFormatSymbols.getInstance(Locale.US)

    class InstanceHolder
}
