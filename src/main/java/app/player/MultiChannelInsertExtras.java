/*
 * Reads the Channel parcelable stored under INSERT_MULTICH from an intent.
 */
package app.player;

import android.content.Intent;

import model.Channel;

public final class MultiChannelInsertExtras {
    public static Channel getInsertedChannel(Intent intent) {
        return intent.getParcelableExtra("INSERT_MULTICH", Channel.class);
    }
}
