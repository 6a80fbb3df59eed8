// The README's example: it plays a build script of a platform that applies java-platform and
// org.gradlex.java-module-versions, and prints what each job's accessors give back.
package example

import org.gradle.api.Action
import org.gradle.api.artifacts.ConfigurablePublishArtifact
import org.gradle.api.artifacts.DependencyConstraint
import org.gradle.api.artifacts.ExternalModuleDependency
import org.gradle.api.internal.java.DefaultJavaPlatformExtension
import org.gradle.api.provider.ProviderConvertible
import org.gradle.kotlin.dsl.*
import org.gradle.testfixtures.ProjectBuilder
import org.gradlex.javamodule.dependencies.JavaModuleDependenciesExtension
import org.gradlex.javamodule.dependencies.tasks.CatalogGenerate

/**
 * The suppression covers all of main, so deprecation warnings from any call below are silenced.
 */
@Suppress("DEPRECATION")
fun main() {
    // The host's part: a real project, the two plugins, and generateCatalog as a newer plugin registers it.
    val project = ProjectBuilder.builder().build()
    // java-platform supplies the api, runtime, classpath and enforced*Elements configurations and
    // the javaPlatform extension that the accessors below read.
    project.plugins.apply("java-platform")
    // This plugin adds the moduleInfo extension, whose version() call later puts a constraint on
    // api.
    project.plugins.apply("org.gradlex.java-module-versions")
    // Registered by hand under the name and type the generateCatalog accessor looks up; a task of
    // another type under this name makes that accessor throw.
    project.tasks.register("generateCatalog", CatalogGenerate::class.java)

    // with(project) makes the project the receiver, so configurations, tasks, dependencies,
    // artifacts and the extension accessors all resolve against it.
    with(project) {
        // J1 configurations, J2 task
        val names = listOf(configurations.runtime, configurations.classpath, configurations.enforcedApiElements, configurations.enforcedRuntimeElements)
        // Each accessor gives a provider; get() resolves it to the live configuration, so the four
        // names print in list order.
        println("J1 configurations: " + names.map { it.get().name })
        // Gradle creates tasks through a generated subclass, so the simple class name printed can
        // carry a suffix after CatalogGenerate.
        println("J2 tasks.generateCatalog: " + tasks.generateCatalog.get().let { "${it.name} (${it.javaClass.simpleName})" })

        // J3 javaPlatform, J4 moduleInfo
        javaPlatform { it.allowDependencies() }
        // The allowDependencies block above must run before J6, or java-platform rejects the
        // dependencies added there. isAllowDependencies is read through the internal
        // DefaultJavaPlatformExtension because the public interface only offers
        // allowDependencies().
        println("J3 javaPlatform: ${javaPlatform.javaClass.simpleName}, allows dependencies: " +
            (javaPlatform as DefaultJavaPlatformExtension).isAllowDependencies)
        // The plugin maps the module name to coordinates and adds a version constraint to api; the
        // tests expect org.slf4j:slf4j-api:2.0.9, which the next line prints.
        moduleInfo { it.version("org.slf4j", "2.0.9") }
        println("J4 moduleInfo: ${moduleInfo.javaClass.simpleName}, constraints on api: " +
            configurations.getByName("api").dependencyConstraints.map { "${it.group}:${it.name}:${it.version}" })

        // J5 ext on the three extension types
        moduleInfo.ext { it.set("owner", "platform-team") }
        // Unlike the block form used for moduleInfo, this sets the value directly; either way it
        // lands in that extension's own extra properties.
        javaPlatform.ext.set("channel", "stable")
        // getByType throws if no extension of this type is registered; here it comes with the
        // plugins applied above.
        val javaModuleDependencies = extensions.getByType(JavaModuleDependenciesExtension::class.java)
        javaModuleDependencies.ext.set("checked", true)
        // Each value is read from the extension it was set on, so this prints [platform-team,
        // stable, true].
        println("J5 ext: " + listOf(moduleInfo.ext.get("owner"), javaPlatform.ext.get("channel"), javaModuleDependencies.ext.get("checked")))

        // J6 dependencies
        val notTransitive = Action<ExternalModuleDependency> { it.isTransitive = false }
        // A plain notation is added at once and its dependency returned; the tests expect the
        // provider form to return null, so the second value printed is null.
        println("J6 runtime(notation) returned " + dependencies.runtime("org.example:plain:1.0") +
            ", runtime(provider) returned " + dependencies.runtime(provider { "org.example:lazy:1.0" }))
        dependencies.classpath("org.example:string:1.0", notTransitive)
        // The block runs on the created dependency before it is added, so the loop below reports
        // it as not transitive.
        dependencies.classpath(dependencies.create("org.example:built:1.0")) { (it as ExternalModuleDependency).isTransitive = false }
        dependencies.enforcedApiElements(provider { "org.example:provider:1.0" }, notTransitive)
        dependencies.enforcedApiElements(ProviderConvertible { provider { "org.example:convertible:1.0" } }, notTransitive)
        // Null arguments are dropped from the notation; classifier tests becomes an artifact of
        // the dependency, printed as "org.example:named:1.0 (not transitive) classifier tests".
        dependencies.enforcedRuntimeElements(group = "org.example", name = "named", version = "1.0", classifier = "tests", dependencyConfiguration = notTransitive)

        // J7 constraints, J8 artifacts
        dependencies.constraints.runtime("org.example:pinned:1.0")
        // The reason set by because() is printed as " because known issue"; constraints without
        // one print nothing extra.
        dependencies.constraints.classpath("org.example:because:1.0") { (it as DependencyConstraint).because("known issue") }
        artifacts.runtime(file("build/platform.txt"))
        // The same file goes to two configurations; only this one gets classifier api, so runtime
        // prints "platform.txt" and enforcedApiElements "platform.txt classifier api".
        artifacts.enforcedApiElements(file("build/platform.txt")) { (it as ConfigurablePublishArtifact).classifier = "api" }

        for (configuration in names.map { it.get() }) {
            // Iterating the dependency set also realizes those added from providers, so
            // org.example:lazy:1.0 and the other provider-based ones appear here too.
            println("${configuration.name}: dependencies " + configuration.dependencies.map { d ->
                "${d.group}:${d.name}:${d.version}" + ((d as? ExternalModuleDependency)?.let { m ->
                    (if (m.isTransitive) "" else " (not transitive)") + m.artifacts.joinToString("") { " classifier ${it.classifier}" }
                } ?: "")
            } + ", constraints " + configuration.dependencyConstraints.map { "${it.group}:${it.name}:${it.version}" + (it.reason?.let { r -> " because $r" } ?: "") } +
                ", artifacts " + configuration.artifacts.map { "${it.file.name}${it.classifier?.let { c -> " classifier $c" } ?: ""}" })
        }
    }
}
