package app.player2;

import android.view.View;

import model.Channel;

/**
 * Gets row actions, row long clicks with channel and index, and plain view focus changes.
 */
public interface ChannelCallback {
    void onItemAction(Channel channel, int position, int index);
    void onItemLongClick(View view, Channel channel, int index);
    void onViewFocus(View view, boolean hasFocus);
}
