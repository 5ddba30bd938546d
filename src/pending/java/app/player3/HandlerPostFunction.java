package app.player3;

import android.os.Handler;

import core.Unit;
import coroutines.HandlerDispatcher;
import functions.Function1;
import runtime.Lambda;
import schedule.ScheduledRunnable;

/**
 * One-argument function. Types 0 and 1 start the clock loop for ChannelListFragment or
 * MainFragment, using the argument as lifecycle owner. Any other type removes a ScheduledRunnable
 * from a HandlerDispatcher's handler.
 */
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
                androidx.lifecycle.o_2 owner = (androidx.lifecycle.o_2) obj;
                Handler handler = (Handler) this.source;
                // Posted rather than run directly, so the first tick runs on the handler's queue.
                // Each call starts another independent loop.
                handler.post(new ClockTickRunnable(owner, handler, (ChannelListFragment) this.target, 0));
                return Unit.INSTANCE;
            case 1:
                androidx.lifecycle.o_2 owner2 = (androidx.lifecycle.o_2) obj;
                Handler handler2 = (Handler) this.source;
                handler2.post(new ClockTickRunnable(owner2, handler2, (MainFragment) this.target, 1));
                return Unit.INSTANCE;
            default:
                ((HandlerDispatcher) this.source).handler.removeCallbacks((ScheduledRunnable) this.target);
                return Unit.INSTANCE;
        }
    }
}
