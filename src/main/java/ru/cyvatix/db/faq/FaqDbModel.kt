/*
 * Maps one row of the faq table for ORMLite: category, question and answer text must be non-null,
 * while the button type may be null and the button flag defaults to false.
 */
package ru.cyvatix.db.faq

import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable

@DatabaseTable(tableName = "faq")
class FaqDbModel {
    @DatabaseField(canBeNull = false)
    lateinit var category: String
    @DatabaseField(canBeNull = false)
    lateinit var categoryName: String
    @DatabaseField(canBeNull = false)
    lateinit var question: String
    @DatabaseField(canBeNull = false)
    lateinit var answer: String
    @DatabaseField(canBeNull = true)
    var buttonType: String? = null
    @DatabaseField
    var hasButton: Boolean = false

    /**
     * ORMLite needs this no-argument constructor to build the rows it reads back.
     */
    internal constructor()

    internal constructor(category: String, categoryName: String, question: String, answer: String, buttonType: String?, hasButton: Boolean) {
        this.category = category
        this.categoryName = categoryName
        this.question = question
        this.answer = answer
        this.buttonType = buttonType
        this.hasButton = hasButton
    }
}
