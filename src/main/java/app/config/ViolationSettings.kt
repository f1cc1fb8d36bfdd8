/*
 * Holds flags plus allowed violations copied into an insertion-ordered LinkedHashMap; EMPTY has
 * neither.
 */
package app.config

class ViolationSettings(val flags: Set<String>, allowedViolations: Map<String, Set<String>>) {
    val allowedViolations: LinkedHashMap<String, Set<String>> = allowedViolations.toMap(LinkedHashMap())

    companion object {
        @JvmField
        val EMPTY = ViolationSettings(emptySet(), emptyMap())
    }
}
