/*
 * Has no fields or methods, so an instance carries meaning only through its type.
 */
package ru.cyvatix.otto_events.pricemap;

public class PriceMapMarkerChangeSelectedEvent {
}
