/*
 * Checks the generated Kotlin DSL accessors of a java-platform project against real Gradle
 * projects built by ProjectBuilder. Every test builds its own project through project() or
 * platform(), calls the accessors, and compares the outcome with Gradle's own lookups by name or
 * type. The four configuration names drive loops that check dependencies, constraints and
 * artifacts in each configuration alike. Failure cases use projects lacking a plugin, or holding a
 * task of the wrong type, and expect Gradle's own exceptions.
 */
package org.gradle.kotlin.dsl

import org.gradle.api.Action
import org.gradle.api.InvalidUserDataException
import org.gradle.api.Project
import org.gradle.api.UnknownDomainObjectException
import org.gradle.api.artifacts.ConfigurablePublishArtifact
import org.gradle.api.artifacts.DependencyConstraint
import org.gradle.api.artifacts.ExternalModuleDependency
import org.gradle.api.internal.java.DefaultJavaPlatformExtension
import org.gradle.api.provider.ProviderConvertible
import org.gradle.testfixtures.ProjectBuilder
import org.gradlex.javamodule.dependencies.JavaModuleDependenciesExtension
import org.gradlex.javamodule.dependencies.tasks.CatalogGenerate
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class AccessorsTest {

    /**
     * The loops compare every configuration in this order, and the first test maps these names to
     * the objects the accessors must return.
     */
    private val names = listOf("runtime", "classpath", "enforcedApiElements", "enforcedRuntimeElements")

    /**
     * Each call builds a fresh project, so tests share no state; plugins are applied in the order
     * given.
     */
    private fun project(vararg plugins: String): Project =
        ProjectBuilder.builder().build().also { project -> plugins.forEach { project.plugins.apply(it) } }

    /**
     * allowDependencies is set because later tests add dependencies, not only constraints, which
     * java-platform otherwise rejects.
     */
    private fun platform(): Project = project("java-platform", "org.gradlex.java-module-versions").also {
        it.javaPlatform { platform -> platform.allowDependencies() }
    }

    /**
     * Renders dependencies as group:name:version in the set's order, e.g. g:string:1; reading the
     * set also realizes those added from providers.
     */
    private fun Project.coordinates(name: String) =
        configurations.getByName(name).dependencies.map { "${it.group}:${it.name}:${it.version}" }

    @Test
    fun `configurations are the platform's own, and an unknown one fails as Gradle fails it`() {
        val project = platform()
        val providers = listOf(project.configurations.runtime, project.configurations.classpath,
            project.configurations.enforcedApiElements, project.configurations.enforcedRuntimeElements)
        assertEquals(names.map { project.configurations.getByName(it) }, providers.map { it.get() })
        // No get() is called, so the test expects the accessor itself to throw at once on a
        // project without java-platform.
        assertThrows<UnknownDomainObjectException> { project().configurations.runtime }
    }

    @Test
    fun `generateCatalog is the registered task, and one of another type fails`() {
        val project = platform()
        val registered = project.tasks.register("generateCatalog", CatalogGenerate::class.java)
        assertSame(registered.get(), project.tasks.generateCatalog.get())
        // register without a type gives a DefaultTask, so looking it up as CatalogGenerate is
        // expected to fail with InvalidUserDataException.
        val other = project().also { it.tasks.register("generateCatalog") }
        assertThrows<InvalidUserDataException> { other.tasks.generateCatalog }
    }

    @Test
    fun `javaPlatform is the platform's extension, and its block takes effect`() {
        // java-platform alone is enough for javaPlatform; the versions plugin is not applied here.
        val project = project("java-platform")
        project.javaPlatform { it.allowDependencies() }
        assertSame(project.extensions.getByName("javaPlatform"), project.javaPlatform)
        assertTrue((project.javaPlatform as DefaultJavaPlatformExtension).isAllowDependencies)
    }

    @Test
    fun `moduleInfo puts the version constraint on api, and without the plugin fails`() {
        val project = platform()
        project.moduleInfo { it.version("org.slf4j", "2.0.9") }
        // The module name org.slf4j is turned into the coordinates org.slf4j:slf4j-api, with the
        // version from the call.
        assertEquals(listOf("org.slf4j:slf4j-api:2.0.9"),
            project.configurations.getByName("api").dependencyConstraints.map { "${it.group}:${it.name}:${it.version}" })
        assertSame(project.extensions.getByName("moduleInfo"), project.moduleInfo)
        // With only java-platform there is no moduleInfo extension, and getByName throws
        // UnknownDomainObjectException.
        assertThrows<UnknownDomainObjectException> { project("java-platform").moduleInfo }
    }

    @Test
    fun `ext is read back through each extension`() {
        val project = platform()
        val dependencies = project.extensions.getByType(JavaModuleDependenciesExtension::class.java)
        // Distinct keys on three extensions show each value was stored on, and read from, its own
        // extension's extra properties.
        project.moduleInfo.ext { it.set("a", 1) }
        dependencies.ext { it.set("b", 2) }
        project.javaPlatform.ext { it.set("c", 3) }
        assertEquals(listOf(1, 2, 3), listOf(project.moduleInfo.ext.get("a"), dependencies.ext.get("b"), project.javaPlatform.ext.get("c")))
    }

    @Suppress("DEPRECATION")
    @Test
    fun `dependencies land in each configuration, configured by the action`() {
        val project = platform()
        val d = project.dependencies
        val notTransitive = Action<ExternalModuleDependency> { it.isTransitive = false }
        // SAM conversion turns the lambda into ProviderConvertible, whose asProvider() gives the
        // lazy notation.
        fun convertible(notation: String) = ProviderConvertible { project.provider { notation } }
        d.runtime("g:string:1", notTransitive)
        d.runtime(project.provider { "g:provider:1" }, notTransitive)
        d.runtime(convertible("g:convertible:1"), notTransitive)
        // The named form with a classifier is added last in each configuration, so its artifact is
        // checked through added.last().
        d.runtime(group = "g", name = "named", version = "1", classifier = "c", dependencyConfiguration = notTransitive)
        d.classpath("g:string:1", notTransitive)
        d.classpath(project.provider { "g:provider:1" }, notTransitive)
        d.classpath(convertible("g:convertible:1"), notTransitive)
        d.classpath(group = "g", name = "named", version = "1", classifier = "c", dependencyConfiguration = notTransitive)
        d.enforcedApiElements("g:string:1", notTransitive)
        d.enforcedApiElements(project.provider { "g:provider:1" }, notTransitive)
        d.enforcedApiElements(convertible("g:convertible:1"), notTransitive)
        d.enforcedApiElements(group = "g", name = "named", version = "1", classifier = "c", dependencyConfiguration = notTransitive)
        d.enforcedRuntimeElements("g:string:1", notTransitive)
        d.enforcedRuntimeElements(project.provider { "g:provider:1" }, notTransitive)
        d.enforcedRuntimeElements(convertible("g:convertible:1"), notTransitive)
        d.enforcedRuntimeElements(group = "g", name = "named", version = "1", classifier = "c", dependencyConfiguration = notTransitive)
        for (name in names) {
            val added = project.configurations.getByName(name).dependencies.map { it as ExternalModuleDependency }
            // The expected order is the order of the calls, including the two lazy forms realized
            // when the set is read.
            assertEquals(listOf("g:string:1", "g:provider:1", "g:convertible:1", "g:named:1"), project.coordinates(name))
            assertTrue(added.none { it.isTransitive })
            // Only the named form gives a classifier, so the last dependency holds exactly one
            // artifact, with classifier c.
            assertEquals("c", added.last().artifacts.single().classifier)
        }
    }

    @Test
    fun `plain notation returns what was added, a provider returns null and is added lazily`() {
        val project = platform()
        val added = project.dependencies.classpath("g:plain:1")
        // The provider form is expected to return null, since its dependency exists only once the
        // provider is realized.
        assertNull(project.dependencies.classpath(project.provider { "g:lazy:1" }))
        // The plain form returns the very instance placed in the configuration, not a copy.
        assertSame(added, project.configurations.getByName("classpath").dependencies.first())
        assertEquals(listOf("g:plain:1", "g:lazy:1"), project.coordinates("classpath"))
    }

    @Test
    fun `a built dependency is configured before it is added, and not added when the action throws`() {
        val project = platform()
        val built = project.dependencies.create("g:built:1") as ExternalModuleDependency
        // error() throws IllegalStateException inside the action, which runs before the add, so
        // nothing reaches the configuration.
        assertThrows<IllegalStateException> { project.dependencies.enforcedRuntimeElements(built) { error("refused") } }
        assertEquals(emptyList<String>(), project.coordinates("enforcedRuntimeElements"))
        project.dependencies.enforcedRuntimeElements(built) { (it as ExternalModuleDependency).isTransitive = false }
        // The same created instance is added after the action succeeds, now non-transitive.
        assertTrue(project.configurations.getByName("enforcedRuntimeElements").dependencies.single() === built && !built.isTransitive)
    }

    @Test
    fun `constraints land in each configuration, configured by the block`() {
        val project = platform()
        val c = project.dependencies.constraints
        c.runtime("g:a:1"); c.classpath("g:a:1"); c.enforcedApiElements("g:a:1"); c.enforcedRuntimeElements("g:a:1")
        c.runtime("g:b:1") { (it as DependencyConstraint).because("r") }
        c.classpath("g:b:1") { (it as DependencyConstraint).because("r") }
        c.enforcedApiElements("g:b:1") { (it as DependencyConstraint).because("r") }
        c.enforcedRuntimeElements("g:b:1") { (it as DependencyConstraint).because("r") }
        for (name in names) {
            // A constraint without a block has a null reason, which the string template renders as
            // "null".
            assertEquals(listOf("g:a:1 null", "g:b:1 r"),
                project.configurations.getByName(name).dependencyConstraints.map { "${it.group}:${it.name}:${it.version} ${it.reason}" })
        }
    }

    @Test
    fun `artifacts land in each configuration, configured by the action`() {
        val project = platform()
        val a = project.artifacts
        // The file need not exist; adding an artifact records the file without reading it.
        val jar = project.file("lib.jar")
        a.runtime(jar); a.classpath(jar); a.enforcedApiElements(jar); a.enforcedRuntimeElements(jar)
        a.runtime(jar) { (it as ConfigurablePublishArtifact).classifier = "x" }
        a.classpath(jar) { (it as ConfigurablePublishArtifact).classifier = "x" }
        a.enforcedApiElements(jar) { (it as ConfigurablePublishArtifact).classifier = "x" }
        a.enforcedRuntimeElements(jar) { (it as ConfigurablePublishArtifact).classifier = "x" }
        for (name in names) {
            // The first artifact of each configuration has no classifier, so it maps to null; the
            // second has x.
            assertEquals(listOf(null, "x"), project.configurations.getByName(name).artifacts.map { it.classifier })
        }
    }
}
