/*
 * Measures the display's real size in pixels, minus the navigation bar width, to size the
 * screenshot bitmap.
 */
package com.instabug.library.instacapture.screenshot.pixelcopy;

import android.app.Activity;
import android.graphics.Point;
import android.view.Display;

import com.instabug.library.util.ScreenUtility;

public class ScreenSize {

    public int width ;

    public int height ;

    public ScreenSize(Activity activity ){

       // Any early return leaves width and height at 0, and Bitmap.createBitmap then throws
       // IllegalArgumentException, which BitmapSubscriber reports through onError.
       if (activity == null  ) return;
        if (activity.getWindowManager().getDefaultDisplay() == null  ) return;
        if ( activity.getResources() == null ) return;
        if ( activity.getResources().getDisplayMetrics() == null ) return;

        Display display = activity.getWindowManager().getDefaultDisplay();
        Point point = new Point();

        if (display != null) {
            display.getRealSize(point) ;
        }
        // getRealSize includes system decorations, and only the width is reduced; for example, a
        // real width of 1200 with a navigation bar width of 48 gives 1152.
        this.width = point.x - ScreenUtility.getNavigationBarWidth(activity.getResources()) ;
        this.height = point.y;

    }
  }
