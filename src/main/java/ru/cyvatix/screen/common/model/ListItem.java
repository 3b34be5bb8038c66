package ru.cyvatix.screen.common.model;

/**
 * ListItem is a marker interface for list items.
 */
public interface ListItem {
}
