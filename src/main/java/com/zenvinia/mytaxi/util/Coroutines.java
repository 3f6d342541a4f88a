/*
 * Fire-and-forget launcher that runs a suspend block in a new CoroutineScope on the main
 * dispatcher, with default start.
 */
package com.zenvinia.mytaxi.util;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public final class Coroutines {

    public static void main(Function1<? super Continuation<? super kotlin.Unit>, ? extends Object> work) {
        MainCoroutineDispatcher dispatcher = Dispatchers.getMain();
        // The returned Job is dropped and scope is ignored; work receives only the continuation.
        kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(dispatcher), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> work.invoke(continuation));
    }
}
