/*
 * Supplies a handler shaped for RxJava 1's retryWhen that decides, per failure, whether to
 * resubscribe the source. I/O errors wait delay times the attempt number, null-pointer and JSON
 * errors retry at once, and any other error, or any failure past the limit, ends the stream with
 * that error.
 */
package com.zenvinia.mytaxi.util;

import com.google.gson.JsonParseException;
import com.zenvinia.mytaxi.api.exception.JsonResultException;

import java.io.IOException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

/**
 * An enum with no constants, serving as a holder for static helpers that cannot be instantiated.
 */
public enum Observables {
    ;

    /**
     * times caps retries across all error types. For example, with times 3 and a delay of 1
     * second, I/O failures wait 1, 2 and 3 seconds, and the fourth failure is passed on.
     */
    public static Func1<Observable<? extends Throwable>, Observable<?>> exponentialBackoff(final int times, final long delay, final TimeUnit unit) {
        return new Func1<Observable<? extends Throwable>, Observable<?>>() {
            @Override
            public Observable<?> call(final Observable<? extends Throwable> observable) {
                // A fresh counter is made per call, that is per retryWhen subscription, so
                // separate subscribers do not share attempts.
                final AtomicInteger count = new AtomicInteger();
                return observable.flatMap(new Func1<Throwable, Observable<?>>() {
                    @Override
                    public Observable<?> call(Throwable throwable) {
                        // Incremented before the type checks, so every failure of any kind uses up
                        // an attempt.
                        if (count.incrementAndGet() > times) {
                            return Observable.error(throwable);
                        }
                        if (throwable instanceof IOException) {
                            // Emits only the current attempt number; the zip pairs it with the
                            // throwable and keeps the number for the timer.
                            Observable<Integer> r = Observable.range(count.get(), 1);
                            return Observable.just(throwable).zipWith(r, new Func2<Throwable, Integer, Integer>() {
                                @Override
                                public Integer call(Throwable throwable, Integer integer) {
                                    return integer;
                                }
                            }).flatMap(new Func1<Integer, Observable<?>>() {
                                @Override
                                public Observable<?> call(Integer integer) {
                                    return Observable.timer(delay * integer, unit);
                                }
                            });
                        }
                        // These three error types emit a placeholder value at once, so the source
                        // is resubscribed immediately, up to times retries in total.
                        if (throwable instanceof NullPointerException) {
                            return Observable.just("null");
                        }
                        if (throwable instanceof JsonParseException) {
                            return Observable.just("null");
                        }
                        if (throwable instanceof JsonResultException) {
                            return Observable.just("null");
                        }
                        // Any other error type ends the stream at once.
                        return Observable.error(throwable);
                    }
                });
            }
        };
    }
}
