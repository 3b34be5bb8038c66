/*
 * Declares one back-press callback that returns a boolean result.
 */
package ru.cyvatix.utils;

public interface BackPressable {

    boolean onBackPressed();

}
