/*
 * Derives identity strings for the running app from its Context: a hex digest of the package name
 * and a Base64 digest of the first signing certificate. It also checks the package digest against
 * a build-time value. Where the context, package name or signer is missing, a random 32-character
 * string is returned instead of throwing.
 */
package com.google.android.exoplayer2.util

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.util.Base64
import com.google.android.exoplayer2.util.StringKt.fromBin
import java.math.BigInteger
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import kotlin.random.Random

class ContextUtil(
  private val context: Context?
) {
    fun getPackage(): String {
        if (context == null) return string()
        val package_name = context.packageName ?: return string()
        val digest = MessageDigest.getInstance(fromBin(byteArrayOf()))
        val dgt = digest.digest(package_name.toByteArray())
        // The digest is read as a positive number, so leading zero bytes vanish from the hex text;
        // takeLast keeps at most the final 32 characters.
        val hash = BigInteger(1, dgt).toString(16)
        return hash.takeLast(32)
    }
    @Throws(PackageManager.NameNotFoundException::class, NoSuchAlgorithmException::class)
    fun getSignature(): String {
        val manager = context?.packageManager ?: return string()
        val info = if (Build.VERSION.SDK_INT >= 28) {
            manager.getPackageInfo(
                context.packageName,
                PackageManager.GET_SIGNING_CERTIFICATES
            )
        } else {
            manager.getPackageInfo(
                context.packageName,
                PackageManager.GET_SIGNATURES
            )
        }
        // API 28 and later read signers from signingInfo, older releases from signatures; only the
        // first signer is used.
        val sign = if (Build.VERSION.SDK_INT >= 28) {
            info.signingInfo?.getApkContentsSigners()?.firstOrNull()
        } else {
            info.signatures?.firstOrNull()
        }
        return if (sign != null) {
            val bytes = sign.toByteArray()
            val mess = MessageDigest.getInstance(fromBin(byteArrayOf()))
            val b64 = Base64.encodeToString(mess.digest(bytes), Base64.NO_WRAP)
            b64.replace("=", "")
        } else string()
    }
    /**
     * Draws each character from 36 letters and digits; a length of zero yields an empty string.
     */
    fun string(length: Int = 32): String {
        val alph = (('A'..'Z') + ('0'..'9')).toList()
        return (1..length).map { alph[ Random.nextInt(0, alph.size) ] }.joinToString("")
    }
    fun verify(): Boolean {
        if (context == null) return false
        if (getPackage() != fromBin(BuildConfig.PACKAGE_HASH)) return false
        return true
    }
}
