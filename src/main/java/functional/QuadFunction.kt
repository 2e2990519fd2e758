/*
 * Single-method interface whose invoke takes three untyped values and an Int?, returning Boolean?.
 */
package functional

fun interface QuadFunction<P1, P2, P3, P4, R> {
    operator fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
        p4: Int?,
    ): Boolean?
}
