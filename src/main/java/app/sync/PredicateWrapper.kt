/*
 * Runs one of five unrelated deferred tasks, chosen by index, with receiver, value and extra cast
 * to whatever that branch expects. Branch 0 hands a byte stream and a registry to receiver, 1
 * finds the Java generic supertype that matches a Kotlin supertype, 2 builds a ProtoDeserializer,
 * 3 sets icons on a PayMethodView, and any other index logs call-start analytics and opens the
 * live route. Casts happen only inside invoke, so arguments of the wrong type fail with
 * ClassCastException when it runs, not when the object is built.
 */
package app.sync

import app.types.PreviewCallback
import app.types.TypeProvider
import app.descriptor.ClassDescriptor
import app.descriptor.SourceInfo
import app.deserialize.ProtoContext
import app.deserialize.ProtoDeserializer
import app.storage.StorageManager
import router.RouteNavigator
import app.proto.ProtoHolder
import app.dispatch2.ClassMapper
import app.dispatch2.SuperTypeCapture
import com.lib.common.entity.toCallCommon
import com.lib.common.utils.AnalyticsTracker
import com.lib.mine.activity.VideoPreviewActivity
import com.lib.mine.widget.PayMethodView
import java.io.ByteArrayInputStream
import java.util.UUID
import kotlin.reflect.jvm.internal.KotlinReflectionInternalError
import kotlin.reflect.jvm.internal.a_2
import kotlin.reflect.jvm.internal.impl.protobuf.b_2

/** Deferred action whose body is selected by [index]. */
class PredicateWrapper(
    val receiver: Any?,
    val index: Int,
    val value: Any?,
    val extra: Any?
) : app.function.(() -> Any?) {

    /**
     * Puts storageManager in receiver, sourceInfo in value and context in extra, in the slots
     * branch 2 reads them from.
     */
    constructor(context: ProtoContext, storageManager: StorageManager, sourceInfo: SourceInfo) : this(storageManager, 2, sourceInfo, context)

    override fun invoke(): Any? {
        when (this.index) {
            // value must be a ByteArrayInputStream, and extra a KeyProvider whose holder's
            // protoHolder is a ProtoHolder.
            0 -> return (this.receiver as b_2).c(this.value as ByteArrayInputStream, ((this.extra as KeyProvider).holder.protoHolder as ProtoHolder).registry)
            1 -> {
                val supertype = this.value as SuperTypeCapture
                val tDescriptor = this.extra as a_2
                val typeConstructor = (this.receiver as TypeProvider).typeConstructor().declarationDescriptor()
                if (typeConstructor is ClassDescriptor) {
                    val javaClass = ClassMapper.toJavaClass(typeConstructor)
                    if (javaClass == null) {
                        throw KotlinReflectionInternalError("Unsupported superclass of " + supertype + ": " + typeConstructor)
                    }
                    val jClass = tDescriptor.b
                    // Java returns interfaces and genericInterfaces in the same order, so a match
                    // at position i in one gives the generic form at i in the other. For a class
                    // implementing A and B, B maps to genericInterfaces[1].
                    return if (jClass.superclass == javaClass) {
                        jClass.genericSuperclass!!
                    } else {
                        val index = jClass.interfaces.indexOf(javaClass)
                        if (index < 0) {
                            throw KotlinReflectionInternalError("No superclass of " + supertype + " in Java reflection for " + typeConstructor)
                        }
                        jClass.genericInterfaces[index]!!
                    }
                }
                throw KotlinReflectionInternalError("Supertype not a class: " + typeConstructor)
            }
            2 -> {
                val sourceInfo = this.value as SourceInfo
                return ProtoDeserializer(this.extra as ProtoContext, this.receiver as StorageManager, sourceInfo)
            }
            3 -> {
                (this.receiver as PayMethodView).setImageIcon(this.value as MutableList<com.lib.mine.entity.PayMethodBean>, this.extra as MutableList<Int>)
                return Unit
            }
            else -> {
                // One id is made here so the click event and the PreviewCallback carry the same
                // value.
                val uuidRandomUUID = UUID.randomUUID().toString()
                AnalyticsTracker.track(this.receiver as String, (this.value as VideoPreviewActivity).previewData?.anchorId, (this.value as VideoPreviewActivity).previewData?.apStatus, uuidRandomUUID)
                val liveCallParam = (this.value as VideoPreviewActivity).previewData.toCallCommon("user_call", this.extra as String)
                val commonParams = liveCallParam.toMap()
                // putAll runs after "action" is set, so any "action" key in commonParams replaces
                // it.
                val trackParams = hashMapOf<String, Any>(Pair("action", "call_start_click"))
                trackParams.putAll(commonParams)
                AnalyticsTracker.track(trackParams)
                RouteNavigator.navigate("/live/live", this.receiver as String, PreviewCallback(uuidRandomUUID, this.value as VideoPreviewActivity, liveCallParam, 3))
                return Unit
            }
        }
    }
}
