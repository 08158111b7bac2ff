package com.meldalio.tworld.commonutil;

public final class R {
}
