/*
 * Stores objects as a fixed-capacity LIFO stack: acquire pops the most recently stored item or
 * returns null when empty, while put and release push into the next free slot. Both acquire
 * branches behave the same; mode only records which constructor built the pool.
 */
package app.pool

/** The pooled element: any object. */
private typealias PooledItem = Any

// Mode 0 pools are sized by the caller; mode 1 pools have 256 slots.
class ObjectPool {
    val mode: Int
    val items: Array<Any?>
    var count: Int = 0

    constructor(size: Int) {
        if (size <= 0) {
            throw IllegalArgumentException("The max pool size must be > 0")
        }
        items = Array(size) { null }
        mode = 0
    }

    constructor() {
        items = Array(256) { null }
        mode = 1
    }

    fun acquire(): Any? {
        var result: Any?
        when (mode) {
            0 -> {
                if (count > 0) {
                    count--
                    result = items[count]
                    items[count] = null
                } else {
                    result = null
                }
            }
            else -> {
                if (count > 0) {
                    val index = count - 1
                    result = items[index]
                    items[index] = null
                    count = index
                } else {
                    result = null
                }
            }
        }
        return result
    }

    /**
     * Unlike release, put skips the duplicate check and reports nothing, so an item offered to a
     * full pool is dropped.
     */
    fun put(item: PooledItem?) {
        if (count < items.size) {
            items[count++] = item
        }
    }

    fun release(item: Any): Boolean {
        // Items are compared by identity in a linear scan, so each release costs time proportional
        // to count.
        for (i in 0 until count) {
            if (items[i] === item) {
                throw IllegalStateException("Already in the pool!")
            }
        }
        if (count < items.size) {
            items[count++] = item
            return true
        } else {
            return false
        }
    }
}
