// Stand-in for the dependency helpers of Gradle's Kotlin DSL runtime, which no registry serves.
// Written from the configuration accessors that call them; each hands on to DependencyHandler.
package org.gradle.kotlin.dsl.accessors.runtime

import org.gradle.api.Action
import org.gradle.api.artifacts.ExternalModuleDependency
import org.gradle.api.artifacts.dsl.DependencyHandler
import org.gradle.api.provider.Provider
import org.gradle.api.provider.ProviderConvertible

fun addDependencyTo(
    dependencies: DependencyHandler,
    configuration: String,
    dependencyNotation: String,
    action: Action<ExternalModuleDependency>
): ExternalModuleDependency = addCreatedDependencyTo(dependencies, configuration, dependencyNotation, action)

fun addConfiguredDependencyTo(
    dependencies: DependencyHandler,
    configuration: String,
    dependencyNotation: Provider<*>,
    action: Action<ExternalModuleDependency>
) = dependencies.addProvider(configuration, dependencyNotation, action)

fun addConfiguredDependencyTo(
    dependencies: DependencyHandler,
    configuration: String,
    dependencyNotation: ProviderConvertible<*>,
    action: Action<ExternalModuleDependency>
) = dependencies.addProviderConvertible(configuration, dependencyNotation, action)

fun addExternalModuleDependencyTo(
    dependencies: DependencyHandler,
    targetConfiguration: String,
    group: String?,
    name: String,
    version: String?,
    configuration: String?,
    classifier: String?,
    ext: String?,
    action: Action<ExternalModuleDependency>
): ExternalModuleDependency {
    val notation = mapOf(
        "group" to group,
        "name" to name,
        "version" to version,
        "configuration" to configuration,
        "classifier" to classifier,
        "ext" to ext
    ).filterValues { it != null }
    return addCreatedDependencyTo(dependencies, targetConfiguration, notation, action)
}

// The action configures the dependency before it is added, so a failing action adds nothing.
private fun addCreatedDependencyTo(
    dependencies: DependencyHandler,
    configuration: String,
    dependencyNotation: Any,
    action: Action<ExternalModuleDependency>
): ExternalModuleDependency =
    (dependencies.create(dependencyNotation) as ExternalModuleDependency).also {
        action.execute(it)
        dependencies.add(configuration, it)
    }
