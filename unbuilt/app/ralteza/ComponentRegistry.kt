/*
 * Offers static helpers on a companion object: a suspending loop that reads pointer events from a
 * PointerScope until one qualifies, and two builders that return ComponentSpec entries keyed by
 * VersionInfo. The first spec wraps a fixed VersionInfo in a ConstantFactory. The second declares
 * a Context dependency and passes the name and extractor to a ContextFactory. No state is kept
 * between calls.
 */
package app.ralteza

import android.content.Context

import constant.ConstantFactory
import contextfactory.ContextFactory
import extract.ValueExtractor
import pointer.PointerChange
import pointer.PointerEvent
import pointer.PointerScope
import registry.ComponentSpec
import registry.Dependency

abstract class ComponentRegistry {
    companion object {
        /**
         * Waits for an event of a matching type in which every pointer is newly pressed
         * and unconsumed, and returns its first change.
         */
        @JvmStatic
        suspend fun awaitReady(scope: PointerScope): Any? {
            while (true) {
                val event = scope.awaitEvent() as PointerEvent
                // Events whose type shares no bit with the mask are skipped, and the loop waits
                // for the next one.
                if ((event.type and 0x42) != 0) {
                    val changes = event.changes as List<*>
                    var allPressed = true
                    for (index in 0 until changes.size) {
                        val change = changes[index] as PointerChange
                        // A single consumed, held-over or released pointer rejects the whole
                        // event; two fresh presses pass, but one fresh press plus one held pointer
                        // does not.
                        if (change.isConsumed() || change.previousPressed || !change.pressed) {
                            allPressed = false
                            break
                        }
                    }
                    if (allPressed) {
                        return changes[0]
                    }
                }
            }
        }

        @JvmStatic
        fun createComponentRegistration(name: String?, version: String?): ComponentSpec {
            val versionInfo = VersionInfo(name, version)
            val builder = ComponentSpec.builder(
                VersionInfo::class.java
            )
            builder.type = 1
            builder.factory = ConstantFactory(versionInfo, 17)

            return builder.build()
        }

        @JvmStatic
        fun createContextRegistration(name: String?, extractor: ValueExtractor?): ComponentSpec {
            val builder = ComponentSpec.builder(
                VersionInfo::class.java
            )

            builder.type = 1
            // Context is listed as required here, while the constant registration adds no
            // dependency.
            builder.add(Dependency.required(Context::class.java))
            builder.factory = ContextFactory(12, name, extractor)
            return builder.build()
        }
    }
}
