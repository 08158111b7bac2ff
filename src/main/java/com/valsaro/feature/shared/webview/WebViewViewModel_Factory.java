/*
 * Declares the Dagger Factory type for WebViewViewModel, carrying Dagger's scope and qualifier
 * metadata annotations with no fields or provider inputs.
 */
package com.valsaro.feature.shared.webview;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class WebViewViewModel_Factory implements Factory<WebViewViewModel> {
  @Override
  public final WebViewViewModel get() {
    throw null;
  }
}
