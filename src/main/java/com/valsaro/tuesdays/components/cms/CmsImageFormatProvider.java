package com.valsaro.tuesdays.components.cms;

import android.content.Context;

import com.valsaro.tuesdays.prizelogic.model.AssetResponse;
import com.valsaro.tuesdays.prizelogic.model.FormatResponse;

/**
 * Image format provider
 * <p/>
 * Returns the appropriate image format from a list of formats
 */
@SuppressWarnings("unused")
public class CmsImageFormatProvider {

    private static String sDeviceResolution;
    private static int  deviceResolution;

    /**
     * Get the appropriate format from an array
     *
     * @param context The application context
     * @param asset   Asset which contains a specific format
     * @return The appropriate format, null if none
     */
    public FormatResponse getProperFormat(Context context, AssetResponse asset) {
        FormatResponse formatResponse = null;

        // Only the first entry of the asset's formats is used. A null asset or an empty array
        // gives null. The context is not consulted.
        if (asset != null) {
            FormatResponse[] formats = asset.getFormats();
            if (formats.length > 0) {
                formatResponse = formats[0];
            }
        }

        return formatResponse;
    }

    /**
     * Convert the resolution to a string
     *
     * @param DensityDPI Resolution given in DPI
     * @return String corresponding to the DPI
     */
    private static String convertResulotion(int DensityDPI) {
        String sResolution;
        // Density buckets: 140–199 dpi gives "mdpi" and 200–279 gives "hdpi". Everything else,
        // including values below 140, gives "retina". For example, 160 gives mdpi, 240 gives hdpi
        // and 320 gives retina.
        if (140 <= DensityDPI && DensityDPI <= 199) {
            sResolution = "mdpi";
        } else if (200 <= DensityDPI && DensityDPI <= 279) {
            sResolution = "hdpi";
        } else {
            sResolution = "retina";
        }

        return sResolution;
    }

    /**
     * @param context Application context
     * @return The resolution of screen given
     */
    private static int getCurrentSize(Context context) {
        return context.getResources().getDisplayMetrics().densityDpi;
    }

    /**
     * Get the display format
     *
     * @param context Application context
     * @return The display format
     */
    public static String getDeviceDisplayFormat(Context context) {
        // The density is read once and cached statically for the process. Later calls ignore their
        // context.
        if (deviceResolution <= 0) {
            deviceResolution = getCurrentSize(context);
            sDeviceResolution = convertResulotion(deviceResolution);
        }

        return sDeviceResolution;
    }
}
