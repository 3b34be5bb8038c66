/*
 * Gson model of one FAQ entry with category, question, answer and button settings; the JSON key
 * show_button maps to the property hasButton.
 */
package ru.cyvatix.api.mobileinfo.model

import com.google.gson.annotations.SerializedName

class FaqApiModel (
    @SerializedName("category")
    val category: String?,
    @SerializedName("category_name")
    val categoryName: String?,
    @SerializedName("question")
    val question: String?,
    @SerializedName("answer")
    val answer: String?,
    @SerializedName("show_button")
    val hasButton: Boolean = false,
    @SerializedName("button_type")
    val buttonType: String?

)
