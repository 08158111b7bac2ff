/*
 * Hilt entry point installed in the ActivityComponent. Hilt_BaseActivity casts its activity
 * component to this interface and calls inject to fill BaseActivity's fields.
 */
package com.valsaro.core.ui.common;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = BaseActivity.class
)
@InstallIn({ActivityComponent.class})
@GeneratedEntryPoint
public interface BaseActivity_GeneratedInjector {
  void inject(BaseActivity baseActivity);
}
