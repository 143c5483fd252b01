/*
 * A lazy value whose initializer runs under a lock that defaults to the instance itself. Reads
 * skip the lock once the volatile _value is set; otherwise the value is checked again inside
 * synchronized, so only one thread invokes the initializer and, once it returns, no later call
 * runs it.
 */
package app.core

import java.io.Serializable

class SyncLazy<out T>(initializer: () -> T, lock: Any? = null) : Lazy<T>, Serializable {
    private var initializer: (() -> T)? = initializer;
    @Volatile private var _value: Any? = UninitializedValue;
    private val lock: Any = lock ?: this;
    private fun writeReplace(): Any = InitializedValue(value);

    override val value: T
        get() {
            val v = _value;
            if (v !== UninitializedValue) return v as T;
            return synchronized(lock) {
                // Re-read under the lock because another thread may have stored the value while
                // this one waited.
                var current = _value;
                if (current === UninitializedValue) {
                    current = initializer!!.invoke();
                    _value = current;
                    // Dropping the initializer releases whatever it captured.
                    initializer = null;
                }
                current as T;
            }
        }

    override fun isInitialized(): Boolean = _value !== UninitializedValue

    override fun toString(): String = if (_value !== UninitializedValue) value.toString() else "Lazy value not initialized yet."
}
