/*
 * Holds one passenger document as an ORMLite row, with helpers that label the document type and
 * sort the holder into an age group. Fields are public and also have getters and setters; the
 * nested Builder fills one instance through chained calls. userId ties each row to its owner, and
 * notifiedAboutExpirationAfterMonths records how far expiry notices have gone.
 */
package ru.cyvatix.db.objects;

import com.google.gson.annotations.Expose;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Calendar;
import java.util.Date;

import ru.cyvatix.base.R;
import ru.cyvatix.utils.DateUtils;

/**
 * One passenger document. Dates are stored as dd.MM.yyyy strings. Only the fields marked with
 * Expose go to the agencies' autofill script.
 */
@DatabaseTable(tableName = "personal_info")
public class PersonalInfo {

    /**
     * Stored by constant name, so renaming a constant leaves older rows holding a name that no
     * longer matches.
     */
    public enum Sex {
        MALE, FEMALE, UNDEFINED
    }

    /**
     * getDocumentStringId labels only the first three; NAN is what a new object starts with.
     */
    public enum DocumentType {
        PASSPORT, TRAVEL_PASSPORT, BIRTH_CERTIFICATE, FAKE_DOCUMENT, TRAVEL_DOCUMENT, NAN
    }

    /**
     * 0 in a new object until the database assigns the generated id on insert.
     */
    @DatabaseField(generatedId = true)
    public int id;
    @Expose
    @DatabaseField
    public String name;
    @Expose
    @DatabaseField
    public String surname;
    @Expose
    @DatabaseField
    public String birthday;
    @Expose
    @DatabaseField
    public String citizenship;
    @Expose
    @DatabaseField
    public String countryCode;
    @Expose
    @DatabaseField
    public String documentNumber;
    /**
     * Starts as NAN, so a new document has a type before any is chosen.
     */
    @Expose
    @DatabaseField
    public DocumentType documentType = DocumentType.NAN;
    @Expose
    @DatabaseField
    public String expirationDate;
    @Expose
    @DatabaseField
    public boolean withoutExpirationDate;
    @Expose
    @DatabaseField
    public Sex sex = Sex.UNDEFINED;
    /**
     * Not exposed, so the owner link stays out of the autofill data; getAllForUser filters on this
     * column.
     */
    @DatabaseField
    public String userId;
    /**
     * The smallest month threshold a notice was sent for; above every threshold until then.
     */
    @DatabaseField
    public int notifiedAboutExpirationAfterMonths = Integer.MAX_VALUE;

    /**
     * No-argument constructor used by ORMLite and by the Builder.
     */
    public PersonalInfo() {
    }

    /**
     * The label of the type, or 0 for a type that has none.
     */
    public static int getDocumentStringId(DocumentType type) {
        // A null type yields 0, like a type without a label.
        if (type == null) {
            return 0;
        }
        switch (type) {
            case PASSPORT:
                return R.string.passport;
            case TRAVEL_PASSPORT:
                return R.string.travel_passport;
            case BIRTH_CERTIFICATE:
                return R.string.birth_cert;
            // FAKE_DOCUMENT, TRAVEL_DOCUMENT and NAN land here, so a caller gets 0 for them.
            default:
                return 0;
        }
    }

    /**
     * "infant" under 2 years, "child" under 12, else "adult"; an unreadable birthday is an adult.
     */
    public String getAgeType() {
        // Parsed with the same dd.MM.yyyy pattern the fields are stored in.
        Date date = DateUtils.parseDateString(birthday, "dd.MM.yyyy");
        if (date == null) {
            return "adult";
        }
        // Both limits are the current moment shifted back by whole years, not midnight of today.
        Calendar infantLimit = Calendar.getInstance();
        infantLimit.add(Calendar.YEAR, -2);
        Calendar childLimit = Calendar.getInstance();
        childLimit.add(Calendar.YEAR, -12);
        // Checked youngest first with a strict after(), so a birth time exactly on a limit falls
        // into the older group: exactly two years back gives child.
        if (date.after(infantLimit.getTime())) {
            return "infant";
        } else if (date.after(childLimit.getTime())) {
            return "child";
        }
        return "adult";
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSurname() {
        return surname;
    }

    public void setSurname(String surname) {
        this.surname = surname;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getCitizenship() {
        return citizenship;
    }

    public void setCitizenship(String citizenship) {
        this.citizenship = citizenship;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getDocumentNumber() {
        return documentNumber;
    }

    public void setDocumentNumber(String documentNumber) {
        this.documentNumber = documentNumber;
    }

    public DocumentType getDocumentType() {
        return documentType;
    }

    public void setDocumentType(DocumentType documentType) {
        this.documentType = documentType;
    }

    public String getExpirationDate() {
        return expirationDate;
    }

    public void setExpirationDate(String expirationDate) {
        this.expirationDate = expirationDate;
    }

    public boolean isWithoutExpirationDate() {
        return withoutExpirationDate;
    }

    public Sex getSex() {
        return sex;
    }

    public void setSex(Sex sex) {
        this.sex = sex;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getNotifiedAboutExpirationAfterMonths() {
        return notifiedAboutExpirationAfterMonths;
    }

    public void setNotifiedAboutExpirationAfterMonths(int months) {
        this.notifiedAboutExpirationAfterMonths = months;
    }

    /**
     * Writes into one PersonalInfo created with the Builder, so each setter changes that object
     * directly.
     */
    public static class Builder {
        public final PersonalInfo info = new PersonalInfo();

        public Builder id(int id) {
            info.id = id;
            return this;
        }

        public Builder name(String name) {
            info.name = name;
            return this;
        }

        /**
         * Reads back what has been set so far, before build().
         */
        public String getName() {
            return info.name;
        }

        public Builder surname(String surname) {
            info.surname = surname;
            return this;
        }

        public String getSurname() {
            return info.surname;
        }

        public Builder birthday(String birthday) {
            info.birthday = birthday;
            return this;
        }

        public Builder citizenship(String citizenship) {
            info.citizenship = citizenship;
            return this;
        }

        public Builder countryCode(String countryCode) {
            info.countryCode = countryCode;
            return this;
        }

        public Builder documentNumber(String documentNumber) {
            info.documentNumber = documentNumber;
            return this;
        }

        public Builder documentType(DocumentType documentType) {
            info.documentType = documentType;
            return this;
        }

        public Builder expirationDate(String expirationDate) {
            info.expirationDate = expirationDate;
            return this;
        }

        public Builder withoutExpirationDate(boolean withoutExpirationDate) {
            info.withoutExpirationDate = withoutExpirationDate;
            return this;
        }

        public Builder sex(Sex sex) {
            info.sex = sex;
            return this;
        }

        public Builder userId(String userId) {
            info.userId = userId;
            return this;
        }

        /**
         * Returns the held instance, not a copy, so calling build() again or setting more values
         * afterwards changes the object already returned.
         */
        public PersonalInfo build() {
            return info;
        }
    }
}
