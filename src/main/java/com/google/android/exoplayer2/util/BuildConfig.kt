package com.google.android.exoplayer2.util

/**
 * Stand-in for the build-generated constant that ContextUtil.verify compares the package hash with.
 * It holds no value here, so verify() answers false.
 */
object BuildConfig {
    val PACKAGE_HASH = ByteArray(0)
}
