/*
 * Implements BaseSchedulerProvider with no members beyond the default constructor.
 */
package ru.cyvatix.utils.schedulers;

public class SchedulerProvider implements BaseSchedulerProvider {
}
