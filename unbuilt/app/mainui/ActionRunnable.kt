/*
 * Runs one of many small deferred actions, chosen by taskId, against a target whose type depends
 * on that id; a mismatched pairing fails with ClassCastException when run() casts. Most branches
 * finish work queued earlier: restoring saved state, sending a stored hover-exit event,
 * re-checking semantics, diffing content-capture text, advancing a settling side sheet, flushing
 * queued text-input commands, persisting a queue to preferences or recreating an activity. Several
 * branches clear a pending flag or task field on the target as part of the run. Ids with no branch
 * of their own, such as 9, 10 and 21, fall to the else branch and treat the target as a w_2.
 */
package app.mainui

import android.app.Activity
import android.content.SharedPreferences
import android.os.Build
import android.os.Trace
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import bridge.ResultConsumer
import checks.Preconditions
import com.google.android.gms.common.api.internal.w_2
import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.android.material.textfield.TextInputLayout
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd
import com.revenuecat.purchases.ui.revenuecatui.components.webview.`PaywallWebViewStartUp$requestStartUp$1`
import composeui.AccessibilityDelegate
import composeui.ComposeOwnerView
import composeui.SemanticsNodeHolder
import composeui.SemanticsNodeSnapshot
import contentcapture.ContentCaptureController
import draghelper.DragHelper
import endicons.DropdownDelegate
import endicons.VisibilityDelegate
import keyboard.KeyboardHolder
import keyboardimpl.KeyboardController
import lazyvalues.LazyValue
import messaging.DeferredConsumer
import messaging.IntentWork
import metadata.KeysMap
import metadata.MetadataWriter
import outcome.Outcome
import pairtasks.PairedTask
import persistence.MetadataTarget
import prefsqueue.PrefsBackedQueue
import recreation.ActivityRecreation
import recreation.RecreationCallbacks
import results.StartUpResult
import savedstate.StatefulComponent
import semantics.SemanticsKeys
import settling.SettlingTracker
import sourceapi.Source
import sourceimpl.DeferredSource
import stdlib.CollectionFunctions
import stdlib.UnitValue
import taskcallbacks.TaskCallback
import textinput.TextInputCommand
import textinput.TextInputSession
import updates.ScheduledUpdate
import java.util.ArrayDeque
import java.util.Collections
import java.util.HashMap
import java.util.concurrent.atomic.AtomicMarkableReference
import java.util.concurrent.atomic.AtomicReference

