package ru.cyvatix.repositories.filters.domain.base

import com.ixdelia.filters.base.Filter

interface FilterCreator<out TYPE> {

    /**
     * Создает экземпляр фильтра и восстанавливает его из [serialized], если это возможно.
     */
    fun create(params: Map<String, String?>? = null): Filter<out TYPE>

    /**
     * Empty companion so creators can be attached as extension members on FilterCreator.
     */
    companion object
}
