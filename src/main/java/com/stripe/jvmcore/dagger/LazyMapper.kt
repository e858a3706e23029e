package com.stripe.jvmcore.dagger

import dagger.Lazy

/**
 * Maps a dagger [Lazy] of one type to a dagger [Lazy] of another type. The source is resolved and
 * mapped only once, on first access.
 */
internal class LazyMapper<T, U>(
    source: Lazy<T>,
    mapper: (T) -> U
) : Lazy<U> {

    /**
     * Kotlin's default lazy is synchronized, so source.get() and mapper run at most once, even
     * with concurrent callers.
     */
    val value: U by lazy { mapper(source.get()) }

    override fun get(): U = value
}
