/*
 * Supplies the Boolean value for KeyModule of WebViewViewModel_HiltModules; get() always returns
 * Boolean.TRUE, the same shared constant on each call.
 */
package com.valsaro.prospectexperience.presentation.components.webview;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class WebViewViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return Boolean.TRUE;
  }

  public static final class InstanceHolder {
  }
}
