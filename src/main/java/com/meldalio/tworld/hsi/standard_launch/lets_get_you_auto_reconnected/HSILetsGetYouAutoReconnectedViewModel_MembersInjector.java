/*
 * Dagger MembersInjector for HSILetsGetYouAutoReconnectedViewModel; injectMembers never reads or
 * changes its argument, so any instance, or null, passes through unchanged.
 */
package com.meldalio.tworld.hsi.standard_launch.lets_get_you_auto_reconnected;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class HSILetsGetYouAutoReconnectedViewModel_MembersInjector implements MembersInjector<HSILetsGetYouAutoReconnectedViewModel> {
    @Override
    public void injectMembers(HSILetsGetYouAutoReconnectedViewModel instance) {
        // No members to inject.
    }
}
