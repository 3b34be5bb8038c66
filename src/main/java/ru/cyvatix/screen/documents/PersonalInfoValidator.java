/*
 * Validates personal document input: dates written as day.month.year, names, and document numbers.
 * Names are limited to Latin letters, hyphens, en dashes and spaces only for travel passports, and
 * document numbers allow Latin letters, digits and spaces. The class holds no state.
 */
package ru.cyvatix.screen.documents;

import java.util.Calendar;
import java.util.GregorianCalendar;

import ru.cyvatix.db.objects.PersonalInfo;

public class PersonalInfoValidator {

    public boolean isDateValid(String date, boolean isPastDate) {
        if (date == null) {
            return false;
        }
        String[] dateParts = date.split("\\.");
        int day, month, year;
        // A string with fewer than three dot-separated parts, or with a non-numeric part, lands in
        // the catch and yields false. Parts after the third are ignored.
        try {
            day = Integer.parseInt(dateParts[0]);
            month = Integer.parseInt(dateParts[1]) - 1;
            year = Integer.parseInt(dateParts[2]);
        } catch (Exception e) {
            return false;
        }

        boolean invalid = month < 0 || month > 11;
        // Past dates fail if they are later than now, and other dates fail if they are earlier
        // than now. Because the calendar is set to midnight, today counts as earlier. Both
        // branches reject years before 1900.
        if (isPastDate) {
            Calendar c = new GregorianCalendar(year, month, day);
            if (year < 1900 || Calendar.getInstance().before(c)) {
                invalid = true;
            }
        } else {
            Calendar c = new GregorianCalendar(year, month, day);
            if (year < 1900 || c.before(Calendar.getInstance())) {
                invalid = true;
            }
        }
        // The day is set to 1 before the month so that a current day such as 31 cannot roll the
        // month over. For example, 29.02.2001 then gives a maximum of 28 and fails, while
        // 29.02.2000 passes.
        Calendar c = new GregorianCalendar();
        c.set(Calendar.YEAR, year);
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.set(Calendar.MONTH, month);

        return !(day < 1 || day > c.getActualMaximum(Calendar.DAY_OF_MONTH) || invalid);
    }

    public boolean isNameValid(String name, PersonalInfo.DocumentType documentType) {
        if (documentType == PersonalInfo.DocumentType.TRAVEL_PASSPORT) {
            return containsOnlyLatinOrDash(name);
        } else {
            return true;
        }
    }

    public boolean isDocumentValid(String name) {
        return containsOnlyLatinOrDigitsOrSpace(name);
    }

    public final boolean containsOnlyLatinOrDash(String text) {
        for (char c : text.toCharArray()) {
            // Character.isSpaceChar accepts Unicode space separators but not tab or newline. An
            // empty string passes.
            if (!isLatinCharacterOrDash(c) && !Character.isSpaceChar(c)) {
                return false;
            }
        }
        return true;
    }

    public final boolean containsOnlyLatinOrDigitsOrSpace(String text) {
        for (char c : text.toCharArray()) {
            if (!isLatinCharacter(c) && !Character.isDigit(c) && !Character.isSpaceChar(c)) {
                return false;
            }
        }
        return true;
    }

    public final boolean isLatinCharacterOrDash(char c) {
        return isLatinCharacter(c) || c == '-' || c == '–';
    }

    public final boolean isLatinCharacter(char c) {
        return (c >= 'A' && c <= 'Z') || (c >= 'a' && c <= 'z');
    }
}
