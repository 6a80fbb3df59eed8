package org.gradle.kotlin.dsl

import org.gradle.api.Action
import org.gradle.kotlin.dsl.accessors.runtime.extensionOf

/**
 * Retrieves the [javaPlatform] extension.
 */
val org.gradle.api.Project.`javaPlatform`: org.gradle.api.plugins.JavaPlatformExtension
    get() = extensionOf(this, "javaPlatform") as org.gradle.api.plugins.JavaPlatformExtension

/**
 * Configures the [javaPlatform] extension.
 */
fun org.gradle.api.Project.`javaPlatform`(configure: Action<org.gradle.api.plugins.JavaPlatformExtension>): Unit =
    extensions.configure("javaPlatform", configure)
