/*
 * Gathers unrelated static helpers in the companion of an abstract class whose integer kind tag
 * decides its toString output. The helpers cover several areas: resolving drawables and color
 * state lists from styled attributes, turning a completer callback into a future, and looking up
 * or wrapping serializers. They also do Compose work: finding semantics nodes in a modifier chain,
 * placing constraint widgets, composing a horizontal pager, reusing text layout inputs and
 * collecting a flow under a lifecycle. Byte handling (reading a stream in growing chunks, encoding
 * a trie of byte strings), recursive directory cleanup, a dependency check over components and
 * small numeric helpers round it out. The only shared state is the single cached text layout
 * instance in o0.b_2.h. readAllBytes depends on joinChunks, and buildTrieRecursive and
 * deleteRecursively call themselves.
 */
package app.systeminfo.util

import a0.h0_2
import a0.n_2
import a0.u1_2
import a2.y_2
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.pm.ProviderInfo
import android.content.pm.ResolveInfo
import android.content.res.ColorStateList
import android.content.res.Resources
import android.content.res.TypedArray
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.Log
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import b5.u_2
import d0.b1_2
import e2.r0_2
import e2.s0_2
import e2.t_2
import e2.z0_2
import ei.g0_2
import ei.n0_2
import ei.w0_2
import g2.e0_2
import g2.q1_2
import g2.x0_2
import gd.t0_2
import h0.k0_2
import h1.q_2
import h1.r_2
import h2.l1_2
import i3.h_2
import i3.i_2
import i3.k
import i3.l_2
import java.io.FileNotFoundException
import java.io.IOException
import java.lang.reflect.Constructor
import java.lang.reflect.Field
import java.lang.reflect.Method
import java.util.Arrays
import kotlin.reflect.KClass
import kotlin.reflect.KProperty0
import th.g1_2
import u2.q0_2
import v0.a2_2
import v0.i1_2
import v0.o0_2
import v0.p_2
import v0.u0_2
import v0.w_2
import zc.z_2

/**
 * Base type whose kind value is fixed at construction; subclasses supply the per-class reflection
 * lookups declared below, and kind 4 additionally changes how an instance prints.
 */
abstract class AndroidUtils(@JvmField val kind: Int) {
    public override fun toString(): String {
        when (this.kind) {
            // Any instance built with kind 4 is cast to t0_2 and printed through its b field; an
            // instance with kind 4 that is not a t0_2 fails here with ClassCastException, and
            // every other kind uses the default Object string.
            4 -> return (this as t0_2).b.toString()
            else -> return super.toString()
        }
    }


    /**
     * For a given Java class, a subclass reports whether it is handled and supplies the matching
     * constructor, enum constant names and a getter for a field; each may return null.
     */
    abstract fun isSupported(jClass: Class<*>?): Boolean
    abstract fun findConstructor(jClass: Class<*>?): Constructor<*>?
    abstract fun getEnumValueNames(jClass: Class<*>?): Array<String>?
    abstract fun findGetter(cls: Class<*>?, field: Field?): Method?

