/*
 * Static wrappers for platform calls from newer Android levels: custom camera characteristic keys,
 * a blend-mode color filter, biometric prompt confirmation, audio capture policy and force-dark
 * settings. Each method forwards to one platform call or constructor and returns its result.
 */
package app.callbacks;

import android.hardware.biometrics.BiometricPrompt;
import android.hardware.camera2.CameraCharacteristics;
import android.view.View;

public abstract class HardwareCompat {
    /**
     * Each key method builds a new Key on every call from a fixed name and value type. Integer
     * keys and String keys must be read from CameraCharacteristics with matching types.
     */
    public static android.hardware.camera2.CameraCharacteristics.Key cameraPidKey() {
        return new android.hardware.camera2.CameraCharacteristics.Key("teams.camera.pid", Integer.class);
    }

    public static CameraCharacteristics.Key cameraVidKey() {
        return new CameraCharacteristics.Key("teams.camera.vid", Integer.class);
    }

    public static CameraCharacteristics.Key smartCameraTypeKey() {
        return new CameraCharacteristics.Key("com.microsoft.teams.smartCamera.cameraType", Integer.class);
    }

    public static android.graphics.BlendModeColorFilter createBlendColorFilter(int color, android.graphics.BlendMode blendMode) {
        return new android.graphics.BlendModeColorFilter(color, blendMode);
    }

    public static android.hardware.camera2.CameraCharacteristics.Key cameraNameKey() {
        return new android.hardware.camera2.CameraCharacteristics.Key("teams.camera.name", String.class);
    }

    public static void doNothing() {
    }

    public static void disableConfirmationRequired(BiometricPrompt.Builder promptBuilder) {
        // Without required confirmation, a passive biometric such as face can complete the prompt
        // once accepted, with no extra confirm tap.
        promptBuilder.setConfirmationRequired(false);
    }

    public static void setAllowedCapturePolicy(android.media.AudioAttributes.Builder attrBuilder, int capturePolicy) {
        // capturePolicy is passed through as given, and the builder decides which values it
        // accepts.
        attrBuilder.setAllowedCapturePolicy(capturePolicy);
    }

    public static void disableForceDark(View view) {
        // Opts this view out of automatic dark theming even when force dark is allowed for the
        // app.
        view.setForceDarkAllowed(false);
    }

    public static android.hardware.camera2.CameraCharacteristics.Key cameraManufacturerKey() {
        return new android.hardware.camera2.CameraCharacteristics.Key("teams.camera.manufacturer", String.class);
    }

    public static android.hardware.camera2.CameraCharacteristics.Key cameraModelKey() {
        return new android.hardware.camera2.CameraCharacteristics.Key("teams.camera.model", String.class);
    }
}
