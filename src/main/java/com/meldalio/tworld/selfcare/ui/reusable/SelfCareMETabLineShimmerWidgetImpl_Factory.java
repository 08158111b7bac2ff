/*
 * Dagger Factory that builds SelfCareMETabLineShimmerWidgetImpl through its no-argument
 * constructor, so it needs no other bindings.
 */
package com.meldalio.tworld.selfcare.ui.reusable;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SelfCareMETabLineShimmerWidgetImpl_Factory implements Factory<SelfCareMETabLineShimmerWidgetImpl> {
  @Override
  public SelfCareMETabLineShimmerWidgetImpl get() {
    // Each call returns a fresh shimmer widget; nothing is cached, so two requests never share one
    // instance.
    return new SelfCareMETabLineShimmerWidgetImpl();
  }

  public static final class InstanceHolder {
  }
}
