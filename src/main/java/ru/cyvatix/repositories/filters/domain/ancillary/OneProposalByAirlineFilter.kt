package ru.cyvatix.repositories.filters.domain.ancillary

import com.ixdelia.filters.base.Filter
import com.ixdelia.filters.serialization.base.SerializableFilterWithoutParams
import ru.cyvatix.core.search.`object`.Proposal

class OneProposalByAirlineFilter :
    SerializableFilterWithoutParams<Proposal>() {

    /**
     * Валидирующие перевозчики, для которых уже пропущено одно предложение.
     */
    private val restrictedAirlines = mutableListOf<String>()

    override val tag: String = "OneProposalByAirlineFilter"

    init {
        setState(Filter.State.AVAILABLE)
    }

    /**
     * Stateful: the first proposal for each validating carrier passes and every later one fails,
     * so the result depends on the order proposals are matched in.
     */
    override fun match(item: Proposal) =
        if (!restrictedAirlines.contains(item.validatingCarrier)) {
            restrictedAirlines.add(item.validatingCarrier)
            true
        } else {
            false
        }

    /**
     * Called before each pass over the proposals, so carriers from an earlier pass reject nothing.
     */
    fun forgetAirlines() = restrictedAirlines.clear()

    override fun toggle() {
        super.toggle()
        // Forgetting the remembered carriers lets each one pass once again after a toggle.
        restrictedAirlines.clear()
    }
}
