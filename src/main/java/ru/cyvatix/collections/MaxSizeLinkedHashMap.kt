package ru.cyvatix.collections

/**
 * A LinkedHashMap that drops its oldest entry once it holds more than maxSize entries.
 */
class MaxSizeLinkedHashMap<K, V>(private val maxSize: Int) : LinkedHashMap<K, V>() {

    override fun removeEldestEntry(eldest: MutableMap.MutableEntry<K, V>?): Boolean = size > maxSize
}
