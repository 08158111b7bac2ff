package com.evdedex.infra.network.socket;

public interface IdleQueueHandler {
    void queueIdle();
}
