package com.meldalio.tworld.selfcare;

public final class R {
    public static final class drawable {
    }
}
