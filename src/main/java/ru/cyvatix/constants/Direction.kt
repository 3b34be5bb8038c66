/*
 * Maps trip direction to the strings oneway and return.
 */
package ru.cyvatix.constants

enum class Direction(val value: String) {
    ONE_WAY("oneway"),
    RETURN("return");
}
