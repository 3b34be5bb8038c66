/*
 * Immutable event carrying a PersonalInfo builder; receivers get the same builder instance that
 * was passed in.
 */
package ru.cyvatix.otto_events;

import ru.cyvatix.db.objects.PersonalInfo;

public class MrzRecognitionSuccessEvent {

    public final PersonalInfo.Builder personalInfoBuilder;

    public MrzRecognitionSuccessEvent(PersonalInfo.Builder personalInfoBuilder) {
        this.personalInfoBuilder = personalInfoBuilder;
    }

}
