package com.evdedex.infra;

public interface ICallback<T, E> {
    void onSuccess(T value);

    void onError(E exception);
}
