/*
 * Gives Dagger a new PersonalInfoValidator on every get call, while create always returns the one
 * shared factory instance.
 */
package ru.cyvatix.screen.documents;

import dagger.internal.Factory;

public final class PersonalInfoValidator_Factory implements Factory<PersonalInfoValidator> {
  public static final PersonalInfoValidator_Factory INSTANCE = new PersonalInfoValidator_Factory();

  @Override
  public PersonalInfoValidator get() {
    return new PersonalInfoValidator();
  }

  public static PersonalInfoValidator_Factory create() {
    return INSTANCE;
  }
}
