/*
 * Empty type with no state; only its class distinguishes one instance from another.
 */
package ru.cyvatix.otto_events.search;

public class SearchParamsChangedEvent {

}
