/*
 * A handler that calls dispose on a whenever invoked, ignoring the cause.
 */
package gj

private class DisposeOnCancel(private val a: y0_2) : j_2() {
    override fun invoke(cause: Throwable?) = a.dispose()
    override fun toString(): String = "DisposeOnCancel[$a]"
}
