/*
 * Carries the generic list type so Gson can parse hint lists.
 */
package ru.cyvatix.repositories.waitinghints

import com.google.gson.reflect.TypeToken

class WaitingHintsListTypeToken : TypeToken<List<WaitingHint>>()
