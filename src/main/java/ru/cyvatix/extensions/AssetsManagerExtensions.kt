/*
 * Reads a whole asset file into one string, closing the stream afterwards.
 */
package ru.cyvatix.extensions

import android.content.res.AssetManager

fun AssetManager.read(filePath: String): String {
    return open(filePath).bufferedReader().use { it.readText() }
}
