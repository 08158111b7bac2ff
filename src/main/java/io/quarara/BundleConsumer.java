/*
 * Passes each Bundle it receives to one of three static handlers on
 * FullDeviceOverlayAccessibility$1, together with its owner, using the kind fixed at construction.
 */
package io.quarara;

import android.os.Bundle;

import androidx.core.util.Consumer;

/**
 * Forwards a Bundle to one of the callback's handlers, chosen by kind.
 */
public final class BundleConsumer implements Consumer {
  public final int kind;
  public final FullDeviceOverlayAccessibility$1 owner;

  public BundleConsumer(FullDeviceOverlayAccessibility$1 owner, int kind) {
    this.kind = kind;
    this.owner = owner;
  }

  @Override
  public void accept(Object o) {
    // Kind 0 goes to b, kind 1 to c, and any other value to a; an argument that is not a Bundle
    // fails the cast.
    switch(kind) {
      case 0:
        FullDeviceOverlayAccessibility$1.b(this.owner, (Bundle)o);
        break;
      case 1:
        FullDeviceOverlayAccessibility$1.c(this.owner, (Bundle)o);
        break;
      default:
        FullDeviceOverlayAccessibility$1.a(this.owner, (Bundle)o);
        break;
    }
  }
}
