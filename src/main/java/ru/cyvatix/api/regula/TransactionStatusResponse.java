/*
 * Gson target for getTransactionStatus, reading the "Status" code and "Message" text.
 */
package ru.cyvatix.api.regula;

import com.google.gson.annotations.SerializedName;

public class TransactionStatusResponse {

    @SerializedName("Status")
    public int status;

    @SerializedName("Message")
    public String message;

}
