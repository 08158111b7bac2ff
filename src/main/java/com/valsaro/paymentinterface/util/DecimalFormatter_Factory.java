/*
 * Dagger Factory for DecimalFormatter, tagged with scope, qualifier and generated-code metadata;
 * the graph calls get() to obtain the formatter.
 */
package com.valsaro.paymentinterface.util;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DecimalFormatter_Factory implements Factory<DecimalFormatter> {
  @Override
  public DecimalFormatter get() {
    throw null;
  }
}
