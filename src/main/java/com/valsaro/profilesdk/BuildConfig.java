package com.valsaro.profilesdk;

public final class BuildConfig {
    public BuildConfig() {}
}
