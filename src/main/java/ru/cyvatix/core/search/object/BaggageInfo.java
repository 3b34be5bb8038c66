/*
 * Holds the parsed checked and hand baggage allowance of a flight as an immutable value built
 * through a mutable Builder. The Builder's setters fill its public fields, and build copies them
 * once into the final fields here, so later Builder changes never reach an info already built. The
 * dimension arrays are the same array objects, not copies. getBaggageSum turns the two allowances
 * into one weight through sum. equals and hashCode cover every field, comparing arrays by content,
 * so equal allowances match as map keys.
 */
package ru.cyvatix.core.search.object;

import com.google.gson.annotations.Expose;

import java.util.Arrays;
import java.util.Objects;

/**
 * Checked and hand baggage of a flight, made by BaggageParser. Value object: equal infos are
 * shared through BaggageCache, so equality covers every field.
 */
public class BaggageInfo {

    /**
     * Only BAGGAGE_INCLUDED adds weight in sum; the other two both count 0, as does a null type.
     */
    public enum Type {
        BAGGAGE_INCLUDED,
        BAGGAGE_NOT_INCLUDED,
        NO_BAGGAGE_INFO
    }

    @Expose
    public final String bagsString;
    @Expose
    public final String handbagsString;
    @Expose
    public final boolean isRelative;
    @Expose
    public final Type bagsType;
    /**
     * Weight per piece, since sum multiplies it by the piece count.
     */
    @Expose
    public final int maxBagsKg;
    /**
     * A count of 0 still counts as one piece in sum.
     */
    @Expose
    public final int maxBags;
    @Expose
    public final int[] bagsDimensions;
    @Expose
    public final Type handbagsType;
    @Expose
    public final int maxHandbagsKg;
    @Expose
    public final int maxHandbags;
    @Expose
    public final int[] handbagsDimensions;

    /**
     * Copies field by field; the dimension arrays are shared with the builder.
     */
    public BaggageInfo(Builder builder) {
        bagsString = builder.bagsString;
        handbagsString = builder.handbagsString;
        isRelative = builder.isRelative;
        bagsType = builder.bagsType;
        maxBagsKg = builder.maxBagsKg;
        maxBags = builder.maxBags;
        bagsDimensions = builder.bagsDimensions;
        handbagsType = builder.handbagsType;
        maxHandbagsKg = builder.maxHandbagsKg;
        maxHandbags = builder.maxHandbags;
        handbagsDimensions = builder.handbagsDimensions;
    }

    /**
     * The weight that may be taken in all: each included kind counts its pieces (at least one)
     * times its weight, e.g. "2PC23" bags and "10" hand baggage give 56. Baggage that is not
     * included or unknown counts 0.
     */
    public int getBaggageSum() {
        return sum(bagsType, maxBags, maxBagsKg) + sum(handbagsType, maxHandbags, maxHandbagsKg);
    }

    /**
     * Included, 0 pieces, 7 kg gives max(0, 1) * 7 = 7; included, 2 pieces, 23 kg gives 46; any
     * other type gives 0 whatever the numbers.
     */
    public static int sum(Type type, int pieces, int kg) {
        return type == Type.BAGGAGE_INCLUDED ? Math.max(pieces, 1) * kg : 0;
    }

    public Type getBagsType() {
        return bagsType;
    }

    public Type getHandbagsType() {
        return handbagsType;
    }

    public boolean isRelative() {
        return isRelative;
    }

    public int getMaxBagsKg() {
        return maxBagsKg;
    }

    public int getMaxBags() {
        return maxBags;
    }

    public int[] getBagsDimensions() {
        return bagsDimensions;
    }

    public int getMaxHandbagsKg() {
        return maxHandbagsKg;
    }

    public int getMaxHandbags() {
        return maxHandbags;
    }

    public int[] getHandbagsDimensions() {
        return handbagsDimensions;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Exact class match, so an instance of a subclass never equals a BaggageInfo.
        if (o == null || BaggageInfo.class != o.getClass()) return false;
        BaggageInfo that = (BaggageInfo) o;
        return isRelative == that.isRelative
                && maxBagsKg == that.maxBagsKg
                && maxBags == that.maxBags
                && maxHandbagsKg == that.maxHandbagsKg
                && maxHandbags == that.maxHandbags
                && bagsType == that.bagsType
                && handbagsType == that.handbagsType
                && Objects.equals(bagsString, that.bagsString)
                && Objects.equals(handbagsString, that.handbagsString)
                && Arrays.equals(bagsDimensions, that.bagsDimensions)
                && Arrays.equals(handbagsDimensions, that.handbagsDimensions);
    }

    @Override
    public int hashCode() {
        // Hashes the same fields equals compares, with the arrays hashed by content to agree with
        // Arrays.equals.
        int result = Objects.hash(bagsString, handbagsString, isRelative, bagsType, maxBagsKg, maxBags,
                handbagsType, maxHandbagsKg, maxHandbags);
        result = 31 * result + Arrays.hashCode(bagsDimensions);
        return 31 * result + Arrays.hashCode(handbagsDimensions);
    }

    /**
     * Performs no checks: types left unset stay null and add nothing to the sum.
     */
    public static class Builder {
        public String bagsString;
        public String handbagsString;
        public boolean isRelative;
        public Type bagsType;
        public int maxBagsKg;
        public int maxBags;
        public int[] bagsDimensions;
        public Type handbagsType;
        public int maxHandbagsKg;
        public int maxHandbags;
        public int[] handbagsDimensions;

        public void bagsString(String value) {
            bagsString = value;
        }

        public void handbagsString(String value) {
            handbagsString = value;
        }

        public void isRelative(boolean value) {
            isRelative = value;
        }

        public void bagsType(Type value) {
            bagsType = value;
        }

        public void maxBagsKg(int value) {
            maxBagsKg = value;
        }

        public void maxBags(int value) {
            maxBags = value;
        }

        public void bagsDimensions(int[] value) {
            bagsDimensions = value;
        }

        public void handbagsType(Type value) {
            handbagsType = value;
        }

        public void maxHandbagsKg(int value) {
            maxHandbagsKg = value;
        }

        public void maxHandbags(int value) {
            maxHandbags = value;
        }

        public void handbagsDimensions(int[] value) {
            handbagsDimensions = value;
        }

        /**
         * May be called more than once; each result shares the arrays the builder held at that
         * moment.
         */
        public BaggageInfo build() {
            return new BaggageInfo(this);
        }
    }
}