class ActionRunnable(val target: Any, val taskId: Int) : Runnable {
    override fun run() {
        when (taskId) {
            // savedState is dropped right after being passed to performRestore, so the component
            // no longer holds the restored state.
            5 -> {
                val component = target as StatefulComponent
                component.stateRegistryHolder.controller.performRestore(component.savedState)
                component.savedState = null
            }
            6 -> {
                val view = target as ComposeOwnerView
                // The flag is cleared before the checks below, so it stays cleared even when the
                // !! or the action check throws.
                view.hoverExitPending = false
                val motionEvent = view.pendingHoverExitEvent!!
                // The stored event must still carry ACTION_HOVER_EXIT (10); any other action
                // throws instead of sending an event of the wrong kind.
                if (motionEvent.actionMasked != 10) {
                    throw IllegalStateException("The ACTION_HOVER_EXIT event was not cleared.")
                }
                view.sendHoverExit(motionEvent)
            }
            7 -> {
                val delegate = target as AccessibilityDelegate
                // Layout runs before the semantics check so the check sees measured, placed nodes.
                // Each step has its own trace section, closed in finally even when the step
                // throws.
                Trace.beginSection("measureAndLayout")
                try {
                    val view = delegate.owner
                    view.measureAndLayout(true)
                } finally {
                    Trace.endSection()
                }
                Trace.beginSection("checkForSemanticsChanges")
                try {
                    delegate.checkForSemanticsChanges()
                } finally {
                    Trace.endSection()
                }
                // Reset only after both steps return; if either throws, semanticsChangesPending
                // stays true.
                delegate.semanticsChangesPending = false
            }
            8 -> {
                val captureController = target as ContentCaptureController
                // While capture is inactive nothing runs, and changesPending is left as it was.
                val active = captureController.isActive()
                val previousNodes = captureController.previousSemanticsNodes
                val view = captureController.owner
                if (active) {
                    // Layout is forced first, then subtree and node changes are checked against
                    // the root snapshot saved by the previous run.
                    view.measureAndLayout(true)
                    captureController.checkSubtreeChanges(view.semanticsOwner.rootSemanticsNode, captureController.previousSemanticsRoot)
                    captureController.checkNodeChanges(view.semanticsOwner.rootSemanticsNode, captureController.previousSemanticsRoot)
                    val currentNodes = captureController.currentSemanticsNodes()
                    val keys = currentNodes.keys
                    val metadata = currentNodes.metadata
                    // The node map is walked through its metadata array, one long per group of
                    // eight slots with one control byte per slot. Groups 0 through size-2 are
                    // visited, so the final metadata word is never scanned as a group.
                    val lastIndex = metadata.size - 2
                    if (lastIndex >= 0) {
                        var group = 0
                        while (true) {
                            var slots = metadata[group]
                            // -0x7f7f7f7f7f7f7f80L is 0x8080808080808080: the group has at least one full slot unless this matches
                            if ((slots.inv() shl 7) and slots and -0x7f7f7f7f7f7f7f80L != -0x7f7f7f7f7f7f7f80L) {
                                // 8 slots for every group before the last and 7 for the last. With
                                // lastIndex 2, group 1 gives (1-2).inv() = 0, ushr 31 = 0, so 8;
                                // group 2 gives (0).inv() = -1, ushr 31 = 1, so 7.
                                val slotCount = 8 - ((group - lastIndex).inv() ushr 31)
                                for (slot in 0 until slotCount) {
                                    // A low byte below 128 (high bit clear) marks a full slot. The
                                    // shift at the end of each pass moves the next slot's byte
                                    // into the low position.
                                    if ((slots and 0xffL) < 128L) {
                                        // The slot's key sits at group*8 + slot, so group 2, slot
                                        // 5 reads keys[21].
                                        val id = keys[(group shl 3) + slot]
                                        val previous = previousNodes.get(id) as SemanticsNodeSnapshot?
                                        val current = currentNodes.get(id) as SemanticsNodeHolder?
                                        val node = current?.semanticsNode
                                        // A key without a holder or node stops the run. If
                                        // throwIllegalState ever returns, the NullPointerException
                                        // still throws, so node is non-null below.
                                        if (node == null) {
                                            Preconditions.throwIllegalState("no value for specified key")
                                            throw NullPointerException()
                                        }
                                        val nodeId = node.id
                                        val config = node.config
                                        val props = config.props
                                        // A node with no earlier snapshot counts as new, and its
                                        // TEXT entry is reported without comparison. The text is
                                        // the list's first item, or "null" when the TEXT list is
                                        // absent, since toString() on a null receiver yields
                                        // "null".
                                        if (previous == null) {
                                            for (entry in config) {
                                                val key = entry.key
                                                val textKey = SemanticsKeys.TEXT
                                                if (key == textKey) {
                                                    val list = props.get(textKey) as List<*>?
                                                    captureController.notifyTextChanged(
                                                        nodeId,
                                                        (if (list != null) CollectionFunctions.firstItem(list) else null).toString()
                                                    )
                                                }
                                            }
                                        } else {
                                            for (entry in config) {
                                                val key = entry.key
                                                val textKey = SemanticsKeys.TEXT
                                                if (key == textKey) {
                                                    val previousList = previous.config.props.get(textKey) as List<*>?
                                                    val previousText = if (previousList != null) CollectionFunctions.firstItem(previousList) else null
                                                    val list = props.get(textKey) as List<*>?
                                                    val currentText = if (list != null) CollectionFunctions.firstItem(list) else null
                                                    // Text is reported only when the first items differ
                                                    // by equals. Two equal strings from different lists
                                                    // produce no notification.
                                                    if (previousText != currentText) {
                                                        captureController.notifyTextChanged(nodeId, currentText.toString())
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    slots = slots shr 8
                                }
                                if (slotCount != 8) {
                                    break
                                }
                            }
                            if (group == lastIndex) {
                                break
                            }
                            group++
                        }
                    }
                    // The snapshot map is rebuilt from scratch: cleared, then refilled from the
                    // current nodes. A node that disappeared therefore has no previous entry on
                    // the next run.
                    previousNodes.clear()
                    val nodes = captureController.currentSemanticsNodes()
                    val nodeKeys = nodes.keys
                    val nodeValues = nodes.values
                    val nodeMetadata = nodes.metadata
                    val nodeLastIndex = nodeMetadata.size - 2
                    if (nodeLastIndex >= 0) {
                        var group = 0
                        while (true) {
                            var slots = nodeMetadata[group]
                            if ((slots.inv() shl 7) and slots and -0x7f7f7f7f7f7f7f80L != -0x7f7f7f7f7f7f7f80L) {
                                val slotCount = 8 - ((group - nodeLastIndex).inv() ushr 31)
                                for (slot in 0 until slotCount) {
                                    if ((slots and 0xffL) < 128L) {
                                        val index = (group shl 3) + slot
                                        val id = nodeKeys[index]
                                        val holder = nodeValues[index] as SemanticsNodeHolder
                                        previousNodes.set(id, SemanticsNodeSnapshot(holder.semanticsNode, captureController.currentSemanticsNodes()))
                                    }
                                    slots = slots shr 8
                                }
                                if (slotCount != 8) {
                                    break
                                }
                            }
                            if (group == nodeLastIndex) {
                                break
                            }
                            group++
                        }
                    }
                    // The root snapshot is replaced last, so the next run's checkSubtreeChanges
                    // and checkNodeChanges compare against this pass.
                    captureController.previousSemanticsRoot =
                        SemanticsNodeSnapshot(view.semanticsOwner.rootSemanticsNode, captureController.currentSemanticsNodes())
                    // Cleared only at the end of the active path, so an exception anywhere above
                    // leaves changesPending set.
                    captureController.changesPending = false
                }
            }
            11 -> {
                val consumer = target as DeferredConsumer
                val observable = consumer.provider as Source
                // The consumer is wrapped in a kind-13 TaskCallback and subscribed to its
                // provider. A provider that is not a DeferredSource throws ClassCastException.
                val callback = TaskCallback(consumer, 13)
                (observable as DeferredSource).subscribe(callback)
            }
            12 -> {
                val startUpCallback = target as `PaywallWebViewStartUp$requestStartUp$1`
                startUpCallback.onResult(StartUpResult())
            }
            13 -> ScheduledUpdate.runUpdate(target as ScheduledUpdate)
            14 -> {
                val settlingTracker = target as SettlingTracker
                // posted is reset before anything else, so it is false both when settleTo runs
                // again and when the branch returns early.
                settlingTracker.posted = false
                val sideSheetBehavior = settlingTracker.behavior as SideSheetBehavior<*>
                val dragHelper: DragHelper? = sideSheetBehavior.i
                // While the drag helper still reports settling, settleTo(targetState) is called
                // again. Once it stops, or there is no helper, x(targetState) is called only when
                // h equals 2; otherwise the run just ends.
                if (dragHelper == null || !dragHelper.continueSettling()) {
                    if (sideSheetBehavior.h == 2) {
                        sideSheetBehavior.x(settlingTracker.targetState)
                        return
                    }
                    return
                }
                settlingTracker.settleTo(settlingTracker.targetState)
            }
            15 -> LevelPlayNativeAd.c(target as LevelPlayNativeAd)
            // The consumer receives an Outcome wrapping UnitValue.INSTANCE.
            16 -> (target as ResultConsumer<Any?>).accept(Outcome(UnitValue.INSTANCE))
            17 -> (target as VisibilityDelegate).setShown(true)
            18 -> {
                val dropdownDelegate = target as DropdownDelegate
                // updateState is called while popupShowing still holds the previous value; the
                // stored field is updated only afterwards.
                val isPopupShowing = dropdownDelegate.autoCompleteView.isPopupShowing
                dropdownDelegate.updateState(isPopupShowing)
                dropdownDelegate.popupShowing = isPopupShowing
            }
            19 -> (target as TextInputLayout).e.requestLayout()
            20 -> {
                val session = target as TextInputSession
                val imeController = session.imeController
                // pendingTask is cleared first, and the queue below is read and emptied in this
                // single run.
                session.pendingTask = null
                val queue = session.commands
                val size = queue.size
                var startInput: Boolean? = null
                var showKeyboard: Boolean?
                if (size > 0) {
                    val content = queue.content
                    showKeyboard = null
                    var index = 0
                    do {
                        val command = content[index] as TextInputCommand
                        // Commands are folded in queue order. Ordinal 0 sets both results true and
                        // ordinal 1 sets both false. For example, [ordinal 1, ShowKeyboard] leaves
                        // startInput and showKeyboard false, because the later command is skipped:
                        // the keyboard session is disposed, then input is restarted.
                        when (command.ordinal) {
                            0 -> {
                                showKeyboard = true
                                startInput = showKeyboard
                            }
                            1 -> {
                                showKeyboard = false
                                startInput = showKeyboard
                            }
                            // Ordinals 2 and 3 only change showKeyboard, to true for ShowKeyboard
                            // and false otherwise. They are ignored once an ordinal-1 command has
                            // set startInput to false.
                            2, 3 -> if (startInput != false) {
                                showKeyboard = command == TextInputCommand.ShowKeyboard
                            }
                        }
                    } while (++index < size)
                } else {
                    showKeyboard = null
                }
                // Every queued command is consumed, whatever it did to the two results.
                queue.clear()
                // When starting, input is restarted before the keyboard state is updated. When
                // stopping, the restart at the bottom runs after the session is disposed.
                if (startInput == true) {
                    ((imeController.inputMethodManager as LazyValue<*>).getValue() as InputMethodManager)
                        .restartInput(imeController.view as View)
                }
                if (showKeyboard != null) {
                    if (showKeyboard) {
                        ((imeController.keyboard as KeyboardHolder).controller as KeyboardController).updateImeState()
                    } else {
                        ((imeController.keyboard as KeyboardHolder).controller as KeyboardController).disposeImeSession()
                    }
                }
                if (startInput == false) {
                    ((imeController.inputMethodManager as LazyValue<*>).getValue() as InputMethodManager)
                        .restartInput(imeController.view as View)
                }
            }
            22 -> {
                val prefsQueue = target as PrefsBackedQueue
                // Holding the queue's monitor keeps other code that locks the same deque from
                // changing it during iteration.
                synchronized(prefsQueue.queue as ArrayDeque<*>) {
                    val edit = (prefsQueue.preferences as SharedPreferences).edit()
                    val key = prefsQueue.queueKey as String
                    val sb: StringBuilder = StringBuilder()
                    val iterator = (prefsQueue.queue as ArrayDeque<*>).iterator()
                    while (iterator.hasNext()) {
                        // Each element is followed by the separator, the last one too: ["a", "b"]
                        // with "," is stored as "a,b,".
                        sb.append(iterator.next() as String)
                        sb.append(prefsQueue.separator as String)
                    }
                    // apply() commits the edit in memory at once and writes it to disk in the
                    // background.
                    edit.putString(key, sb.toString()).apply()
                }
            }
            23 -> {
                val work = target as IntentWork
                Log.w("FirebaseMessaging", "Service took too long to process intent: " + work.intent.getAction() + " finishing.")
                // After the warning, the work's completion is given a null result, so anything
                // waiting on it is released even though processing took too long.
                work.completion.trySetResult(null)
            }
            24 -> {
                val activity = target as Activity
                // A finishing activity is left alone. From API 28 recreate() is used directly.
                if (!activity.isFinishing) {
                    val mainHandler = ActivityRecreation.mainHandler
                    val relaunchMethod = ActivityRecreation.relaunchMethod
                    val sdkInt = Build.VERSION.SDK_INT
                    if (sdkInt >= 28) {
                        activity.recreate()
                    } else {
                        // Below API 28 the activity is restarted through its activity thread when possible;
                        // any missing piece or failure falls back to Activity.recreate()
                        if ((sdkInt != 26 && sdkInt != 27 || relaunchMethod != null) &&
                            (ActivityRecreation.stopMethod != null || ActivityRecreation.legacyStopMethod != null)
                        ) {
                            // Reflection reads the activity's token, and the activity-thread field
                            // is read only when the token is non-null. Any Throwable here,
                            // including one from invoke, is swallowed and leads to the plain
                            // recreate() below.
                            try {
                                val token = ActivityRecreation.tokenField.get(activity)
                                val activityThread = if (token != null) ActivityRecreation.activityThreadField.get(activity) else null
                                if (token != null && activityThread != null) {
                                    val application = activity.application
                                    val callbacks = RecreationCallbacks(activity)
                                    // The callbacks are registered and a kind-10 PairedTask with
                                    // the token is posted before recreation starts. Being posted,
                                    // that task runs on the main handler only after this run
                                    // returns.
                                    application.registerActivityLifecycleCallbacks(callbacks)
                                    mainHandler.post(PairedTask(10, callbacks, token))
                                    // API 26 and 27 relaunch through relaunchMethod with fixed
                                    // arguments; other levels below 28 call recreate() while the
                                    // callbacks are registered. On API 26 with no relaunchMethod,
                                    // the outer condition already sent the run straight to
                                    // recreate().
                                    val useRelaunch = sdkInt == 26 || sdkInt == 27
                                    try {
                                        if (useRelaunch) {
                                            relaunchMethod!!.invoke(activityThread, token, null, null, 0, false, null, null, false, false)
                                        } else {
                                            activity.recreate()
                                        }
                                    } finally {
                                        // The kind-11 task with the application and callbacks is
                                        // posted in finally, so it is queued even when the
                                        // relaunch call throws.
                                        mainHandler.post(PairedTask(11, application, callbacks))
                                    }
                                    // Returning here skips the fallback recreate(), so the
                                    // activity is recreated only once.
                                    return
                                }
                            } catch (e: Throwable) {
                            }
                        }
                        activity.recreate()
                    }
                }
            }
            else -> {
                val keysMap = target as w_2
                (keysMap.c as AtomicReference<Any?>).set(null)
                // c is reset first. A snapshot is taken only when the markable reference is
                // marked.
                var snapshot: Map<String, String>? = null
                // Copying keyValues and clearing the mark happen together while holding keysMap's
                // lock, and the copy itself is taken under the KeysMap's own lock.
                synchronized(keysMap) {
                    val markedReference = keysMap.b as AtomicMarkableReference<Any?>
                    if (markedReference.isMarked) {
                        val reference = markedReference.reference as KeysMap
                        synchronized(reference) {
                            snapshot = Collections.unmodifiableMap(HashMap(reference.keyValues))
                        }
                        markedReference.set(markedReference.reference as KeysMap, false)
                    }
                }
                // writeKeys runs after both locks are released, using the unmodifiable copy. When
                // there was no mark, nothing is written.
                val map = snapshot
                if (map != null) {
                    val metadataTarget = keysMap.d as MetadataTarget
                    (metadataTarget.writer as MetadataWriter).writeKeys(metadataTarget.key as String, map, keysMap.a)
                }
            }
        }
    }

}
