/*
 * Implements many unrelated callback interfaces in one class, with kind, fixed by the constructor,
 * deciding what payload holds and which methods apply. The int constructor seeds payload: a
 * 16-slot ObjectVector for 1, a ConcurrentHashMap for 18, a ConnectionPoolImpl for 22, an empty
 * list for 29, nothing for 3 and an empty HashSet otherwise. The other constructors store a
 * TextViewHelper (kind 11) or a StoreBytesRequest (kind 21). Each method casts payload to its own
 * type, so calling one on a holder of another kind throws ClassCastException. The class also picks
 * instance constructors for reflected types, sends a store request over a binder and resumes
 * coroutines from HTTP callbacks.
 */
package app.ralteza

import adcache.AdCache
import alert.AlertBuilder
import android.util.Log
import clicks.ClickHandler
import com.renmebex.systeminfo.R
import com.common.commonlib.ad.cmp.CmpBaseActivity
import consentform.FormError
import consentstore.ConsentStore
import dialog.DialogParams
import adload.AdLoadRequest
import ads.AdKey
import ads.AdLoadListener
import adunits.LoadedAd
import android.content.Context
import android.os.Parcel
import android.view.View
import android.widget.TextView
import animstate.AnimationStates
import animstate.DecaySpec
import api.ApiCall
import api.ApiCallback
import api.ApiResponse
import api.BodyConverter
import api.CallInvocation
import api.FactoryHolder
import blockstore.BlockstoreClient
import blockstore.BlockstoreClientImpl
import blockstore.BlockstoreService
import blockstore.ParcelCodec
import blockstore.StoreCallback
import callbacks.StepCallback
import clocked.ClockedService
import collection.CollectionFactory
import com.google.android.gms.common.api.internal.RemoteCall
import com.google.android.gms.common.internal.e_2
import com.google.android.gms.internal.measurement.d0_2
import com.google.android.gms.tasks.TaskCompletionSource
import connection.ConnectionPoolImpl
import consentform.ConsentUpdateFailureListener
import construct.Allocator
import construct.InstanceConstructor
import construct.TypeUtils
import container.ContainerFactory
import coroutines.ResumableContinuation
import decay.AnimatorFactory
import decay.DecayAnimations
import decay.FlingContinuation
import descriptors.Descriptor
import factory.InstanceFactory
import failure.ErrorConstructor
import gestures.FlingScope
import http.HttpBody
import insets.Insets
import insets.InsetsListener
import invoke.ConstructorInvoker
import java.lang.reflect.Constructor
import java.lang.reflect.Modifier
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.BitSet
import java.util.Collections
import java.util.EnumMap
import java.util.EnumSet
import java.util.Objects
import java.util.Optional
import java.util.Queue
import java.util.SortedMap
import java.util.SortedSet
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentMap
import java.util.concurrent.ConcurrentNavigableMap
import java.util.concurrent.TimeUnit
import json.JsonError
import layout.LayoutInfo
import pointer.PointerInputEvent
import pointer.PointerNode
import pointermap.IdMap
import provide.InstanceProvider
import provide.ValueProvider
import provide.ValueSource
import reflection.ReflectUtils
import schema.SchemaKey
import search.SearchTextListener
import searchview.SearchCloseListener
import services.DependentService
import services.ServiceDependency
import sheet.EdgeToEdgeCallback
import sheet.SheetDialog
import storage.StoreBytesRequest
import tasks.TaskScheduler
import text.TextViewHelper
import throwing.ThrowingConstructor
import vector.ObjectVector

