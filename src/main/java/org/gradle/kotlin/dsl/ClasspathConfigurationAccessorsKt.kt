package org.gradle.kotlin.dsl

import org.gradle.api.Action
import org.gradle.api.artifacts.DependencyConstraint
import org.gradle.api.artifacts.ExternalModuleDependency
import org.gradle.api.artifacts.dsl.ArtifactHandler
import org.gradle.api.artifacts.dsl.DependencyConstraintHandler
import org.gradle.api.artifacts.dsl.DependencyHandler
import org.gradle.api.provider.Provider
import org.gradle.api.provider.ProviderConvertible
import org.gradle.kotlin.dsl.accessors.runtime.addConfiguredDependencyTo
import org.gradle.kotlin.dsl.accessors.runtime.addDependencyTo
import org.gradle.kotlin.dsl.accessors.runtime.addExternalModuleDependencyTo

/**
 * Adds a dependency to the 'classpath' configuration.
 *
 * @param dependencyNotation notation for the dependency to be added.
 * @return The dependency, or null for a Provider, which Gradle adds lazily.
 *
 * @see [DependencyHandler.add]
 */
fun org.gradle.api.artifacts.dsl.DependencyHandler.`classpath`(dependencyNotation: Any): org.gradle.api.artifacts.Dependency? = add("classpath", dependencyNotation)

/**
 * Adds a dependency to the 'classpath' configuration.
 *
 * @param dependencyNotation notation for the dependency to be added.
 * @param dependencyConfiguration expression to use to configure the dependency.
 * @return The dependency.
 *
 * @see [DependencyHandler.add]
 */
fun org.gradle.api.artifacts.dsl.DependencyHandler.`classpath`(dependencyNotation: String, dependencyConfiguration: Action<ExternalModuleDependency>): org.gradle.api.artifacts.ExternalModuleDependency =
    addDependencyTo(this, "classpath", dependencyNotation, dependencyConfiguration)

/**
 * Adds a dependency constraint to the classpath configuration.
 *
 * @param constraintNotation the dependency constraint notation
 *
 * @return the dependency constraint
 * @see DependencyConstraintHandler.add
 */
fun org.gradle.api.artifacts.dsl.DependencyConstraintHandler.`classpath`(constraintNotation: Any): org.gradle.api.artifacts.DependencyConstraint = add("classpath", constraintNotation)

/**
 *
 * Adds a dependency constraint to the classpath configuration.
 * The given closure is used to configure the [DependencyConstraint].
 *
 * @param constraintNotation the dependency constraint notation
 * @param block the closure to configure the dependency constraint
 *
 * @return the dependency constraint
 * @see DependencyConstraintHandler.add
 */
fun org.gradle.api.artifacts.dsl.DependencyConstraintHandler.`classpath`(constraintNotation: Any, block: Action<Any>): org.gradle.api.artifacts.DependencyConstraint =
    add("classpath", constraintNotation, block)

/**
 * Adds an artifact to the 'classpath' configuration.
 *
 * @param artifactNotation notation for the dependency to be added.
 * @return The artifact.
 *
 * @see [ArtifactHandler.add]
 */
fun org.gradle.api.artifacts.dsl.ArtifactHandler.`classpath`(artifactNotation: Any): org.gradle.api.artifacts.PublishArtifact = add("classpath", artifactNotation)

/**
 * Adds an artifact to the classpath configuration and configures it.
 *
 * @see ArtifactHandler.add
 */
fun org.gradle.api.artifacts.dsl.ArtifactHandler.`classpath`(artifactNotation: Any, configureAction: Action<Any>): org.gradle.api.artifacts.PublishArtifact = add("classpath", artifactNotation, configureAction)

/**
 * Overload for a Dependency object built elsewhere. It has no KDoc of its own, and unlike the
 * notation forms it applies the caller's action itself instead of passing it to the handler.
 */
fun org.gradle.api.artifacts.dsl.DependencyHandler.`classpath`(dependency: org.gradle.api.artifacts.Dependency, action: Action<org.gradle.api.artifacts.Dependency>): org.gradle.api.artifacts.Dependency? {
    // The action runs before the add call, so anything it sets is already in place when the
    // dependency is registered on 'classpath'. If the action throws, nothing is added.
    action.execute(dependency)
    // The value returned comes from add, not from the argument.
    return this.add("classpath", dependency)
}

/**
 * Adds a dependency to the 'classpath' configuration.
 *
 * @param dependencyNotation notation for the dependency to be added.
 * @param dependencyConfiguration expression to use to configure the dependency.
 *
 * @see [DependencyHandler.add]
 */
inline fun org.gradle.api.artifacts.dsl.DependencyHandler.`classpath`(dependencyNotation: ProviderConvertible<*>, dependencyConfiguration: Action<ExternalModuleDependency>) {
    // This function is public and inline, so its body is copied into each calling script. A change
    // here takes effect only after callers are recompiled. Unlike the String overload, nothing is
    // returned.
    addConfiguredDependencyTo(this, "classpath", dependencyNotation, dependencyConfiguration)
}

/**
 * Adds a dependency to the 'classpath' configuration.
 *
 * @param dependencyNotation notation for the dependency to be added.
 * @param dependencyConfiguration expression to use to configure the dependency.
 *
 * @see [DependencyHandler.add]
 */
inline fun org.gradle.api.artifacts.dsl.DependencyHandler.`classpath`(dependencyNotation: Provider<*>, dependencyConfiguration: Action<ExternalModuleDependency>) {
    // Provider and ProviderConvertible each need their own overload. Neither is a String or a
    // Dependency, so without these a provider passed with an action would match no two-argument
    // form.
    addConfiguredDependencyTo(this, "classpath", dependencyNotation, dependencyConfiguration)
}

/**
 * Every coordinate except name defaults to null, so callers name only the parts they set.
 * dependencyConfiguration comes last so it can be given as a trailing lambda.
 */
@Deprecated("Use single-string notation or DependencyFactory instead")
fun org.gradle.api.artifacts.dsl.DependencyHandler.`classpath`(
    group: String? = null,
    name: String,
    version: String? = null,
    configuration: String? = null,
    classifier: String? = null,
    ext: String? = null,
    dependencyConfiguration: Action<ExternalModuleDependency>
) = addExternalModuleDependencyTo(
    this,
    "classpath",
    group,
    name,
    version,
    configuration,
    classifier,
    ext,
    dependencyConfiguration
)
