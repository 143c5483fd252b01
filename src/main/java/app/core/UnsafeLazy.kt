/*
 * A lazy value with no synchronization: the first read of value runs the initializer, stores the
 * result and drops the initializer. Concurrent first reads are not coordinated, so each of them
 * may run the initializer.
 */
package app.core

import java.io.Serializable

class UnsafeLazy<out T>(initializer: () -> T) : Lazy<T>, Serializable {
    private var initializer: (() -> T)? = initializer;
    private var _value: Any? = UninitializedValue;
    private fun writeReplace(): Any = InitializedValue(value);

    override val value: T
        get() {
            if (_value === UninitializedValue) {
                _value = initializer!!.invoke();
                initializer = null
            };
            return _value as T
        }

    override fun isInitialized(): Boolean = _value !== UninitializedValue

    override fun toString(): String = if (_value !== UninitializedValue) value.toString() else "Lazy value not initialized yet."
}
