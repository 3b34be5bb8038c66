package com.calbelor.api.model.mapper

import com.calbelor.api.model.Currency
import com.calbelor.api.proto.CurrencyInfoResponse

object CurrencyMapper {

    /**
     * The rate is looked up by code and must be present. A divider of zero means the currency is
     * never abbreviated.
     */
    fun map(meta: CurrencyInfoResponse.Meta, rates: Map<String, Double>): Currency {
        return Currency(
            code = meta.code,
            name = meta.name,
            sign = meta.sign,
            rate = rates.getValue(meta.code),
            abbreviation = meta.abbreviationDivider.takeIf { it > 0 }?.let { divider ->
                Currency.Abbreviation(
                    divider = divider,
                    suffix = meta.abbreviationSuffix,
                    fractionDigits = meta.abbreviationFractionDigits
                )
            },
            popular = meta.popular
        )
    }
}
