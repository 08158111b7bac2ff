/*
 * Implements Dagger's Factory for CommerceWebViewModel. get() yields no instance, since throw null
 * raises a NullPointerException on every call.
 */
package com.valsaro.commerce.presentation.screens.webview;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CommerceWebViewModel_Factory implements Factory<CommerceWebViewModel> {
  @Override
  public CommerceWebViewModel get() {
    throw null;
  }
}
