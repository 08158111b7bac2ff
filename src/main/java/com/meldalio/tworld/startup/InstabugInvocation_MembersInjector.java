package com.meldalio.tworld.startup;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Dagger members injector for InstabugInvocation; it declares no injected members.
 */
@QualifierMetadata
@DaggerGenerated
public final class InstabugInvocation_MembersInjector implements MembersInjector<InstabugInvocation> {

}
