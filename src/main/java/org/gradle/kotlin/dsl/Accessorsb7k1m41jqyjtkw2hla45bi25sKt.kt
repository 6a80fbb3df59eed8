package org.gradle.kotlin.dsl

/**
 * Retrieves the [enforcedRuntimeElements][org.gradle.api.artifacts.Configuration] configuration.
 */
val org.gradle.api.NamedDomainObjectContainer<*>.`enforcedRuntimeElements`: org.gradle.api.NamedDomainObjectProvider<org.gradle.api.artifacts.Configuration>
    get() = named<org.gradle.api.artifacts.Configuration>("enforcedRuntimeElements")
