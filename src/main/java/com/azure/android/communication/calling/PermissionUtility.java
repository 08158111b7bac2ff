package com.azure.android.communication.calling;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

class PermissionUtility {
    static public void throwIfNotAppropriatePermissions(Context appContext, VideoOptions videoOptions, AudioOptions audioOptions) {
        // Audio is checked only when audio options exist and are not muted. Video is checked
        // whenever video options are non-null. A null options argument means that medium is not
        // checked.
        throwIfNotAppropriatePermissions(appContext, audioOptions != null && !audioOptions.isMuted(), videoOptions != null);
    }

    static public void throwIfNotAppropriatePermissions(Context appContext, OutgoingVideoOptions videoOptions, OutgoingAudioOptions audioOptions) {
        throwIfNotAppropriatePermissions(appContext, audioOptions != null && !audioOptions.isMuted(), videoOptions != null);
    }

    /**
     * If user wants audio or video, check the app has corresponding permissions.
     *
     * @param appContext   The application context.
     * @param hasAudio     True if the call is audio enabled.
     * @param hasVideo     True if the call is video enabled.
     *
     * @throws CallingCommunicationException Throw the exception if a required permission is not granted.
     */

    static public void throwIfNotAppropriatePermissions(
        Context appContext,
        boolean hasAudio,
        boolean hasVideo) {
        // Because of short-circuiting, a permission is only queried for a medium that was
        // requested.
        boolean missingAudioPermission = hasAudio && !hasAudioPermission(appContext);
        boolean missingVideoPermission = hasVideo && !hasVideoPermission(appContext);
        if (missingAudioPermission || missingVideoPermission) {
            // determineErrorCode takes granted flags, so the missing flags are negated here.
            throw new CallingCommunicationException(determineErrorCode(!missingAudioPermission, !missingVideoPermission));
        }
    }

    public PermissionUtility() {}

    /**
     * Given if app has audio and video permissions, return corresponding error types.
     *
     * @param hasAudioPermission The app has audio permission.
     * @param hasVideoPermission The app has video permission.
     *
     * @return The CallingCommunicationErrors Enum values.
     */

    static public CallingCommunicationErrors determineErrorCode(
        boolean hasAudioPermission,
        boolean hasVideoPermission) {
        // Call only when at least one permission is missing. With both flags true it still returns
        // NO_VIDEO_PERMISSION.
        if (!hasAudioPermission && !hasVideoPermission)
            return CallingCommunicationErrors.NO_AUDIO_AND_VIDEO_PERMISSION;
        if (!hasAudioPermission)
            return CallingCommunicationErrors.NO_AUDIO_PERMISSION;
        return CallingCommunicationErrors.NO_VIDEO_PERMISSION;
    }

    /**
     * Retrieves whether the app have audio and video permission.
     *
     * @param appContext The application context.
     * @return True if the app have audio and video permission.
     */

    static public boolean hasAudioAndVideoPermission(Context appContext) {
        return hasAudioPermission(appContext) && hasVideoPermission(appContext);
    }

    /**
     * Retrieves whether the app has audio permission.
     *
     * @param appContext The application context.
     * @return True if app has audio permission.
     */

    static public boolean hasAudioPermission(Context appContext) {
        // Audio means RECORD_AUDIO, and video means CAMERA, in hasVideoPermission below.
        return (ContextCompat.checkSelfPermission(appContext, Manifest.permission.RECORD_AUDIO)
            == PackageManager.PERMISSION_GRANTED);
    }

    /**
     * Retrieves whether the app has video permission.
     *
     * @param appContext The application context.
     * @return True if app has video permission.
     */
    static public boolean hasVideoPermission(Context appContext) {
        return (ContextCompat.checkSelfPermission(appContext, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED);
    }
}
