package app.ralteza

import android.view.View

import app.systeminfo.util.AndroidUtils

import com.renmebex.systeminfo.system.props.KeyValueListActivity

import app.ui.keyvalue.KeyValueFilter
import searchbar.OnSearchQueryListener

/**
 * Holds a single [payload] whose meaning depends on [kind]; each callback below
 * only applies to the kinds that were created for it.
 */
class AdapterHolder : OnSearchQueryListener
{

    val kind: Int
    var payload: Any? = null

    constructor(payload: Any?, kind: Int) {
        this.payload = payload
        this.kind = kind
    }

    override fun onQueryChanged(query: String?) {
        // Payload must be the KeyValueListActivity. A new filter is built on every change, and a
        // null query is passed through as it is.
        val self: KeyValueListActivity = payload as KeyValueListActivity
        KeyValueFilter(self.adapter, 0).filter(query)
    }

    override fun onSearchClosed() {
        // Closing hands Back to the screen again and filters with an empty query. The ad container
        // becomes visible only when ads are enabled.
        val self: KeyValueListActivity = payload as KeyValueListActivity
        self.backPressedCallback.isEnabled = false
        KeyValueFilter(self.adapter, 0).filter("")
        self.adContainer.visibility =
            if (AndroidUtils.isEnabled()) View.VISIBLE else View.GONE
    }
}
