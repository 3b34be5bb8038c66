/*
 * Declares no methods, so implementing it adds no obligations.
 */
package ru.cyvatix.utils.schedulers;

public interface BaseSchedulerProvider {
}
