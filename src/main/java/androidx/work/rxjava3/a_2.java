/*
 * Bridges an RxJava single to a settable future: onSuccess and onError complete the future,
 * onSubscribe keeps the subscription, and the constructor registers a listener that disposes that
 * subscription once the future is done and cancelled.
 */
package androidx.work.rxjava3;

import androidx.work.impl.utils.futures.SettableFuture;

import io.reactivex.rxjava3.disposables.Disposable;

import io.reactivex.rxjava3.core.SingleObserver;

final class a_2 implements SingleObserver, Runnable {
    private Disposable e;
    final SettableFuture c = SettableFuture.create();

    a_2() {
        this.c.addListener(this, RxWorker.o);
    }

    final void a() {
        Disposable disposable = this.e;
        if (disposable != null) {
            disposable.dispose();
        }
    }

    @Override
    public final void run() {
        // The listener runs on every completion, so only a cancelled future should tear down the
        // upstream subscription.
        if (this.c.isCancelled()) {
            a();
        }
    }

    @Override
    public final void onError(Throwable throwable) {
        this.c.setException(throwable);
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
        this.e = disposable;
    }

    @Override
    public final void onSuccess(Object value) {
        this.c.set(value);
    }
}
