package parser

import model.Channel
import model.ChannelGroup
import model.ChannelRepository
import model.PlaylistEntry
import com.google.gson.Gson
import com.google.gson.GsonBuilder

/**
 * Reads an M3U playlist: each #EXTINF (tvg-id, tvg-name, tvg-logo, group-title, user-agent,
 * referrer attributes, name after the comma) with the option lines before its URL: #EXTGRP,
 * #EXTVLCOPT http-user-agent / http-referrer, #EXTHTTP {headers}, and #KODIPROP
 * inputstream.adaptive license_type / license_key (a DRM entry) and stream_headers. Groups keep
 * the order in which they first appear.
 */
class M3uParser {
    private val attribute = Regex("([\\w-]+)=\"([^\"]*)\"")

    fun parse(text: String, progress: (String) -> Unit): ChannelRepository {
        // Text with neither the #EXTM3U header nor an #EXTINF entry (an HTML page, broken JSON) is no playlist.
        require(text.trimStart().startsWith("#EXTM3U", true) || text.contains("#EXTINF", true)) { "Not an M3U playlist" }
        val playlist = ChannelRepository()
        val groups = LinkedHashMap<String, ChannelGroup>()
        val lines = text.lines()
        var channel: Channel? = null
        var group: String? = null
        val headers = LinkedHashMap<String, String>()
        var drmType: String? = null
        var drmLicense: String? = null
        var reported = 0
        for ((i, raw) in lines.withIndex()) {
            val line = raw.trim()
            when {
                line.startsWith("#EXTINF", true) -> {
                    val found = attribute.findAll(line).toList()
                    val attrs = found.associate { it.groupValues[1].lowercase() to it.groupValues[2] }
                    // The name follows the first comma after the attributes.
                    val comma = line.indexOf(',', found.lastOrNull()?.range?.last ?: 0)
                    val title = if (comma >= 0) line.substring(comma + 1).trim() else ""
                    channel = Channel(
                        name = title.ifEmpty { attrs["tvg-name"] },
                        logo = attrs["tvg-logo"],
                        id = attrs["tvg-id"]?.ifEmpty { null },
                        userAgent = attrs["user-agent"],
                        referer = attrs["referrer"]
                    )
                    group = attrs["group-title"]?.ifEmpty { null }
                    headers.clear()
                    drmType = null
                    drmLicense = null
                }
                channel == null -> Unit
                line.startsWith("#EXTGRP:", true) -> group = group ?: line.substring(8).trim()
                line.startsWith("#EXTVLCOPT:", true) -> {
                    val (name, value) = option(line.substring(11))
                    when (name.lowercase()) {
                        "http-user-agent" -> channel.userAgent = value
                        "http-referrer", "http-referer" -> channel.referer = value
                        "http-origin" -> headers["Origin"] = value
                    }
                }
                line.startsWith("#EXTHTTP:", true) -> runCatching {
                    @Suppress("UNCHECKED_CAST")
                    (Gson().fromJson(line.substring(9), Map::class.java) as Map<Any?, Any?>)
                        .forEach { (k, v) -> headers[k.toString()] = v.toString() }
                }
                line.startsWith("#KODIPROP:", true) -> {
                    val (name, value) = option(line.substring(10))
                    when (name.substringAfterLast('.').lowercase()) {
                        "license_type" -> drmType = value
                        "license_key" -> drmLicense = value
                        "stream_headers" -> value.split('&').map { option(it) }.forEach { (k, v) -> headers[k] = v }
                    }
                }
                line.isEmpty() || line.startsWith("#") -> Unit
                else -> {
                    val ch = channel
                    ch.url = line
                    if (drmType != null || drmLicense != null) {
                        // Without a tvg-id the stream URL links the channel to its entry.
                        if (ch.id == null) ch.id = line
                        playlist.entries.add(PlaylistEntry().apply { id = ch.id; type = drmType ?: "clearkey"; license = drmLicense })
                    }
                    // User agent and referer given as headers go to their own fields.
                    headers.keys.firstOrNull { it.equals("User-Agent", true) }?.let { ch.userAgent = headers.remove(it) }
                    headers.keys.firstOrNull { it.equals("Referer", true) }?.let { ch.referer = headers.remove(it) }
                    if (headers.isNotEmpty()) ch.headers = GsonBuilder().disableHtmlEscaping().create().toJson(headers)
                    val name = group ?: "Other"
                    groups.getOrPut(name) { ChannelGroup().apply { this.name = name } }.channels.add(ch)
                    channel = null
                }
            }
            val percent = (i + 1) * 100 / lines.size
            if (percent >= reported + 10) {
                reported = percent - percent % 10
                progress("Parsing M3U... $reported%")
            }
        }
        playlist.groups.addAll(groups.values)
        return playlist
    }

    private fun option(text: String): Pair<String, String> =
        text.substringBefore('=').trim() to text.substringAfter('=', "").trim()
}
