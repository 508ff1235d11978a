// Stand-ins for the host runtime's UTS base types (io.dcloud.uts), which no registry serves.
package io.dcloud.uts

/** Marks a field that a JSON caller must fill. */
annotation class JsonNotNull

/** Base of the plug-in's typed option and result objects. */
open class UTSObject

/** Base of the option objects that JS callers fill. */
open class UTSJSONObject

/** A JS function handed to the plug-in; the plug-in calls it as callback(result). */
abstract class UTSCallback {
    abstract operator fun invoke(vararg args: Any?): Any?
}
