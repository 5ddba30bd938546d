package com.drarito.tv.model

/** One playlist URL; its %s takes the access code. */
class Source(var name: String = "", var path: String? = null, var active: Boolean = false)
