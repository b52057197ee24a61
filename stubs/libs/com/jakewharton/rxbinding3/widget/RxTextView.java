// Stand-in for RxBinding (com.jakewharton.rxbinding3), on RxJava 2: text changes of a TextView as
// Observables. Each emits the current text right away on subscribe, then one item per change. As
// in RxBinding 3, the text observables do not check the subscribing thread (a subscribeOn(io)
// chain, as AgentSearchActivity uses, adds its watcher from that thread).
package com.jakewharton.rxbinding3.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.MainThreadDisposable;

public final class RxTextView {

    private RxTextView() {
    }

    public static Observable<CharSequence> textChanges(final TextView view) {
        return Observable.create(new ObservableOnSubscribe<CharSequence>() {
            @Override
            public void subscribe(final ObservableEmitter<CharSequence> emitter) {
                emitter.onNext(view.getText());
                watch(view, emitter, new Emit() {
                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        emitter.onNext(s);
                    }
                });
            }
        });
    }

    public static Observable<TextViewTextChangeEvent> textChangeEvents(final TextView view) {
        return Observable.create(new ObservableOnSubscribe<TextViewTextChangeEvent>() {
            @Override
            public void subscribe(final ObservableEmitter<TextViewTextChangeEvent> emitter) {
                emitter.onNext(new TextViewTextChangeEvent(view, view.getText(), 0, 0, 0));
                watch(view, emitter, new Emit() {
                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        emitter.onNext(new TextViewTextChangeEvent(view, s, start, before, count));
                    }
                });
            }
        });
    }

    private interface Emit {
        void onTextChanged(CharSequence s, int start, int before, int count);
    }

    private static void watch(final TextView view, final ObservableEmitter<?> emitter, final Emit emit) {
        final TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!emitter.isDisposed()) {
                    emit.onTextChanged(s, start, before, count);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        view.addTextChangedListener(watcher);
        emitter.setDisposable(new MainThreadDisposable() {
            @Override
            protected void onDispose() {
                view.removeTextChangedListener(watcher);
            }
        });
    }
}
