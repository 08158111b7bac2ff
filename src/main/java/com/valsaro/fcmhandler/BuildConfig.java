package com.valsaro.fcmhandler;

public final class BuildConfig {
}
