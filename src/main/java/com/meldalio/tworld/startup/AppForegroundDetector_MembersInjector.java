package com.meldalio.tworld.startup;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Dagger members injector for AppForegroundDetector; it declares no injected members.
 */
@QualifierMetadata
@DaggerGenerated
public final class AppForegroundDetector_MembersInjector implements MembersInjector<AppForegroundDetector> {

}
