package model

/** The DRM of the channel with the same id: scheme and licence (a licence URL, or ClearKey keys). */
class PlaylistEntry {
    var id: String? = null
    lateinit var type: String
    var license: String? = null
}
