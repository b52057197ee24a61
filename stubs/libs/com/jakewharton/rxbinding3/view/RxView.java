// Stand-in for RxBinding (com.jakewharton.rxbinding3), on RxJava 2: clicks(view) emits an item on
// every click of the view while subscribed (the view's click listener is taken over for that time).
package com.jakewharton.rxbinding3.view;

import android.view.View;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.MainThreadDisposable;

public final class RxView {

    private static final Object CLICK = new Object();

    private RxView() {
    }

    public static Observable<Object> clicks(final View view) {
        return Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(final ObservableEmitter<Object> emitter) {
                MainThreadDisposable.verifyMainThread();
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!emitter.isDisposed()) {
                            emitter.onNext(CLICK);
                        }
                    }
                });
                emitter.setDisposable(new MainThreadDisposable() {
                    @Override
                    protected void onDispose() {
                        view.setOnClickListener(null);
                    }
                });
            }
        });
    }
}
