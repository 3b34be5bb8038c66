/*
 * Holds one text field of an MRZ recognition XML result, bound by Simple XML and collected in
 * MRZParsedResults. Every element is optional and strict is off, so absent ints stay 0, absent
 * strings stay null, and unknown child elements are ignored.
 */
package ru.cyvatix.repositories.documents.mrz.model;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "Document_Text_Data_Field", strict = false)
public class MRZDataItem {

    @Element(name = "FieldType", required = false)
    public int fieldType;

    @Element(name = "LCID", required = false)
    public int LCID;

    @Element(name = "Validity", required = false)
    public int validity;

    @Element(name = "Reserved2", required = false)
    public String reserved;

    @Element(name = "FieldName", required = false)
    public String fieldName;

    @Element(name = "Buf_Text", required = false)
    public String bufText;

    public String getBufText() {
        return bufText;
    }

    public int getFieldType() {
        return fieldType;
    }

    public int getLCID() {
        return LCID;
    }
}
