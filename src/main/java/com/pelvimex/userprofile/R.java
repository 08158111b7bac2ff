package com.pelvimex.userprofile;

public final class R {
}
