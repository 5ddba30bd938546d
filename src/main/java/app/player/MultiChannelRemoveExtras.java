/*
 * Reads the Channel parcelable stored under REMOVE_MULTICH from an intent.
 */
package app.player;

import android.content.Intent;

import model.Channel;

public final class MultiChannelRemoveExtras {

    public static Channel getRemovedChannel(Intent intent) {
        return intent.getParcelableExtra("REMOVE_MULTICH", Channel.class);
    }
}
