package org.gradle.kotlin.dsl

/**
 * Retrieves the [enforcedApiElements][org.gradle.api.artifacts.Configuration] configuration.
 */
val org.gradle.api.NamedDomainObjectContainer<*>.`enforcedApiElements`: org.gradle.api.NamedDomainObjectProvider<org.gradle.api.artifacts.Configuration>
    get() = named<org.gradle.api.artifacts.Configuration>("enforcedApiElements")
