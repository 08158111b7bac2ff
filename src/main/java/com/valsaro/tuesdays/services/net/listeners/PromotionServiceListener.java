/*
 * Listener told when the promotion changes, and whether it is active.
 */
package com.valsaro.tuesdays.services.net.listeners;

public interface PromotionServiceListener {
    void promotionChanged(boolean isActive);
}
