/*
 * Entry point installed in the singleton component: SingletonC implements it, and
 * Hilt_TWorldApplication.onCreate casts its component to it and calls injectApplication once.
 */
package com.meldalio.tworld.application;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({SingletonComponent.class})
@GeneratedEntryPoint
@OriginatingElement(
    topLevelClass = TWorldApplication.class
)
public interface TWorldApplication_GeneratedInjector {
  void injectApplication(TWorldApplication TWorldApplication);
}
