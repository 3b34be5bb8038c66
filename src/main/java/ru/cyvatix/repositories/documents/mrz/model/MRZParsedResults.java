/*
 * Root of the MRZ XML; inline makes Simple XML collect each field element found directly under the
 * root into the list.
 */
package ru.cyvatix.repositories.documents.mrz.model;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "DOC_MRZ_OCR_DATA", strict = false)
public class MRZParsedResults {

    @ElementList(inline = true)
    public List<MRZDataItem> mrzDataItemList;

    public List<MRZDataItem> getItemsList() {
        return mrzDataItemList;
    }
}
