/*
 * Turns two raw baggage strings, one for checked and one for hand baggage, into a BaggageInfo.
 * parseBaggageData sorts each string into a type with parseBaggageType. Only when that type is
 * BAGGAGE_INCLUDED does it call parseBaggageLimits, which copies piece count, kilograms and
 * dimensions into the builder. A bare positive integer is read as a weight. Any other included
 * value is split on "x" and "PC", and every part left unparsed keeps the zero defaults of the
 * private BaggageLimits holder.
 */
package ru.cyvatix.core.search.parsing;

import ru.cyvatix.core.search.object.BaggageInfo;

public class BaggageParser {

    /**
     * Holds the limits read from one baggage string. A field that is never set stays 0, and
     * dimensions stays an empty array, and parseBaggageData copies these defaults into the builder
     * as they are.
     */
    private static class BaggageLimits {
        public int maxBagsKg = 0;
        public int maxBags = 0;
        public int[] dimensions = new int[0];
    }

    /**
     * Both raw strings and the relative flag go into the builder before any parsing. The limit
     * setters for each kind of baggage are called only when that kind parses as BAGGAGE_INCLUDED.
     */
    public static BaggageInfo parseBaggageData(String handBaggageJsonValue, String baggageJsonValue, boolean isRelative) {
        BaggageInfo.Builder builder = new BaggageInfo.Builder();
        builder.bagsString(baggageJsonValue);
        builder.handbagsString(handBaggageJsonValue);
        builder.isRelative(isRelative);
        BaggageInfo.Type baggageType = BaggageParser.parseBaggageType(baggageJsonValue);
        builder.bagsType(baggageType);
        if (baggageType == BaggageInfo.Type.BAGGAGE_INCLUDED) {
            BaggageLimits baggageLimits = BaggageParser.parseBaggageLimits(baggageJsonValue);
            builder.maxBagsKg(baggageLimits.maxBagsKg);
            builder.maxBags(baggageLimits.maxBags);
            builder.bagsDimensions(baggageLimits.dimensions);
        }
        BaggageInfo.Type handBaggageType = BaggageParser.parseBaggageType(handBaggageJsonValue);
        builder.handbagsType(handBaggageType);
        if (handBaggageType == BaggageInfo.Type.BAGGAGE_INCLUDED) {
            BaggageLimits handBaggageLimits = BaggageParser.parseBaggageLimits(handBaggageJsonValue);
            builder.maxHandbagsKg(handBaggageLimits.maxBagsKg);
            builder.maxHandbags(handBaggageLimits.maxBags);
            builder.handbagsDimensions(handBaggageLimits.dimensions);
        }
        return builder.build();
    }

    /**
     * "false" is checked first, and "false".equals(null) is simply false. Null or empty text means
     * no information, and every other value, such as "0" or "1PC", counts as included.
     */
    public static BaggageInfo.Type parseBaggageType(String baggageJsonValue) {
        if ("false".equals(baggageJsonValue)) {
            return BaggageInfo.Type.BAGGAGE_NOT_INCLUDED;
        } else if (baggageJsonValue == null || baggageJsonValue.isEmpty()) {
            return BaggageInfo.Type.NO_BAGGAGE_INFO;
        } else {
            return BaggageInfo.Type.BAGGAGE_INCLUDED;
        }
    }

    /**
     * Integer.parseInt throws NumberFormatException for null, blank, non-digit or out-of-int-range
     * text, so all of these give false, as do zero and negative numbers.
     */
    public static boolean isPositiveNumber(String value) {
        try {
            return Integer.parseInt(value) > 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static BaggageLimits parseBaggageLimits(String stringValue) {
        BaggageLimits baggageLimits = new BaggageLimits();
        if (stringValue == null) {
            return baggageLimits;
        }
        // A bare positive integer is a weight only, so "23" gives maxBagsKg 23 and maxBags 0.
        // Everything else, including "0", goes through the split below.
        if (isPositiveNumber(stringValue)) {
            baggageLimits.maxBagsKg = Integer.parseInt(stringValue);
        } else {
            // format: "<count>PC<kg>x<dimension>x<dimension>..."
            String[] pieces = stringValue.split("x");
            // Example "2PC23x55x40x20": splitting on "x" gives "2PC23", "55", "40", "20", and
            // "2PC23" split on "PC" gives 2 and 23. The result is maxBags 2, maxBagsKg 23 and
            // dimensions [55, 40, 20]. A dimension piece that is not an integer makes
            // Integer.valueOf throw a NumberFormatException, which is not caught here.
            String[] piecesInfo = pieces[0].split("PC");
            int size = pieces.length - 1;
            baggageLimits.dimensions = new int[size];
            for (int i = 1; i < pieces.length; i++) {
                baggageLimits.dimensions[i - 1] = Integer.valueOf(pieces[i]);
            }
            if (piecesInfo.length > 0 && isPositiveNumber(piecesInfo[0])) {
                baggageLimits.maxBags = Integer.parseInt(piecesInfo[0]);
            }
            if (piecesInfo.length > 1 && isPositiveNumber(piecesInfo[1])) {
                baggageLimits.maxBagsKg = Integer.parseInt(piecesInfo[1]);
            }
        }
        return baggageLimits;
    }
}
