/*
 * Function type that reports its arity, its parameter count.
 */
package runtime

interface ArityFunction<out R> {
    val arity: Int
}