class AdapterHolder : AnimatorFactory, InsetsListener, ValueSource, e_2, SearchTextListener, AdLoadListener,
    SearchCloseListener, RemoteCall<Any, Any>, ApiCallback, BodyConverter, ConsentUpdateFailureListener,
    InstanceConstructor {

    val kind: Int
    /**
     * Its type follows kind; kind 3 leaves it null.
     */
    var payload: Any? = null

    constructor(kind: Int) {
        this.kind = kind

        when (kind) {
            // Sixteen initially empty slots for the PointerNode children used by the pointer
            // methods below.
            1 -> payload = ObjectVector(arrayOfNulls<PointerNode>(16))
            18 -> payload = ConcurrentHashMap<Any, Any>(16)
            22 -> {
                payload = ConnectionPoolImpl(TaskScheduler.INSTANCE)
            }
            29 -> {
                payload = Collections.emptyMap<String, Any>()
                val empty = Collections.emptyList<Any>()
                payload = empty
            }
            3 -> {
            }
            else -> {
                payload = HashSet<Any>()
            }
        }
    }

    constructor(u: TextView) {
        payload = TextViewHelper(u)
        kind = 11
    }

    constructor(client: BlockstoreClient?, request: StoreBytesRequest?) {
        payload = request
        kind = 21
    }

    override fun toString(): String {
        return when (kind) {
            // Kind 29 always prints as an empty map, "{}", whatever payload holds.
            29 -> Collections.emptyMap<String, Any>().toString()
            else -> super.toString()
        }
    }

    /**
     * The transaction is built by hand: interface token, then the callback binder, then 1 before
     * the request's fields (the usual marker for a present parcelable), sent as code 10. source
     * reaches only the StoreCallback passed as the binder; accept itself completes nothing.
     */
    override fun accept(client: Any, source: TaskCompletionSource<Any>) {
        val callback = StoreCallback(0, source)
        val service = (client as BlockstoreClientImpl).service as BlockstoreService
        val request: StoreBytesRequest = payload as StoreBytesRequest

        val parcel = Parcel.obtain()
        parcel.writeInterfaceToken("com.google.android.gms.auth.blockstore.internal.IBlockstoreService")
        val codecVersion = ParcelCodec.version
        parcel.writeStrongBinder(callback)
        parcel.writeInt(1)
        request.writeToParcel(parcel, 0)
        service.transact(10, parcel)
    }

    override fun get(): Any? {
        return when (kind) {
            // Kind 8 builds a DependentService from the provider's dependency. Every other kind
            // expects an InstanceProvider holding a Context.
            8 -> {
                val dependency = (payload as ValueProvider).get() as ServiceDependency
                DependentService(dependency)
            }
            else -> {
                val context = (payload as InstanceProvider).instance as Context
                ClockedService(context, ContainerFactory(22), InstanceFactory(22), 27)
            }
        }
    }

    override fun construct(): Any? {
        return when (kind) {
            // Kind 27 allocates the class without calling a constructor. Any failure is rethrown
            // as RuntimeException, with the cause kept and a hint on registering a creator.
            27 -> {
                val type = payload as Class<*>
                try {
                    Allocator.INSTANCE.newInstance(type)
                } catch (exception: Exception) {
                    val text = "Unable to create instance of " + type +
                            ". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem."
                    throw RuntimeException(text, exception)
                }
            }
            else -> {
                // Reached by kind 28, which constructorFor creates for EnumSet types.
                // EnumSet<TimeUnit> yields an empty set of TimeUnit; a raw EnumSet, or one whose
                // argument is not a plain class, throws JsonError with code 3.
                val type = payload as Type
                if (type !is ParameterizedType) {
                    throw JsonError("Invalid EnumSet type: " + type.toString(), 3)
                }
                val elementType: Type = type.actualTypeArguments[0]
                if (elementType !is Class<*>) {
                    throw JsonError("Invalid EnumSet type: " + type.toString(), 3)
                }
                // The cast only satisfies the compiler; EnumSet checks the real element class at runtime.
                @Suppress("UNCHECKED_CAST")
                EnumSet.noneOf(elementType as Class<TimeUnit>)
            }
        }
    }

    override fun onApplyInsets(view: View, insets: Insets): Insets {
        val dialog: SheetDialog = payload as SheetDialog
        // Any earlier edge callback is removed before the new one is built, so the behavior's list
        // never keeps a callback tied to stale insets.
        val oldCallback = dialog.edgeCallback
        if (oldCallback != null) {
            dialog.behavior.Y
                .remove(oldCallback)
        }

        val callback = EdgeToEdgeCallback(dialog.sheet, insets)
        dialog.edgeCallback = callback
        callback.setWindow(dialog.window)
        val behavior =
            dialog.behavior
        val newCallback = dialog.edgeCallback
        val callbacks = behavior.Y
        // The contains check keeps the callback from being added twice.
        if (!callbacks.contains(newCallback)) {
            callbacks.add(newCallback)
        }

        // The insets are returned unchanged, not consumed.
        return insets
    }

    override fun createAnimator(
        scope: FlingScope,
        offset: Float,
        velocity: Float,
        listener: StepCallback,
        continuation: FlingContinuation
    ): Any? {
        // The decay starts from an animation state with value 0 and the fling's velocity, shaped
        // by the DecaySpec held in payload.
        return DecayAnimations.animateDecay(
            scope,
            offset,
            AnimationStates.create(0.0f, velocity, 28),
            (payload as DecaySpec),
            listener,
            continuation
        )
    }

    /**
     * Picks how to create instances of a type, first match wins: EnumSet and EnumMap special
     * cases, then the no-args constructor, then default containers for abstract collections and
     * maps, then an error for interfaces and abstract classes, and last allocation without a
     * constructor.
     */
    fun constructorFor(typeToken: TypeReference): InstanceConstructor {
        val type: Type = typeToken.type
        val rawType: Class<*> = typeToken.rawType
        val instanceCreators = Collections.emptyMap<Any, Any>()
        if (instanceCreators[type] != null) {
            throw ClassCastException()
        }
        if (instanceCreators[rawType] != null) {
            throw ClassCastException()
        }

        // Any EnumSet subtype gets kind 28. Only EnumMap itself, matched by identity, gets the
        // FactoryHolder; its subclasses fall through.
        val specialConstructor: InstanceConstructor? =
            if (EnumSet::class.java.isAssignableFrom(rawType)) {
                AdapterHolder(type, 28)
            } else if (rawType === EnumMap::class.java) {
                FactoryHolder(2, type)
            } else {
                null
            }
        if (specialConstructor != null) {
            return specialConstructor
        }

        val filters = Collections.emptyList<Any>()
        TypeUtils.ensureInitialized()

        var noArgsConstructor: InstanceConstructor? = null
        // Abstract classes and interfaces (whose modifiers include abstract) skip the constructor
        // lookup, and so does a class with no parameterless constructor.
        if (!Modifier.isAbstract(rawType.modifiers)) {
            val declaredConstructor: Constructor<*>? =
                try {
                    rawType.getDeclaredConstructor()
                } catch (exception: NoSuchMethodException) {
                    null
                }

            if (declaredConstructor != null) {
                val recordSupport = ReflectUtils.recordSupport
                // A failure to make the constructor accessible is not thrown here. Its text is
                // kept in an ErrorConstructor, and the constructor lookup stops there.
                val failure: String? =
                    try {
                        declaredConstructor.isAccessible = true
                        null
                    } catch (exception: Exception) {
                        "Failed making constructor '" + ReflectUtils.describe(declaredConstructor) +
                                "' accessible; either increase its visibility or write a custom InstanceCreator or TypeAdapter for its declaring type: " +
                                exception.message
                    }
                noArgsConstructor = if (failure != null) {
                    ErrorConstructor(failure, false)
                } else {
                    ConstructorInvoker(declaredConstructor, 28)
                }
            }
        }
        if (noArgsConstructor != null) {
            return noArgsConstructor
        }

        var containerConstructor: InstanceConstructor? = null
        // Subtypes are tested before their supertypes, since every SortedSet is a Set. For
        // List<String>, List is an interface, so it reaches here and, being no SortedSet, Set or
        // Queue, gets InstanceFactory(14).
        if (Collection::class.java.isAssignableFrom(rawType)) {
            containerConstructor =
                if (SortedSet::class.java.isAssignableFrom(rawType)) {
                    InstanceFactory(13)
                } else if (Set::class.java.isAssignableFrom(rawType)) {
                    ContainerFactory(13)
                } else if (Queue::class.java.isAssignableFrom(rawType)) {
                    CollectionFactory(13)
                } else {
                    InstanceFactory(14)
                }
        } else if (Map::class.java.isAssignableFrom(rawType)) {
            // ConcurrentNavigableMap is tested before ConcurrentMap because it extends it.
            if (ConcurrentNavigableMap::class.java.isAssignableFrom(rawType)) {
                containerConstructor = ContainerFactory(14)
            } else if (ConcurrentMap::class.java.isAssignableFrom(rawType)) {
                containerConstructor = CollectionFactory(14)
            } else if (SortedMap::class.java.isAssignableFrom(rawType)) {
                containerConstructor = InstanceFactory(15)
            } else {
                // Maps keyed by anything other than strings get their own constructor.
                var stringKeys = true
                // A raw Map has no type arguments and keeps stringKeys true. Map<String, X> gets
                // CollectionFactory(15) and Map<Integer, X> gets ContainerFactory(15).
                if (type is ParameterizedType) {
                    val keyType: Type = type.actualTypeArguments[0]
                    Objects.requireNonNull(keyType)
                    val canonicalKeyType: Type = TypeUtils.canonicalize(keyType)
                    val keyRawType: Class<*> = TypeUtils.rawType(canonicalKeyType)
                    canonicalKeyType.hashCode()
                    stringKeys = String::class.java.isAssignableFrom(keyRawType)
                }
                containerConstructor = if (stringKeys) CollectionFactory(15) else ContainerFactory(15)
            }
        }
        if (containerConstructor != null) {
            return containerConstructor
        }

        // Only interfaces and abstract classes that are not collections or maps get a
        // ThrowingConstructor. A concrete class with no parameterless constructor, such as one
        // with only Foo(int), falls to kind 27.
        val message: String? = checkInstantiable(rawType)
        if (message != null) {
            return ThrowingConstructor(message, 4)
        }
        return AdapterHolder(rawType, 27)
    }

    override fun onResponse(call: ApiCall, response: ApiResponse) {
        val continuation: ResumableContinuation = payload as ResumableContinuation
        // A successful response with a body resumes with that body. A successful one with a null
        // body resumes with a KotlinNullPointerException naming the declared method. Any other
        // response resumes with a d0_2 built from it.
        if (response.raw.isSuccessful()) {
            val body: Any? = response.body
            if (body == null) {
                val request = call.request()
                // A request without a CallInvocation tag throws here instead of resuming the
                // continuation.
                val invocation = CallInvocation::class.java.cast(request.tags[CallInvocation::class.java])
                    ?: throw KotlinNullPointerException()
                val method = invocation.method
                val message = StringBuilder("Response from ")
                    .append(method.declaringClass.name).append('.')
                    .append(method.name)
                    .append(" was null but response body type was declared as non-null")
                    .toString()
                continuation.resumeWith(Result.failure(KotlinNullPointerException(message)))
                return
            }
            continuation.resumeWith(Result.success(body))
            return
        }
        continuation.resumeWith(Result.failure(d0_2(response)))
    }

    override fun convert(response: Any?): Any? {
        val body = response as HttpBody
        // A null result from the delegate converter becomes Optional.empty().
        return Optional.ofNullable((payload as BodyConverter).convert(body))
    }

    override fun onFailure(call: ApiCall, t: Throwable) {
        val cont: ResumableContinuation = payload as ResumableContinuation
        cont.resumeWith(Result.failure(t))
    }

    fun removeEmptyChildren(event: PointerInputEvent) {
        val children: ObjectVector = payload as ObjectVector

        // Walking backwards keeps removeAt from shifting entries not yet visited: with size 3,
        // removing index 2 and then 1 leaves index 0 valid.
        for (index in children.size - 1 downTo 0) {
            if ((children.content[index] as PointerNode).pointerIds.size == 0) {
                children.removeAt(index)
            }
        }
    }

    fun addAscii(charToBitSave: Char) {
        // Only codes 0 to 127 are accepted. 'A' sets bit 65 of the BitSet held in payload.
        if (charToBitSave > '\u007f') {
            throw IllegalArgumentException("Can only match ASCII characters")
        } else {
            val bits: BitSet = payload as BitSet
            bits.set(charToBitSave.code)
        }
    }

    /** Passes the event to every child; returns whether any of them dispatched it. */
    fun dispatchToChildren(
        changes: IdMap,
        coordinates: LayoutInfo,
        event: PointerInputEvent,
        isInBounds: Boolean
    ): Boolean {
        val children: ObjectVector = payload as ObjectVector
        val size: Int = children.size
        if (size > 0) {
            val content = children.content
            var index = 0
            var dispatched = false
            do {
                // dispatchEvent is called before the || test, so every child still gets the event
                // after another has returned true.
                dispatched = (content[index] as PointerNode).dispatchEvent(
                    changes,
                    coordinates,
                    event,
                    isInBounds
                ) || dispatched
                ++index
            } while (index < size)

            return dispatched
        }
        return false
    }

    fun addAsciiRange(from: Char, to: Char) {
        var code: Int = from.code

        // Both ends are inclusive, so ('a', 'z') sets bits 97 to 122, and from > to adds nothing.
        // A non-ASCII end throws only on reaching it, after the earlier bits are already set.
        while (code <= to.code) {
            this.addAscii(code.toChar())
            ++code
        }
    }

    fun removeDetachedChildren() {
        val children: ObjectVector = payload as ObjectVector
        var index = 0

        // A detached child is cancelled and removed without advancing the index, so the next child
        // moves into the same position. Kept children have cleanUpHits called after the index
        // moves on.
        while (index < children.size) {
            val child: PointerNode = children.content[index] as PointerNode
            if (!child.modifierNode.isAttached) {
                child.dispatchCancel()
                children.removeAt(index)
            } else {
                ++index
                child.cleanUpHits()
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun getCached(
        descriptor: Descriptor,
        key: SchemaKey?
    ): Any? {
        // Looks up descriptor first, then key. A missing level at either step gives null.
        val entries = (payload as Map<Any?, Any?>)[descriptor] as Map<Any?, Any?>?
        val value: Any? = entries?.get(key)
        if (value == null) {
            return null
        }
        return value
    }

    override fun onAdLoaded() {
        val self: AdLoadRequest = payload as AdLoadRequest
        val adCache = self.cache as AdCache
        // The loaded ad is stored in the cache's ads under the key's id.
        adCache.ads.put((self.key as AdKey).id, self.ad as LoadedAd)
    }

    companion object {
        @Volatile
        @JvmField
        var instance: AdapterHolder? = null

        @JvmStatic
        fun checkInstantiable(type: Class<*>): String? {
            val modifiers = type.modifiers
            // Interfaces are tested first because their modifiers also include abstract, so they
            // get the interface message. Concrete classes return null.
            if (Modifier.isInterface(modifiers)) {
                return "Interfaces can't be instantiated! Register an InstanceCreator or a TypeAdapter for this type. Interface name: " + type.name
            }
            if (Modifier.isAbstract(modifiers)) {
                return "Abstract classes can't be instantiated! Register an InstanceCreator or a TypeAdapter for this type. Class name: " + type.name
            }
            return null
        }
    }

    override fun onConsentInfoUpdateFailure(formError: FormError) {
        val activity: CmpBaseActivity = payload as CmpBaseActivity
        // Consent is stored as false before the error is examined, so every failure path leaves
        // that value saved.
        ConsentStore.storeConsent(
            activity.applicationContext,
            activity.consentPrefs,
            activity.consentKey,
            false
        )
        val errorCode = formError.errorCode
        var msg = ""

        // Codes 1 to 4 get a readable label; any other code is logged with an empty label.
        when (errorCode) {
            1 -> msg = "INTERNAL_ERROR: Internal error."
            2 -> msg = "INTERNET_ERROR: There was an error loading data from the network."
            3 -> msg = "INVALID_OPERATION: Invalid operation. The SDK is being invoked incorrectly."
            4 -> msg = "TIME_OUT: The operation has timed out."
        }

        Log.w("Consent", "onConsentInfoUpdateFailure, formError: $msg")
        // Only code 2 keeps the flow going. A finishing activity ends the consent flow. Otherwise
        // a dialog that cannot be cancelled asks for a connection, with a retry button handled by
        // ClickHandler(this, 0). Any other code, such as 4, ends the flow and finishes the
        // activity at once.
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
