/*
 * Empty interface with no methods; implementing it adds no behavior.
 */
package ru.ok.android.sdk;

public interface OkListener {}
