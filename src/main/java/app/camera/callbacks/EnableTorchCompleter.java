/*
 * Adapts a torch on or off request to CallbackToFutureAdapter. When the completer is attached,
 * enableTorchInternal is posted to the controller's executor instead of running on the caller's
 * thread, and the returned label records the requested state.
 */
package app.camera.callbacks;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class EnableTorchCompleter implements CallbackToFutureAdapter.Resolver {

    public final TorchController torchController;
    public final boolean enabled;

    public EnableTorchCompleter(TorchController torchController, boolean enabled) {
        this.torchController = torchController;
        this.enabled = enabled;
    }

    @Override
    public final String attachCompleter(CallbackToFutureAdapter.Completer completer) {
        TorchController controller = torchController;
        boolean enable = enabled;
        controller.executor.execute(() -> controller.enableTorchInternal(completer, enable));
        return "enableTorch: " + enable;
    }
}
