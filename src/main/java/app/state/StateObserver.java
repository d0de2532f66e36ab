/*
 * A lifecycle observer that holds a SavedStateRegistry and reacts only to ON_START and ON_STOP
 * events. For each of them it just calls getClass() on the registry. That call has no effect other
 * than throwing if the field is null.
 */
package app.state;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class StateObserver implements LifecycleEventObserver {
    public final androidx.savedstate.SavedStateRegistry owner;
    public StateObserver(androidx.savedstate.SavedStateRegistry owner) {
        this.owner = owner;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        final androidx.savedstate.SavedStateRegistry registry=this.owner;
        if (event == Lifecycle.Event.ON_START) {
            registry.getClass();
        } else if (event == Lifecycle.Event.ON_STOP) {
            registry.getClass();
        }

    }


}
