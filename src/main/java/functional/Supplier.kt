/*
 * Single-method interface whose get takes no arguments and returns an R value.
 */
package functional

fun interface Supplier<R> {
    fun get(): R
}
