package ru.cyvatix.db.exception

/**
 * Unchecked wrapper of the SQLException that ORMLite throws, so callers need no checked handling.
 */
class DatabaseException(cause: Throwable) : RuntimeException(cause)
