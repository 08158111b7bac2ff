package com.meldalio.tworld.home;

public final class R {
}
