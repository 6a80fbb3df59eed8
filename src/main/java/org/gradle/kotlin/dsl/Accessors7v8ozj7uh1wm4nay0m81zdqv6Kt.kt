package org.gradle.kotlin.dsl

/**
 * Retrieves the [generateCatalog][org.gradlex.javamodule.dependencies.tasks.CatalogGenerate] task.
 */
val org.gradle.api.tasks.TaskContainer.`generateCatalog`: org.gradle.api.tasks.TaskProvider<org.gradlex.javamodule.dependencies.tasks.CatalogGenerate>
    get() = named<org.gradlex.javamodule.dependencies.tasks.CatalogGenerate>("generateCatalog")
