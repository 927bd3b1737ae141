/*
 * Collects stateless helpers in one companion object: temp font files and stream copying,
 * byte-range and index checks, text-selection offset math, lenient string formatting, system
 * window flags, version and protocol parsing, shape and layout checks, and a composable that
 * builds a vertical lazy list. The helpers keep no fields of their own. createTempFontFile,
 * copyRawResource and copyStreamToFile are meant to run in that order: the first reserves an empty
 * file in the cache directory, and the others fill it, with closeQuietly releasing the streams.
 * The abstract members at the end leave access to Queue2 heads, tails and values, Node links, and
 * some view-state hooks to subclasses.
 */
package app.systeminfo.util

import android.content.Context
import android.content.res.Resources
import android.net.Uri
import android.os.Build
import android.os.Process
import android.os.StrictMode
import android.text.InputFilter
import android.text.method.TransformationMethod
import android.util.Log
import android.view.View
import android.view.Window
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.TextView
import androidx.datastore.preferences.protobuf.k
import arrays.ArrayCopies
import arrays.EmptyList
import com.google.android.gms.internal.measurement.d0_2
import com.google.android.gms.internal.play_billing.f1_2
import compat.WindowCompat
import concurrent.Link
import concurrent.Node
import concurrent.Queue2
import content.ComparatorSpec
import content.ContentEmitter
import delegates.DelegateProperty
import delegates.ValueSupplier
import draggable.Measurable
import draggable.OffsetMapper
import enums.HashUtil
import flags.FlagSet
import fontscaling.FontScaleConverterCache
import geometry.CornerRadius
import geometry.DensityHolder
import geometry.DpUtils
import geometry.RoundRect
import graphics.ClipShape
import graphics.ContextualProvider
import http.HttpProtocol
import layout.AxisOrientation
import layout.LayoutConstraints
import layout.LazyVerticalSpec
import layout.Lengths
import lazyinit.LazyFactory
import lazyinit.LazyMode
import lazylayout.SecurityPatchProvider
import lazylist.LazyContentProvider
import lazylist.LazyListScrollState
import lazylist.LazyListState
import lazylist.LazyMeasurePolicy
import lazylist.LazySpacingUpdater
import lazylist.NodeBinder
import lazylist.SlotCallback
import lookup.KeyLookup
import modifier.Modifier2
import modifiers.LayoutModifiers
import node.DelegatableNode
import node.NodeCoordinator
import node.NodeTraversal
import pinning.IndexRange
import pinning.LazyItemInfo
import pinning.LazyItemList
import pinning.MeasureScope
import platform.CompositionLocals
import props.State
import runtime.ChannelHolder
import runtime.Composer
import runtime.ComposerImpl
import runtime.ComposerKt
import runtime.EmptyHolder
import runtime.RecomposeScope
import runtime.StateHolder
import runtime.StatePolicy
import scrolling.ModifierFactory
import selection.OffsetSource
import selection.SelectionRange
import selection.TextLayoutResultProvider
import selection.TextOffset
import spacing.Alignment
import spacing.DragState
import spacing.LazySlotSpec
import spans.IndexProgression
import spans.IndexSpan
import styledtext.AnnotatedText
import text.StringExtensions
import textlayout.TextLayoutCache
import textselect.FontSelection
import touch.NodeKeyHolder
import touch.TouchTarget
import touch.TouchTargetNode
import unit.DensityScale
import unit.LayoutDirection
import unit.LinearFontScale
import vector.CommandQueue
import java.io.Closeable
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.nio.MappedByteBuffer
import java.nio.channels.FileChannel
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import java.util.logging.Level
import java.util.logging.Logger
import java.util.regex.Pattern
import kotlin.math.max
import kotlin.math.min

