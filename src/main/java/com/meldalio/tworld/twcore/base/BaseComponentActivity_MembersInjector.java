package com.meldalio.tworld.twcore.base;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Generic members injector for BaseComponentActivity; it declares no injected members.
 */
@QualifierMetadata
@DaggerGenerated
public final class BaseComponentActivity_MembersInjector<Event, State, VM extends BaseViewModel<Event, State>>
    implements MembersInjector<BaseComponentActivity<Event, State, VM>> {
}
