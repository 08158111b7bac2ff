/*
 * Computes a pixel height for a survey view as a share of the default display's height. The share
 * is picked from the button type, whether the device is a tablet and whether it is in landscape.
 */
package com.instabug.survey.common;

import android.app.Activity;
import android.graphics.Point;
import android.view.Display;

import com.instabug.library.internal.device.InstabugDeviceProperties;
import com.instabug.library.util.OrientationUtils;
import com.instabug.survey.ui.ButtonType;

public abstract class SurveySizeCalculator {
    // Returns a percentage of the screen height, chosen by button type, device kind and orientation, scaled by the font scale.
    public static int calculateHeight(Activity activity, ButtonType buttontype) {
        Display display = activity.getWindowManager().getDefaultDisplay(); Point point = new Point(); display.getSize(point);
        // i is the display height in pixels and j the percentage chosen below; the result is i * j
        // / 100 in integer division, so the fraction is dropped before fontScale applies, e.g.
        // 1920 * 52 / 100 = 998, then 998 * 1.15 = 1147.7, cast down to 1147.
        int i = point.y; int j;
        switch (buttontype) {
            case PRIMARY:
                if (InstabugDeviceProperties.isTablet(activity)) { if (OrientationUtils.isInLandscape(activity)) { j = 60; }
                    else { j = 45; }
                } else if (OrientationUtils.isInLandscape(activity)) { j = 75; }
                else { j = 52; }
                break;
            case SECONDARY:
                if (InstabugDeviceProperties.isTablet(activity)) { j = 80; }
                else if (OrientationUtils.isInLandscape(activity)) { j = 95; }
                else { j = 88; }
                break;
            default:
                if (OrientationUtils.isInLandscape(activity)) { if (InstabugDeviceProperties.isTablet(activity)) { j = 40; }
                    else { j = 45; }
                } else if (InstabugDeviceProperties.isTablet(activity)) { j = 25; }
                else { j = 38; }
                break;
        } int k = (int) (i * j / 100 * activity.getResources().getConfiguration().fontScale); return k;
    }
}
