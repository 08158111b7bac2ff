/*
 * Dagger Factory that builds SelfCareMETabLineWidgetImpl through its no-argument constructor, so
 * it needs no other bindings.
 */
package com.meldalio.tworld.selfcare.ui.reusable;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SelfCareMETabLineWidgetImpl_Factory implements Factory<SelfCareMETabLineWidgetImpl> {
  @Override
  public SelfCareMETabLineWidgetImpl get() {
    // Each call returns a fresh line widget; nothing is cached, so two requests never share one
    // instance.
    return new SelfCareMETabLineWidgetImpl();
  }

  public static final class InstanceHolder {
  }
}
