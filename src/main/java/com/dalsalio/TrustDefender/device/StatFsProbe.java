package com.dalsalio.TrustDefender.device;

/**
 * StatFsProbe looks up the StatFs block methods.
 */
public class StatFsProbe extends ProbeBase {
    static {
        ProbeType probeType = ProbeType.STAT_FS;
        Class cls = null;
        try {
            cls = Class.forName(probeType.className);
        } catch (Throwable t) {
            LogUtil2.Logger.warn(probeType, "No such class {}");
        }

        hookMethod(cls, "getBlockSize");
        hookMethod(cls, "getBlockSizeLong");
        hookMethod(cls, "getAvailableBlocks");
        hookMethod(cls, "getAvailableBlocksLong");
        hookMethod(cls, "getBlockCount");
        hookMethod(cls, "getBlockCountLong");
    }
}
