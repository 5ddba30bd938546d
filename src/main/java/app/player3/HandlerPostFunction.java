/*
 * Starts the clock loop. When invoked with a LifecycleOwner, it posts a ClockTickRunnable onto the
 * Handler kept in source, bound to the fragment kept in target. Types 0 and 1 match
 * ClockTickRunnable's ChannelListFragment and MainFragment branches, and other types do nothing.
 * After that first post, the runnable reposts itself every second until the owner is destroyed.
 */
package app.player3;

import android.os.Handler;

import androidx.lifecycle.LifecycleOwner;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class HandlerPostFunction extends Lambda implements Function1 {
    public final int type;
    public final Object source;
    public final Object target;

    public HandlerPostFunction(Object source, int type, Object target) {
        super(1);
        this.type = type;
        this.source = source;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.type) {
            case 0:
                LifecycleOwner owner = (LifecycleOwner) obj;
                // source must be a Handler and target the fragment class that matches type, or
                // these casts throw ClassCastException.
                Handler handler = (Handler) this.source;
                // post runs the first tick without delay; later ticks come from postDelayed inside
                // ClockTickRunnable, on the same handler.
                handler.post(new ClockTickRunnable(owner, handler, (ChannelListFragment) this.target, 0));
                return Unit.INSTANCE;
            case 1:
                LifecycleOwner owner2 = (LifecycleOwner) obj;
                Handler handler2 = (Handler) this.source;
                handler2.post(new ClockTickRunnable(owner2, handler2, (MainFragment) this.target, 1));
                return Unit.INSTANCE;
            default:
                return Unit.INSTANCE;
        }
    }
}
