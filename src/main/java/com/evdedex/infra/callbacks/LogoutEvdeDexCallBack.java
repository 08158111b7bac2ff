package com.evdedex.infra.callbacks;

public interface LogoutEvdeDexCallBack {
    void onLogoutSucceed();

    void onLogoutFailed(Exception e);
}
