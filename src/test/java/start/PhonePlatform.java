package start;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Plays the phone's part that Robolectric leaves out, for every test and StartRun (registered in
 * META-INF/services): Retrofit picks its Android platform, which calls back on the main thread,
 * only when java.vm.name is "Dalvik", as it is on a phone. The name is set while retrofit2.Platform
 * initialises in the sandbox, then put back.
 */
public final class PhonePlatform implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform", true, Thread.currentThread().getContextClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        } finally {
            System.setProperty("java.vm.name", vm);
        }
    }
}
