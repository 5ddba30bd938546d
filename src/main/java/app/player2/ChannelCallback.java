package app.player2;

import android.view.View;

import model.Channel;

/**
 * Gets row actions, row focus with channel and position, and plain view focus changes.
 */
public interface ChannelCallback {
    void onItemAction(Channel channel, int position, int action);
    void onItemFocus(View view, Channel channel, int position);
    void onViewFocus(View view, boolean hasFocus);
}
