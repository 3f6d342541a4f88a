/*
 * Turns name-entry intents into store updates for a name screen. Each edit dispatches a message to
 * the reducer with the text and two button flags, and publishes a label with a text size that
 * shrinks for longer names. An unchanged name publishes a fixed label, and a reset starts a
 * coroutine that is given this executor and the current state.
 */
package uz.mytaxi.feature.auth.user_name.store;

import auth.UserRepository;

import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutor;

import coroutines.CoroutineHelpersKt;

import ui.event.NameEvent;
import ui.event.ScreenStateEvent;
import ui.event.TextSizeEvent;

import kotlin.jvm.functions.Function0;

import selrivo.EnterNameState;

import resources.ResourceManager;

import kotlin.jvm.internal.Intrinsics;

public final class EnterNameExecutor extends CoroutineExecutor {
    public final UserRepository repository;
    public final ResourceManager resourceManager;

    public EnterNameExecutor(UserRepository repository, ResourceManager resourceManager) {
        super();
        Intrinsics.checkNotNullParameter(repository, "repository");
        Intrinsics.checkNotNullParameter(resourceManager, "resourceManager");
        this.repository = repository;
        this.resourceManager = resourceManager;
    }

    @Override
    public final void executeIntent(Object intentObject, Function0 getState) {
        NameEvent intent = (NameEvent) intentObject;
        Intrinsics.checkNotNullParameter(intent, "intent");
        Intrinsics.checkNotNullParameter(getState, "getState");
        // The state is read once up front, but only the reset branch uses it.
        EnterNameState state = (EnterNameState) getState.invoke();

        if (intent instanceof NameEvent.NameChanged) {
            NameEvent.NameChanged nameChanged = (NameEvent.NameChanged) intent;
            String name = nameChanged.name;
            int length = name.length();
            // Next is allowed for 1 to 30 characters, so an empty name or one of 31 or more
            // characters disables it.
            boolean isNextButtonEnabled = 1 <= length && length < 31;
            boolean isClearEnabled = nameChanged.name.length() > 0;

            // dispatch sends a message to the reducer, which turns it into state; publish below
            // emits a one-off label for the view.
            dispatch(new ScreenStateEvent.ScreenStateChanged(name, isNextButtonEnabled, isClearEnabled));

            // Longer names get a smaller text size
            String text = nameChanged.name;
            float newTextSize = nameChanged.defaultTextSize;
            Intrinsics.checkNotNullParameter(text, "text");
            int textLength = text.length();
            // Lengths 1 to 10 keep the default size, 11 to 20 subtract 8, and 21 to 30 subtract
            // 16. An empty name or one over 30 characters fails both inner checks and keeps the
            // default. For example, 15 characters with a default of 24 gives 16.
            if (!(1 <= textLength && textLength < 11)) {
                if (11 <= textLength && textLength < 21) {
                    newTextSize -= 8F;
                } else if (21 <= textLength && textLength < 31) {
                    newTextSize -= 16F;
                }
            }

            publish(new TextSizeEvent.TextSizeChanged(newTextSize));
        } else if (intent instanceof NameEvent.NameUnchanged) {
            // Tells the view to keep its current text size.
            publish(TextSizeEvent.TextSizeUnchanged.INSTANCE);
        } else if (intent instanceof NameEvent.NameReset) {
            // Runs asynchronously, so executeIntent returns before the reset work finishes.
            CoroutineHelpersKt.launch(c, null, null, new EnterNameExecutor$executeIntent$1(this, state, null), 3);
        }
    }
}
