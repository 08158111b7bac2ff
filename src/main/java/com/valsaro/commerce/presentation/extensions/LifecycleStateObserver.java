/*
 * Forwards Android lifecycle events into Compose state: once added to a Lifecycle, each event is
 * passed with its owner and the shared MutableState to a lambda helper.
 */
package com.valsaro.commerce.presentation.extensions;

import androidx.compose.runtime.MutableState;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class LifecycleStateObserver implements LifecycleEventObserver {
   /**
    * Compose state shared with the composable that created this observer; writes to it can trigger
    * recomposition there.
    */
   public final MutableState state;

   public LifecycleStateObserver(MutableState state) {
      this.state = state;
   }

   @Override
   public void onStateChanged(LifecycleOwner _owner, Lifecycle.Event event) {
      // All handling lives in the helper; this method only adapts the LifecycleEventObserver
      // callback to it.
      ComposableExtentionsKt$rememberLifecycleEvent$1.invoke$lambda$3$lambda$2$lambda$1(this.state, _owner, event);
   }
}
