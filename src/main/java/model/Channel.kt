package model

import java.io.Serializable
import java.net.URLEncoder

/**
 * One channel of a playlist (JSON fields of the same names, or an M3U entry). Compared by value,
 * so the favourites and the multi-channel selection find a channel again in any copy. It travels
 * in broadcast extras as a Serializable; getParcelableExtra(key, Channel.class) reads it back too,
 * since that lookup only checks the class. (Parcelable as well would make putExtra ambiguous.)
 */
data class Channel(
    var name: String? = null,
    var url: String? = null,
    var logo: String? = null,
    // Links the channel to its DRM entry in the playlist's entries.
    var id: String? = null,
    var userAgent: String? = null,
    var referer: String? = null,
    // A JSON object of header names and values, or a single "name=value".
    var headers: String? = null
) : Serializable {
    /** The URL as handed to the player, which decodes it again. */
    val encodedUrl: String?
        get() = url?.let { URLEncoder.encode(it, "utf-8") }

    /** Finds the channel again in a group's list: its stream URL. */
    val key: String?
        get() = url
}
