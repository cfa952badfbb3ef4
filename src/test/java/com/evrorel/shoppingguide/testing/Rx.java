package com.evrorel.shoppingguide.testing;

import org.robolectric.shadows.ShadowLooper;

import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;

/** Waits for an Observable that answers on the main thread, running the main looper meanwhile. */
public final class Rx {

    public static <T> T await(Observable<T> observable) {
        TestObserver<T> observer = observable.test();
        idleUntil(() -> observer.valueCount() > 0 || observer.errorCount() > 0);
        observer.assertNoErrors();
        return observer.values().get(0);
    }

    /** Runs the main looper until the condition holds, for ten seconds at most. */
    public static void idleUntil(java.util.function.BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        ShadowLooper.idleMainLooper();
    }
}
