/*
 * Holds no data at all; receivers can tell it apart only by its type.
 */
package ru.cyvatix.otto_events.search;

public class SearchStartedSuccessfullyEvent {
}
