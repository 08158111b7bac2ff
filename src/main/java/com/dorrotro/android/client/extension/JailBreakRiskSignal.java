/*
 * Sends a device-integrity signal. start looks up the mode under the config key
 * sendJailBreakRiskSignal for the operation type. If the mode is not disabled, it runs the device
 * checks, removes any incoming extension with the same ID and marks a send as pending. finish then
 * adds the serialized result once and clears the pending flag. The result lives in a static params
 * object that every instance shares and each constructor replaces.
 */
package com.dorrotro.android.client.extension;

import android.content.Context;
import android.os.Build;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;

import java.io.File;
import java.util.HashMap;

/**
 * Adds the dorrotro.uaf.jailbreak extension. start decides whether to check and runs the check, and
 * finish adds the result to the request.
 */
public class JailBreakRiskSignal implements IExtensionProcessor {

    final public Context context;
    /**
     * Set by start and cleared by finish, so each start that enables the check leads to exactly
     * one added extension.
     */
    public boolean pendingSend;
	
    public static class JailBreakParams {
        @Expose
        public int status;
        @Expose
        public boolean isJailbroken;
    }
	
    /**
     * Static, so it is shared by all instances, and each construction resets it. status is never
     * assigned here and so stays 0.
     */
    public static JailBreakParams params;

    public JailBreakRiskSignal (Context context)
    {
        params = new JailBreakParams();
        pendingSend = false;
        this.context = context;
    }

    @Override
    public void finish(IExtensionList requestExtensions, HashMap<ExtProcParamKey, String> parameters)
	{
        if (pendingSend) {
            // Default Gson serializes every field regardless of @Expose, giving for example
            // {"status":0,"isJailbroken":true}.
            requestExtensions.addExtension("dorrotro.uaf.jailbreak", new Gson().toJson(params), false);
            pendingSend = false;
        }
	}
    @Override
    public void start(IExtensionList requestExtensions, HashMap<ExtProcParamKey, String> parameters) {

        IExtension ext = requestExtensions.getExtension("dorrotro.uaf.jailbreak");
        boolean jbExt =  (ext != null);
        ExtensionMode jbMode;

        final String opType = parameters.get(ExtProcParamKey.EXT_OP_TYPE);

        // OPTIONAL is treated as ENABLED here. DEFAULT follows whether the request carried the
        // extension.
        switch (ExtensionConfigHelper.getConfigExtensionMode(context, "sendJailBreakRiskSignal", opType)) {
            case DISABLED:
                jbMode=ExtensionMode.DISABLED;
                break;
            case ENABLED:
            case OPTIONAL:
                jbMode=ExtensionMode.ENABLED;
                break;
            case DEFAULT:
            default:
                if (jbExt)
                    jbMode=ExtensionMode.ENABLED;
                else
                    jbMode=ExtensionMode.DISABLED;
                break;
        }

        if (jbMode!=ExtensionMode.DISABLED)
        {
            params.isJailbroken = isDeviceJailbroken();
            if (jbExt) requestExtensions.removeExtension("dorrotro.uaf.jailbreak"); // remove original jailbreak extension
            pendingSend = true;
        }
    }

    /**
     * Returns true on the first match it finds, checking in this order: emulator build strings, a
     * test-keys build tag, Superuser.apk, then a su binary at any of the listed paths.
     */
    private boolean isDeviceJailbroken() {

        // Check whether device is emulator
        if (Build.MODEL.contains("Android SDK")
                || Build.FINGERPRINT.contains("sdk_gphone")
                || Build.DEVICE.contains("generic")
                ) {
            return true;
        }

        // Check Build type
        final String buildTags = Build.TAGS;
        if (buildTags != null && buildTags.contains("test-keys")) {
            return true;
        }

        // Check whether the device has Superuser.apk
        if (new File("/system/app/Superuser.apk").exists()) {
            return true;
        }

        // Check known locations for 'su' file
        final String[] paths = { "/sbin/su", "/system/bin/su", "/system/xbin/su", "/data/local/xbin/su",
                "/data/local/bin/su", "/system/sd/xbin/su",
                "/system/bin/failsafe/su", "/data/local/su" };
        for (final String path : paths) {
            if (new File(path).exists()) return true;
        }

        return false;
    }
}
