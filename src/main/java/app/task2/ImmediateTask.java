package app.task2;

public final class ImmediateTask extends NamedTask {
    public final yi.a_2<kotlin.Unit> action;

    public ImmediateTask(String name, ck.d_2.c_2 action) {
        super(name, true);
        this.action = action;
    }

    @Override
    public long nextDelay() {
        action.invoke();
        return -1L;
    }

}
