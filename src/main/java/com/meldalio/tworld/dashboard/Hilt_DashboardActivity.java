/*
 * Base for DashboardActivity that injects its fields once: the constructor registers a
 * context-available listener, which calls injectMembers, which asks the activity's component to
 * inject.
 */
package com.meldalio.tworld.dashboard;

import com.meldalio.tworld.twcore.base.BaseComponentActivity;
import com.meldalio.tworld.twcore.base.BaseViewModel;

public abstract class Hilt_DashboardActivity<Event, State, VM extends BaseViewModel<Event, State>> extends BaseComponentActivity<Event, State, VM> {
  public boolean injected = false;

  public Hilt_DashboardActivity() {
    addOnContextAvailableListener(new Hilt_DashboardActivity$1((DashboardActivity) this));
  }

  @Override
  public final void injectMembers() {
    if (!injected) {
      // The flag is set before inject runs, so any later call returns at once.
      injected = true;
      ((DashboardActivity_GeneratedInjector) generatedComponent()).inject((DashboardActivity) this);
    }
  }
}
