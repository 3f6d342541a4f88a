/*
 * Lets a clause with parameter type Q register a block with a select, which it is given as a
 * SelectInstance.
 */
package select;

import app.core.callback.TwoArgFunction;

import app.coroutines.ContinuationCallback;

public interface SelectBuilder<Q> {
   <R> void register(SelectInstance<? super R> select, TwoArgFunction<? super Q, ? super ContinuationCallback<? super R>, ? extends Object> block);
}
