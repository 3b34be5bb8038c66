/*
 * Value object naming a place code, the place types wanted and a searchable-only flag, with
 * equality and hashing over all three.
 */
package ru.cyvatix.api.places.params;

import java.util.Arrays;

public class PlaceParams {
	public String code;
	public String[] type;
	public boolean onlyInSearchable = false;

	public PlaceParams(String cityName, boolean onlyInSearchable, String... types) {
		// The varargs array is kept, not copied, so later writes to the caller's array change
		// equals and hashCode.
		this.type = types;
		code = cityName;
		this.onlyInSearchable = onlyInSearchable;
	}

	/**
	 * Leaves onlyInSearchable at its false initializer.
	 */
	public PlaceParams(String cityName, String... types) {
		this.type = types;
		code = cityName;
	}

	public String[] getType() {
		return type;
	}

	public String getCode() {
		return code;
	}

	public boolean isOnlyInSearchable() {
		return onlyInSearchable;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || PlaceParams.class != o.getClass()) return false;

		PlaceParams that = (PlaceParams) o;

		if (onlyInSearchable != that.onlyInSearchable) return false;
		// Array contents are compared in order, so types {"city","airport"} and {"airport","city"}
		// are not equal.
		if (!Arrays.equals(type, that.type)) return false;
		return code != null ? code.equals(that.code) : that.code == null;

	}

	@Override
	public int hashCode() {
		int result = Arrays.hashCode(type);
		result = 31 * result + (code != null ? code.hashCode() : 0);
		result = 31 * result + (onlyInSearchable ? 1 : 0);
		return result;
	}
}
