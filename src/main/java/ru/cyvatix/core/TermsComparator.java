/*
 * Comparator for map entries keyed by gate, ordering them by their terms' unified price from
 * lowest to highest.
 */
package ru.cyvatix.core;

import java.util.Comparator;
import java.util.Map;

import ru.cyvatix.core.search.object.Terms;
import ru.cyvatix.core.search.parsing.SearchDataParser;

/**
 * Orders a gate's terms by their unified price, cheapest first.
 */
public class TermsComparator implements Comparator<Map.Entry<String, Terms>> {

    public final SearchDataParser parser;

    public TermsComparator(SearchDataParser parser) {
        this.parser = parser;
    }

    @Override
    public int compare(Map.Entry<String, Terms> first, Map.Entry<String, Terms> second) {
        // Long.compare returns a negative, zero or positive result without subtraction overflow,
        // and equal prices tie.
        return Long.compare(first.getValue().getUnifiedPrice(), second.getValue().getUnifiedPrice());
    }
}
