/*
 * Bundles many unrelated callbacks in one class, and only zza reads kind: kind 0 reads one boolean
 * flag and every other kind reads another. The task continuation takes an Intent out of a result
 * Bundle, while e and f write profile-installer outcomes to Logcat. The companion object adds path
 * conversion, a lazily created shared float array, three preset instances, and a binary search for
 * the entry in a sorted, newline-separated byte list that equals a dot-joined sequence of labels.
 */
package app.update

import android.content.Intent
import android.os.Bundle
import android.util.Log
import com.google.android.gms.internal.measurement.m5_2
import com.google.android.gms.internal.measurement.n5_2
import com.google.android.gms.internal.measurement.o5_2
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.revenuecat.purchases.interfaces.ReceiveCustomerInfoCallback
import java.io.File
import java.nio.charset.StandardCharsets
import scratch.ScratchHolder
import va.a_2
import vi.f_2
import vi.v_2
import wi.c_2

/*
 * Shared implementation of several small callbacks; [kind] selects the behaviour, for example
 * which vendor's system-update settings screen is opened.
 */
class UpdateSettingsLauncher(@JvmField val kind: Int) : qb.v_2, t9.b_2, Continuation<Any?, Any?>, vd.a_2, x5.c_2, x7.e_2, ReceiveCustomerInfoCallback, zd.c_2 {
    override fun then(task: Task<Any?>): Any? {
        // The task result must be a Bundle, or the cast throws ClassCastException; a missing
        // "notification_data" entry gives null instead.
        val parcelable = (task.result as Bundle).getParcelable<Intent>("notification_data")
        return if (parcelable != null) a_2(parcelable) else null
    }

    override fun shutdown() {
    }


    override fun a() {
    }

    override fun b(): String? {
        return null
    }

    override fun d(): Boolean {
        return true
    }

    override fun e() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    /**
     * Codes 6, 7 and 8 are failures and are logged as errors with data attached. Every other code is
     * logged at debug level, including unlisted ones such as 9, which log an empty message.
     */
    override fun f(code: Int, data: Any?) {
        val message = when (code) {
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }
        if (code != 6 && code != 7 && code != 8) {
            Log.d("ProfileInstaller", message)
            return
        }
        // Only codes 6 to 8 reach this line; data must be a Throwable or null, since the cast
        // fails for any other object.
        Log.e("ProfileInstaller", message, data as Throwable?)
    }

    override fun g(time: Long, str: String?) {
    }

