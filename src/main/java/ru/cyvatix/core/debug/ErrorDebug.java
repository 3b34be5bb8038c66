package ru.cyvatix.core.debug;

/**
 * Declares no fields or methods.
 */
public class ErrorDebug {
}
