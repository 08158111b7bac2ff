// Stand-in for the calling SDK's reason a call ended (com.azure.android.communication.calling), which no registry serves.
package com.azure.android.communication.calling;

public final class CallEndReason {
    private final int code;
    private final int subcode;

    public CallEndReason(int code, int subcode) {
        this.code = code;
        this.subcode = subcode;
    }

    public int getCode() {
        return code;
    }

    public int getSubcode() {
        return subcode;
    }
}