    override fun k(bundle: Bundle?) {
        // The message is written only when debug logging is enabled for this tag.
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d(
                "FirebaseCrashlytics",
                "Skipping logging Crashlytics event to Firebase, no Firebase Analytics",
                null
            )
        }
    }

    override fun zza(): Any? {
        // FLAG_SOURCE_PRIMARY (kind 0) takes the first branch, and FLAG_SOURCE_SECONDARY (kind 1)
        // and FLAG_SOURCE_TERTIARY (kind 10) both take the else branch. Each branch first casts a
        // held object, which throws if it has another type, then returns the flag cast to Boolean.
        return when (kind) {
            0 -> {
                com.google.android.gms.internal.measurement.k4_2.b.a.a as com.google.android.gms.internal.measurement.l4_2
                val bool = com.google.android.gms.internal.measurement.m4_2.b.get()
                bool as Boolean

            }
            else -> {
                m5_2.b.a.a as n5_2
                val bool = o5_2.a.get()
                bool as Boolean
            }
        }
    }

    companion object {
        @JvmStatic
        fun toOkioPath(path: String): v_2 {
            val sep = c_2.a
            val buf = f_2()
            buf.V(path)
            return c_2.d(buf, false)
        }

        @JvmStatic
        fun fileToOkioPath(file: File): v_2 {
            val sep = v_2.b
            // Converts through the File's string form, so a File and its toString() text give the
            // same result.
            return toOkioPath(file.toString())
        }

        @JvmStatic
        fun getScratchBuffer(): FloatArray {
            // Creates one 91-element array on the first call and stores it in
            // ScratchHolder.values; later calls return that same array, so all callers share its
            // contents.
            var ref = ScratchHolder.values
            if (ref == null) {
                ref = FloatArray(91)
                ScratchHolder.values = ref
            }
            return ref
        }

        @JvmField
        val FLAG_SOURCE_TERTIARY = UpdateSettingsLauncher(10)
        @JvmField
        val FLAG_SOURCE_PRIMARY = UpdateSettingsLauncher(0)
        @JvmField
        val FLAG_SOURCE_SECONDARY = UpdateSettingsLauncher(1)

        /**
         * Binary-searches publicSuffixList, which must be sorted by unsigned bytes with every
         * entry ending in '\n', the last entry included. It looks for the entry that equals the
         * labels of suffixIndexes from suffixesOffset, joined by dots. lo and hi are byte
         * positions, not entry numbers. For example, labels ["a","b"] at offset 0 return "a.b"
         * when that entry exists, and null otherwise.
         */
        @JvmStatic
        fun findSuffix(publicSuffixList: ByteArray, suffixIndexes: Array<ByteArray>, suffixesOffset: Int): String? {
            var lo = 0
            var hi = publicSuffixList.size
            while (lo < hi) {
                val mid = (lo + hi) / 2
                // Search for a '\n' that marks the start of a value.
                var lineStart = mid
                // Walks back from mid to the '\n' before its entry, or to -1 at the start of the
                // array, so start lands on the entry's first byte.
                while (lineStart > -1 && publicSuffixList[lineStart] != '\n'.code.toByte()) {
                    lineStart--
                }
                val start = lineStart + 1
                // Search for the end of the value (the next '\n').
                var end = 1
                while (publicSuffixList[start + end] != '\n'.code.toByte()) {
                    end++
                }
                val valueEnd = start + end
                val len = valueEnd - start
                var labelIndex = suffixesOffset
                var byteIndex = 0
                var matchLength = 0
                var expectDot = false
                var compareResult: Int
                while (true) {
                    val byte: Int
                    if (expectDot) {
                        // Match a dot byte.
                        byte = '.'.code
                        expectDot = false
                    } else {
                        // Match a segment byte.
                        byte = suffixIndexes[labelIndex][byteIndex].toInt() and 0xff
                    }
                    val publicSuffixByte = publicSuffixList[start + matchLength].toInt() and 0xff
                    // Both bytes are masked to 0..255, so bytes above 0x7F sort after ASCII.
                    compareResult = byte - publicSuffixByte
                    if (compareResult != 0) break // We found a non-matching byte. Abort.
                    matchLength++
                    byteIndex++

                    if (matchLength == len) break  // We matched all bytes in this value.
                    if (suffixIndexes[labelIndex].size == byteIndex) {
                        if (labelIndex == suffixIndexes.size - 1) break  // We've hit the last segment in this rule.
                        labelIndex++
                        byteIndex = -1
                        expectDot = true
                    }
                }

                if (compareResult < 0) {
                    // The domain sorts before this entry, so the search goes on before the entry's
                    // leading '\n'.
                    hi = lineStart
                } else if (compareResult > 0) {
                    // The domain sorts after this entry, so the search resumes past the entry's
                    // trailing '\n'.
                    lo = valueEnd + 1
                } else {
                    // All compared bytes agreed, so the side with fewer bytes left sorts first,
                    // and equal counts mean an exact match. For "a.b", both counts end at 0.
                    val publicSuffixListRemaining = len - matchLength

                    var suffixBytesRemaining = suffixIndexes[labelIndex].size - byteIndex
                    for (index in labelIndex + 1 until suffixIndexes.size) {
                        suffixBytesRemaining += suffixIndexes[index].size
                    }

                    if (suffixBytesRemaining < publicSuffixListRemaining) {
                        hi = lineStart
                    } else if (suffixBytesRemaining > publicSuffixListRemaining) {
                        lo = valueEnd + 1
                    } else {
                        return String(publicSuffixList, start, len, StandardCharsets.UTF_8)
                    }
                }
            }
            // We couldn't find a rule for this domain.
            return null
        }
    }
}
