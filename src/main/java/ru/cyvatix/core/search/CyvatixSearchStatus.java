package ru.cyvatix.core.search;

/**
 * Where a ticket search stands: not started, running, ended with results, stopped by the user,
 * or failed.
 */
public enum CyvatixSearchStatus {
    IDLE,
    SEARCHING,
    FINISHED,
    CANCELED,
    ERROR
}
