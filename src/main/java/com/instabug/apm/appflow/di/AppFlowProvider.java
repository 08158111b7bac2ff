/*
 * Builds a new AppStateListener on every invoke, passing it fresh providers for the
 * state-transition and feature-enabled actions plus the session handler HashUtils creates.
 */
package com.instabug.apm.appflow.di;

import com.instabug.apm.appflow.AppStateListener;
import com.instabug.apm.di.ApmProvider;

public final class AppFlowProvider implements ApmProvider {
    @Override
    public final Object invoke() {
        AppStateTransitionActionProvider appStateTransitionActionProvider = new AppStateTransitionActionProvider();
        FeatureEnabledActionProvider featureEnabledActionProvider = new FeatureEnabledActionProvider();
        return new AppStateListener(appStateTransitionActionProvider, featureEnabledActionProvider, HashUtils.createSessionHandler());
    }
}
