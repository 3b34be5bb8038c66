/*
 * Holds two click throttles that drop a click arriving too soon after the last accepted one. It
 * also holds a reflective grab of a platform jar cache whose .apk entries can then be closed and
 * evicted. The throttles keep separate timestamps, and useDoubleClickHacks turns both off.
 * applyJarUrlHack acts only after getJarCache has filled jarCache; if the lookup fails, jarCache
 * keeps its old value and the cleanup does nothing.
 */
package ru.cyvatix.utils;

import java.lang.reflect.Field;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.jar.JarFile;

public class Hacks {

    public static long lastClickTime;
    public static long lastClickTime_3;
    public static boolean useDoubleClickHacks = true;
    public static HashMap<URL, JarFile> jarCache;

    public static boolean needToPreventDoubleClick(int timeout) {
        if (!useDoubleClickHacks) {
            return false;
        }
        // The gap must be strictly positive, so a clock that moved backwards lets the click
        // through. A blocked click leaves the stamp alone: accepted at 1000 ms with timeout 300, a
        // click at 1200 is dropped and one at 1350 passes.
        if (System.currentTimeMillis() - lastClickTime_3 < timeout && System.currentTimeMillis() - lastClickTime_3 > 0) {
            return true;
        }

        lastClickTime_3 = System.currentTimeMillis();
        return false;
    }

    @SuppressWarnings("UnusedDeclaration")
    public static boolean needToPreventDoubleClick() {
        if (!useDoubleClickHacks) {
            return false;
        }
        // Same rule with a fixed 300 ms window, kept in its own timestamp so it never interferes
        // with the timeout variant.
        if (System.currentTimeMillis() - lastClickTime < 300 && System.currentTimeMillis() - lastClickTime > 0) {
            return true;
        }

        lastClickTime = System.currentTimeMillis();
        return false;
    }

    /**
     * Reads the static jar cache of the Harmony JarURLConnectionImpl via reflection.
     */
    public static void getJarCache() {
        try {
            Class<?> jarUrlConnectionImpl = Class.forName("org.apache.harmony.luni.internal.net.www.protocol.jar.JarURLConnectionImpl");
            Field jarCacheField = jarUrlConnectionImpl.getDeclaredField("jarCache");
            jarCacheField.setAccessible(true);
            Object o = jarCacheField.get(null);
            jarCache = (HashMap<URL, JarFile>) o;
        } catch (Exception e) {
            // pass silently
        }
    }

    /**
     * Closes and removes cached jar files of .apk entries.
     */
    public static void applyJarUrlHack() {
        if (jarCache != null) {
            try {
                // Removal goes through the iterator so the map can shrink while it is being
                // walked.
                final Iterator<Map.Entry<URL, JarFile>> it = jarCache.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry<URL, JarFile> elem = it.next();
                    final URL url = elem.getKey();
                    if (url.toString().endsWith(".apk")) {
                        Log.d("jar_hack", "Removing static hashmap entry for " + url);
                        try {
                            // Closing comes first; if it throws, the entry stays in the map and
                            // the loop moves on.
                            elem.getValue().close();
                            it.remove();
                        } catch (Exception e) {
                            Log.e("jar_hack", e);
                        }
                    }
                }
            } catch (Exception e) {
                Log.e("jar_hack", "Unknown error");
            }
        }
    }
}
