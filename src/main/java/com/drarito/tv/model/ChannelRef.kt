package com.drarito.tv.model

import android.os.Parcel
import android.os.Parcelable

/** Where the player opens: group and channel index in the playlist on screen. */
class ChannelRef(val position: Int = 0, val index: Int = 0, val playlistMode: Boolean = false) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(position)
        dest.writeInt(index)
        dest.writeInt(if (playlistMode) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ChannelRef> {
            override fun createFromParcel(source: Parcel) = ChannelRef(source.readInt(), source.readInt(), source.readInt() != 0)
            override fun newArray(size: Int) = arrayOfNulls<ChannelRef>(size)
        }
    }
}
