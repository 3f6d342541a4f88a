/*
 * Lifecycle-bound coroutine helpers; the owner overload ignores its receiver and runs on the given
 * owner's lifecycle.
 */
package uz.mytaxi.core.util.fragment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Restarts block each time the lifecycle reaches state, cancels it on dropping below, and finishes
 * when destroyed.
 */
public fun LifecycleOwner.addRepeatingJob(
    state: Lifecycle.State,
    block: suspend CoroutineScope.() -> Unit,
): Job = lifecycleScope.launch { repeatOnLifecycle(state, block) }

/** The same, for the lifecycle of the given owner (e.g. a fragment's view). */
public fun LifecycleOwner.addRepeatingJob(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    block: suspend CoroutineScope.() -> Unit,
): Job = owner.addRepeatingJob(state, block)
