package ru.cyvatix.screen.searchform.simple.validator;

/**
 * Outcome of a search form check: whether the form may be searched, and the message to show when
 * it may not.
 */
public class ValidationResult {

    public final boolean isValid;

    public final String errorMessage;

    public ValidationResult(boolean isValid, String errorMessage) {
        this.isValid = isValid;
        this.errorMessage = errorMessage;
    }
}
