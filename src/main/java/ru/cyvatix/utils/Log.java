/*
 * Thin wrappers that forward tagged debug, warning and error logs, messages or throwables, to
 * Timber; e(Throwable) alone logs without setting a tag.
 */
package ru.cyvatix.utils;

import timber.log.Timber;

public class Log {

    public static void e(String tag, String message) {
        Timber.tag(tag).e(message);
    }

    public static void e(Throwable e) {
        Timber.e(e);
    }

    public static void d(String tag, String message) {
        Timber.tag(tag).d(message);
    }

    public static void e(String tag, Throwable throwable) {
        Timber.tag(tag).e(throwable);
    }

    public static void w(String tag, Throwable throwable) {
        Timber.tag(tag).w(throwable);
    }
}
