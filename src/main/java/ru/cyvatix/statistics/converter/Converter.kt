/*
 * Marker interface with no members; each converter declares its own convert.
 */
package ru.cyvatix.statistics.converter

interface Converter<in T, R>
