/*
 * Turns an XML recognition result into a PersonalInfo.Builder. observeParseMrz deserializes the
 * XML with Simple XML into MRZParsedResults and hands it to convertToPersonalInfo, which walks the
 * items and routes each one by its field-type code to a setter or a builder call. The passportType
 * field carries state through that loop: it starts as "P" for each conversion and becomes "PN"
 * once a class code of "PN" is seen, after which names are transliterated to Cyrillic. Dates pass
 * through DateUtils, and nationality through a lookup over JDK locales.
 */
package ru.cyvatix.repositories.documents.mrz;

import java.util.Locale;

import org.simpleframework.xml.core.Persister;

import ru.cyvatix.db.objects.PersonalInfo;
import ru.cyvatix.repositories.documents.mrz.model.MRZDataItem;
import ru.cyvatix.repositories.documents.mrz.model.MRZParsedResults;
import ru.cyvatix.repositories.documents.mrz.utils.LatinToCyrillic;
import ru.cyvatix.utils.DateUtils;

import rx.Observable;

public class MRZtoPersonalInfoConverter {

    /**
     * Mode flag shared by convertToPersonalInfo, setDocumentClassCode and the two name setters;
     * because it is instance state, conversions interleaved on one converter would see each
     * other's flag.
     */
    public String passportType;

    public Observable<PersonalInfo.Builder> observeParseMrz(String xml) {
        // Deferred: nothing is parsed until subscription, and then on the subscribing thread. It
        // emits exactly one builder and completes, or passes any exception from parsing or
        // conversion to onError with no onNext.
        return Observable.create((Observable.OnSubscribe<PersonalInfo.Builder>) subscriber -> {
            try {
                Persister serializer = new Persister();
                MRZParsedResults mrzParsedResults = serializer.read(MRZParsedResults.class, xml);
                PersonalInfo.Builder builder = convertToPersonalInfo(mrzParsedResults);
                subscriber.onNext(builder);
                subscriber.onCompleted();
            } catch (Exception exception) {
                subscriber.onError(exception);
            }
        });
    }

    public PersonalInfo.Builder convertToPersonalInfo(MRZParsedResults mrzParsedResults) {
        PersonalInfo.Builder builder = new PersonalInfo.Builder();
        // Reset on every call so a "PN" left over from an earlier result does not transliterate
        // this one's names.
        passportType = "P";
        for (MRZDataItem item : mrzParsedResults.getItemsList()) {
            String value = item.getBufText();
            int tag = item.getFieldType();
            int lcid = item.getLCID();
            // Items with null or empty text or a non-zero LCID are skipped, and unmatched field
            // types fall through every branch; a repeated tag calls the same builder setter again
            // with the later text.
            if (value == null || value.isEmpty() || lcid != 0) continue;
            if (tag == MRZTextFieldTypes.strNationalityCode.getValue()) {
                setNationality(builder, value);
            } else if (tag == MRZTextFieldTypes.strSurname.getValue()) {
                setSurname(builder, value);
            } else if (tag == MRZTextFieldTypes.strGivenNames.getValue()) {
                setGivenName(builder, value);
            } else if (tag == MRZTextFieldTypes.strDateofBirth.getValue()) {
                builder.birthday(convertToPersonalInfoFormat(value));
            } else if (tag == MRZTextFieldTypes.strSex.getValue()) {
                setSex(builder, value);
            } else if (tag == MRZTextFieldTypes.strDateofExpiry.getValue()) {
                // An expiry of six '<' characters is left unset, so it is never sent to date
                // conversion.
                if (!value.equals("<<<<<<")) {
                    builder.expirationDate(convertToPersonalInfoFormat(value));
                }
            } else if (tag == MRZTextFieldTypes.strDocumentClassCode.getValue()) {
                // Names may be stored before or after the class code arrives: setDocumentClassCode
                // converts names already in the builder, and the setters convert later ones, so
                // with "PN" both end up in Cyrillic.
                setDocumentClassCode(builder, value);
            } else if (tag == MRZTextFieldTypes.strDocumentNumber.getValue()) {
                builder.documentNumber(value);
            }
        }
        return builder;
    }

    public final void setDocumentClassCode(PersonalInfo.Builder builder, String value) {
        // Any code other than "P" or "PN" leaves both the document type and passportType
        // untouched.
        if (value.equals("P")) {
            builder.documentType(PersonalInfo.DocumentType.TRAVEL_PASSPORT);
        } else if (value.equals("PN")) {
            if (builder.getName() != null) {
                builder.name(convertToCyrilicString(builder.getName()));
            }
            if (builder.getSurname() != null) {
                builder.surname(convertToCyrilicString(builder.getSurname()));
            }
            passportType = "PN";
            builder.documentType(PersonalInfo.DocumentType.PASSPORT);
        }
    }

    public final void setSex(PersonalInfo.Builder builder, String value) {
        // Any other text, for example "<", falls to the default and sets UNDEFINED.
        switch (value) {
            case "M":
                builder.sex(PersonalInfo.Sex.MALE);
                break;
            case "F":
                builder.sex(PersonalInfo.Sex.FEMALE);
                break;
            default:
                builder.sex(PersonalInfo.Sex.UNDEFINED);
        }
    }

    public final void setGivenName(PersonalInfo.Builder builder, String value) {
        builder.name(passportType.equals("PN") ? convertToCyrilicString(value) : value);
    }

    public final void setSurname(PersonalInfo.Builder builder, String value) {
        builder.surname(passportType.equals("PN") ? convertToCyrilicString(value) : value);
    }

    public final void setNationality(PersonalInfo.Builder builder, String value) {
        // For "RUS" this yields countryCode "RU" and a citizenship that is the country's display
        // name in the JVM default locale; on no match both fields stay unset.
        Locale locale = getLocaleByISO3Code(value);
        if (locale != null) {
            builder.countryCode(locale.getCountry());
            builder.citizenship(locale.getDisplayCountry());
        }
    }

    public final String convertToCyrilicString(String string) {
        // Each character maps to exactly one character, so the result keeps the input's length.
        char[] chars = string.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            chars[i] = convertToCyrillic(chars[i]);
        }
        return String.valueOf(chars);
    }

    public final char convertToCyrillic(char latinChar) {
        return LatinToCyrillic.toCyrillic(latinChar);
    }

    public final String convertToPersonalInfoFormat(String date) {
        // For example, "850312" is read as year 85, month 03, day 12 and written day first with
        // dots as 12.03. followed by the four-digit year that DateUtils resolves.
        return DateUtils.convertDateFromToWithoutDot(date, "yyMMdd", "dd.MM.yyyy");
    }

    public final Locale getLocaleByISO3Code(String nationality) {
        // Scans every two-letter ISO country, building a Locale for each one, and compares its
        // three-letter code case-insensitively, so "rus" also matches. It returns the first match
        // or null.
        String[] countries = Locale.getISOCountries();
        for (String country : countries) {
            Locale locale = new Locale("", country);
            if (locale.getISO3Country().equalsIgnoreCase(nationality))
                return locale;
        }
        return null;
    }
}
