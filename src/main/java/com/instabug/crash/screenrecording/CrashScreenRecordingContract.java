/*
 * The crash module's screen-recording contract, with a static instance slot that starts null.
 */
package com.instabug.crash.screenrecording;

import com.instabug.library.internal.video.ScreenRecordingContract;

public class CrashScreenRecordingContract implements ScreenRecordingContract {
    public static CrashScreenRecordingContract instance;
}
