/*
 * Single-method interface that maps arguments of types P1 and P2 to an R result.
 */
package functional

fun interface BiFunction<P1, P2, R> {
    fun apply(
        p1: P1,
        p2: P2,
    ): R
}
