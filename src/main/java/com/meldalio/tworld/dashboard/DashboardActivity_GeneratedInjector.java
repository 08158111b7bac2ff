/*
 * Hilt entry point installed in ActivityComponent; Hilt_DashboardActivity casts its component to
 * this interface and calls inject to fill DashboardActivity's fields.
 */
package com.meldalio.tworld.dashboard;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = DashboardActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface DashboardActivity_GeneratedInjector {
  void inject(DashboardActivity dashboardActivity);
}
