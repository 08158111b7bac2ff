package com.evdedex.infra;

public interface IDisposable {
    void dispose();
}
