/*
 * Task created with persistent set to true that runs its action on every nextDelay call and
 * returns -1.
 */
package app.task2;

public final class ImmediateTask extends NamedTask {
    public final kotlin.jvm.functions.Function0<kotlin.Unit> action;

    public ImmediateTask(String name, kotlin.jvm.functions.Function0<kotlin.Unit> action) {
        super(name, true);
        this.action = action;
    }

    @Override
    public long nextDelay() {
        action.invoke();
        return -1L;
    }

}
