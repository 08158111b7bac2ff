package com.valsaro.forgotpassword;

public final class BuildConfig {
}
