package collection

import java.util.concurrent.ConcurrentHashMap

/**
 * The process-wide key-value cache (QuameDexPlayApplication.keyValueMap), safe across threads.
 */
class KeyValueMap<K : Any, V : Any> : ConcurrentHashMap<K, V>()
