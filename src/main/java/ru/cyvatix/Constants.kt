package ru.cyvatix

/**
 * Which of the two flight apps this build is; this one is Cyvatix.
 */
object Constants {

    enum class Type {
        CYVATIX,
        IXDELIA
    }

    val TYPE: Type = Type.CYVATIX
}
