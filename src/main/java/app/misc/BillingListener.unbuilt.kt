/*
 * Collects the arguments of one annotation read from binary class data into a map keyed by
 * argument name. At visitEnd it adds the finished annotation to a result list unless the loader's
 * d check matches its class. Each visit callback turns its value into an ArgumentValue: class
 * literals and enum entries directly, constants through the loader, and arrays and nested
 * annotations through helper visitors that are given this one. A second constructor fills the same
 * fields with executors, listeners and a pool, so what a field holds depends on the constructor
 * used and every read goes through a cast.
 */
package app.misc

// Library internals that the minifier merged into BillingListener: kotlin-reflect's annotation
// argument visitor of its binary class loader, and the job pool set-up of Glide's engine. They have
// no public API to compile against (the loader's check "d", the engine's executors and listeners)
// and no code in the build creates these roles, so this file is left out of the build
// (build/excluded-sources.txt). The members are moved here verbatim; client, context, onSetup,
// purchaseSource, annotationClass, pending and callbackOwner are the properties of
// BillingListener.kt.

import androidx.core.view.f_2
import app.annotations.AnnotationInfo
import app.binary.AnnotationArgumentVisitor
import app.binary.AnnotationArrayArgumentVisitor
import app.binary.BinaryAnnotationLoader
import app.common.DebugLog
import app.constants.ArgumentValue
import app.constants.ClassArgumentValue
import app.constants.ClassLiteral
import app.constants.EnumArgumentValue
import app.constants.LiteralClassRef
import app.descriptors.ClassInfo
import app.descriptors.NoSourceInfo
import app.descriptors.SourceInfo
import app.engine.JobListener
import app.engine.ResourceListener
import app.executors.TaskExecutor
import app.jobs.JobPoolFactory
import app.jvmnames.KnownAnnotationIds
import app.names.ClassId
import app.names.Identifier
import app.nested.NestedAnnotationVisitor
import app.pools.Pools
import app.products.ProductBuilder
import app.visitors.ArrayArgumentCollector
import com.android.billingclient.api.e
import com.android.billingclient.api.h_2
import com.android.billingclient.api.q_2
import com.lib.pay.GooglePayActivity
import kotlin.reflect.jvm.internal.impl.load.kotlin.a_2
import java.util.ArrayList
import java.util.HashMap

class BillingListener : AnnotationArgumentVisitor {

    /**
     * Annotation role: context holds the argument map keyed by name, and client and onSetup both
     * hold the loader.
     */
    constructor(
        loader: BinaryAnnotationLoader,
        annotationDescriptor: ClassInfo,
        annotationClassId: ClassId,
        result: MutableList<Any?>,
        source: SourceInfo,
    ) {
        // visitEnd reads the loader through onSetup, while the visit callbacks read it through
        // client.
        onSetup = loader
        purchaseSource = annotationDescriptor
        annotationClass = annotationClassId
        pending = result
        callbackOwner = source
        client = loader
        // Each visitor gets its own map, and visitEnd passes that same map into the AnnotationInfo
        // it builds.
        context = HashMap<Identifier?, ArgumentValue?>()
    }

    /**
     * Job role: the pool is created with size 150 before the other fields are assigned, and
     * JobPoolFactory receives this before construction finishes.
     */
    constructor(
        firstExecutor: TaskExecutor,
        secondExecutor: TaskExecutor,
        thirdExecutor: TaskExecutor,
        fourthExecutor: TaskExecutor,
        jobListener: JobListener,
        resourceListener: ResourceListener,
    ) {
        callbackOwner = Pools.create(150, JobPoolFactory(this))
        // client, context, onSetup and purchaseSource take the four executors in argument order,
        // and annotationClass and pending take the two listeners.
        client = firstExecutor
        context = secondExecutor
        onSetup = thirdExecutor
        purchaseSource = fourthExecutor
        annotationClass = jobListener
        pending = resourceListener
    }

