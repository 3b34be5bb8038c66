/*
 * Transliterates Cyrillic text to Latin letters character by character, keeping any character not
 * in the map unchanged; empty input gives an empty string.
 */
package ru.cyvatix.screen.documents.util

object TransliterationTextConverter {

    private val TRANSLITERATION_MAP = mapOf(
        'а' to "a", 'б' to "b", 'в' to "v", 'г' to "g", 'д' to "d",
        'е' to "e", 'ё' to "e", 'ж' to "zh", 'з' to "z", 'и' to "i",
        'й' to "i", 'к' to "k", 'л' to "l", 'м' to "m", 'н' to "n",
        'о' to "o", 'п' to "p", 'р' to "r", 'с' to "s", 'т' to "t",
        'у' to "u", 'ф' to "f", 'х' to "kh", 'ц' to "ts", 'ч' to "ch",
        'ш' to "sh", 'щ' to "shch", 'ъ' to "ie", 'ь' to "", 'ы' to "y",
        'э' to "e", 'ю' to "iu", 'я' to "ia"
    )

    fun convert(text: String, isToUpper: Boolean = false): String {
        var resultString = ""
        text.toCharArray().forEach {
            // The lookup uses the lowercase form, so uppercase letters map too; 'ь' maps to an
            // empty string and disappears.
            var str = TRANSLITERATION_MAP.get(it.toLowerCase()) ?: it.toString()
            // For "Щука", 'Щ' gives "shch", which becomes "Shch", or "SHCH" with isToUpper, so the
            // result is "Shchuka" or "SHCHuka".
            resultString += if (it.isUpperCase()) {
                if (isToUpper) {
                    str.toUpperCase()
                } else {
                    str.capitalize()
                }
            } else {
                str
            }
        }
        return resultString
    }

}
