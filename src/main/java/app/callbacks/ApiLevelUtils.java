/*
 * Groups thin static wrappers, each around one platform call from API level 30 or later, so
 * calling code can keep those calls behind its own version checks. None keeps state: every method
 * forwards its arguments and returns the platform's result directly.
 */
package app.callbacks;

import android.app.ActivityManager;
import android.content.res.loader.ResourcesLoader;
import android.content.res.loader.ResourcesProvider;
import android.hardware.biometrics.BiometricManager;
import android.hardware.biometrics.BiometricPrompt;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.os.ext.SdkExtensions;
import android.system.ErrnoException;
import android.system.Os;
import android.view.accessibility.AccessibilityEvent;

import java.io.FileDescriptor;
import java.io.IOException;
import java.util.List;

public abstract class ApiLevelUtils {
    public static int getSdkExtension33(){
        return SdkExtensions.getExtensionVersion(Build.VERSION_CODES.TIRAMISU);
    }

    /**
     * Passes 1000000 straight to getExtensionVersion, which reports the extension level the device
     * has for that SDK identifier.
     */
    public static int getSdkExtensionDev(){
        return SdkExtensions.getExtensionVersion(1000000);
    }

    public static int getSdkExtension30(){
        return SdkExtensions.getExtensionVersion(Build.VERSION_CODES.R);
    }

    public static ResourcesLoader newResourcesLoader() {
        return new ResourcesLoader();
    }

    public static ResourcesProvider loadResourcesProvider(ParcelFileDescriptor pfd) throws IOException {
        // A null assets provider means only the resource table read from pfd is served;
        // IOException is thrown if that table cannot be loaded.
        return ResourcesProvider.loadFromTable(pfd, null);
    }

    public static void noOp() {}

    public static AccessibilityEvent newAccessibilityEvent() {
        return new AccessibilityEvent();
    }

    public static FileDescriptor createTempFileDescriptor() throws ErrnoException {
        // Creates an anonymous in-memory file whose name is only a label; flags 0 sets none of the
        // MFD_ options, so the descriptor is not closed on exec. Throws ErrnoException when the
        // kernel call fails.
        return Os.memfd_create("temp.arsc", 0);
    }

    public static List getHistoricalExitReasons(ActivityManager mActivityManager) {
        // A null package selects the calling app's own package, pid 0 matches every process, and
        // maxNum 0 returns all retained records, newest first.
        return mActivityManager.getHistoricalProcessExitReasons(null, 0, 0);
    }

    public static void setAllowedAuthenticators(BiometricPrompt.Builder builder) {
        // Replaces any authenticators set earlier on builder with strong biometrics alone, so
        // device credentials are not offered as an alternative.
        builder.setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_STRONG);
    }

    public static int getSdkExtension31() {
        return SdkExtensions.getExtensionVersion(Build.VERSION_CODES.S);
    }
}
