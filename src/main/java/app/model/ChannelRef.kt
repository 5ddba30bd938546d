package app.model

import android.os.Parcel
import android.os.Parcelable
import model.ChannelGroup

/**
 * Where the player opens: group and channel index in the playlist on screen. An absent
 * LAST_WATCHED, read as "{}", keeps the defaults: a ref to no channel.
 */
class ChannelRef(val position: Int = -1, val index: Int = -1, val playlistMode: Boolean = false) : Parcelable {
    /** Set on the last watched ref only: the channel's URL, to find it again. */
    var url: String? = null

    /** A last watched ref as where its channel stands now in [groups], or as no channel when it stands nowhere there. */
    fun locate(groups: List<ChannelGroup>): ChannelRef {
        if (url == null) return this
        groups.forEachIndexed { groupIndex, group ->
            val channelIndex = group.channels.indexOfFirst { it.url == url }
            if (channelIndex >= 0) return ChannelRef(groupIndex, channelIndex)
        }
        return ChannelRef()
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(position)
        dest.writeInt(index)
        dest.writeInt(if (playlistMode) 1 else 0)
        dest.writeString(url)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ChannelRef> {
            override fun createFromParcel(source: Parcel) =
                ChannelRef(source.readInt(), source.readInt(), source.readInt() != 0).also { it.url = source.readString() }
            override fun newArray(size: Int) = arrayOfNulls<ChannelRef>(size)
        }
    }
}