    companion object {

        // Prefers loading the attribute's resource through fb.f_2.t with the context, so the
        // drawable is resolved against that context, and falls back to TypedArray.getDrawable when
        // the attribute is absent, is not a resource reference, or the loader returns null.
        @JvmStatic
        fun resolveDrawable(context: Context, ta: TypedArray, index: Int): Drawable? {
            if (ta.hasValue(index)) {
                val resourceId = ta.getResourceId(index, Resources.ID_NULL)
                // ID_NULL means the attribute holds an inline value rather than a reference, so
                // there is nothing for the context-based loader to resolve.
                if (resourceId != Resources.ID_NULL) {
                    fb.f_2.t(context, resourceId)?.let { return it }
                }
            }
            return ta.getDrawable(index)
        }

        // Builds the completer before the callback runs so the callback can complete the returned
        // future synchronously from inside attachCompleter.
        @JvmStatic
        fun toFuture(iCompleter: i_2): k {
            val completer: h_2 = h_2()
            completer.c = l_2()
            // The future and the completer point at each other: the future wraps the completer,
            // and completer.b is set to the future right after.
            val future: k = i3.k(completer)
            completer.b = future
            // The callback's class is stored as a default tag, and a non-null tag returned by
            // attachCompleter replaces it.
            completer.a = iCompleter.javaClass
            try {
                val tag = iCompleter.attachCompleter(completer)
                if (tag != null) {
                    completer.a = tag
                }
            } catch (e: Exception) {
                // An exception thrown by attachCompleter is not rethrown; it is handed to the
                // future through future.b.k, so callers see the failure only through the future.
                future.b.k(e)
            }
            return future
        }



        // When descriptor.b() reports true the same serializer instance is returned with only an
        // unchecked cast; otherwise it is wrapped in n0_2. Calling this twice on the same
        // serializer therefore wraps it at most once, as long as n0_2's descriptor also reports
        // true.
        @JvmStatic
        fun <T : Any> makeNullable(
            serializer: ai.a_2<T>
        ): ai.a_2<T?> {
            if (serializer.descriptor.b()) {
                @Suppress("UNCHECKED_CAST")
                return serializer as ai.a_2<T?>
            }
            return n0_2(serializer)
        }

        /**
         * Returns the first semantics node in the layout node's chain whose [q1_2.j0] is set.
         */
        @JvmStatic
        fun findFocusableNode(e0: e0_2): q1_2? {
            // Bit 8 in kindSet marks the nodes this walk is interested in, and
            // aggregateChildKindSet carries that bit whenever the node or any node after it in the
            // chain has it, which lets the walk stop early.
            val nodes: x0_2 = e0.w
            var result: q_2? = null
            // If the head's aggregate set lacks bit 8, no node in the chain can match and null is
            // returned without walking.
            if (((nodes.f as q_2).aggregateChildKindSet and 8) != 0) {
                var node: q_2? = nodes.f as q_2
                loop@ while (node != null) {
                    if ((node.kindSet and 8) != 0) {
                        var stack: x0.d_2? = null
                        // found holds the node currently being examined; matching delegates of a
                        // g2.m_2 node replace it, and extra matches wait on the stack.
                        var found: q_2? = node
                        while (found != null) {
                            if (found is q1_2) {
                                // Only a q1_2 whose j0() is true ends the search; a q1_2 with j0()
                                // false is passed over and the next pending node is taken.
                                if (found.j0()) {
                                    result = found
                                    break@loop
                                }
                            } else if ((found.kindSet and 8) != 0 && found is g2.m_2) {
                                // A delegating node keeps its delegates as a list starting at b
                                // and linked through child; each delegate carrying bit 8 becomes a
                                // candidate.
                                var current: q_2? = found.b
                                var count = 0
                                while (current != null) {
                                    if ((current.kindSet and 8) != 0) {
                                        count++
                                        if (count == 1) {
                                            found = current
                                        } else {
                                            // On the second match, both the held candidate and the
                                            // new one go onto a stack of initial capacity 16, and
                                            // found is cleared so the next candidate is taken from
                                            // the stack. For three matches d1, d2, d3 the stack
                                            // receives d1, d2, d3 in that order.
                                            if (stack == null) {
                                                stack = x0.d_2(arrayOfNulls<q_2>(16))
                                            }
                                            if (found != null) {
                                                stack.b(found)
                                                found = null
                                            }
                                            stack.b(current)
                                        }
                                    }
                                    current = current.child
                                }
                                if (count == 1) {
                                    // The single matching delegate is examined next
                                    continue
                                }
                            }
                            // Reached after a node that is neither a match nor a delegating node,
                            // or after a delegate scan with zero or several matches; g2.f_2.f
                            // supplies the next pending candidate, and the inner loop ends once it
                            // yields null.
                            found = g2.f_2.f(stack)
                        }
                    }
                    // Once no later node carries bit 8, the rest of the chain cannot match and the
                    // walk stops.
                    if ((node.aggregateChildKindSet and 8) == 0) {
                        break
                    }
                    node = node.child
                }
            }

            return result as q1_2?
        }


        /**
         * Returns true if user has selected a large device font scale.
         *
         * @param context a [Context] for accessing the configuration.
         */
        @JvmStatic
        fun isLargeFontScale(context: Context): Boolean {
            val configuration = context.resources.configuration
            // The threshold is inclusive: a font scale of 1.3 counts as large, while 1.15 or 1.0
            // does not.
            return configuration.fontScale >= 1.3f
        }

        @JvmStatic
        fun lerpFloat(a: Float, b: Float, t: Float): Float {
            // Returns a at t = 0 and b at t = 1. For example, a = 10, b = 20, t = 0.25 gives 5 +
            // 7.5 = 12.5; values of t outside 0..1 extrapolate instead of clamping.
            return t * b + (1 - t) * a
        }

        @JvmStatic
        fun lerpInt(t: Float, a: Int, b: Int): Int {
            // The parameter order differs from lerpFloat, with t first. The integer difference is
            // scaled and rounded to the nearest whole number: a = 10, b = 20, t = 0.33 gives 3.3,
            // which rounds to 3, so the result is 13; t = 0.35 gives 3.5, which rounds up to 4, so
            // the result is 14.
            return a + Math.round((b - a).toDouble() * t).toInt()
        }



        @JvmStatic
        fun wrapFlow(
            downstream: (Any?, Any?) -> Any?,
            upstream: (Any?) -> Any?
        ): y_2 {
            // Both lambdas end up in one y_2 built with kind 21; only the downstream one is first
            // wrapped in u1_2.
            return y_2(21, u1_2(downstream), upstream)
        }



        /**
         * Places [placeable] at the widget's position, with a layer when the widget has transforms.
         */
        @JvmStatic
        fun drawLayoutNode(scope: r0_2, placeable: s0_2, widget: o3.k) {
            // A widget whose o field equals 8 is not placed at all, so it takes no position in
            // this layout pass.
            if (widget.o == 8) {
                return
            }
            // When all nine transform fields f through n are NaN, the widget has no transform, so
            // the placeable is placed directly at (b, c) with no graphics layer.
            if (widget.f.isNaN() && widget.g.isNaN() && widget.h.isNaN() && widget.i.isNaN() && widget.j.isNaN() && widget.k.isNaN() && widget.l.isNaN() && widget.m.isNaN() && widget.n.isNaN()) {

                r0_2.e(scope, placeable, md.b_2.c(widget.b - 0, widget.c - 0))
                return
            }
            // With any transform set, placement goes through a layer block built by h0_2 from the
            // widget, so the transform values are applied when the layer is drawn.
            val layerBlock = h0_2(widget, 23)
            val x = widget.b - 0
            val y = widget.c - 0
            // The k field doubles as the z-index; an unset (NaN) value becomes 0.
            val zIndex = if (widget.k.isNaN()) 0.0f else widget.k
            val position = md.b_2.c(x, y)
            r0_2.a(scope, placeable)
            // The final offset combines the widget position with the placeable's e value through
            // d3.h_2.c, and the layer block and z-index are passed along with it.
            placeable.o0(d3.h_2.c(position, placeable.e), zIndex, layerBlock)
        }


        @JvmStatic
        fun singletonSet(element: Any?): Set<Any?> {
            // Collections.singleton returns an immutable one-element set that accepts null, so
            // singletonSet(null) is a set containing null; adding to or removing from it throws
            // UnsupportedOperationException.
            val set = java.util.Collections.singleton(element)
            return set
        }

        /**
         * Returns the string resource [resId] from the context of the current composition.
         */
        @JvmStatic
        fun stringResource(composer: v0.m_2, resId: Int): String {
            // The composer must be the concrete p_2 implementation; any other composer fails this
            // cast.
            val composerImpl = composer as p_2
            // The value read from composition local a is discarded; only the read itself is kept
            // before local b is consulted.
            composerImpl.k(AndroidCompositionLocals_androidKt.a)
            // Local b must hold a Context, and its resources resolve resId, so an unknown ID
            // throws Resources.NotFoundException.
            return (composerImpl
                .k(AndroidCompositionLocals_androidKt.b)
                    as Context).getResources().getString(resId)
        }



        @JvmStatic
        fun resolveTypefaceVariation(
            synthesis: Int,
            font: Any?,
            fontMatchingHelper: u2.q_2,
            weight: u2.e0_2,
            style: Int
        ): Any? {
            // Values that are not platform Typefaces, including null, are returned unchanged
            // because only a Typeface can be adjusted here.
            if (font !is Typeface) {
                return font
            }
            val shouldSetWeight: Boolean
            // Synthesis values 1 and 2 allow weight changes, and values 1 and 3 allow style
            // changes. Weight is considered only when the requested weight differs from the font's
            // own weight.
            if ((synthesis == 1 || synthesis == 2) && fontMatchingHelper.getWeight() != weight) {
                val boldWeight = u2.e0_2.d
                // Weight is synthesized only to make a font bold: the requested weight must be at
                // least u2.e0_2.d and the font's weight below it. A font lighter than d with a
                // request at or above d qualifies; a request below d never does.
                shouldSetWeight = weight.a(boldWeight) >= 0 && fontMatchingHelper.getWeight().a < boldWeight.a
            } else {
                shouldSetWeight = false
            }
            // Style is synthesized whenever the requested style differs from the font's style and
            // the synthesis mode allows it.
            val shouldSetStyle = (synthesis == 1 || synthesis == 3) && style != fontMatchingHelper.getStyle___LCdwA()

            // With nothing to synthesize, the original Typeface is reused and no new Typeface is
            // created.
            if (!shouldSetStyle && !shouldSetWeight) {
                return font
            }

            if (Build.VERSION.SDK_INT < 28) {
                // Before API 28 only a change to italic (style 1) can be asked for; a request that
                // drops italic leaves shouldLoadIcs false.
                val shouldLoadIcs = shouldSetStyle &&
                        style == 1

                // The values match the platform Typeface style constants: 3 is BOLD_ITALIC, 1 is
                // BOLD, 2 is ITALIC and 0 is NORMAL. A font of weight below d with a request for
                // bold weight and style 1 therefore gets style 3.
                val typefaceStyle = if (shouldLoadIcs && shouldSetWeight)
                3
                else if (shouldSetWeight)
                1
                else if (shouldLoadIcs)
                2
                else 0

                return Typeface.create(font, typefaceStyle)
            }

            // From API 28 the exact weight and italic flag are passed, and each keeps the font's
            // own value when it is not being synthesized.
            val finalWeight = if (shouldSetWeight) weight.a else fontMatchingHelper.getWeight().a
            val finalItalic = if (shouldSetStyle) style == 1 else fontMatchingHelper.getStyle___LCdwA() == 1
            return q0_2.a.a(font, finalWeight, finalItalic)
        }


        @JvmStatic
        fun packFloats(val1: Float, val2: Float): Long {
            // val1 fills the high 32 bits and val2 the low 32. The mask stops sign extension: -1f
            // has bits 0xBF800000, which would widen to 0xFFFFFFFFBF800000 and overwrite the high
            // half without it. Raw bits keep NaN payloads intact.
            return (java.lang.Float.floatToRawIntBits(val1).toLong() shl 32) or (java.lang.Float.floatToRawIntBits(val2).toLong() and 0xFFFFFFFF)
        }



        /**
         * Reads all remaining bytes from [source], growing the chunk size as it goes.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun readAllBytes(source: xe.d_2): ByteArray {
            // Chunks are kept in arrival order and joined once at the end, so earlier bytes are
            // never copied while the stream is still being read.
            val buf = java.util.ArrayDeque<ByteArray>(20)
            // Integer.highestOneBit(0) is 0, so this evaluates to min(8192, max(128, 0)) = 128 and
            // the first chunk holds 128 bytes.
            var size = Math.min(8192, Math.max(128, Integer.highestOneBit(0) * 2))
            var totalLen = 0
            // Total length is capped at Int.MAX_VALUE - 8; the last chunk is shortened so the cap
            // is never exceeded.
            while (totalLen < Int.MAX_VALUE - 8) {
                // don't go past max (Integer.MAX_VALUE - 8)
                val maxToRead = Math.min(size, Int.MAX_VALUE - 8 - totalLen)
                val chunk = ByteArray(maxToRead)
                // Each chunk joins the deque before it is filled, so a partly filled last chunk is
                // still included; joinChunks uses totalLen to copy only the bytes actually read.
                buf.add(chunk)

                var nread = 0
                // read may return fewer bytes than asked, so it is repeated until the chunk is
                // full or the stream ends.
                while (nread < maxToRead) {
                    val n: Int = source.read(chunk, nread, maxToRead - nread)
                    if (n == -1) {
                        // End of stream returns everything read so far; an empty stream returns an
                        // empty array through joinChunks.
                        return joinChunks(totalLen, buf)
                    }
                    nread += n
                    totalLen += n
                }
                // Chunks grow fourfold below 4096 bytes and twofold after that, giving 128, 512,
                // 2048, 8192, 16384 and so on. The product is computed as a Long so it cannot
                // overflow before being clamped to the Int range.
                val newSize = size.toLong() * (if (size < 4096) 4 else 2)
                size = when {
                    newSize > Int.MAX_VALUE -> {
                        Int.MAX_VALUE
                    }
                    newSize < Int.MIN_VALUE -> {
                        Int.MIN_VALUE
                    }
                    else -> {
                        newSize.toInt()
                    }
                }
            }
            // After exactly Int.MAX_VALUE - 8 bytes, one more successful read means the data
            // cannot fit in an array, which is reported as OutOfMemoryError.
            if (source.read() != -1) {
                throw OutOfMemoryError("input is too large to fit in a byte array")
            }
            return joinChunks(Int.MAX_VALUE - 8, buf)
        }

        @JvmStatic
        fun joinChunks(totalLen: Int, chunks: java.util.ArrayDeque<ByteArray>): ByteArray {
            var min: Int
            // An empty deque yields an empty array regardless of totalLen.
            if (chunks.isEmpty()) {
                return ByteArray(0)
            }
            val first: ByteArray = (chunks.remove())
            // When the first chunk holds exactly totalLen bytes it is returned without copying.
            // For example, a 128-byte stream fills the first chunk, then the next 512-byte chunk
            // reads end of stream at once, and the first chunk is returned.
            if (first.size == totalLen) {
                return first
            }
            var remaining = totalLen - first.size
            // copyOf also truncates: with totalLen 50 and a 128-byte first chunk the result is its
            // first 50 bytes, remaining is -78 and the loop below never runs.
            val result = Arrays.copyOf(first, totalLen)
            while (remaining > 0) {
                // Chunks are taken out of the deque, so the caller's deque is consumed by the
                // join.
                val chunk: ByteArray = (chunks.remove())
                min = kotlin.math.min(remaining, chunk.size)
                // Each chunk lands at offset totalLen - remaining and contributes at most
                // remaining bytes. For totalLen 700: 128 bytes come from the first chunk, 512 go
                // to offset 128, and 60 bytes of the 2048-byte chunk go to offset 640.
                java.lang.System.arraycopy(chunk, 0, result, totalLen - remaining, min)
                remaining -= min
            }
            return result
        }

        @JvmStatic
        fun <E> listSerializer(elementSerializer: ai.a_2<E>): ei.c_2<E> {
            // Wraps the element serializer in ei.c_2; the element serializer is passed through
            // unchanged.
            return ei.c_2(elementSerializer)
        }

        /**
         * Maps the root bounds of [coordinates] through [t_2.r] and returns the resulting rectangle.
         */
        @JvmStatic
        fun boundsInWindow(coordinates: t_2): n1.d_2 {
            // z0_2.f supplies the bounds of the coordinates in their own space; its a, b and c, d
            // pairs are the two corners that get mapped.
            val bounds = z0_2.f(coordinates)
            val topLeft = coordinates.r(z_2.d(bounds.a, bounds.b))
            val bottomRight = coordinates.r(z_2.d(bounds.c, bounds.d))
            // Only the two mapped corners are used; n1.c_2.d and n1.c_2.e read the two components
            // of each mapped point to form the rectangle's edges.
            return n1.d_2(n1.c_2.d(topLeft), n1.c_2.e(topLeft), n1.c_2.d(bottomRight), n1.c_2.e(bottomRight))
        }

        @JvmStatic
        fun <K, V> mapSerializer(keySerializer: ai.a_2<K>, valueSerializer: ai.a_2<V>): g0_2<K, V> {
            // Pairs the key and value serializers in a g0_2 without inspecting either.
            return g0_2(keySerializer, valueSerializer)
        }

        /**
         * Horizontal pager content; [changed] and [changed1] carry the composer's change flags.
         */
        @JvmStatic
        fun horizontalPager(
            modifier: r_2,
            state: h0.e_2,
            contentPadding: b1_2,
            flingBehavior: b0.g_2,
            userScrollEnabled: Boolean,
            beyondViewportPageCount: Int,
            pageSpacing: Float,
            pageSize: h0.k,
            pageNestedScrollConnection: z1.a_2,
            verticalAlignment: h1.d_2,
            snapPosition: b0.l_2,
            pageContent: d1.f_2,
            composer: v0.m_2,
            changed: Int,
            changed1: Int
        ) {
            // horizontalAlignment and the Horizontal orientation are fixed values, not parameters,
            // yet they still take part in the change checks below so that the remembered objects
            // depending on them follow the same rules as parameters.
            val horizontalAlignment = h1.b_2.n
            val composerImpl = composer as p_2
            // composerImpl.T is called with a fixed key before any slot is read, so the remembered
            // slots below belong to this call.
            composerImpl.T(538371694)
            // Each argument owns a three-bit field in changed: modifier bits 0 to 2, state 3 to 5,
            // contentPadding 6 to 8 and so on. When the caller left a field empty, the composer
            // compares the argument and records 4 for changed or 2 for unchanged; for state that
            // is 32 or 16.
            var dirty = if ((changed and 6) == 0) changed or (if (composerImpl.f(modifier)) 4 else 2) else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composerImpl.f(state)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composerImpl.f(contentPadding)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                // A constant false is checked in field 3 as though it were an argument, keeping
                // the field layout for the remaining parameters.
                dirty = dirty or (if (composerImpl.g(false)) 2048 else 1024)
            }
            val orientation = a0.d1_2.Horizontal
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (composerImpl.f(orientation)) 16384 else 8192)
            }
            if ((changed and 0x30000) == 0) {
                dirty = dirty or (if (composerImpl.f(flingBehavior)) 131072 else 65536)
            }
            if ((changed and 0x180000) == 0) {
                dirty = dirty or (if (composerImpl.g(userScrollEnabled)) 1048576 else 524288)
            }
            if ((changed and 0xc00000) == 0) {
                dirty = dirty or (if (composerImpl.d(beyondViewportPageCount)) 8388608 else 4194304)
            }
            if ((changed and 0x6000000) == 0) {
                dirty = dirty or (if (composerImpl.c(pageSpacing)) 67108864 else 33554432)
            }
            if ((changed and 0x30000000) == 0) {
                dirty = dirty or (if (composerImpl.f(pageSize)) 536870912 else 268435456)
            }
            // changed1 continues the layout for the later arguments: pageNestedScrollConnection, a
            // constant null, horizontalAlignment, verticalAlignment, snapPosition and pageContent.
            var dirty1 = if ((changed1 and 6) == 0) changed1 or (if (composerImpl.h(pageNestedScrollConnection)) 4 else 2) else changed1
            if ((changed1 and 0x30) == 0) {
                dirty1 = dirty1 or (if (composerImpl.h(null)) 32 else 16)
            }
            if ((changed1 and 0x180) == 0) {
                dirty1 = dirty1 or (if (composerImpl.f(horizontalAlignment)) 256 else 128)
            }
            if ((changed1 and 0xc00) == 0) {
                dirty1 = dirty1 or (if (composerImpl.f(verticalAlignment)) 2048 else 1024)
            }
            if ((changed1 and 0x6000) == 0) {
                dirty1 = dirty1 or (if (composerImpl.f(snapPosition)) 16384 else 8192)
            }
            if ((changed1 and 0x30000) == 0) {
                dirty1 = dirty1 or (if (composerImpl.h(pageContent)) 131072 else 65536)
            }
            // The masks select bit 0 and the middle bit of every field, and the expected values
            // require every middle bit set and bit 0 clear, meaning every argument was reported
            // unchanged. Only then, and if composerImpl.x() agrees, is the body skipped through
            // L().
            if ((dirty and 0x12492493) == 306783378 && (dirty1 and 0x12493) == 74898 && composerImpl.x()) {
                composerImpl.L()
            } else {
                // Precondition: a negative beyondViewportPageCount is rejected before anything is
                // remembered.
                if (beyondViewportPageCount < 0) {
                    throw IllegalArgumentException(
                        "beyondViewportPageCount should be greater than or equal to 0, you selected " + beyondViewportPageCount
                    )
                }
                // Field 1 equal to 32 means the composer found state changed, which forces every
                // state-derived object below to be rebuilt.
                val stateChanged = (dirty and 0x70) == 32
                // Every remembered value follows the same steps: G() reads the next slot, v0.l_2.a
                // marks an empty slot, and b0 stores a new value. The G()/b0 calls must keep the
                // same order on every composition, because each slot is matched to its value by
                // position.
                var itemPageCount = composerImpl.G()
                val empty = v0.l_2.a
                if (stateChanged || itemPageCount === empty) {
                    itemPageCount = h0.g_2(state, 1)
                    composerImpl.b0(itemPageCount)
                }
                @Suppress("UNCHECKED_CAST")
                val pageCount = itemPageCount as () -> Any?
                val shifted = dirty shr 3
                val stateBits = shifted and 0xe
                val shifted1 = dirty1 shr 12
                // The flags are repacked so that state, pageContent and the constant null key sit
                // in consecutive three-bit fields, which the item provider check reads.
                val itemProviderBits = stateBits or (shifted1 and 0x70) or ((dirty1 shl 3) and 0x380)
                val latestContent = v0.d_2.N(pageContent, composerImpl)
                val latestKey = v0.d_2.N(null, composerImpl)
                // For a field value v: v = 0 gives 0 xor 6 = 6 > 4, so state is compared now; v =
                // 2 gives 4, which is not above 4, so it counts as unchanged; v = 4 counts as
                // changed without comparing. The same pattern is used in every check that follows.
                val itemProviderChanged = ((((itemProviderBits and 0xe) xor 6) > 4 && composerImpl.f(state)) || (itemProviderBits and 6) == 4) or
                        composerImpl.f(latestContent) or composerImpl.f(latestKey) or composerImpl.f(pageCount)
                var itemProviderValue = composerImpl.G()
                if (itemProviderChanged || itemProviderValue === empty) {
                    val policy = o0_2.d
                    // The item content and the item provider are built as states through v0.d_2.D
                    // with policy o0_2.d, and only a reference to the provider state's value is
                    // remembered.
                    val intervalContentState = v0.d_2.D(a0.m_2(latestContent, latestKey, pageCount, 4), policy)
                    val itemProviderState = v0.d_2.D(f0.j(4, intervalContentState, state), policy)
                    itemProviderValue = itemProviderState::value
                    composerImpl.b0(itemProviderValue)
                }
                val itemProvider = itemProviderValue as KProperty0<*>
                var scopeHolder = composerImpl.G()
                // The coroutine scope holder is created once and never rebuilt, so the scope lives
                // as long as this slot stays in the composition.
                if (scopeHolder === empty) {
                    val holder = w_2(v0.d_2.y(composerImpl))
                    composerImpl.b0(holder)
                    scopeHolder = holder
                }
                val coroutineScope = (scopeHolder as w_2).a
                var measurePageCountValue = composerImpl.G()
                if (stateChanged || measurePageCountValue === empty) {
                    measurePageCountValue = h0.g_2(state, 0)
                    composerImpl.b0(measurePageCountValue)
                }
                @Suppress("UNCHECKED_CAST")
                val measurePageCount = measurePageCountValue as () -> Any?
                val paddingBits = dirty and 0x1c00
                val shifted6 = dirty shr 6
                val shifted18 = dirty1 shl 18
                // policyBits moves the fields for state, contentPadding, the constant false,
                // orientation, beyondViewportPageCount, pageSpacing, the alignments and pageSize
                // into the positions the measure policy check reads.
                val policyBits = (0xfff0 and dirty) or (shifted6 and 0x70000) or (shifted6 and 0x380000) or
                        (shifted6 and 0x1c00000) or (shifted18 and 0xe000000) or (shifted18 and 0x70000000)
                val policyChanged = ((((policyBits and 0x70) xor 0x30) > 32 && composerImpl.f(state)) || (policyBits and 0x30) == 32) or
                        ((((policyBits and 0x380) xor 0x180) > 256 && composerImpl.f(contentPadding)) || (policyBits and 0x180) == 256) or
                        ((((policyBits and 0x1c00) xor 0xc00) > 2048 && composerImpl.g(false)) || (policyBits and 0xc00) == 2048) or
                        ((((0xe000 and policyBits) xor 0x6000) > 16384 && composerImpl.f(orientation)) || (policyBits and 0x6000) == 16384) or
                        ((((policyBits and 0xe000000) xor 0x6000000) > 67108864 && composerImpl.f(horizontalAlignment)) || (policyBits and 0x6000000) == 67108864) or
                        ((((policyBits and 0x70000000) xor 0x30000000) > 536870912 && composerImpl.f(verticalAlignment)) || (policyBits and 0x30000000) == 536870912) or
                        ((((policyBits and 0x380000) xor 0x180000) > 1048576 && composerImpl.c(pageSpacing)) || (policyBits and 0x180000) == 1048576)
                val pageSizeChanged: Boolean
                // pageSize uses the same check written in negated form: it counts as unchanged
                // only when no comparison reports a change and the field does not equal the
                // changed value.
                if (((((policyBits and 0x1c00000) xor 0xc00000) <= 8388608) || !composerImpl.f(pageSize)) && (policyBits and 0xc00000) != 8388608) {
                    pageSizeChanged = false
                } else {
                    pageSizeChanged = true
                }
                val measurePolicyChanged = policyChanged or pageSizeChanged or
                        ((((shifted1 and 0xe) xor 6) > 4 && composerImpl.f(snapPosition)) || (shifted1 and 6) == 4) or
                        composerImpl.f(measurePageCount) or
                        ((((policyBits and 0x70000) xor 0x30000) > 131072 && composerImpl.d(beyondViewportPageCount)) || (policyBits and 0x30000) == 131072) or
                        composerImpl.f(coroutineScope)
                var measurePolicy = composerImpl.G()
                // The measure policy captures ten inputs, so any change among them, the page count
                // lambda or the coroutine scope rebuilds it.
                if (measurePolicyChanged || measurePolicy === empty) {
                    val policy = h0.v_2(
                        state, contentPadding, pageSpacing, pageSize, itemProvider, measurePageCount,
                        verticalAlignment, beyondViewportPageCount, snapPosition, coroutineScope
                    )
                    composerImpl.b0(policy)
                    measurePolicy = policy
                }
                @Suppress("UNCHECKED_CAST")
                val measure = measurePolicy as (Any?, Any?) -> Any?
                val semanticStateChanged = ((((stateBits xor 6) > 4) && composerImpl.f(state)) || (shifted and 6) == 4) or composerImpl.g(false)
                var semanticStateValue = composerImpl.G()
                if (semanticStateChanged || semanticStateValue === empty) {
                    semanticStateValue = h0.i_2(state, false)
                    composerImpl.b0(semanticStateValue)
                }
                val semanticState = semanticStateValue as g0.j0_2
                // Field 5 equal to 131072 means flingBehavior was reported changed; the fling
                // wrapper is also rebuilt when state changed.
                val flingChanged = stateChanged or ((dirty and 0x70000) == 131072)
                var flingValue = composerImpl.G()
                if (flingChanged || flingValue === empty) {
                    flingValue = k0_2(flingBehavior, state)
                    composerImpl.b0(flingValue)
                }
                val pagerFlingBehavior = flingValue as k0_2
                // The bring-into-view spec comes from composition local a0.i_2.a and must be an
                // a0.f_2; a new spec rebuilds the pager's bring-into-view handler.
                val bringIntoViewSpec = composerImpl.k(a0.i_2.a) as a0.f_2
                val bringIntoViewChanged = stateChanged or composerImpl.f(bringIntoViewSpec)
                var bringIntoViewValue = composerImpl.G()
                if (bringIntoViewChanged || bringIntoViewValue === empty) {
                    bringIntoViewValue = h0.m_2(state, bringIntoViewSpec)
                    composerImpl.b0(bringIntoViewValue)
                }
                val pagerBringIntoView = bringIntoViewValue as h0.m_2
                val semanticsModifier = androidx.compose.foundation.lazy.layout.c_2.a(
                    modifier.then(state.x_3).then(state.v), itemProvider, semanticState, orientation, userScrollEnabled
                )
                val emptyModifier = h1.o_2.a
                // Scroll semantics are added only when user scrolling is enabled; otherwise the
                // empty modifier h1.o_2.a is chained, which adds nothing.
                val pagerModifier = if (userScrollEnabled) {
                    semanticsModifier.then(n2.l_2.b(emptyModifier, false, h0.q_2(false, state, coroutineScope)))
                } else {
                    semanticsModifier.then(emptyModifier)
                }
                // The key object depends only on state and beyondViewportPageCount, taken from
                // fields 0 and 1 of keyBits.
                val keyBits = stateBits or ((dirty shr 18) and 0x70)
                val keyChanged = ((((keyBits and 0xe) xor 6) > 4 && composerImpl.f(state)) || (keyBits and 6) == 4) or
                        ((((keyBits and 0x70) xor 0x30) > 32 && composerImpl.d(beyondViewportPageCount)) || (keyBits and 0x30) == 32)
                var keyValue = composerImpl.G()
                if (keyChanged || keyValue === empty) {
                    keyValue = h0.l_2(state, beyondViewportPageCount)
                    composerImpl.b0(keyValue)
                }
                // Final layout: the item provider, the fully chained modifier (scroll, nested
                // scroll and semantics), state.t and the measure policy go to gh.a_2.e.
                gh.a_2.e(
                    itemProvider,
                    androidx.compose.ui.input.nestedscroll.a_2.a(
                        z6.w_2.a(
                            a.a_2.K(
                                pagerModifier, keyValue as h0.l_2, state.u, composerImpl.k(l1_2.l) as d3.k,
                                orientation, userScrollEnabled, composerImpl,
                                0x200 or paddingBits or ((dirty shl 3) and 0x70000) or (dirty and 0x380000)
                            ),
                            state, orientation, userScrollEnabled, pagerFlingBehavior, state.q, pagerBringIntoView,
                            composerImpl, 0
                        ).then(a2.j0_2.a(emptyModifier, state, a0.q_2(state, null, 9))),
                        pageNestedScrollConnection, null
                    ),
                    state.t, measure, composerImpl, 0
                )
            }
            // After the group, the recompose scope (if any) receives h0.f_2 built from every
            // original argument and the original changed flags, not the computed dirty flags.
            val scope: i1_2? = composerImpl.r()
            if (scope != null) {
                scope.d = h0.f_2(
                    modifier, state, contentPadding, flingBehavior, userScrollEnabled, beyondViewportPageCount,
                    pageSpacing, pageSize, pageNestedScrollConnection, verticalAlignment, snapPosition, pageContent,
                    changed, changed1
                )
            }
        }

        /**
         * Builds the semantics node for the first semantics modifier node of [layoutNode].
         */
        @JvmStatic
        fun createSemanticsNode(layoutNode: e0_2, mergingEnabled: Boolean): n2.p_2 {
            // Same walk over the node chain as findFocusableNode, except that the first q1_2 found
            // is taken without checking j0().
            val nodes: x0_2 = layoutNode.w
            var result: q_2? = null
            if (((nodes.f as q_2).aggregateChildKindSet and 8) != 0) {
                var node: q_2? = nodes.f as q_2
                loop@ while (node != null) {
                    if ((node.kindSet and 8) != 0) {
                        var stack: x0.d_2? = null
                        var found: q_2? = node
                        while (found != null) {
                            if (found is q1_2) {
                                result = found
                                break@loop
                            }
                            if ((found.kindSet and 8) != 0 && found is g2.m_2) {
                                var current: q_2? = found.b
                                var count = 0
                                while (current != null) {
                                    if ((current.kindSet and 8) != 0) {
                                        count++
                                        if (count == 1) {
                                            found = current
                                        } else {
                                            if (stack == null) {
                                                stack = x0.d_2(arrayOfNulls<q_2>(16))
                                            }
                                            if (found != null) {
                                                stack.b(found)
                                                found = null
                                            }
                                            stack.b(current)
                                        }
                                    }
                                    current = current.child
                                }
                                if (count == 1) {
                                    continue
                                }
                            }
                            found = g2.f_2.f(stack)
                        }
                    }
                    if ((node.aggregateChildKindSet and 8) == 0) {
                        break
                    }
                    node = node.child
                }
            }
            // A missing semantics modifier node or a null config from layoutNode.o() throws
            // NullPointerException, so callers must only pass layout nodes that have both.
            val semanticsNode = result!!.node
            val config = layoutNode.o()
            return n2.p_2(semanticsNode, mergingEnabled, layoutNode, config!!)
        }

        /**
         * Links each measurable to the constraint widget registered under its layout id.
         */
        @JvmStatic
        fun bindMeasurables(state: j3.p_2, measurables: List<*>) {
            // Index-based iteration over the list; every element must be an e2.j0_2 or the cast
            // fails.
            val size = measurables.size
            for (index in 0 until size) {
                val measurable = measurables[index] as e2.j0_2
                var layoutId: Any? = androidx.compose.ui.layout.a_2.a(measurable)
                // A measurable without a layout id gets rc.f_2(12) as its id, and s() is called on
                // it first.
                if (layoutId == null) {
                    measurable.s()
                    layoutId = rc.f_2(12)
                }
                // Widgets are looked up by the string form of the layout id, so ids that are not
                // strings match only through toString.
                val widget = state.b(layoutId.toString())
                if (widget != null) {
                    // The measurable is stored on the widget, and also on the widget's g0
                    // reference when one exists.
                    widget.f0 = measurable
                    val reference = widget.g0
                    if (reference != null) {
                        reference.g0 = measurable
                    }
                }
                // s() runs for every measurable, a second time for those that had no layout id.
                measurable.s()
            }
        }

        /**
         * Writes the trie node for the byte strings in [fromIndex] until [toIndex] to [node].
         */
        @JvmStatic
        fun buildTrieRecursive(
            nodeOffset: Long,
            node: vi.f_2,
            byteStringOffset: Int,
            byteStrings: ArrayList<*>,
            fromIndex: Int,
            toIndex: Int,
            indexes: ArrayList<*>
        ) {
            // Writes entries to node as Int values; a non-negative entry is an index into indexes,
            // -1 means no prefix match, and a negative value points to a child node.
            var offset = byteStringOffset
            var from = fromIndex
            // Preconditions: the range must be non-empty and every string in it at least offset
            // bytes long. Runs of equal bytes are grouped by adjacency, so the range must be
            // ordered.
            if (from >= toIndex) {
                throw IllegalArgumentException("Failed requirement.")
            }
            for (i in from until toIndex) {
                if ((byteStrings[i] as vi.i_2).c() < offset) {
                    throw IllegalArgumentException("Failed requirement.")
                }
            }
            var fromString = byteStrings[from] as vi.i_2
            val toString = byteStrings[toIndex - 1] as vi.i_2
            val prefixIndex: Int
            // A string ending exactly at offset is a prefix of all the others, so its index
            // becomes the node's prefix entry and it leaves the range.
            if (offset == fromString.c()) {
                prefixIndex = (indexes[from] as Number).toInt()
                from++
                fromString = byteStrings[from] as vi.i_2
            } else {
                prefixIndex = -1
            }
            // In an ordered range, first and last agreeing at offset means every string agrees
            // there, so a scan node follows; otherwise a select node branches. For "ab", "ac", "b"
            // at offset 0 the bytes a and b differ, which gives a select node with two choices.
            if (fromString.h(offset) != toString.h(offset)) {
                // Select node: one entry per distinct byte at this offset
                var selectChoiceCount = 1
                for (i in from + 1 until toIndex) {
                    if ((byteStrings[i - 1] as vi.i_2).h(offset) != (byteStrings[i] as vi.i_2).h(offset)) {
                        selectChoiceCount++
                    }
                }
                // The child area starts after this node's two header entries, one byte per choice
                // and one target per choice, hence 2 + 2 * count, measured in entries from node.b
                // / 4 plus nodeOffset.
                val childNodesOffset = node.b / 4L + nodeOffset + 2 + selectChoiceCount * 2
                node.S(selectChoiceCount)
                node.S(prefixIndex)
                for (i in from until toIndex) {
                    val rangeByte = (byteStrings[i] as vi.i_2).h(offset)
                    if (i == from || rangeByte != (byteStrings[i - 1] as vi.i_2).h(offset)) {
                        node.S(rangeByte.toInt() and 0xff)
                    }
                }
                val childNodes = vi.f_2()
                var rangeStart = from
                while (rangeStart < toIndex) {
                    val rangeByte = (byteStrings[rangeStart] as vi.i_2).h(offset)
                    var rangeEnd = rangeStart + 1
                    while (true) {
                        if (rangeEnd >= toIndex) {
                            rangeEnd = toIndex
                            break
                        }
                        if (rangeByte != (byteStrings[rangeEnd] as vi.i_2).h(offset)) {
                            break
                        }
                        rangeEnd++
                    }
                    // A run of a single string ending right after this byte needs no child node,
                    // so its index is written directly, as for "b" in the example above.
                    if (rangeStart + 1 == rangeEnd && offset + 1 == (byteStrings[rangeStart] as vi.i_2).c()) {
                        node.S((indexes[rangeStart] as Number).toInt())
                    } else {
                        node.S((childNodes.b / 4L + childNodesOffset).toInt() * -1)
                        buildTrieRecursive(childNodesOffset, childNodes, offset + 1, byteStrings, rangeStart, rangeEnd, indexes)
                    }
                    rangeStart = rangeEnd
                }
                node.O(childNodes)
                return
            }
            // Scan node: the shared bytes of all strings in the range
            val min = Math.min(fromString.c(), toString.c())
            var scanByteCount = 0
            var i = offset
            while (i < min && fromString.h(i) == toString.h(i)) {
                scanByteCount++
                i++
            }
            // The +1 leaves room for the single target entry written after the scanned bytes.
            val childNodesOffset = node.b / 4L + nodeOffset + 2 + scanByteCount + 1L
            // The count is negated so a reader can tell a scan node from a select node, whose
            // count is positive.
            node.S(-scanByteCount)
            node.S(prefixIndex)
            val end = offset + scanByteCount
            while (offset < end) {
                node.S(fromString.h(offset).toInt() and 0xff)
                offset++
            }
            // A lone remaining string must end exactly where the scan ends; its index is then
            // written in place of a child.
            if (from + 1 == toIndex) {
                if (end != (byteStrings[from] as vi.i_2).c()) {
                    throw IllegalStateException("Check failed.")
                }
                node.S((indexes[from] as Number).toInt())
                return
            }
            val childNodes = vi.f_2()
            node.S((childNodes.b / 4L + childNodesOffset).toInt() * -1)
            buildTrieRecursive(childNodesOffset, childNodes, end, byteStrings, from, toIndex, indexes)
            node.O(childNodes)
        }

        /**
         * Builds the emoji config from the system emoji font provider, or returns null if there is none.
         */
        @JvmStatic
        fun createEmojiConfig(context: Context): b5.v_2? {
            var resolver: pe.e_2
            var config: b5.v_2? = null
            // The signature helper differs by API level: b5.c_2 from Android P, pe.e_2 before.
            resolver = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                b5.c_2(2)
            } else {
                pe.e_2(2)
            }
            val packageManager: PackageManager =
                context.getPackageManager()
            gh.a_2.r(packageManager, "Package manager required to locate emoji font provider")
            val fontProviderIntent: Intent =
                Intent("androidx.content.action.LOAD_EMOJI_FONT")
            var fontProvider: ProviderInfo? = null
            val resolveInfos: List<ResolveInfo> =
                packageManager.queryIntentContentProviders(fontProviderIntent, 0)
            var index = 0
            val resolveInfosSize = resolveInfos.size
            while (index < resolveInfosSize) {
                val resolveInfo: ResolveInfo = resolveInfos[index]
                val info: ProviderInfo? = resolveInfo.providerInfo
                if (info != null) {
                    val applicationInfo: ApplicationInfo? = info.applicationInfo
                    // The first provider whose application carries FLAG_SYSTEM is taken; providers
                    // from user-installed apps are ignored.
                    if (applicationInfo != null && (applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM) == ApplicationInfo.FLAG_SYSTEM) {
                        fontProvider = info
                        break
                    }
                }
                index++
            }
            if (fontProvider != null) {
                try {
                    val providerAuthority =  fontProvider!!.authority

                    val providerPackage: String = fontProvider!!.packageName

                    // Each signing certificate of the provider package is converted to bytes, and
                    // all of them go into a single list inside the request.
                    val certs = resolver.n(
                        packageManager, providerPackage
                    )
                    val digestList: MutableList<ByteArray> = ArrayList()
                    for (signature in certs) {
                        digestList.add(signature.toByteArray())
                    }
                    val signatures: List<MutableList<ByteArray>> =
                        listOf(digestList)
                    val request: aa.a_2?

                        request = aa.a_2(
                            providerAuthority,
                            providerPackage,
                            "emojicompat-emoji-font",
                            signatures
                        )
                    if (request != null) {
                        val fontRequest = request

                        // The font request names the provider's authority and package, the query
                        // string and the certificate list, and a config is built from it through
                        // u_2.
                        config = b5.v_2(
                            u_2(context, fontRequest)
                        )
                    }
                } catch (e: PackageManager.NameNotFoundException) {
                    // If the provider package cannot be found, the error is logged through Log.wtf
                    // and null is returned instead of throwing.
                    Log.wtf("emoji2.text.DefaultEmojiConfig", e)
                }
            }
            return config


        }

        @JvmStatic
        fun deleteRecursively(fileSystem: vi.k, directory: vi.v_2) {
            val paths: List<*>
            try {
                // A directory that does not exist is treated as already empty, and the method
                // returns quietly.
                paths = fileSystem.g(directory)
            } catch (e: FileNotFoundException) {
                return
            }

            // Deletion carries on past failures; only the first IOException is kept and rethrown
            // once every entry has been tried.
            var firstException: IOException? = null
            for (item in paths) {
                val path = item as vi.v_2
                try {
                    // When the metadata's c flag is set, the entry's contents are cleared
                    // recursively before the entry itself is deleted.
                    if (fileSystem.h(path).c) {
                        deleteRecursively(fileSystem, path)
                    }
                    fileSystem.d(path)
                } catch (e: IOException) {
                    if (firstException == null) firstException = e
                }
            }
            // Only the listed entries are removed; the directory passed in is left in place.
            if (firstException != null) throw firstException
        }

        /**
         * Produces an ordering for the given components based on their dependencies, from least dependent
         * to most dependent, and throws if the dependencies form a cycle.
         */
        @JvmStatic
        fun topologicalSort(components: ArrayList<*>) {
            // Providers are keyed by interface together with the flag component.e != 0, so a
            // component with e == 0 and one with e != 0 can provide the same interface without
            // clashing.
            val componentNodes: MutableMap<rd.i_2, HashSet<rd.h_2>> =
                HashMap<rd.i_2, HashSet<rd.h_2>>(components.size)

            // Convert the components into a set of nodes.
            for (item in components) {
                val component = item as rd.b_2
                val node = rd.h_2(component)
                for (iface in component.b as Set<*>) {
                    val key = rd.i_2(
                        iface as rd.r_2, component.e != 0
                    )
                    if (!componentNodes.containsKey(key)) {
                        componentNodes[key] = HashSet<rd.h_2>()
                    }
                    val needed: HashSet<rd.h_2> = componentNodes[key]!!
                    // A second provider under the same key is rejected when the component being
                    // added has e == 0.
                    if (!needed.isEmpty() && component.e == 0) {
                        throw IllegalArgumentException(
                            String.format("Multiple components provide %s.", iface)
                        )
                    }
                    needed.add(node)
                }
            }

            // Link the nodes.
            for (nodes: HashSet<rd.h_2> in componentNodes.values) {
                for (node: rd.h_2 in nodes) {
                    for (item in node.a.c as Set<*>) {
                        val dep = item as rd.j
                        // Only dependencies whose c equals 0 create edges, and a dependency with
                        // no provider is skipped instead of failing.
                        if (dep.c == 0) {
                            val needs: HashSet<rd.h_2>? =
                                componentNodes[rd.i_2(
                                    dep.a,
                                    dep.b == 2
                                )]
                            if (needs == null) {
                                continue
                            }
                            for (needed: rd.h_2 in needs) {
                                // node.b lists the nodes this one depends on, and needed.c lists
                                // its dependents. If A needs interface X provided by B, then A.b =
                                // {B} and B.c = {A}.
                                node.b.add(needed)
                                needed.c.add(node)
                            }
                        }
                    }
                }
            }

            val allNodes: MutableSet<rd.h_2> = HashSet<rd.h_2>()
            for (v: HashSet<rd.h_2> in componentNodes.values) {
                allNodes.addAll(v)
            }

            val publicInterfaceNodes: MutableSet<rd.h_2> = HashSet<rd.h_2>()
            for (node: rd.h_2 in allNodes) {
                // Nodes that nothing depends on start the walk.
                if (!node.c.isEmpty()) {
                    continue
                }
                publicInterfaceNodes.add(node)
            }

            var visitedNodeCount = 0
            // Kahn-style walk: each visited node is removed from the dependents of the nodes it
            // needs, and a node is released once it has no dependents left. In the example A is
            // visited first, which empties B.c, so B is visited next, for a count of 2.
            while (!publicInterfaceNodes.isEmpty()) {
                val node: rd.h_2 = publicInterfaceNodes.iterator().next()
                publicInterfaceNodes.remove(node)
                ++visitedNodeCount
                for (item in node.b) {
                    val dep = item as rd.h_2
                    dep.c.remove(node)
                    if (dep.c.isEmpty()) {
                        publicInterfaceNodes.add(dep)
                    }
                }
            }

            // Each component yields exactly one node, so a count below the number of components
            // means some nodes were never released.
            if (visitedNodeCount != components.size) {
                val componentsWithCycle: ArrayList<Any?> = ArrayList<Any?>()

                for (node: rd.h_2 in allNodes) {
                    // Nodes that still have both dependents and dependencies are reported as the
                    // components in the cycle.
                    if (node.c.isEmpty() || node.b.isEmpty()) {
                        continue
                    }
                    componentsWithCycle.add(node.a)
                }
                throw rd.k(
                    String.format(
                        "Dependency cycle detected: %s",
                        Arrays.toString(componentsWithCycle.toTypedArray())
                    ), 9
                )
            }
        }

        /**
         * Computes cube root of a float number from a bit-level estimate refined by two Newton iterations.
         */
        @JvmStatic
        fun cubeRoot(x: Float): Float {
            // The integer bit pattern of x, divided by 3 and offset by a fixed constant, gives a
            // first estimate of the cube root.
            val estimate = java.lang.Float.intBitsToFloat(
                ((java.lang.Float.floatToRawIntBits(x).toLong() and 0x1ffffffffL) / 3).toInt() + 709952852
            )
            // Each line is one Newton step for y³ = x, namely y - (y - x / y²) / 3. With x = 8 and
            // an estimate of 2.1, the first step gives about 2.0047 and the second about 2.0000.
            val y = estimate - (estimate - x / (estimate * estimate)) * 0.33333334f
            return y - (y - x / (y * y)) * 0.33333334f
        }

        /**
         * Returns the current index of the item with [key], or [index] if it cannot be found.
         */
        @JvmStatic
        fun getKeyIndex(
            index: Int,
            itemProvider: g0.u_2,
            key: Any?
        ): Int {
            // No lookup is done when the key is null, the provider is empty, or the key still sits
            // at index. For example, an item whose key moved from 3 to 5 returns 5 through a(key).
            if (key != null && itemProvider.b() != 0 &&
                (index >= itemProvider.b() || key != itemProvider.e(index))
            ) {
                val keyIndex = itemProvider.a(key)
                // -1 from a(key) means the key is gone, so the old index is kept.
                if (keyIndex != -1) {
                    return keyIndex
                }
            }
            return index
        }

        @JvmStatic
        fun findPolymorphicSerializer(
            polymorphicSerializer: ai.e_2<*>,
            decoder: di.a_2,
            klassName: String?
        ): ai.a_2<*> {
            // Lookup order by class name: the serializer's own e map, then the module's e map for
            // the base class, then the module's default provider in f.
            var serializer: ai.a_2<*>? = polymorphicSerializer.e.get(klassName) as ai.a_2<*>?
            if (serializer == null) {
                val module = decoder.b()
                val baseClass = polymorphicSerializer.a()
                val registered = (module.e as Map<*, *>).get(baseClass) as Map<*, *>?
                serializer = registered?.get(klassName) as ai.a_2<*>?
                if (serializer == null) {
                    @Suppress("UNCHECKED_CAST")
                    val defaultSerializerProvider = (module.f as Map<*, *>).get(baseClass) as? (Any?) -> Any?
                    if (defaultSerializerProvider != null) {
                        // The default provider is called with the class name, which may be null,
                        // and may itself return null.
                        serializer = defaultSerializerProvider.invoke(klassName) as ai.a_2<*>?
                    } else {
                        serializer = null
                    }
                }
            }
            // With no serializer found by any route, the result comes from ei.o0_2.h with the name
            // and base class.
            return serializer ?: ei.o0_2.h(
                klassName,
                polymorphicSerializer.a()
            )
        }

        @JvmStatic
        fun findEncodedSerializer(
            polymorphicSerializer: ai.e_2<*>,
            encoder: di.d_2,
            value: Any
        ): ai.a_2<*> {
            // Lookup by the value's runtime class: the serializer's own d map first, then the
            // module's c map, then the default provider in the module's d map.
            var serializer: ai.a_2<*>? =
                polymorphicSerializer.d.get(value::class) as ai.a_2<*>?
            if (serializer == null) {
                val module = encoder.b()
                val baseClass = polymorphicSerializer.a()
                // The module maps are consulted only when the value is an instance of the base
                // class; otherwise serializer stays null.
                if (baseClass.isInstance(value)) {
                    val registered = (module.c as Map<*, *>).get(baseClass) as Map<*, *>?
                    serializer = registered?.get(value::class) as ai.a_2<*>?
                    if (serializer == null) {
                        @Suppress("UNCHECKED_CAST")
                        val defaultSerializerProvider = (module.d as Map<*, *>).get(baseClass) as? (Any?) -> Any?
                        if (defaultSerializerProvider != null) {
                            serializer = defaultSerializerProvider.invoke(value) as ai.a_2<*>?
                        } else {
                            serializer = null
                        }
                    }
                } else {
                    serializer = null
                }
            }
            if (serializer == null) {
                val subClass = value::class
                val baseClass = polymorphicSerializer.a()
                val name = subClass.simpleName
                // The name given for an unmatched value is the class's simple name, or its
                // toString form when it has none, such as for anonymous classes.
                ei.o0_2.h(name ?: subClass.toString(), baseClass)
            }
            return serializer
        }

        /**
         * Returns [previousResult] or the shared cached instance when they match the inputs,
         * otherwise creates and caches a new one.
         */
        @JvmStatic
        fun cacheTextLayout(
            previousResult: o0.b_2?,
            layoutDirection: d3.k,
            style: p2.j0_2,
            density: d3.b_2,
            fontFamilyResolver: u2.r_2
        ): o0.b_2 {
            // Layout direction and font resolver are compared by identity, style by equals, and
            // density only through a(); the value from W() is not compared.
            if (previousResult != null && layoutDirection === previousResult.a && style == previousResult.b &&
                density.a() == previousResult.c.a && fontFamilyResolver === previousResult.d
            ) {
                return previousResult
            }
            val cached = o0.b_2.h
            // A second level of reuse: one shared instance in o0.b_2.h, checked with the same
            // rules as previousResult.
            if (cached != null && layoutDirection === cached.a && style == cached.b &&
                density.a() == cached.c.a && fontFamilyResolver === cached.d
            ) {
                return cached
            }
            // A new entry stores the style resolved for the layout direction and a d3.c_2 copy of
            // the density, not the caller's density object.
            val resolvedStyle = y1.c_2.K0(style, layoutDirection)
            val newDensity = d3.c_2(density.a(), density.W())
            val result = o0.b_2(layoutDirection, resolvedStyle, newDensity, fontFamilyResolver)
            // The shared slot holds a single entry, so each miss replaces the previous cached
            // instance.
            o0.b_2.h = result
            return result
        }
        @JvmStatic
        fun getBaseClass(descriptor: ci.f_2): KClass<*>? {
            // w0_2 descriptors are unwrapped through their a field and checked again; ci.b_2 and
            // every other descriptor end the recursion.
            if (descriptor is ci.b_2) {
                return null
            }
            if (descriptor is w0_2) {
                return getBaseClass(descriptor.a)
            }
            return null
        }



        // Same approach as resolveDrawable: a referenced resource goes through z3.h_2.c with the
        // context, and the TypedArray's own value is the fallback.
        @JvmStatic
        fun resolveColorStateList(context: Context, ta: TypedArray, index: Int): ColorStateList? {
            if (ta.hasValue(index)) {
                val resourceId = ta.getResourceId(index, Resources.ID_NULL)
                if (resourceId != Resources.ID_NULL) {
                    z3.h_2.c(context, resourceId)?.let { return it }
                }
            }
            return ta.getColorStateList(index)
        }

        // Works on a j4.a_2 wrapper: the wrapped TypedArray in c is checked for a resource
        // reference, and the wrapper's r method is the fallback.
        @JvmStatic
        fun resolveColorStateListCompat(context: Context, ta: j4.a_2, index: Int): ColorStateList? {
            (ta.c as TypedArray).let {
                if (it.hasValue(index)) {
                    val resourceId = it.getResourceId(index, Resources.ID_NULL)
                    if (resourceId != Resources.ID_NULL) {
                        z3.h_2.c(context, resourceId)?.let { return it }
                    }
                }
            }
            return ta.r(index)

        }



        /**
         * Collects [flow] into a remembered state while the lifecycle is at least started.
         */
        @JvmStatic
        fun rememberLifecycleValue(
            flow: g1_2<*>,
            composer: p_2
        ): u0_2<*> {
            // The effect is keyed on the flow, the lifecycle, the minimum state and the coroutine
            // context, so a change to any of them restarts collection.
            val keys = arrayOfNulls<Any>(4)
            keys[0] = flow
            // The lifecycle owner comes from composition local k5.d_2.a and must be a
            // LifecycleOwner.
            val lifecycleOwner = composer.k(k5.d_2.a) as LifecycleOwner
            // flow.value is read on every composition but is used only as the starting value of
            // the state when its slot is first created.
            val initialValue = flow.value
            val lifecycle: Lifecycle = lifecycleOwner.lifecycle
            keys[1] = lifecycle
            // Collection is meant to run only while the lifecycle is at least STARTED.
            val minActiveState = Lifecycle.State.STARTED
            keys[2] = minActiveState
            val coroutineContext = vg.i_2.a
            keys[3] = coroutineContext
            val inputsChanged =
                composer.h(lifecycle) or composer.f(minActiveState) or composer.h(
                    coroutineContext
                ) or composer.h(
                    flow
                )
            var producer = composer.G()
            val empty = v0.l_2.a
            // The producer block n_2 captures the lifecycle, minimum state, context and flow, and
            // it is rebuilt when any of them changes.
            if (inputsChanged || producer === empty) {
                val block = n_2(
                    lifecycle,
                    minActiveState,
                    coroutineContext,
                    flow,
                    null,
                    2
                )
                composer.b0(block)
                producer = block
            }
            @Suppress("UNCHECKED_CAST")
            val produce = producer as (Any?, Any?) -> Any?
            var stateHolder = composer.G()
            if (stateHolder === empty) {
                // The state holder is created only once, with policy o0_2.f; later compositions
                // reuse it, so a new flow does not reset its value.
                stateHolder = v0.d_2.K(initialValue, o0_2.f)
                composer.b0(stateHolder)
            }
            val state = stateHolder as u0_2<*>
            val effectKeys = Arrays.copyOf(keys, 4)
            val produceChanged = composer.h(produce)
            var effect = composer.G()
            if (produceChanged || effect === empty) {
                // The effect a2_2 is recreated only when the producer changes, and it runs the
                // producer against the shared state.
                effect = a2_2(produce, state, null, 2)
                composer.b0(effect)
            }
            @Suppress("UNCHECKED_CAST")
            v0.d_2.h(effectKeys, effect as (Any?, Any?) -> Any?, composer)

            return (state)
        }

    }

}
