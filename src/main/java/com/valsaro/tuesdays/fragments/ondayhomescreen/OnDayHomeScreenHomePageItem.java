/*
 * Serializable holder of one int, so it can travel in a fragment arguments bundle under
 * "partnerLogo".
 */
package com.valsaro.tuesdays.fragments.ondayhomescreen;

import java.io.Serializable;

public class OnDayHomeScreenHomePageItem implements Serializable {

    private int resourcesBackground;

    public OnDayHomeScreenHomePageItem(int resourcesBackground) {
        this.resourcesBackground = resourcesBackground;
    }
}
