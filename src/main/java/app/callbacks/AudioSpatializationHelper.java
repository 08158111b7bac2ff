/*
 * Static helper that passes a spatialization behavior value to an AudioAttributes builder,
 * changing that builder in place.
 */
package app.callbacks;

import android.media.AudioAttributes;

public abstract class AudioSpatializationHelper {
    public static void setSpatializationBehavior(AudioAttributes.Builder builder, int spatializationBehavior) {
        builder.setSpatializationBehavior(spatializationBehavior);
    }
}
