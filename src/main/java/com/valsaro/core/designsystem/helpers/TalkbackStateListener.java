/*
 * Forwards Android accessibility-services state changes into a Compose ProduceStateScope<Boolean>.
 * On each callback, it passes the held scope and the reporting AccessibilityManager to
 * AccessibilityKt$isTalkbackOn$enabledState$1.updateTalkbackState.
 */
package com.valsaro.core.designsystem.helpers;

import android.view.accessibility.AccessibilityManager;

import androidx.compose.runtime.ProduceStateScope;

public final class TalkbackStateListener
    implements AccessibilityManager.AccessibilityServicesStateChangeListener {
  /**
   * Set once in the constructor, so every later callback writes to the same produced state.
   */
  public final ProduceStateScope<Boolean> stateScope;

  public TalkbackStateListener(ProduceStateScope<Boolean> stateScope) {
    this.stateScope = stateScope;
  }

  @Override
  public void onAccessibilityServicesStateChanged(AccessibilityManager accessibilityManager) {
    AccessibilityKt$isTalkbackOn$enabledState$1.updateTalkbackState(stateScope, accessibilityManager);
  }
}
