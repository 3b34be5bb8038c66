/*
 * Decides whether a first name is male, female or unknown by looking it up in four name lists read
 * from the app's assets. getGender is the entry point: while the lists are not loaded it runs
 * init, which sets readyForUse once loading succeeds, and later calls look up the name directly.
 */
package ru.cyvatix.repositories.documents

import android.app.Application
import android.content.Context
import io.reactivex.Single
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import ru.cyvatix.db.objects.PersonalInfo.Sex

class NamesRepository(application: Application) {

    private val context: Context = application

    private var maleNames: List<String> = emptyList()
    private var femaleNames: List<String> = emptyList()

    private var maleNamesTranslit: List<String> = emptyList()
    private var femaleNamesTranslit: List<String> = emptyList()

    private var readyForUse = false

    /**
     * readyForUse is read when getGender is called, not when the Single is subscribed, so a Single
     * created before loading finished runs init again.
     */
    fun getGender(name: String): Single<Sex> =
            Single.just(readyForUse)
                    .flatMap {
                        if (it) {
                            Single.fromCallable { getGenderSync(name) }
                        } else {
                            init().map { getGenderSync(name) }
                        }

                    }

    private fun getGenderSync(name: String): Sex {
        // The male lists are checked first, so a name found in both a male and a female list
        // yields MALE.
        return when {
            isMaleName(name) -> Sex.MALE
            isFemaleName(name) -> Sex.FEMALE
            else -> Sex.UNDEFINED
        }
    }

    /**
     * The name is trimmed of spaces and control characters and lowercased before lookup, so " Anna
     * " is searched as "anna". List lines are compared exactly as read, so only lowercase entries
     * can match.
     */
    private fun isMaleName(name: String) = maleNames.contains(name.trim { it <= ' ' }.toLowerCase()) || maleNamesTranslit.contains(name.trim { it <= ' ' }.toLowerCase())

    private fun isFemaleName(name: String) = femaleNames.contains(name.trim { it <= ' ' }.toLowerCase()) || femaleNamesTranslit.contains(name.trim { it <= ' ' }.toLowerCase())

    @Throws(IOException::class)
    private fun readFileToStringList(path: String): List<String> {
        val reader = BufferedReader(InputStreamReader(context.assets.open(path)))
        val strings = ArrayList<String>()
        var line = reader.readLine()

        while (null != line) {
            strings.add(line)
            line = reader.readLine()
        }
        reader.close()
        return strings
    }

    private fun init(): Single<Unit> {
        return Single.create { subscriber ->
            try {
                femaleNames = readFileToStringList("names/female_names.txt")
                maleNames = readFileToStringList("names/male_names.txt")
                femaleNamesTranslit = readFileToStringList("names/translit_female_names.txt")
                maleNamesTranslit = readFileToStringList("names/translit_male_names.txt")
                subscriber.onSuccess(Unit)
                // The flag is set only after all four files load. An IOException from any file
                // reaches the subscriber and leaves the flag false, so the next getGender call
                // loads the files again.
                readyForUse = true
            } catch (e: IOException) {
                subscriber.onError(e)
            }
        }
    }

    companion object
}
