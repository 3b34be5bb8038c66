/*
 * Throws a RuntimeException on purpose when name and surname, ignoring case, are "crashme" and
 * "please" in either order; a null info does nothing.
 */
package ru.cyvatix.utils

import ru.cyvatix.db.objects.PersonalInfo

class CrashUtil {

    companion object {

        fun crashAppIfNeed(info: PersonalInfo?) {
            if (info == null) {
                return
            }

            val name = info.name.toLowerCase()
            val surname = info.surname.toLowerCase()

            if (name == "crashme" && surname == "please"
                    || name == "please" && surname == "crashme") {
                throw RuntimeException("TEST CRASH")
            }
        }
    }
}
