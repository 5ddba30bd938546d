/*
 * Stores a coroutine context as a chain of nodes, each holding one element plus the rest of the
 * context on its left. Lookup walks from outermost to innermost, fold runs from innermost to
 * outermost, and removal rebuilds only what lies in front of the removed element.
 */
package app.coroutines

import java.io.Serializable
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.CoroutineContext.Element
import kotlin.coroutines.CoroutineContext.Key
import kotlin.coroutines.EmptyCoroutineContext

internal class CombinedContext(
    private val element: CoroutineContext.Element, // outer
    private val left: CoroutineContext            // inner
) : CoroutineContext, Serializable {
    override operator fun plus(context: CoroutineContext): CoroutineContext = super.plus(context)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CombinedContext) return false
        // Two contexts are equal when their chains are the same length and every element of this
        // chain is found in the other, regardless of order.
        if (chainLength() != other.chainLength()) return false
        var cur: CombinedContext = this
        while (true) {
            if (other[cur.element.key] != cur.element) return false
            val next = cur.left
            if (next !is CombinedContext) return other[(next as Element).key] == next
            cur = next
        }
    }

    /**
     * Counts nodes, not elements: a node whose left is another node with a plain element on its
     * left holds three elements and returns 2.
     */
    private fun chainLength(): Int {
        var n = 0
        var cur: CombinedContext? = this
        while (cur is CombinedContext) {
            n++
            cur = cur.left as? CombinedContext
        }
        return n
    }

    /**
     * Summing makes the hash independent of element order, matching equals.
     */
    override fun hashCode(): Int = left.hashCode() + element.hashCode()

    override fun <R> fold(initial: R, operation: (R, Element) -> R): R =
        operation(left.fold(initial, operation), element)

    override fun minusKey(key: Key<*>): CoroutineContext {
        // If the outer element matches, dropping it leaves exactly the left context.
        element[key]?.let { return left }
        val newLeft = left.minusKey(key)
        return when {
            newLeft === left -> this
            newLeft === EmptyCoroutineContext -> element
            else -> CombinedContext(element, newLeft)
        }
    }

    override fun toString(): String =
        "[" + fold("") { acc, elt -> if (acc.isEmpty()) elt.toString() else "$acc, $elt" } + "]"

    override operator fun <E : Element> get(key: Key<E>): E? {
        var outer: CombinedContext = this
        while (true) {
            val inner = outer
            inner.element[key]?.let { return it }
            val next = inner.left
            if (next is CombinedContext) {
                outer = next
                continue
            }
            return next[key]
        }
    }
}
