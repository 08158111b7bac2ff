package com.meldalio.tworld.inappmessages;

public final class R {
    public static final class drawable {
    }
}
