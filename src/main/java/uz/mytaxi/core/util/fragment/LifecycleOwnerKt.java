/*
 * Starts a coroutine in the lifecycle scope that AppUtils gives for an owner, running a generated
 * body that holds the owner, the target state and the caller's block.
 */
package uz.mytaxi.core.util.fragment;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import kotlin.jvm.internal.Intrinsics;

import coroutines.CoroutineHelpersKt;

import app.core.callback.TwoArgFunction;

import kotlin.coroutines.EmptyCoroutineContext;

import app.util3.AppUtils;

public final class LifecycleOwnerKt {

    /**
     * Returns at once without waiting for the block; the context passed to launch is always empty.
     */
    public static void addRepeatingJob(LifecycleOwner owner, Lifecycle.State state, TwoArgFunction block) {
        EmptyCoroutineContext coroutineContext = EmptyCoroutineContext.INSTANCE;
        Intrinsics.checkNotNullParameter(coroutineContext, "coroutineContext");
        CoroutineHelpersKt.launch(AppUtils.lifecycleScope(owner), coroutineContext, null, new LifecycleOwnerKt$addRepeatingJob$1(owner, state, block, null), 2);
    }
}
