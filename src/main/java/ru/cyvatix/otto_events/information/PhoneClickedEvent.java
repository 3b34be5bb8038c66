/*
 * Wraps one phone string given to the constructor and returned by getPhone.
 */
package ru.cyvatix.otto_events.information;

public class PhoneClickedEvent {

    public String phone;

    public PhoneClickedEvent(String phone) {
        this.phone = phone;
    }

    public String getPhone() {
        return phone;
    }
}
