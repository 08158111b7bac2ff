package com.pelvimex.userprofileinterface;

public final class R {
}
