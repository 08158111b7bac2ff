package com.valsaro.tmte.constants;

/**
 * Bits of a header module's user preference.
 */
public enum UserPreferenceFlag {
    USER_LOGIN(1),
    NEW_USER(1 << 1);

    private final int flag;

    UserPreferenceFlag(int flag) {
        this.flag = flag;
    }

    public int getFlag() {
        return flag;
    }
}
