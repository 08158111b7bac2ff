package com.evdedex.infra.callbacks;

public interface InitEvdeDexCallBack {
    void onInitSucceed();

    void onInitFailed(Exception e);
}
