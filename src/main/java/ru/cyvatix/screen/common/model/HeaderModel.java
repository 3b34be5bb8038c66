package ru.cyvatix.screen.common.model;

/**
 * A section header among list items; each kind of header extends it with what it shows.
 */
public abstract class HeaderModel implements ListItem {
}
