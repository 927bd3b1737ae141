/*
 * Collects several unrelated callbacks in one class whose behaviour partly depends on `kind`, with
 * three shared instances built with kinds 0, 1 and 11. It turns a binder into a local or proxied
 * service handle, maps a finished task to a Bundle or an IOException, and reads a Boolean flag
 * chosen by `kind`. It also places a tab indicator between two tab rectangles from getTabRect, and
 * builds ByteStrings from UTF-8 or hex text. None of the methods keep state between calls apart
 * from the fixed `kind`.
 */
package app.update

import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.IBinder
import android.util.Log
import android.view.View
import com.google.android.gms.internal.measurement.i5_2
import com.google.android.gms.internal.measurement.m4_2
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.material.tabs.TabLayout
import java.io.IOException
import lc.DisplayUtils
import uc.ContentView
import vi.ByteString
import vi.HttpUrlPart
import wb.MathUtils
import wi.ByteMarkers
import wi.HexDigits
import x5.ResultHandler
import yc.HsdpServiceInterface
import yc.HsdpServiceProxy
import zc.ConfigSource
import t9.DeviceProfile

/**
 * Only getFlagValue reads `kind`, and there kind 0 is the only value treated differently.
 */
open class UpdaterLauncher(@JvmField val kind: Int) : Marker, DeviceProfile, Continuation<Any?, Any?>, ResultHandler, ConfigSource {

    // Returns the local service interface when available, otherwise a binder proxy.
    override fun asInterface(binder: IBinder?): Any? {
        if (binder == null) {
            return null
        }
        // A non-null result of the expected type means the service object is usable directly, so
        // no proxy is built.
        val local = binder.queryLocalInterface("com.google.android.play.core.hsdp.protocol.IHsdpService")
        if (local is HsdpServiceInterface) {
            return local
        }
        // The proxy is given the same descriptor string that was queried above, so both lookups
        // name the same interface.
        return HsdpServiceProxy(binder, "com.google.android.play.core.hsdp.protocol.IHsdpService", 4)
    }

    override fun onReset() {
    }

    override fun onEvent(event: Int, data: Any?) {
    }

    fun updateIndicatorBounds(tabLayout: TabLayout, startTab: View?, endTab: View?, fraction: Float, indicator: Drawable) {
        // Either tab may be null, in which case getTabRect yields an all-zero rectangle and that
        // side's edges are 0.
        val startRect = getTabRect(tabLayout, startTab)
        val endRect = getTabRect(tabLayout, endTab)
        // Only left and right are interpolated with `fraction`; top and bottom keep the
        // indicator's current bounds.
        indicator.setBounds(
            MathUtils.lerp(fraction, startRect.left.toInt(), endRect.left.toInt()), indicator.bounds.top,
            MathUtils.lerp(fraction, startRect.right.toInt(), endRect.right.toInt()), indicator.bounds.bottom
        )
    }

    @Throws(IOException::class)
    override fun then(task: Task<Any?>): Any? {
        return if (task.isSuccessful) {
            task.result as Bundle?
        } else {
            // The message appears only when debug logging is enabled for the "Rpc" tag.
            if (Log.isLoggable("Rpc", Log.DEBUG)) {
                Log.d("Rpc", "Error making request: ${task.exception}")
            }
            // The task's own exception becomes the cause, so callers see the fixed message while
            // the original failure stays attached.
            throw IOException("SERVICE_NOT_AVAILABLE", task.exception)
        }
    }

    /**
     * Kinds 1 and 11 both take the else branch; each branch casts the stored value to Boolean.
     */
    override fun getFlagValue(): Any = when (kind) {
        0 -> m4_2.a.get() as Boolean
        else -> i5_2.a.get() as Boolean
    }
    companion object {
        @JvmField
        val PRIMARY = UpdaterLauncher(0)

        @JvmField
        val SECONDARY = UpdaterLauncher(1)

        @JvmField
        val TERTIARY = UpdaterLauncher(11)

        @JvmStatic
        fun encodeUtf8(s: String): ByteString {
            val bytes = s.toByteArray(Charsets.UTF_8)
            val byteString = ByteString(bytes)
            // The source string is kept in utf8Cache beside the encoded bytes.
            byteString.utf8Cache = s
            return byteString
        }

        // True unless the last segment of the path ends with ".class".
        @JvmStatic
        fun isNotClassPath(v: HttpUrlPart): Boolean {
            var path = v.path
            // The alternate separator is searched only when the first one is absent.
            var i = ByteString.indexOfBytes(path, ByteMarkers.SEPARATOR)
            if (i == -1) i = ByteString.indexOfBytes(v.path, ByteMarkers.ALT_SEPARATOR)
            if (i != -1) {
                path = ByteString.substring(path, i + 1, 0, 2)
            } else if (v.query() != null && path.size() == 2) {
                path = ByteString.EMPTY
            }
            // The suffix check ignores case, so ".CLASS" also counts as a class path.
            return !path.utf8().endsWith(".class", ignoreCase = true)
        }

        @JvmStatic
        fun getTabRect(tabLayout: TabLayout, nextTab: View?): RectF {
            if (nextTab == null) return RectF()
            // Content-sized bounds are used only when tabLayout.E is false and the view is a
            // ContentView; other views get their full layout bounds.
            if (!tabLayout.E && nextTab is ContentView) {
                val tabView = nextTab
                val contentWidth = tabView.contentWidth
                val contentHeight = tabView.contentHeight
                val minWidth = DisplayUtils.dpToPx(tabView.context, 24).toInt()
                // The width is raised to at least the 24-dp minimum, while the height stays the
                // content height.
                val width = if (contentWidth < minWidth) minWidth else contentWidth
                // Integer division floors the centre: left 10 and right 111 give centerX 60, and a
                // width of 48 then spans 36 to 84.
                val centerX = (tabView.right + tabView.left) / 2
                val centerY = (tabView.bottom + tabView.top) / 2
                val halfWidth = width / 2
                val top = centerY - contentHeight / 2
                val bottom = centerY + contentHeight / 2
                return RectF((centerX - halfWidth).toFloat(), top.toFloat(), (halfWidth + centerX).toFloat(), bottom.toFloat())
            }
            return RectF(nextTab.left.toFloat(), nextTab.top.toFloat(), nextTab.right.toFloat(), nextTab.bottom.toFloat())
        }

        @JvmStatic
        fun decodeHex(s: String): ByteString {
            // Odd-length input fails with IllegalArgumentException before any decoding.
            require(s.length % 2 == 0, { "Unexpected hex string: $s" })

            val result = ByteArray(s.length / 2)
            for (i in result.indices) {
                // Output byte i is made from characters 2i and 2i+1, the first shifted into the
                // high four bits; sums above 127 wrap negative in toByte.
                val d1 = HexDigits.decodeDigit(s[i * 2]) shl 4
                val d2 = HexDigits.decodeDigit(s[i * 2 + 1])
                result[i] = (d1 + d2).toByte()
            }
            return ByteString(result)
        }

    }
}
