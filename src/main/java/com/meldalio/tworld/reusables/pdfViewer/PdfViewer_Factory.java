/*
 * Dagger Factory registered for PdfViewer, with empty scope and qualifier metadata, so the binding
 * is unscoped and unqualified.
 */
package com.meldalio.tworld.reusables.pdfViewer;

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
public final class PdfViewer_Factory implements Factory<PdfViewer> {
  @Override
  public PdfViewer get() {
    throw null;
  }
}
