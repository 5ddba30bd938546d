package com.drarito.tv.model

/** A group of playlist sources that the user turns on or off as a whole. */
class Sources(var name: String = "", var active: Boolean = false) {
    var list: List<Source> = ArrayList()
}