    /**
     * Arguments without a name are dropped here, while the visit callbacks do store null keys.
     */
    fun putArgument(
        name: Identifier?,
        value: ArgumentValue?,
    ) {
        if (name != null) {
            (context as HashMap<Identifier?, ArgumentValue?>)[name] = value
        }
    }

    /**
     * Adds the collected annotation to the result list unless the loader's d check matches its
     * class.
     */
    override fun visitEnd() {

        val arguments =
            context as HashMap<Identifier?, ArgumentValue?>

        val loader: a_2 =
            onSetup as BinaryAnnotationLoader

        val annotationClassId =
            annotationClass as ClassId

        // For the container annotation, a matching class literal in its "value" argument also
        // drops the whole annotation.
        if (annotationClassId == KnownAnnotationIds.containerId) {

            // A missing "value" argument, or one that is not a ClassArgumentValue, skips the
            // literal check and leaves only the class check below.
            val argument =
                arguments[Identifier.of("value")]

            val classValue: ArgumentValue? =
                argument as? ClassArgumentValue

            if (classValue != null) {

                val literal =
                    classValue.value as? LiteralClassRef

                // The literal's classId is tested, not the container's own id, so a container
                // whose literal passes loader.d is dropped even when loader.d(annotationClassId)
                // is false.
                if (literal != null && loader.d(literal.literal.classId)) {
                    return
                }
            }
        }

        // When d is false for the class, the annotation is added with purchaseSource's default
        // type, the argument map and the source kept in callbackOwner.
        if (loader.d(annotationClassId)) {
            return
        }

        (pending as MutableList<Any?>)
            .add(
                AnnotationInfo(
                    (purchaseSource as ClassInfo)
                        .defaultType(),
                    arguments,
                    callbackOwner as SourceInfo,
                ),
            )
    }

    /**
     * The literal is wrapped as a LiteralClassRef inside a ClassArgumentValue, which is the shape
     * visitEnd unwraps in its container check.
     */
    override fun visitClassLiteral(
        name: Identifier?,
        value: ClassLiteral,
    ) {

        (context as HashMap<Identifier?, ArgumentValue?>)[name] =
            ClassArgumentValue(
                LiteralClassRef(value),
            )
    }

    /**
     * Only the enum's class id and entry name are kept; the entry itself is not resolved here.
     */
    override fun visitEnum(
        name: Identifier?,
        enumClassId: ClassId,
        entryName: Identifier,
    ) {

        (context as HashMap<Identifier?, ArgumentValue?>)[name] =
            EnumArgumentValue(enumClassId, entryName)

    }

    /**
     * The nested annotation is collected into its own list, with no source, and handed back
     * through NestedAnnotationVisitor.
     */
    override fun visitAnnotation(
        classId: ClassId,
        name: Identifier?,
    ): AnnotationArgumentVisitor {

        // The loader gets a fresh list for the nested annotation, separate from this visitor's
        // pending list.
        val mutableList =
            ArrayList<Any?>()

        val source: NoSourceInfo = SourceInfo.NONE

        // The loader returns another BillingListener for classId, built with the no-source value
        // and the new list.
        val elementVisitor: BillingListener =
            (client as BinaryAnnotationLoader).loadAnnotation(classId, source, mutableList)

        // The returned visitor is given both visitors, the argument name and the list.
        return NestedAnnotationVisitor(
            elementVisitor,
            this,
            name,
            mutableList,
        )
    }

    override fun visit(
        name: Identifier?,
        value: Any?,
    ) {
        // The loader builds the constant from the raw value, and whatever it returns is stored
        // under name.
        val constant =
            BinaryAnnotationLoader.createConstant(client as BinaryAnnotationLoader, name, value)

        (context as HashMap<Identifier?, ArgumentValue?>)[name] = constant
    }

    /**
     * Array elements are gathered by a separate collector that holds the loader, the argument name
     * and this visitor.
     */
    override fun visitArray(name: Identifier?): AnnotationArrayArgumentVisitor =
        ArrayArgumentCollector(client as BinaryAnnotationLoader, name, this)
}
