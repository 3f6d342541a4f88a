/*
 * Passes its dispatcher and callback to the BaseViewModel constructor and routes every incoming
 * AsyncEventType to the inherited handleEvent, adding no handling of its own.
 */
package camera.lifecycle;

import androidx.camera.lifecycle.MergedLambdaDispatcher;

import app.camera.callbacks.ContactResultCallback;
import viewmodel.BaseViewModel;
import event.AsyncEventType;

public final class CameraLifecycleAdapter extends BaseViewModel {
    public CameraLifecycleAdapter(final MergedLambdaDispatcher dispatcher, final ContactResultCallback outsideOwner) {
        super(dispatcher, outsideOwner);
    }
    
    @Override
    public final void onEvent(final AsyncEventType anEvent) {
        handleEvent(anEvent);
    }
}
