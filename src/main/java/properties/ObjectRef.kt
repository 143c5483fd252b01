/*
 * Mutable holder; reading value before it is assigned throws.
 */
package properties

class ObjectRef<T : Any> : ValueHolder<Any, T> {

    lateinit var value: T

}
