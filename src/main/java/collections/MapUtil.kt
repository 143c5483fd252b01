/*
 * Puts each pair into the given map in iteration order, so a later duplicate key overwrites an
 * earlier value, and returns that same map.
 */
package collections

import launch.LaunchUtils

class MapUtil : LaunchUtils() {
    companion object {
        fun <K, V, M : MutableMap<in K, in V>> toMap(iterable: Iterable<Pair<K, V>>, map: M): M {
            for (pair in iterable) {
                map.put(pair.first, pair.second)
            }
            return map
        }
    }
}
