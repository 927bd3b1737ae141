/*
 * Collects several unrelated callbacks in one class keyed by `kind`, with shared instances for
 * kinds 0, 1 and 11 and a nullable static `instance`. It turns a binder into a local or proxied
 * service handle, returns a flag value whose type depends on `kind`, and fixes both version bounds
 * at 0. It also picks time values by sign, rethrows an ExceptionHolder, and keeps a card
 * background in step with its elevation and shadow padding. The success continuation filters
 * Bundles for kind 11, and the companion turns an HTTP protocol list into names or length-prefixed
 * bytes.
 */
package app.update

import android.os.Bundle
import android.os.IBinder
import androidx.cardview.widget.CardView
import com.google.android.gms.internal.measurement.i3_2
import com.google.android.gms.internal.measurement.k3_2
import com.google.android.gms.internal.measurement.t4_2
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import ii.HttpProtocol
import java.io.EOFException
import lc.CardHolder
import t.RoundRectDrawable
import t.RoundRectHelper
import t9.DeviceProfile
import v4.ErrorPolicy
import v4.ExceptionHolder
import vi.ByteBufferSink
import x.TimeSource
import x.TimeValue
import yc.HpoaServiceInterface
import yc.HpoaServiceProxy
import zc.ConfigSource

/**
 * `kind` decides both the flag type in getFlagValue and whether then inspects a Bundle.
 */
class VendorOtaLauncher(@JvmField val kind: Int) : Marker, DeviceProfile, SuccessContinuation<Any?, Any?>, ErrorPolicy, TimeSource, ConfigSource {

    // Returns the local service interface when available, otherwise a binder proxy.
    override fun asInterface(binder: IBinder?): Any? {
        if (binder == null) {
            return null
        }
        val local = binder.queryLocalInterface("com.google.android.play.core.hsdp.protocol.IHpoaService")
        if (local is HpoaServiceInterface) {
            return local
        }
        // The proxy uses the same descriptor that the local lookup queried.
        return HpoaServiceProxy(binder, "com.google.android.play.core.hsdp.protocol.IHpoaService", 4)
    }

    override fun getFlagValue(): Any = when (kind) {
        0 -> {
            i3_2.b.get()
            // Kind 0 yields a Long while every other kind yields a Boolean, so callers of
            // getFlagValue must handle both types.
            k3_2.a.f(0, 10000L, "measurement.ad_id_cache_time").get() as Long
        }
        else -> t4_2.a.get() as Boolean
    }

    override fun getMinVersion(): Int = 0

    override fun getMaxVersion(): Int = 0

    override fun pickByTimeout(n: Long, fallback: TimeValue, primary: TimeValue, secondary: TimeValue): TimeValue =
        if (n < 0L * 1_000_000L) fallback else primary

    /**
     * The result is `last` whatever n is.
     */
    override fun pickLast(n: Long, first: TimeValue, middle: TimeValue, last: TimeValue): TimeValue = last

    /**
     * The holder itself is thrown, so this never returns normally.
     */
    override fun throwUnchecked(c: ExceptionHolder): Any = throw c

    fun updateElevation(holder: CardHolder, elevation: Float) {
        val background = holder.cardBackground as RoundRectDrawable
        val card = holder.cardView as CardView
        val useCompatPadding = card.useCompatPadding
        val preventCornerOverlap = card.preventCornerOverlap
        // The drawable is updated and invalidated only when one of the three stored values
        // differs, which avoids redrawing for an unchanged state.
        if (elevation != background.padding || background.insetForPadding != useCompatPadding || background.insetForRadius != preventCornerOverlap) {
            background.padding = elevation
            background.insetForPadding = useCompatPadding
            background.insetForRadius = preventCornerOverlap
            background.updateBounds(null)
            background.invalidateSelf()
        }
        // Without compat padding the shadow padding is cleared to zero on all sides.
        if (!card.useCompatPadding) {
            holder.setShadowPadding(0, 0, 0, 0)
            return
        }
        // The background is read again after the update above, so padding reflects the new
        // elevation.
        val drawable = holder.cardBackground as RoundRectDrawable
        val padding = drawable.padding
        val radius = drawable.radius
        // Fractional padding is rounded up to whole pixels, so 3.2 becomes 4; left and right share
        // one value, as do top and bottom.
        val horizontal = Math.ceil(RoundRectHelper.horizontalPadding(padding, radius, card.preventCornerOverlap).toDouble()).toInt()
        val vertical = Math.ceil(RoundRectHelper.verticalPadding(padding, radius, card.preventCornerOverlap).toDouble()).toInt()
        holder.setShadowPadding(horizontal, vertical, horizontal, vertical)
    }

    override fun then(arg: Any?): Task<Any?> = when (kind) {
        11 -> {
            // For kind 11 a Bundle with the "google.messenger" key completes with null, while any
            // other Bundle, including null, is passed through.
            val bundle = arg as Bundle?
            if (bundle != null && bundle.containsKey("google.messenger")) {
                Tasks.forResult<Any?>(null)
            } else {
                Tasks.forResult<Any?>(bundle)
            }
        }
        else -> Tasks.forResult<Any?>(java.lang.Boolean.TRUE)
    }

    companion object {
        @JvmField
        val PRIMARY = VendorOtaLauncher(0)

        @JvmField
        val SECONDARY = VendorOtaLauncher(1)

        @JvmField
        val TERTIARY = VendorOtaLauncher(11)

        @JvmStatic
        fun toProtocolStrings(protocols: List<HttpProtocol>): ArrayList<String> {
            val list = ArrayList<HttpProtocol>()
            for (element in protocols) {
                // HTTP_1_0 entries are dropped and the others keep their order, so [HTTP_1_0,
                // HTTP_1_1] yields one name.
                if (element != HttpProtocol.HTTP_1_0) list += element
            }
            val destination = ArrayList<String>(list.size)
            for (item in list) {
                destination.add(item.protocolName)
            }
            return destination
        }

        // Each protocol name is written as a length byte followed by its UTF-8 text.
        @JvmStatic
        @Throws(EOFException::class)
        fun encodeProtocols(protocols: List<HttpProtocol>): ByteArray {
            val buffer = ByteBufferSink()
            val list = toProtocolStrings(protocols)
            val size = list.size
            var i = 0
            while (i < size) {
                val proto = list[i]
                i++
                buffer.writeByte(proto.length)
                buffer.writeUtf8(proto)
            }
            // The whole written content is returned as one array.
            return buffer.readByteArray(buffer.buffer)
        }

        @JvmStatic
        fun isDalvik(): Boolean = "Dalvik" == System.getProperty("java.vm.name")

        @JvmField
        var instance: VendorOtaLauncher? = null
    }
}
