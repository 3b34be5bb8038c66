package ru.cyvatix.repositories.filters.domain.base

import com.ixdelia.filters.base.Filter

interface FilterCreator<out TYPE> {

    /**
     * Создает экземпляр фильтра и восстанавливает его из [serialized], если это возможно.
     */
    fun create(serialized: Map<String, String>? = null): Filter<TYPE>

    /**
     * Empty companion so creators can be attached as extension members on FilterCreator.
     */
    companion object
}
