/*
 * Callback for a chosen group together with its row position.
 */
package app.player2;

import model.ChannelGroup;

public interface CategoryLaunchListener {
    void onCategoryClick(ChannelGroup category, int position);
}
