package com.evdedex.infra.utils;

import android.os.Message;

public interface HandleMessageCallback {
    void a(Message message);

    class NullHandleMessageCallback implements HandleMessageCallback {
        @Override
        public void a(Message message) {
        }
    }
}
