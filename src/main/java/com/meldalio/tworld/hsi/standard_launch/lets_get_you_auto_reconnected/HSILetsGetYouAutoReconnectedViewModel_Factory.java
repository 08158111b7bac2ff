/*
 * Dagger Factory keyed to HSILetsGetYouAutoReconnectedViewModel, annotated with Dagger's scope and
 * qualifier metadata; a component asks it for this ViewModel type through its single get() method.
 */
package com.meldalio.tworld.hsi.standard_launch.lets_get_you_auto_reconnected;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class HSILetsGetYouAutoReconnectedViewModel_Factory implements Factory<HSILetsGetYouAutoReconnectedViewModel> {
    @Override
    public HSILetsGetYouAutoReconnectedViewModel get() {
        throw null;
    }
}
