package app.player3;

import android.os.Handler;

import app.common.SharedState;

import fragment.BaseFragment;
import runtime.Intrinsics;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Self-rescheduling clock tick. Each run formats the current time, passes a new observer to
 * statusLabel.d with the view lifecycle owner, and posts itself again.
 */
public final class ClockTickRunnable implements Runnable {
    public final int type;
    public final androidx.lifecycle.o_2 viewLifecycleOwner;
    public final Handler handler;
    public final BaseFragment fragment;

    public ClockTickRunnable(androidx.lifecycle.o_2 viewLifecycleOwner, Handler handler, BaseFragment baseFragment, int type) {
        this.type = type;
        this.viewLifecycleOwner = viewLifecycleOwner;
        this.handler = handler;
        this.fragment = baseFragment;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                androidx.lifecycle.o_2 owner = this.viewLifecycleOwner;
                Intrinsics.checkNotNullExpressionValue("$viewLifecycleOwner", owner);
                // The formatter is rebuilt every tick with the default locale. The pattern gives
                // the date, " | " and 24-hour time.
                String format = new SimpleDateFormat("yyyy-MM-dd | HH:mm:ss", Locale.getDefault()).format(new Date());
                SharedState.statusLabel.d(owner, new ChannelListFragment.FunctionObserver(new ClockTextFunction((ChannelListFragment) this.fragment, format, 0)));
                // The loop has no stop condition here. It goes on every 1000 ms until this
                // instance is removed from the handler.
                this.handler.postDelayed(this, 1000);
                return;
            default:
                androidx.lifecycle.o_2 owner2 = this.viewLifecycleOwner;
                Intrinsics.checkNotNullExpressionValue("$viewLifecycleOwner", owner2);
                String format2 = new SimpleDateFormat("yyyy-MM-dd | HH:mm:ss", Locale.getDefault()).format(new Date());
                SharedState.statusLabel.d(owner2, new MainFragment.ObserverWrapper(new ClockTextFunction((MainFragment) this.fragment, format2, 1)));
                this.handler.postDelayed(this, 1000);
                return;
        }
    }
}
