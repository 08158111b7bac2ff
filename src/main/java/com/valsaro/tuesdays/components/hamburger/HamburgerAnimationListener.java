/*
 * Callbacks that Hamburger fires when a run to either shape ends, including when it is cancelled.
 */
package com.valsaro.tuesdays.components.hamburger;

public interface HamburgerAnimationListener {
    void animationToHamburgerEnd();
    void animationToCrossEnd();
}
