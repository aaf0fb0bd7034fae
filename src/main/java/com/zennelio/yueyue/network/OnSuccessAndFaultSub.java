package com.zennelio.yueyue.network;

import java.io.IOException;

import io.reactivex.observers.DisposableObserver;

import okhttp3.ResponseBody;

/**
 * Hands the reply body to the listener as a string, and any failure as its message. Cancelling
 * the progress display disposes of the request.
 */
public class OnSuccessAndFaultSub extends DisposableObserver<ResponseBody> implements ProgressCancelListener {
    private final OnSuccessAndFaultListener listener;

    public OnSuccessAndFaultSub(OnSuccessAndFaultListener listener) {
        this.listener = listener;
    }

    @Override
    public void onNext(ResponseBody body) {
        try {
            listener.onSuccess(body.string());
        } catch (IOException e) {
            listener.onFault(e.getMessage());
        }
    }

    @Override
    public void onError(Throwable e) {
        listener.onFault(String.valueOf(e.getMessage()));
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onCancelProgress() {
        if (!isDisposed()) {
            dispose();
        }
    }
}
