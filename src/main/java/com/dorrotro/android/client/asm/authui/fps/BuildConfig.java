package com.dorrotro.android.client.asm.authui.fps;

public final class BuildConfig {

}
