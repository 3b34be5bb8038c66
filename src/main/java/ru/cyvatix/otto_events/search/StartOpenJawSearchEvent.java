/*
 * Stateless type with no members, so every instance is interchangeable with any other.
 */
package ru.cyvatix.otto_events.search;

public class StartOpenJawSearchEvent {

}
