// Stand-in for extensionOf of Gradle's Kotlin DSL runtime, which no registry serves.
// Written from the extension accessors that call it; the lookup is Gradle's own.
package org.gradle.kotlin.dsl.accessors.runtime

import org.gradle.api.plugins.ExtensionAware

fun extensionOf(target: Any, extensionName: String): Any =
    (target as ExtensionAware).extensions.getByName(extensionName)
