/*
 * Lets a Kotlin function serve as a LiveData observer: each onChanged value goes to the wrapped
 * ResizeModeAction, and equals and hashCode defer to that action.
 */
package app.player2;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;

// Adapts the resize-mode function to a LiveData observer
public final class ObserverWrapper implements Observer, FunctionAdapter {
    public final ResizeModeAction function;

    public ObserverWrapper(ResizeModeAction resizeModeAction) {
        this.function = resizeModeAction;
    }

    @Override
    public final Function1 getFunctionDelegate() {
        return function;
    }

    @Override
    public final void onChanged(Object obj) {
        function.invoke(obj);
    }

    @Override
    public final boolean equals(Object obj) {
        // Any observer that is also a FunctionAdapter counts as equal when it exposes an equal
        // function delegate.
        if (!(obj instanceof Observer) || !(obj instanceof FunctionAdapter)) {
            return false;
        }
        return function.equals(((FunctionAdapter) obj).getFunctionDelegate());
    }

    @Override
    public final int hashCode() {
        return function.hashCode();
    }
}
