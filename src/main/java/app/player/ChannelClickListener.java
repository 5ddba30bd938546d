package app.player;

import android.content.Intent;
import android.view.View;

import com.drarito.tv.ChannelActivity;
import com.drarito.tv.MultiPlayerActivity;
import com.drarito.tv.PlayerActivity;

import model.ChannelRepository;
import kotlin.jvm.internal.Intrinsics;

/// Single view click listener for {@code ChannelActivity} that dispatches
/// on the {@link #kind} argument.
public final class ChannelClickListener implements View.OnClickListener {

    public final int kind;
    public final ChannelActivity activity;

    /**
     * The arguments are in the order activity, kind. Any kind other than 0 takes the default
     * branch.
     */
    public ChannelClickListener(ChannelActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ChannelActivity activity = this.activity;
        switch (kind) {

            // case 0: finish current activity
            case 0: {
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.finish();
                break;
            }

            // default (case 1): start the single or multi player activity
            default: {
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // One channel or none opens PlayerActivity. Two or more open MultiPlayerActivity;
                // for example, 3 channels open the multi player.
                Class cls = ChannelRepository.selectedChannels.size() <= 1
                        ? PlayerActivity.class : MultiPlayerActivity.class;
                activity.startActivity(new Intent(activity, cls));
                break;
            }
        }
    }
}
