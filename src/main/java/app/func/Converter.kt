/*
 * Declares a contract for turning one input value into a result.
 */
package app.func

interface Converter<in P1, out R> {
    /**
     * 转换
     */
    fun convert(p1: P1): R
}
