/*
 * Runs one of two cache behaviours picked by the constructor. Mode 0 (capacity 20, owner l1_2)
 * fills a miss from the owner's database. Mode 1 (caller-chosen size, owner l_2) weighs entries by
 * a value field and hands removed entries to the owner. Each override checks the mode first and
 * defers to the superclass in the other mode.
 */
package app.update

import androidx.recyclerview.widget.t1_2

import com.google.android.gms.common.internal.c0_2
import com.google.android.gms.internal.measurement.u6_2

import a1.n_2
import bj.p_2
import lc.l_2
import app.update.l1_2
import app.update.m4_2
import app.update.s1_2
import imagecache.a_2
import imagecache.d_2

/*
 * LruCache used either as the database-backed EES config cache (mode 0) or as a size-tracked
 * memory cache that passes removed entries on to its owner's store (mode 1).
 */
class ConfigCacheLoader : t1_2 {
    /**
     * Set once by the constructor to 0 or 1, and it decides which branch every override takes.
     */
    val mode: Int
    /**
     * Holds an l1_2 in mode 0 and an l_2 in mode 1. The overrides cast it according to mode.
     */
    val owner: Any?

    constructor(owner: l1_2) : super(20) {
        this.mode = 0
        this.owner = owner
    }

    constructor(size: Int, owner: l_2) : super(size) {
        this.mode = 1
        this.owner = owner
    }

    /**
     * In mode 0 the key is an app id string. Returns null when the database has no entry for it.
     * Otherwise it passes the entry's bytes through the owner's t() and s(), then reads the id
     * back from a copy of the config map.
     */
    override fun c(key: Any?): Any? {
        if (mode != 0) {
            return super.c(key)
        }
        val str = key as String
        c0_2.e(str)
        val store = owner as l1_2
        store.l()
        c0_2.e(str)
        val database = store.b.c
        m4_2.T(database)
        val entry = database.s0(str)
        var config: u6_2?
        if (entry == null) {
            config = null
        } else {
            val logger = (store.a as s1_2).f
            s1_2.l(logger)
            logger.n.c("Populate EES config from database on cache miss. appId", str)
            store.s(str, store.t(str, entry.b as ByteArray))
            val configStore = store.k
            // Copy the cached entries while holding the cache lock.
            val snapshot = synchronized(configStore.g as UpdateSettingsLauncher) {
                val configMap = configStore.f as p_2
                val size = configMap.a.entries.size
                val map = LinkedHashMap<Any?, Any?>(size)
                val configMap2 = configStore.f as p_2
                for ((key2, value) in configMap2.a.entries) {
                    map[key2] = value
                }
                map
            }
            // The lookup runs on the copy after the lock is released, and it yields null if the id
            // is absent.
            config = snapshot.get(str) as u6_2?
        }
        return config
    }

    /**
     * In mode 1 the removed key is forwarded to the owner's target together with the old value's
     * fields a, b and c.
     */
    override fun d(key: Any?, oldValue: Any?, newValue: Any?) {
        if (mode != 1) {
            super.d(key, oldValue, newValue)
            return
        }
        val requestKey = key as a_2
        val oldRequestValues = oldValue as d_2
        val requestValues = newValue as d_2?
        val evictionTarget = ((this.owner as l_2).b as n_2)
        evictionTarget.o(requestKey, oldRequestValues.a, oldRequestValues.b, oldRequestValues.c)
    }

    /**
     * In mode 1 an entry's size is its value's c field. For example, two entries with c of 100 and
     * 250 count as 350 toward the size given to the second constructor.
     */
    override fun o(key: Any?, value: Any?): Int {
        if (mode != 1) {
            return super.o(key, value)
        }
        return (value as d_2).c
    }
}
