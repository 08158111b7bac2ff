package com.meldalio.tworld.onboardinginterface;

public final class R {
}
