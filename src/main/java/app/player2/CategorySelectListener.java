/*
 * Callback receiving the selected channel group and its row position.
 */
package app.player2;

import model.ChannelGroup;

public interface CategorySelectListener {
    void onCategoryClick(ChannelGroup category, int position);
}
