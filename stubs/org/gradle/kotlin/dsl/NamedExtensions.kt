// Stand-in for the reified named<T>(name) of Gradle's Kotlin DSL runtime, which no registry serves.
// Written from the accessors that call it; each form hands on to Gradle's own named(name, type).
package org.gradle.kotlin.dsl

import org.gradle.api.NamedDomainObjectCollection
import org.gradle.api.NamedDomainObjectProvider
import org.gradle.api.Task
import org.gradle.api.tasks.TaskCollection
import org.gradle.api.tasks.TaskProvider

@Suppress("UNCHECKED_CAST")
inline fun <reified T : Any> NamedDomainObjectCollection<*>.named(name: String): NamedDomainObjectProvider<T> =
    (this as NamedDomainObjectCollection<Any>).named(name, T::class.java)

inline fun <reified T : Task> TaskCollection<Task>.named(name: String): TaskProvider<T> =
    named(name, T::class.java)
