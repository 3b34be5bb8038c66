/*
 * One image for submitTransaction: the Base64 image data, its format, and the light and page
 * indexes, under the service's JSON key names.
 */
package ru.cyvatix.api.regula;

import com.google.gson.annotations.SerializedName;

public class TransactionItem {

    @SerializedName("Base64ImageString")
    public final String imageBase64ByteString;

    @SerializedName("Format")
    public final String format;

    /**
     * The indexes are nullable Integers, and the default Gson from RegulaApi leaves null fields
     * out of the JSON.
     */
    @SerializedName("LightIndex")
    public final Integer lightIndex;

    @SerializedName("PageIndex")
    public final Integer pageIndex;

    public TransactionItem(String imageBase64ByteString, String format, Integer lightIndex, Integer pageIndex) {
        this.imageBase64ByteString = imageBase64ByteString;
        this.format = format;
        this.lightIndex = lightIndex;
        this.pageIndex = pageIndex;
    }
}
