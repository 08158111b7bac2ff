package com.meldalio.tworld.metab;

public final class R {

    public static final class drawable {}

    public static final class string {}
}
