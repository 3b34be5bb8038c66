/*
 * Carries one text string from the constructor, exposed by its public field and getNewText.
 */
package ru.cyvatix.otto_events.information;

public class SearchBarTextChangedEvent {
    public String newText;

    public SearchBarTextChangedEvent(String newText){
        this.newText = newText;
    }

    public String getNewText() {
        return newText;
    }
}
