/*
 * Converts single MRZ characters to Cyrillic letters through one static lookup table filled once
 * when the class loads. Latin letters map to Cyrillic ones, for example 'V' to 'В' and 'J' to 'Ж',
 * and some digits map to letters too, for example '4' to 'Ш'.
 */
package ru.cyvatix.repositories.documents.mrz.utils;

import java.util.HashMap;
import java.util.Map;

public class LatinToCyrillic {

    /**
     * Holds 33 character keys plus the space, which maps to itself so a space in the input stays a
     * space.
     */
    public static Map<Character, Character> latinToCyrillicMRZMap = new HashMap<>();

    static {
        latinToCyrillicMRZMap.put('A', 'А');
        latinToCyrillicMRZMap.put('B', 'Б');
        latinToCyrillicMRZMap.put('V', 'В');
        latinToCyrillicMRZMap.put('G', 'Г');
        latinToCyrillicMRZMap.put('D', 'Д');
        latinToCyrillicMRZMap.put('E', 'Е');
        latinToCyrillicMRZMap.put('2', 'Ё');
        latinToCyrillicMRZMap.put('J', 'Ж');
        latinToCyrillicMRZMap.put('Z', 'З');
        latinToCyrillicMRZMap.put('I', 'И');
        latinToCyrillicMRZMap.put('Q', 'Й');
        latinToCyrillicMRZMap.put('K', 'К');
        latinToCyrillicMRZMap.put('L', 'Л');
        latinToCyrillicMRZMap.put('M', 'М');
        latinToCyrillicMRZMap.put('N', 'Н');
        latinToCyrillicMRZMap.put('O', 'О');
        latinToCyrillicMRZMap.put('P', 'П');
        latinToCyrillicMRZMap.put('R', 'Р');
        latinToCyrillicMRZMap.put('S', 'С');
        latinToCyrillicMRZMap.put('T', 'Т');
        latinToCyrillicMRZMap.put('U', 'У');
        latinToCyrillicMRZMap.put('F', 'Ф');
        latinToCyrillicMRZMap.put('H', 'Х');
        latinToCyrillicMRZMap.put('C', 'Ц');
        latinToCyrillicMRZMap.put('3', 'Ч');
        latinToCyrillicMRZMap.put('4', 'Ш');
        latinToCyrillicMRZMap.put('W', 'Щ');
        latinToCyrillicMRZMap.put('X', 'Ъ');
        latinToCyrillicMRZMap.put('Y', 'Ы');
        latinToCyrillicMRZMap.put('9', 'Ь');
        latinToCyrillicMRZMap.put('6', 'Э');
        latinToCyrillicMRZMap.put('7', 'Ю');
        latinToCyrillicMRZMap.put('8', 'Я');
        latinToCyrillicMRZMap.put(' ', ' ');
    }

    /**
     * Only keys in the table are accepted: for any other character, such as '1' or 'a', get
     * returns null and unboxing it to char throws NullPointerException. Example: toCyrillic('Q')
     * returns 'Й'.
     */
    public static char toCyrillic(char value) {
        return latinToCyrillicMRZMap.get(value);
    }
}
