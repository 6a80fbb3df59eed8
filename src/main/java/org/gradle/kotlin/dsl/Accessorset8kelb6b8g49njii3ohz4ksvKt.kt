package org.gradle.kotlin.dsl

import org.gradle.api.Action
import org.gradle.kotlin.dsl.accessors.runtime.extensionOf

/**
 * Retrieves the [moduleInfo] extension.
 */
val org.gradle.api.Project.`moduleInfo`: org.gradlex.javamodule.dependencies.dsl.ModuleVersions
    get() = extensionOf(this, "moduleInfo") as org.gradlex.javamodule.dependencies.dsl.ModuleVersions

/**
 * Configures the [moduleInfo] extension.
 */
fun org.gradle.api.Project.`moduleInfo`(configure: Action<org.gradlex.javamodule.dependencies.dsl.ModuleVersions>): Unit =
    extensions.configure("moduleInfo", configure)
