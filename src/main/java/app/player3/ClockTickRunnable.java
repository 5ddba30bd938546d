package app.player3;

import android.os.Handler;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import app.common.NetworkState;
import kotlin.jvm.internal.Intrinsics;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Self-rescheduling clock tick. Each run formats the current time, passes a new observer to
 * NetworkState.ipAddress.observe with the view lifecycle owner, and posts itself again.
 * The observer before it goes first, and the loop ends once that view is destroyed.
 */
public final class ClockTickRunnable implements Runnable {
    public final int type;
    public final LifecycleOwner viewLifecycleOwner;
    public final Handler handler;
    public final Fragment fragment;

    public ClockTickRunnable(LifecycleOwner viewLifecycleOwner, Handler handler, Fragment fragment, int type) {
        this.type = type;
        this.viewLifecycleOwner = viewLifecycleOwner;
        this.handler = handler;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                LifecycleOwner owner = this.viewLifecycleOwner;
                Intrinsics.checkNotNullExpressionValue(owner, "$viewLifecycleOwner");
                // The formatter is rebuilt every tick with the default locale. The pattern gives
                // the date, " | " and 24-hour time.
                String format = new SimpleDateFormat("yyyy-MM-dd | HH:mm:ss", Locale.getDefault()).format(new Date());
                NetworkState.ipAddress.removeObservers(owner);
                NetworkState.ipAddress.observe(owner, new ChannelListFragment.FunctionObserver(new ClockTextFunction((ChannelListFragment) this.fragment, format, 0)));
                // The loop goes on every 1000 ms while the view lives.
                if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) return;
                this.handler.postDelayed(this, 1000);
                return;
            default:
                LifecycleOwner owner2 = this.viewLifecycleOwner;
                Intrinsics.checkNotNullExpressionValue(owner2, "$viewLifecycleOwner");
                String format2 = new SimpleDateFormat("yyyy-MM-dd | HH:mm:ss", Locale.getDefault()).format(new Date());
                NetworkState.ipAddress.removeObservers(owner2);
                NetworkState.ipAddress.observe(owner2, new MainFragment.ObserverWrapper(new ClockTextFunction((MainFragment) this.fragment, format2, 1)));
                if (owner2.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) return;
                this.handler.postDelayed(this, 1000);
                return;
        }
    }
}
