/*
 * Applies each Integer from the selectedIndex LiveData to one holder's PlayerView as its resize
 * mode; ObserverWrapper calls it when the value changes.
 */
package app.player2;

import com.google.android.exoplayer2.ui.PlayerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ResizeModeAction extends Lambda implements Function1 {
    public final PlaybackAdapter.PlayerViewHolder holder;

    public ResizeModeAction(PlaybackAdapter.PlayerViewHolder playerViewHolder) {
        super(1);
        this.holder = playerViewHolder;
    }

    @Override
    public final Object invoke(Object obj) {
        Integer num = (Integer) obj;
        PlayerView playerView = holder.binding.playerView;
        // A null value throws here instead of reaching setResizeMode.
        Intrinsics.checkNotNull(num);
        playerView.setResizeMode(num.intValue());
        // Returns Unit to meet the Function1 contract that LiveData delivery goes through.
        return Unit.INSTANCE;
    }
}
