package com.google.android.exoplayer2.drm

import android.util.Base64

/**
 * The app's own helper (not part of ExoPlayer): turns a playlist's ClearKey licence into the key
 * response that LocalMediaDrmCallback hands to the DRM session.
 */
class ClearKey {
    companion object {
        /** "kid:key" pairs in hex, comma separated, become a JSON Web Key set; a JSON licence is passed on. */
        fun from(license: String?): ByteArray {
            val text = license.orEmpty().trim()
            if (text.startsWith("{")) return text.toByteArray()
            val keys = text.split(',').filter { ':' in it }.joinToString(",") {
                val (kid, key) = it.split(':', limit = 2)
                "{\"kty\":\"oct\",\"kid\":\"${base64Url(kid)}\",\"k\":\"${base64Url(key)}\"}"
            }
            return "{\"keys\":[$keys],\"type\":\"temporary\"}".toByteArray()
        }

        private fun base64Url(hex: String): String = Base64.encodeToString(
            hex.trim().chunked(2).map { it.toInt(16).toByte() }.toByteArray(),
            Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP
        )
    }
}
