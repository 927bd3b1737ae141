package app.ralteza

import alert.AlertBuilder

import android.util.Log
import android.view.View

import app.systeminfo.util2.AndroidUtils

import clicks.ClickHandler

import com.renmebex.systeminfo.R
import com.renmebex.systeminfo.system.props.KeyValueListActivity
import com.common.commonlib.ad.cmp.CmpBaseActivity

import consentform.ConsentUpdateFailureListener
import consentform.FormError
import consentstore.ConsentStore

import dialog.DialogParams

import app.ui.keyvalue.KeyValueFilter
import search.SearchTextListener
import searchview.SearchCloseListener

/**
 * Holds a single [payload] whose meaning depends on [kind]; each callback below
 * only applies to the kinds that were created for it.
 */
class AdapterHolder : SearchTextListener,
    SearchCloseListener, ConsentUpdateFailureListener {

    val kind: Int
    var payload: Any? = null

    constructor(s1: Any?, kind: Int) {
        payload = s1
        this.kind = kind
    }

    override fun onSearchTextChanged(query: String?) {
        // Payload must be the KeyValueListActivity. A new filter is built on every change, and a
        // null query is passed through as it is.
        val self: KeyValueListActivity = payload as KeyValueListActivity
        KeyValueFilter(self.adapter, 0).filter(query)
    }

    override fun onSearchClosed() {
        // Closing collapses the search view and filters with an empty query. The extra view
        // becomes visible (0) only when AndroidUtils.shouldShow() agrees.
        val self: KeyValueListActivity = payload as KeyValueListActivity
        self.searchView.setExpanded(false)
        KeyValueFilter(self.adapter, 0).filter("")
        self.extraView.visibility =
            if (AndroidUtils.shouldShow()) 0 else View.GONE
    }

    override fun onConsentInfoUpdateFailure(formError: FormError) {
        val activity: CmpBaseActivity = payload as CmpBaseActivity
        // Consent is stored as false before any branching, so it is recorded even when the dialog
        // is shown.
        ConsentStore.storeConsent(
            activity.applicationContext,
            activity.consentPrefs,
            activity.consentKey,
            false
        )
        val errorCode = formError.errorCode
        var msg = ""

        // Unknown error codes are logged with an empty message.
        when (errorCode) {
            1 -> msg = "INTERNAL_ERROR: Internal error."
            2 -> msg = "INTERNET_ERROR: There was an error loading data from the network."
            3 -> msg = "INVALID_OPERATION: Invalid operation. The SDK is being invoked incorrectly."
            4 -> msg = "TIME_OUT: The operation has timed out."
        }

        Log.w("Consent", "onConsentInfoUpdateFailure, formError: $msg")
        // Only error 2 keeps the activity open, showing a non-cancelable retry dialog. If the
        // activity is already finishing, or for any other error, the flow ends and the activity
        // closes.
        if (errorCode == 2) {
            if (activity.isFinishing) {
                activity.onConsentFinished()
                activity.finish()
            } else {
                val builder = AlertBuilder(activity)
                val message: String = activity.getString(R.string.cmp_internet_required)
                val params = builder.params as DialogParams
                params.message = message
                params.cancelable = false
                val retryListener = ClickHandler(this, 0)
                params.positiveText = params.context.getText(R.string.common_retry)
                params.positiveListener = retryListener
                builder.create().show()
            }
        } else {
            activity.onConsentFinished()
            activity.finish()
        }
    }
}
