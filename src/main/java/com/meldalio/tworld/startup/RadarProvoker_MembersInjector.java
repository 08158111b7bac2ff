package com.meldalio.tworld.startup;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Dagger members injector for RadarProvoker; it declares no injected members.
 */
@QualifierMetadata
@DaggerGenerated
public final class RadarProvoker_MembersInjector implements MembersInjector<RadarProvoker> {

}
