// Stand-in for the CatalogGenerate task type of a newer java-module-dependencies than any served:
// a plain Gradle task with no members, so that the generateCatalog accessor has its type.
package org.gradlex.javamodule.dependencies.tasks

import org.gradle.api.DefaultTask

abstract class CatalogGenerate : DefaultTask()
