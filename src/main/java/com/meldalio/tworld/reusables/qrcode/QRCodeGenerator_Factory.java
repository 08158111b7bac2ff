/*
 * Dagger Factory that builds QRCodeGenerator with its no-argument constructor. Nothing is cached,
 * so each get() yields a separate instance; the nested InstanceHolder class is empty.
 */
package com.meldalio.tworld.reusables.qrcode;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class QRCodeGenerator_Factory implements Factory<QRCodeGenerator> {
  @Override
  public QRCodeGenerator get() {
    return new QRCodeGenerator();
  }

  public static final class InstanceHolder {
  }
}