abstract class SystemUtils {
    companion object {
        /**
         * Returns at once if the node is detached. Otherwise it looks up the nearest TouchTarget
         * through NodeKeyHolder.key, falls back to a new TouchTargetNode around the same node, and
         * asks that target to bring the node's coordinator into view with a SlotCallback built
         * from the density.
         */
        suspend fun updateAttachedNode(delegatableNode: DelegatableNode, density: DensityHolder) {
            if (delegatableNode.node.isAttached) {
                val nodeCoordinator: NodeCoordinator = NodeTraversal.requireCoordinator(delegatableNode)
                val touchTarget: TouchTarget? =
                    if (!delegatableNode.node.isAttached) null
                    else NodeTraversal.findNearest(delegatableNode, NodeKeyHolder.key) as TouchTarget?
                        ?: TouchTargetNode(delegatableNode)
                touchTarget?.bringIntoView(nodeCoordinator, SlotCallback(8, density, nodeCoordinator))
            }
        }

        /**
         * Returns null if the context has no cache directory, or if 100 names in a row already
         * exist or fail to be created.
         */
        fun createTempFontFile(context: Context): File? {
            val cacheDir = context.cacheDir ?: return null

            val buf = StringBuilder()
            buf.append(".font")
            buf.append(Process.myPid())
            buf.append("-")
            buf.append(Process.myTid())
            buf.append("-")
            // The prefix keeps names from different processes and threads apart, so a pid of 1234
            // and a tid of 1250 give ".font1234-1250-" followed by the attempt number.
            val prefix = buf.toString()

            for (i in 0..99) {
                val file = File(cacheDir, prefix + i)
                try {
                    // createNewFile creates the file only when the name is free and returns false
                    // otherwise, so a file that is returned is a new, empty one.
                    if (file.createNewFile()) return file
                } catch (_: IOException) {
                }
            }

            return null
        }

        fun copyStreamToFile(inputStream: InputStream, file: File): Boolean {
            // Disk writes are allowed for this thread while copying, and the earlier StrictMode
            // policy is restored in finally even when an error occurs.
            val oldPolicy = StrictMode.allowThreadDiskWrites()
            var fos: FileOutputStream? = null
            return try {
                // Opened with append false, so any earlier contents of the file are replaced.
                fos = FileOutputStream(file, false)
                val buffer = ByteArray(1024)
                var bytesRead: Int
                while ((inputStream.read(buffer)).also { bytesRead = it } != -1) {
                    fos.write(buffer, 0, bytesRead)
                }
                // The input stream is read to end of stream and left open. Closing it is the
                // caller's job, as copyRawResource does.
                true
            } catch (e: IOException) {
                Log.e("TypefaceCompatUtil", "Error copying resource contents to temp file: " + e.message)
                false
            } finally {
                closeQuietly(fos)
                StrictMode.setThreadPolicy(oldPolicy)
            }
        }

        /**
         * Throws unless start and count are both non-negative and start + count fits within len.
         * Comparing len - start against count avoids adding start and count, which could overflow.
         * For len 10, start 4 and count 7, the check gives 10 - 4 = 6 < 7, so it throws.
         */
        fun checkBounds(len: Long, start: Long, count: Long) {
            // In Kotlin, the infix `or` binds tighter than `<`, so this tests whether (start or
            // count) is negative. That is true when either value has its sign bit set.
            if (start or count < 0 || start > len || len - start < count) {
                throw ArrayIndexOutOfBoundsException("size=$len offset=$start byteCount=$count")
            }
        }

        /**
         * Returns copyStreamToFile's result. An exception from openRawResource still propagates,
         * but the resource stream is closed either way.
         */
        fun copyRawResource(file: File, resources: Resources, resId: Int): Boolean {
            var input: InputStream? = null
            return try {
                input = resources.openRawResource(resId)
                copyStreamToFile(input, file)
            } finally {
                closeQuietly(input)
            }
        }

        /**
         * A null argument is allowed and does nothing. Only IOException from close is swallowed;
         * other exceptions still propagate.
         */
        fun closeQuietly(closeable: Closeable?) {
            if (null != closeable) {
                try {
                    closeable.close()
                } catch (rethrown: IOException) {
                    // ignored
                }
            }
        }

        /**
         * With no pending cause, an exception from close propagates normally. With a cause, a
         * failure in close is attached to it as suppressed, so the original error is not replaced.
         */
        fun closeFinally(closeable: Closeable?, cause: Throwable?) {
            if (closeable != null) {
                if (cause == null) {
                    closeable.close()
                    return
                }
                try {
                    closeable.close()
                } catch (closeException: Throwable) {
                    cause.addSuppressed(closeException)
                }
            }
        }

        /**
         * Packs two conditions into bits: bit 0 is set when flagSet compares at or above
         * FlagSet.THRESHOLD, and bit 1 is set when mask is exactly 1. So both true gives 3, only
         * the first gives 1, and only the second gives 2.
         */
        fun combineFlags(flagSet: FlagSet, mask: Int): Int {
            val flag1 = flagSet.compareWith(FlagSet.THRESHOLD) >= 0
            val flag2 = mask == 1

            return if (flag2 && flag1) {
                3
            } else if (flag1) {
                1
            } else if (flag2) {
                2
            } else {
                0
            }
        }

        /**
         * Extracts a 5-bit field starting at shift. For example, value 0x3E0 with shift 5 gives
         * 31.
         */
        fun bitSegment(value: Int, shift: Int): Int {
            return (value shr shift) and 0x1f
        }

        /**
         * Makes the same call as clip below with the same zero floats and true, but passes null
         * where clip passes a shape, and passes its own trailing int.
         */
        fun clipToBounds(modifier: Modifier2): Modifier2 {
            return androidx.compose.ui.graphics.a_2.b(
                modifier, 0.0f, 0.0f, 0.0f, 0.0f,
                null, true, 126975
            )
        }

        fun clip(modifier: Modifier2, shape: ClipShape): Modifier2 {
            return androidx.compose.ui.graphics.a_2.b(
                modifier, 0.0f, 0.0f, 0.0f, 0.0f,
                shape, true, 124927
            )
        }

        /**
         * Acts only when a connection exists and the editor has no hint text. The loop stops at
         * the first ancestor that is not a View, including a null parent.
         */
        fun walkParentsForHint(connection: InputConnection?, editorInfo: EditorInfo, view: TextView) {
            if (connection != null) {
                if (editorInfo.hintText == null) {
                    // Walks up the ancestor views; nothing is taken from them.
                    var parent = view.parent
                    while (parent is View) {
                        parent = parent.getParent()
                    }
                }
            }
        }

        /**
         * Builds a new offset at position i that keeps the current selectableId. Its text comes
         * from the layout cache for that position.
         */
        fun copyWithIndex(current: TextOffset, info: k, i: Int): TextOffset {
            val annotated: AnnotatedText = (info.e as TextLayoutCache).textAt(i)
            val selectableId = current.selectableId
            return TextOffset(annotated, i, selectableId)
        }

        /**
         * Decides where the dragged selection handle lands. handle is the start or end offset from
         * info, depending on which handle moves, and rawOffset is info.d. The OffsetMapper and
         * OffsetSource values are wrapped lazily, so each is computed only on the branches that
         * read it.
         */
        fun adjustSelection(selection: FontSelection, info: k, current: TextOffset): TextOffset {
            val end = info.c
            val start = info.b
            val handle = if ((selection.isStartHandle)) start else end
            val layout = info.e as TextLayoutCache
            val rawOffset = info.d

            val lineLazy = LazyFactory.lazyOf(
                LazyMode.NONE,
                OffsetMapper(
                    info,
                    handle
                )
            )

            val otherHandle = if (selection.isStartHandle) end else start
            val resultLazy = LazyFactory.lazyOf(
                LazyMode.NONE, OffsetSource(
                    info,
                    handle,
                    otherHandle,
                    selection, lineLazy
                )
            )

            // For any selectableId other than 1, the OffsetSource result is used directly, and the
            // later line and word checks are skipped.
            if (1L != current.selectableId) {
                return resultLazy.value as TextOffset
            }
            // The handle has not moved relative to rawOffset, so the current offset is returned
            // unchanged.
            if (handle == rawOffset) {
                return current
            }

            val rawLine = layout.lineAt(rawOffset)
            // If the lazily mapped value differs from the line that holds rawOffset, the
            // OffsetSource result is used. The word-boundary rules below apply only within that
            // same line.
            if ((lineLazy.value as Number).toInt() != rawLine) {
                return resultLazy.value as TextOffset
            }

            val currentOffset = current.offset
            // The boundary is packed into one Long: the high 32 bits hold one end of the word and
            // the low 32 bits hold the other.
            val boundary = layout.wordBoundaryAt(currentOffset)
            // (start >= end && start > end) is simply start > end, a reversed selection; the xor
            // with isStartHandle picks which comparison applies. For example, with start 2, end 8
            // and the start handle moving, the test becomes handle < rawOffset, so a rawOffset of
            // 5 enters this branch.
            if (rawOffset == -1 || handle != rawOffset &&
                (if ((start >= end && start > end) xor selection.isStartHandle) handle < rawOffset else handle > rawOffset)
            ) {
                // When the current offset sits strictly inside a word, meaning it is at neither
                // packed boundary, the result comes from info.a(handle). When it sits on a
                // boundary, the OffsetSource result is used.
                return if (currentOffset != (boundary shr 32).toInt() && currentOffset != (boundary and 0xFFFFFFFFL).toInt()) {
                    info.a(handle)
                } else {
                    resultLazy.value as TextOffset
                }
            }
            return info.a(handle)
        }

        /**
         * A direction code of 1 marks the selection as crossed. Both ends are computed from the
         * same layout info and provider, and the crossed flag is passed to SelectionRange.
         */
        fun createSelectionRange(selection: FontSelection, provider: TextLayoutResultProvider): SelectionRange {
            val code = selection.directionCode()
            val info = selection.layoutInfo as k
            val crossed = code == 1
            return SelectionRange(
                computeOffset(info, crossed, true, provider),
                computeOffset(info, crossed, false, provider),
                crossed
            )
        }

        /**
         * The provider returns a packed Long for the start (info.b) or end (info.c) offset. The
         * high 32 bits are taken when exactly one of crossed or isStart is true, and the low 32
         * bits otherwise. So a range of 0x0000000300000007 gives 3 for an uncrossed start and 7
         * for an uncrossed end.
         */
        fun computeOffset(info: k, crossed: Boolean, isStart: Boolean, provider: TextLayoutResultProvider): TextOffset {
            val range = provider.rangeOf(info, if (isStart) info.b else info.c)

            val offset: Long
            if (crossed xor isStart) {
                offset = range shr 32
            } else {
                offset = 0xFFFFFFFF and range
            }

            return info.a(offset.toInt())
        }

        /**
         * The result is two slots longer than the input, and first and second are stored at index
         * and index + 1 after the copies.
         */
        fun insertPair(array: Array<Any?>, index: Int, first: Any?, second: Any?): Array<Any?> {
            val result = arrayOfNulls<Any>(array.size + 2)
            ArrayCopies.copyDefault(array, 0, result, index, 6)
            ArrayCopies.copyRange(array, index + 2, result, index, array.size)
            result[index] = first
            result[index + 1] = second
            return result
        }

        /**
         * The result is two slots shorter than the input. The slots dropped are the pair at index
         * and index + 1.
         */
        fun removePair(index: Int, array: Array<Any?>): Array<Any?> {
            val result = arrayOfNulls<Any>(array.size - 2)
            ArrayCopies.copyDefault(array, 0, result, index, 6)
            ArrayCopies.copyRange(array, index, result, index + 2, array.size)
            return result
        }

        /**
         * The result is one slot shorter than the input, and the element at index is the one
         * dropped.
         */
        fun removeAt(index: Int, array: Array<Any?>): Array<Any?> {
            val result = arrayOfNulls<Any>(array.size - 1)
            ArrayCopies.copyDefault(array, 0, result, index, 6)
            ArrayCopies.copyRange(array, index, result, index + 1, array.size)
            return result
        }

        /**
         * Tab, line feed, form feed, carriage return and space are accepted directly. Other code
         * points count only when their type is Character.SPACE_SEPARATOR.
         */
        fun isWhitespace(i: Int): Boolean {
            return if (i == 9 || i == 10 || i == 12 || i == 13 || i == 32) {
                true
            } else {
                Character.getType(i) == Character.SPACE_SEPARATOR.toInt()
            }
        }

        /**
         * Types 20 to 24, 29 and 30 are Java's dash, start, end, connector, other, initial-quote
         * and final-quote punctuation categories. The ASCII symbols $ + ^ ` | ~ < = > are accepted
         * as well, even though their Unicode types are symbols.
         */
        fun isPunctuationOrSymbol(i: Int): Boolean {
            when (Character.getType(i)) {
                20, 21, 22, 23, 24, 29, 30 -> return true
            }

            if (i != 36 && i != 43 && i != 94 && i != 96 && i != 124 && i != 126) {
                when (i) {
                    60, 61, 62 -> return true
                }
                return false
            }

            return true
        }

        /**
         * Replaces each "%s" in order with the next argument's string form. A null argument prints
         * "null". Arguments left over after the placeholders run out are appended as " [a, b]".
         * Placeholders left over stay as literal "%s". For example, ("x %s", 1, 2, 3) gives "x 1
         * [2, 3]", and ("a %s b %s", 1) gives "a 1 b %s". A null template becomes "null".
         */
        fun formatMessage(s: String?, vararg args: Any?): String {
            val template = s.toString()
            // The arguments are replaced in place by their string forms.
            @Suppress("UNCHECKED_CAST")
            val values = args as Array<Any?>
            var arg: Any?
            for (i in values.indices) {
                arg = values[i]
                arg = try {
                    arg?.toString() ?: "null"
                } catch (e: Exception) {
                    val name: String = arg!!::class.java.getName()
                    val hexString: String = Integer.toHexString(System.identityHashCode(arg))
                    val sb = StringBuilder(Lengths.plusLength(name.length + 1, hexString))
                    sb.append(name).append('@').append(hexString)
                    val result = sb.toString()
                    val logger = Logger.getLogger("com.google.common.base.Strings")
                    val level = Level.WARNING
                    val resultLength = result.length
                    logger.log(
                        level,
                        if (resultLength != 0) "Exception during lenientFormat for ".plus(result) else "Exception during lenientFormat for ",
                        e
                    )
                    val exName: String = e::class.java.getName()
                    val sb2 = StringBuilder(exName.length + Lengths.plusLength(9, result))
                    sb2.append("<").append(result).append(" threw ").append(exName).append(">")
                    sb2.toString()
                }
                values[i] = arg
            }
            // The builder is sized ahead as the template length plus 16 characters for each
            // argument. This only affects capacity, not the output.
            val sb3 = StringBuilder(template.length + (values.size * 16))
            var argIndex = 0
            var start = 0
            while (argIndex < values.size) {
                val found = template.indexOf("%s", start)
                if (found == -1) break
                sb3.append(template, start, found)
                sb3.append(values[argIndex])
                start = found + 2
                argIndex += 1
            }
            // The tail of the template after the last used placeholder is always copied, so text
            // after an unused "%s" is kept.
            sb3.append(template, start, template.length)
            if (argIndex < values.size) {
                sb3.append(" [")
                var rest = argIndex + 1
                sb3.append(values[argIndex])
                while (rest < values.size) {
                    sb3.append(", ")
                    sb3.append(values[rest])
                    rest++
                }
                sb3.append(']')
            }
            return sb3.toString()
        }

        /**
         * From API 30, the decision is left to WindowCompat. On older versions, 0x700 is the
         * legacy LAYOUT_STABLE, LAYOUT_HIDE_NAVIGATION and LAYOUT_FULLSCREEN flags: they are
         * cleared when the decor should fit system windows and set when content should draw behind
         * them. Other visibility bits are kept.
         */
        fun setDecorFitsSystemWindows(window: Window, decorFitsSystemWindows: Boolean) {
            if (Build.VERSION.SDK_INT >= 30) {
                WindowCompat.apply(window, decorFitsSystemWindows)
            } else {
                val decorView = window.decorView
                val systemUiVisibility = decorView.systemUiVisibility
                decorView.systemUiVisibility = if (decorFitsSystemWindows) systemUiVisibility and 0x700.inv() else systemUiVisibility or 0x700
            }
        }

        /**
         * Retries the swap for as long as the field still holds the expected reference, compared
         * by identity, so a failed compareAndSet that did not really fail is tried again. It
         * returns false only once another value is observed.
         */
        fun compareAndSetField(
            updater: AtomicReferenceFieldUpdater<f1_2, Any?>,
            target: f1_2,
            expected: Any?,
            update: Any?
        ): Boolean {
            do {
                if (updater.compareAndSet(target, expected, update)) {
                    return true
                }
            } while (updater.get(target) === expected || updater.get(target) === expected)
            return false
        }

        /**
         * Maps the whole content at the URI read-only. It returns null when the resolver gives no
         * descriptor or when an IOException occurs. Other throwables propagate.
         */
        fun mapFileToBuffer(context: Context, uri: Uri): MappedByteBuffer? {
            try {
                val contentResolver = context.getContentResolver()
                val fileDescriptor = contentResolver.openFileDescriptor(uri, "r", null) ?: return null
                val mappedByteBuffer = try {
                    val fileInputStream = FileInputStream(fileDescriptor.fileDescriptor)
                    val buffer = try {
                        val fileChannel = fileInputStream.channel
                        // A mapped buffer stays usable after its channel and stream are closed, so
                        // both can be released before returning.
                        fileChannel.map(FileChannel.MapMode.READ_ONLY, 0L, fileChannel.size())
                    } catch (error: Throwable) {
                        try {
                            fileInputStream.close()
                        } catch (closeError: Throwable) {
                            error.addSuppressed(closeError)
                        }
                        throw error
                    }
                    fileInputStream.close()
                    buffer
                } catch (error: Throwable) {
                    try {
                        fileDescriptor.close()
                    } catch (closeError: Throwable) {
                        error.addSuppressed(closeError)
                    }
                    throw error
                }
                fileDescriptor.close()
                return mappedByteBuffer
            } catch (e: IOException) {
                return null
            }
        }

        /**
         * Returns true when len bytes from a at aOffset equal those from b at bOffset, and true for
         * len 0. An index past either array throws.
         */
        fun rangeEquals(aOffset: Int, bOffset: Int, len: Int, a: ByteArray, b: ByteArray): Boolean {
            for (i in 0 until len) {
                if (a[i + aOffset] != b[i + bOffset]) {
                    return false
                }
            }
            return true
        }

        /**
         * The font scale comes from the current configuration. When FontScaleConverterCache has no
         * converter for that scale, a LinearFontScale of the same value is used instead.
         */
        fun createDensityScale(context: Context): DensityScale {
            val fontScale: Float = context.getResources().getConfiguration().fontScale
            return DensityScale(
                context.getResources().getDisplayMetrics().density,
                fontScale,
                FontScaleConverterCache.forScale(fontScale) ?: LinearFontScale(
                    fontScale
                )
            )
        }

        /**
         * Matching is exact and case-sensitive, so "HTTP/1.1" or a value with padding throws
         * IOException instead of matching.
         */
        fun parseProtocol(str: String): HttpProtocol {
            if (str == "http/1.0") {
                return HttpProtocol.HTTP_1_0
            }

            if (str == "http/1.1") {
                return HttpProtocol.HTTP_1_1
            }

            if (str == "h2_prior_knowledge") {
                return HttpProtocol.H2_PRIOR_KNOWLEDGE
            }

            if (str == "h2") {
                return HttpProtocol.HTTP_2
            }

            if (str == "spdy/3.1") {
                return HttpProtocol.SPDY_3
            }

            if (str == "quic") {
                return HttpProtocol.QUIC
            }

            throw IOException("Unexpected protocol: $str")
        }

        /**
         * toIndex equal to size is allowed, which suits an exclusive end index. Only a larger
         * value throws.
         */
        fun checkToIndex(toIndex: Int, size: Int) {
            if (toIndex > size) {
                throw IndexOutOfBoundsException("toIndex ($toIndex) is greater than size ($size).")
            }
        }

        /**
         * The pattern requires all three numeric parts, since neither the second nor the third
         * group is optional. "1.2.3-beta" gives 1, 2, 3 and build "beta", while "1.2" returns
         * null. A missing suffix becomes an empty build string. Note that AppVersion takes the
         * build before the patch. A numeric part too large for Int makes parseInt throw
         * NumberFormatException.
         */
        fun parseVersion(version: String?) : AppVersion? {
            if (version == null || StringExtensions.isBlank(version)) return null
            return Pattern.compile("(\\d+)(?:\\.(\\d+))(?:\\.(\\d+))(?:-(.+))?").matcher(version).let {
                if (it.matches()) {
                    val major = Integer.parseInt(it.group(1) ?: return null)
                    val feature = Integer.parseInt(it.group(2) ?: return null)
                    val patch = Integer.parseInt(it.group(3) ?: return null)
                    val build = it.group(4) ?: ""
                    AppVersion(major, feature, build, patch)
                } else {
                    null
                }
            }
        }

        /**
         * True only when all eight corner components (x and y of each corner) equal the top-left x
         * radius. An elliptical corner with x 4 and y 2 therefore gives false, even if every
         * corner is the same.
         */
        fun hasUniformRadii(roundRect: RoundRect): Boolean {
            val topLeft = roundRect.topLeft
            val bottomLeft = roundRect.bottomLeft
            val bottomRight = roundRect.bottomRight
            val topRight = roundRect.topRight
            return CornerRadius.getX(topLeft) == CornerRadius.getY(roundRect.topLeft) &&
                   CornerRadius.getX(roundRect.topLeft) == CornerRadius.getX(topRight) &&
                   CornerRadius.getX(roundRect.topLeft) == CornerRadius.getY(topRight) &&
                   CornerRadius.getX(roundRect.topLeft) == CornerRadius.getX(bottomRight) &&
                   CornerRadius.getX(roundRect.topLeft) == CornerRadius.getY(bottomRight) &&
                   CornerRadius.getX(roundRect.topLeft) == CornerRadius.getX(bottomLeft) &&
                   CornerRadius.getX(roundRect.topLeft) == CornerRadius.getY(bottomLeft)
        }

        /**
         * Computes per-axis ratios of destination to source size. Ordinal 0 takes the larger
         * ratio, so the image covers the destination. Ordinal 1 takes the smaller, so it fits
         * inside. For a 200x100 source and a 100x100 destination, the ratios are 0.5 and 1.0,
         * giving 1.0 and 0.5 respectively. Any other ordinal throws. A zero source size yields an
         * infinite or NaN ratio, not an exception.
         */
        fun computeScale(srcWidth: Int, srcHeight: Int, dstWidth: Int, dstHeight: Int, scaleType: Int): Double {
            val widthScale = dstWidth / srcWidth.toDouble()
            val heightScale = dstHeight / srcHeight.toDouble()
            return when (HashUtil.ordinalOf(scaleType)) {
                0 -> max(widthScale, heightScale)
                1 -> min(widthScale, heightScale)
                else -> throw d0_2(11)
            }
        }

        /**
         * Takes the x part of the offset for a horizontal orientation and the y part for any
         * other.
         */
        fun getMainAxisSize(measurable: Measurable): Float {
            return if (measurable.state().orientation == AxisOrientation.Horizontal) {
                DpUtils.getX(measurable.offset())
            } else {
                DpUtils.getY(measurable.offset())
            }
        }

        /**
         * Uses !(size > 0) rather than size <= 0, so a NaN main-axis value also counts as zero
         * extent.
         */
        fun hasZeroExtent(measurable: Measurable): Boolean {
            measurable.state()
            getMainAxisSize(measurable)
            return !(getMainAxisSize(measurable) > 0.0f)
        }

        /**
         * Returns the items to keep composed: pinned items that fall outside the beyond-bounds
         * span, followed by every index in that span. The span runs from the smallest range start
         * to the largest range end, clamped to itemCount - 1. For ranges 3..5 and 8..10, 9 items
         * and pinned items at indices 1 and 4, the result is [1, 3, 4, 5, 6, 7, 8].
         */
        fun collectItemIndices(itemProvider: MeasureScope, pinnedItems: LazyItemList, beyondBoundsInfo: LayoutConstraints): List<Int> {
            val ranges: CommandQueue = beyondBoundsInfo.ranges
            // With no ranges and no pinned items, the shared empty list is returned instead of a
            // new list.
            if (!ranges.isNotEmpty() && pinnedItems.items.isEmpty()) {
                return EmptyList.instance
            }
            val list = ArrayList<Int>()
            val span: IndexProgression
            if (ranges.isNotEmpty()) {
                if (ranges.isEmpty()) {
                    throw NoSuchElementException("MutableVector is empty.")
                }
                val startContent = ranges.content
                var minIndex = (startContent[0] as IndexRange).start
                val startCount = ranges.size
                if (startCount > 0) {
                    var index = 0
                    do {
                        val start = (startContent[index] as IndexRange).start
                        if (start < minIndex) {
                            minIndex = start
                        }
                    } while (++index < startCount)
                }
                if (minIndex < 0) {
                    throw IllegalArgumentException("negative minIndex")
                }
                if (ranges.isEmpty()) {
                    throw NoSuchElementException("MutableVector is empty.")
                }
                val endContent = ranges.content
                var maxIndex = (endContent[0] as IndexRange).end
                val endCount = ranges.size
                if (endCount > 0) {
                    var index = 0
                    do {
                        val end = (endContent[index] as IndexRange).end
                        if (end > maxIndex) {
                            maxIndex = end
                        }
                    } while (++index < endCount)
                }
                // Clamping to the last item keeps the span inside the current item count. If the
                // provider has fewer items than minIndex, the span is empty.
                val lastIndex = min(maxIndex, itemProvider.itemCount() - 1)
                span = IndexSpan(minIndex, lastIndex, 1)
            } else {
                span = IndexSpan.EMPTY
            }
            val pinnedCount = pinnedItems.items.size
            for (i in 0 until pinnedCount) {
                val item = pinnedItems.get(i) as LazyItemInfo
                val key = item.key
                // A pinned item's index is found again from its key, since the item may have
                // moved. An index of -1 or one outside the item count is dropped. So are indices
                // inside the span, which the loop below adds, and this avoids duplicates.
                val index = KeyLookup.findIndex(item.indexState.value(), itemProvider, key)
                val first = span.first
                if ((index > span.last || first > index) && index >= 0 && index < itemProvider.itemCount()) {
                    list.add(index)
                }
            }
            var index = span.first
            val last = span.last
            if (index <= last) {
                while (true) {
                    list.add(index)
                    if (index == last) {
                        return list
                    }
                    index++
                }
            }
            return list
        }

        /**
         * A composable that measures and scrolls a vertical lazy list from the given state and
         * content. It remembers the item provider, scroll state, coroutine scope, measure policy
         * and semantics binder across recompositions, and rebuilds each one only when an input it
         * depends on changes.
         */
        fun LazyVerticalSection(
            contentModifier: Modifier2,
            state: LazyListState,
            contentProvider: LazyContentProvider,
            spec: LazySlotSpec,
            textAlign: LazyVerticalSpec,
            verticalSpacing: Boolean,
            horizontalSpacing: DragState,
            horizontalAlignment: Alignment,
            content: ContentEmitter,
            composer: Composer,
            changed: Int,
            changed1: Int
        ) {
            // Each parameter owns a group of bits in the changed masks.
            var currentI: Int = changed
            val composerImpl : ComposerImpl = composer as ComposerImpl
            // The group started here is closed by endGroup at the end of the method, on both the
            // skipping and the running path.
            composerImpl.startGroup(-649686062)
            // Each parameter owns a three-bit slot, and bit 0 of changed is a force flag. When the
            // caller's slot is 0 (unknown), the composer compares the value, and the slot is set
            // to 4 for changed or 2 for unchanged.
            if ((changed and 6) == 0) {
                currentI = currentI or (if (composerImpl.changed(contentModifier)) 4 else 2)
            }
            if ((changed and 48) == 0) {
                currentI = currentI or (if (composerImpl.changed(state)) 32 else 16)
            }
            if ((changed and 384) == 0) {
                // Bit 512 in the caller's mask selects an instance comparison for the content
                // provider instead of the regular equality check.
                val providerChanged = if ((changed and 512) == 0) {
                    composerImpl.changed(contentProvider)
                } else {
                    composerImpl.changedInstance(contentProvider)
                }
                currentI = currentI or (if (providerChanged) 256 else 128)
            }
            if ((changed and 3072) == 0) {
                currentI = currentI or (if (composerImpl.changed(spec)) 2048 else 1024)
            }
            if ((changed and 24576) == 0) {
                // These two slots compare constant flags, false and true, and not parameters of
                // this method.
                currentI = currentI or (if (composerImpl.changedFlag(false)) 16384 else 8192)
            }
            if ((changed and 196608) == 0) {
                currentI = currentI or (if (composerImpl.changedFlag(true)) 131072 else 65536)
            }
            if ((changed and 1572864) == 0) {
                currentI = currentI or (if (composerImpl.changed(textAlign)) 1048576 else 524288)
            }
            if ((changed and 12582912) == 0) {
                currentI = currentI or (if (composerImpl.changedFlag(verticalSpacing)) 8388608 else 4194304)
            }
            if ((changed and 100663296) == 0) {
                currentI = currentI or (if (composerImpl.changed(horizontalSpacing)) 67108864 else 33554432)
            }
            var currentI2: Int = changed1
            if ((changed and 805306368) == 0) {
                currentI = currentI or (if (composerImpl.changed(horizontalAlignment)) 536870912 else 268435456)
            }
            if ((changed1 and 6) == 0) {
                currentI2 = currentI2 or (if (composerImpl.changedInstance(content)) 4 else 2)
            }
            // 306783379 selects the low bit of each slot plus the force bit, and 306783378 is the
            // pattern where every slot reads 2 (unchanged) and force is clear. Together with a
            // clean content slot and a skipping composer, the whole body is skipped.
            if (currentI and 306783379 != 306783378 || currentI2 and 3 != 2 || !composerImpl.isSkipping()) {
                composerImpl.startDefaults()
                if ((changed and 1) != 0 && !composerImpl.isDefaultsInvalid()) {
                    composerImpl.skipToGroupEnd()
                }
                composerImpl.endDefaults()
                // Shifting by 3 moves the state slot from bits 4 to 6 down to bits 1 to 3.
                // stateBits keeps that slot, and providerBits adds the content slot from changed1
                // in bits 4 to 6.
                val v = currentI shr 3
                val stateBits = v and 14
                val providerBits = stateBits or ((currentI2 shl 3) and 112)
                val updatedContent = ComposerKt.rememberUpdated(content, composerImpl)
                // True when the state slot is marked changed, or when it is unknown and the
                // composer sees a new state.
                val k = (((providerBits and 14) xor 6) > 4 && composerImpl.changed(state)) || (providerBits and 6) == 4
                var obj: Any? = composerImpl.rememberedValue()
                val empty = EmptyHolder.EMPTY
                // EMPTY from rememberedValue means nothing has been stored at this position yet,
                // such as on the first composition, so the value must be built and stored.
                if (k || obj === empty) {
                    val propertyClass = StateHolder::class.java
                    val policy = StatePolicy.STRUCTURAL
                    // The item provider is a derived state over the latest content and the list
                    // state, using structural equality, and is read through a property wrapper.
                    val derived = ComposerKt.derivedOf(ValueSupplier(updatedContent, 1), policy)
                    val derived1 = ComposerKt.derivedOf(SlotCallback(0, derived, state), policy)
                    obj = DelegateProperty(0, 1, propertyClass, derived1, "value", "getValue()Ljava/lang/Object;")
                    composerImpl.updateRememberedValue(obj)
                }
                val itemProvider = obj as State<*>
                val n = currentI shr 9
                val scrollBits = stateBits or (n and 112)
                // The scroll state is rebuilt when the list state changes, or when the slot for
                // the constant false flag reports a change.
                val k2 = ((((scrollBits and 14) xor 6) > 4 && composerImpl.changed(state)) || (scrollBits and 6) == 4) or
                        ((((scrollBits and 112) xor 48) > 32 && composerImpl.changedFlag(false)) || (scrollBits and 48) == 32)
                var obj2: Any? = composerImpl.rememberedValue()
                if (k2 || obj2 === empty) {
                    obj2 = LazyListScrollState(state)
                    composerImpl.updateRememberedValue(obj2)
                }
                val lazyListScrollState = obj2 as LazyListScrollState
                var obj3: Any? = composerImpl.rememberedValue()
                // The coroutine scope is created once and kept for the life of this position in
                // the composition.
                if (obj3 === empty) {
                    val scope = ComposerKt.createScope(composerImpl)
                    val holder = ChannelHolder(scope)
                    composerImpl.updateRememberedValue(holder)
                    obj3 = holder
                }
                val coroutineScope = (obj3 as ChannelHolder).scope
                val localMap = composerImpl.consume(CompositionLocals.localGraphics) as ContextualProvider
                // Gathers the slots the measure policy depends on into one mask, so each can be
                // tested at a fixed position. These are state, content provider, spec, both flags,
                // alignment and spacing.
                val policyBits = (currentI and 0x7fff0) or (n and 0x380000) or (v and 0x1c00000)
                val z1 = (((policyBits and 0x70) xor 0x30) > 32 && composerImpl.changed(state)) || (policyBits and 0x30) == 32
                val z2 = ((((policyBits and 0x380) xor 0x180) > 256 && composerImpl.changed(contentProvider)) || (policyBits and 0x180) == 256) or
                        z1 or
                        ((((policyBits and 0x1c00) xor 0xc00) > 2048 && composerImpl.changed(spec)) || (policyBits and 0xc00) == 2048) or
                        ((((policyBits and 0xe000) xor 0x6000) > 16384 && composerImpl.changedFlag(false)) || (policyBits and 0x6000) == 16384) or
                        ((((policyBits and 0x70000) xor 0x30000) > 131072 && composerImpl.changedFlag(true)) || (policyBits and 0x30000) == 131072) or
                        ((((policyBits and 0x380000) xor 0x180000) > 1048576 && composerImpl.changed(horizontalAlignment)) || (policyBits and 0x180000) == 1048576)
                val z3 = ((((policyBits and 0x1c00000) xor 0xc00000) > 8388608 && composerImpl.changed(horizontalSpacing)) || (policyBits and 0xc00000) == 8388608) or
                        z2 or
                        composerImpl.changed(localMap)
                val obj4: Any? = composerImpl.rememberedValue()

                val obj5: Any?
                if (!z3 && obj4 !== empty) {
                    obj5 = obj4
                } else {
                    obj5 = LazyMeasurePolicy(
                        state, spec, itemProvider, contentProvider,
                        horizontalSpacing, horizontalAlignment, coroutineScope, localMap
                    )
                    composerImpl.updateRememberedValue(obj5)
                }
                val measurePolicy = obj5 as ComparatorSpec
                // The modifier chain starts with the caller's modifier, followed by the state's
                // remeasure modifier and then its await modifier.
                val then = contentModifier.then(state.remeasureModifier).then(state.awaitModifier)
                val orientation = AxisOrientation.Vertical
                val lazyListBeyondVisibleBoundsModifier = androidx.compose.foundation.lazy.layout.c_2.a(
                    then,
                    itemProvider,
                    lazyListScrollState,
                    orientation,
                    verticalSpacing
                )
                // Written as a double negative, this is true when the state slot is changed, or
                // unknown and the state differs. In that case the binder is rebuilt.
                val rememberBinder = !(((stateBits xor 6) <= 4 || !composerImpl.changed(state)) && (v and 6) != 4)
                var obj6: Any? = composerImpl.rememberedValue()
                if (rememberBinder || obj6 === empty) {
                    obj6 = NodeBinder(state)
                    composerImpl.updateRememberedValue(obj6)
                }
                // Puts the pieces together: semantics, then the placement animator modifier, then
                // scrolling over the beyond-bounds modifier, all handed to the lazy layout with
                // the prefetch state and the measure policy.
                SecurityPatchProvider.lazyLayout(
                    itemProvider,
                    ModifierFactory.scrollable(
                        LayoutModifiers.semantics(
                            lazyListBeyondVisibleBoundsModifier,
                            obj6 as NodeBinder, state.semanticsState,
                            composerImpl.consume(CompositionLocals.localLayoutDirection) as LayoutDirection,
                            orientation, verticalSpacing, composerImpl,
                            (v and 0x380000) or ((v and 0x1c00) or 0x200)
                        ).then(
                            state.placementAnimator.modifier
                        ),
                        state,
                        orientation,
                        verticalSpacing,
                        textAlign,
                        state.interactionSource,
                        null, composerImpl, 64
                    ),
                    state.prefetchState,
                    measurePolicy,
                    composerImpl, 0
                )
            } else {
                composerImpl.skipToGroupEnd()
            }
            // With no recompose scope there is nothing to restart, so the method returns.
            // Otherwise the scope stores every argument and both original masks so this function
            // can run again later.
            val recomposeScope: RecomposeScope = composerImpl.endGroup() ?: return
            recomposeScope.updateBlock = LazySpacingUpdater(
                contentModifier, state, contentProvider, spec, textAlign, verticalSpacing,
                horizontalSpacing, horizontalAlignment, content, changed, changed1
            )
        }
    }

    /**
     * Subclasses supply access to the queue's head link. The methods through assignOwner operate
     * on Queue2 and Node instances passed in, so implementations work only on their parameters.
     */
    abstract fun readHead(param: Queue2): Link

    abstract fun readTail(param: Queue2): Node

    /**
     * The compare-and-set variants take the expected current value first and the replacement
     * second.
     */
    abstract fun casHead(param: Queue2, cmp: Link, `val`: Link): Boolean

    abstract fun casTail(param: Queue2, cmp: Node, `val`: Node): Boolean

    abstract fun linkNodes(node1: Node, node2: Node)

    abstract fun casValue(param: Queue2, cmp: Any?, `val`: Any?): Boolean

    abstract fun assignOwner(next: Node, thread: Thread?)

    /**
     * Subclasses report availability through this method. No member here calls it.
     */
    abstract fun isAvailable(): Boolean

    abstract fun setInteractive(interactive: Boolean)

    abstract fun setEnabledState(enabled: Boolean)

    /**
     * The transformation hook may receive null and may return null.
     */
    abstract fun wrapTransformation(method: TransformationMethod?): TransformationMethod?

    abstract fun applyInputFilters(filters: Array<InputFilter>): Array<InputFilter>
}
