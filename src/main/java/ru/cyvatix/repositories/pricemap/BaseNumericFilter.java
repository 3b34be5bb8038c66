/*
 * A serializable pair of numeric ranges: the full bounds (minValue to maxValue) and the range the
 * user currently selects inside them. Equality and hashing use all four ints, so two filters are
 * equal only when both ranges match exactly.
 */
package ru.cyvatix.repositories.pricemap;

import java.io.Serializable;

public class BaseNumericFilter implements Serializable {

    /**
     * The defaults are inverted, with min at Integer.MAX_VALUE and max at Integer.MIN_VALUE, so a
     * filter built with the no-arg constructor has an empty bounds range until real values are
     * set.
     */
    public int minValue = Integer.MAX_VALUE;
    public int maxValue = Integer.MIN_VALUE;

    public int currentMinValue;
    public int currentMaxValue;

    public BaseNumericFilter() {
    }

    /**
     * The parameter order is max before min, in both pairs, which is the reverse of the field
     * order. Callers must pass (maxValue, minValue, currentMaxValue, currentMinValue).
     */
    public BaseNumericFilter(int maxValue, int minValue, int currentMaxValue, int currentMinValue) {

        this.maxValue = maxValue;
        this.minValue = minValue;
        this.currentMaxValue = currentMaxValue;
        this.currentMinValue = currentMinValue;
    }

    public int getCurrentMinValue() {
        return currentMinValue;
    }

    public int getCurrentMaxValue() {
        return currentMaxValue;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof BaseNumericFilter)) return false;
        BaseNumericFilter that = (BaseNumericFilter) other;
        return minValue == that.minValue && maxValue == that.maxValue
                && currentMinValue == that.currentMinValue && currentMaxValue == that.currentMaxValue;
    }

    @Override
    public int hashCode() {
        // Combines the same four fields as equals with the usual multiply-by-31 scheme, so equal
        // filters always hash alike.
        int result = minValue;
        result = 31 * result + maxValue;
        result = 31 * result + currentMinValue;
        result = 31 * result + currentMaxValue;
        return result;
    }
}
