/*
 * Abstract outgoing audio stream that adds a volume-level reading to CallAudioStream using the
 * inherited handle. The public getter hands a StatisticsValueSupplier to InternalObjectHelpers,
 * which returns a boxed Float. The static volumeLevelOf is the non-private route to the private
 * lambda, which queries the native library.
 */
package com.azure.android.communication.calling;

import app.callbacks.StatisticsValueSupplier;

/**
* Represents an outgoing audio stream.
*/
public abstract class OutgoingAudioStream extends CallAudioStream {
    /**
     * Both arguments go unchanged to CallAudioStream, where the handle read below comes from.
     */
    public OutgoingAudioStream(long handle, boolean addRef) {
        super(handle, addRef);
    }

    /**
     * Static accessor used by the value supplier callback.
     */
    public static double volumeLevelOf(OutgoingAudioStream stream) {
        return stream.lambdaGetVolumeLevel();
    }

    @Override
    public long getHandle() { return handle; }

    /**
     * Instance Methods
     */

    private float getVolumeLevelInternal() {
        Out<Float> y = new Out<>();
        // checkStatus sees the status before y.value is unboxed to float.
        NativeLibraryHelpers.checkStatus(handle, NativeLibrary.sam_outgoing_audio_stream_get_volume_level_internal(handle, y));

        return y.value;
    }

    private double lambdaGetVolumeLevel() {
        // The float is widened to double here to match volumeLevelOf.
        return getVolumeLevelInternal();
    }

    /**
     * Properties
     */

    /**
     * [VolumeLevel] property getter.
     */
    public Float getVolumeLevel () {
        // A new supplier is created per call, so every read queries the native library again.
        return InternalObjectHelpers.extractFloatObject(new StatisticsValueSupplier(this, 3)); }
}
