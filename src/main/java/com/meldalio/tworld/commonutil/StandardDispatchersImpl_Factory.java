/*
 * Dagger Factory for StandardDispatchersImpl with no dependencies, so one shared factory instance
 * serves all callers while each get builds a new StandardDispatchersImpl.
 */
package com.meldalio.tworld.commonutil;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class StandardDispatchersImpl_Factory implements Factory<StandardDispatchersImpl> {
  @Override
  public StandardDispatchersImpl get() {
    return newInstance();
  }

  public static StandardDispatchersImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static StandardDispatchersImpl newInstance() {
    return new StandardDispatchersImpl();
  }

  /**
   * INSTANCE is built when create first touches this class; JVM class initialization makes that
   * lazy and thread-safe.
   */
  private static final class InstanceHolder {
    private static final StandardDispatchersImpl_Factory INSTANCE = new StandardDispatchersImpl_Factory();
  }
}
