/*
 * Static helpers gathered on one abstract holder: lenient number parsing that falls back to zero,
 * log wrappers, and small adapters for coroutine channels, Kotlin reflection descriptors,
 * RecyclerView layout direction, CameraX flash checks and Room schema reads. The level-checked log
 * wrappers pass the tag through truncateTag, then ask isLoggable, which compares against logLevel
 * before falling back to the system's per-tag setting. debugLog and errorLog skip that path and
 * depend only on debugEnabled. requireContext reads the lateinit context, so context must be
 * assigned first. Subclass instances supply the abstract lifecycle and descriptor hooks, and
 * setOverridden has an overridable default.
 */
package app.util

import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns
import kotlin.reflect.jvm.internal.impl.builtins.CompanionObjectMapping
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ValueParameterDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.impl.ValueParameterDescriptorImpl
import android.content.Context
import app.oss.OssClientWrapper
import android.database.sqlite.SQLiteDatabase
import android.hardware.camera2.CameraCharacteristics
import android.os.Build
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.LinearLayoutManager
import com.fondesa.recyclerviewdivider.LayoutDirection
import com.lib.base.ext.ObserverWrapper
import androidx.sqlite.db.SupportSQLiteDatabase
import items.SpanItem
import androidx.camera.camera2.internal.compat.quirk.DeviceQuirks
import androidx.camera.camera2.internal.compat.quirk.FlashAvailabilityBufferUnderflowQuirk
import kotlin.reflect.jvm.internal.impl.resolve.DescriptorUtils
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.DescriptorUtilsKt
import androidx.room.util.TableInfo
import schema.ForeignKeyRow
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaStaticClassScope
import java.nio.BufferUnderflowException
import java.util.Locale
import java.util.TreeMap
import java.util.concurrent.CancellationException
import kotlin.reflect.jvm.internal.impl.descriptors.ClassKind
import kotlinx.coroutines.channels.ReceiveChannel

// The minified build also had this holder implement androidx.camera.core.impl.i0_2, an unnamed
// CameraX interface that nothing here implements or calls through; the holder keeps only its
// statics.
abstract class AppContext {

    companion object {

        /**
         * Volatile, so a value set on one thread is seen by readers on other threads without
         * locking.
         */
        @Volatile
        @JvmField
        var instance: OssClientWrapper? = null

        /**
         * Gates only debugLog and errorLog; the tag-truncating wrappers ignore it and use logLevel
         * instead.
         */
        @JvmField
        var debugEnabled = false

        /**
         * Reading this before it is assigned throws UninitializedPropertyAccessException, and
         * requireContext goes through this read.
         */
        lateinit var context: Context

        /**
         * Android log priority at or above which isLoggable passes without asking the system. With
         * the default 3 (Log.DEBUG), debug (3), warn (5) and error (6) calls all pass.
         */
        @JvmField
        var logLevel = 3

        /**
         * Reads any value's string form as a Long, cutting everything from the last dot, so "12.9"
         * gives 12 and "-3.5" gives -3 (truncation, not rounding). Null, blank text, "1.2.3"
         * (leaves "1.2") and values outside Long range all give 0.
         */
        @JvmStatic
        fun parseLong(value: Any?): Long {
            var result = 0L
            if (value != null) {
                try {
                    val text = value.toString().trim { it <= ' ' }
                    result = if (text.contains(".")) text.substring(0, text.lastIndexOf(".")).toLong() else text.toLong()
                } catch (e: Exception) {
                }
            }
            return result
        }

        /**
         * A null number fails at !! and the caught exception leaves the empty string. Any other
         * number gives its own toString form.
         */
        @JvmStatic
        fun numberToString(number: Number?): String {
            var text = ""
            try {
                text = number!!.toString()
            } catch (e: Exception) {
            }
            return text
        }

        // Older Android versions reject log tags longer than 23 characters
        @JvmStatic
        fun truncateTag(tag: String): String {
            // On API 25 and below, a 30-character tag keeps its first 23 characters. On newer
            // APIs, and for tags of 23 or fewer characters, the tag is returned unchanged.
            return if (Build.VERSION.SDK_INT <= 25 && 23 < tag.length) tag.substring(0, 23) else tag
        }

        /**
         * Priority 5 is Log.WARN. The truncated tag is used for both the check and the call, so
         * they always agree.
         */
        @JvmStatic
        fun warn(tag: String, message: String?) {
            val truncated = truncateTag(tag)
            if (isLoggable(5, truncated)) {
                Log.w(truncated, message)
            }
        }

        @JvmStatic
        fun warnWithCause(tag: String, message: String?, throwable: Throwable?) {
            val truncated = truncateTag(tag)
            if (isLoggable(5, truncated)) {
                Log.w(truncated, message, throwable)
            }
        }

        /**
         * Builds the exception passed to channel.cancel. A cause that already is a
         * CancellationException is passed as is. Any other cause is wrapped, with the original
         * attached through initCause. A null cause gives a plain "Channel was cancelled"
         * exception.
         */
        @JvmStatic
        fun cancelConsumed(channel: ReceiveChannel<*>, cause: Throwable?) {
            var exception: CancellationException? = null
            if (cause != null) {
                exception = cause as? CancellationException
                if (exception == null) {
                    exception = CancellationException("Channel was consumed, consumer had failed")
                    exception.initCause(cause)
                }
            }
            if (exception == null) {
                exception = CancellationException("Channel was cancelled")
            }
            channel.cancel(exception)
        }

        /**
         * Rebuilds each old value parameter for newOwner, using the type at the same position in
         * types. It keeps the index, annotations, name, default flag, crossinline/noinline flags
         * and source, and passes null as the original descriptor. zip stops at the shorter list,
         * so extra types or parameters are dropped. A vararg parameter's element type is not
         * copied but recomputed from the new type through the owner module's built-ins.
         */
        @JvmStatic
        fun copyValueParameters(
            types: ArrayList<KotlinType>,
            oldValueParameters: Collection<ValueParameterDescriptor>,
            newOwner: CallableDescriptor
        ): ArrayList<ValueParameterDescriptor> {
            val pairs = types.zip(oldValueParameters)
            val result = ArrayList<ValueParameterDescriptor>(pairs.size)
            for ((type, oldParameter) in pairs) {
                val index = oldParameter.index
                val annotations = oldParameter.annotations
                val name = oldParameter.name
                val declaresDefault = oldParameter.declaresDefaultValue()
                val varargElementType = if (oldParameter.varargElementType != null)
                    DescriptorUtilsKt.getModule(newOwner).builtIns.getArrayElementType(type)
                else null
                val source = oldParameter.getSource()
                val isCrossinline = oldParameter.isCrossinline
                val isNoinline = oldParameter.isNoinline
                result.add(
                    ValueParameterDescriptorImpl(
                        newOwner, null, index, annotations, name, type,
                        declaresDefault, isCrossinline, isNoinline, varargElementType, source
                    )
                )
            }
            return result
        }

        /**
         * No tag truncation or level check: output depends only on debugEnabled.
         */
        @JvmStatic
        fun debugLog(tag: String?, message: String?) {
            if (!debugEnabled) {
                return
            }
            Log.d(tag, message)
        }

        /**
         * Priority 3 is Log.DEBUG.
         */
        @JvmStatic
        fun logDebug(tag: String, message: String?) {
            val truncated = truncateTag(tag)
            if (isLoggable(3, truncated)) {
                Log.d(truncated, message)
            }
        }

        /**
         * Like debugLog, this depends only on debugEnabled and writes at error priority.
         */
        @JvmStatic
        fun errorLog(tag: String?, message: String?) {
            if (!debugEnabled) {
                return
            }
            Log.e(tag, message)
        }

        /**
         * Priority 6 is Log.ERROR; the throwable's stack trace is logged with the message.
         */
        @JvmStatic
        fun logErrorWithCause(tag: String, message: String?, throwable: Throwable?) {
            val truncated = truncateTag(tag)
            if (isLoggable(6, truncated)) {
                Log.e(truncated, message, throwable)
            }
        }

        @JvmStatic
        fun logError(tag: String, message: String?) {
            val truncated = truncateTag(tag)
            if (isLoggable(6, truncated)) {
                Log.e(truncated, message)
            }
        }

        /**
         * Throws if context has not been assigned yet.
         */
        @JvmStatic
        fun requireContext(): Context = context

        // Positions outside the list are extrapolated from the first or last item's step
        @JvmStatic
        fun itemAt(index: Int, list: List<*>): SpanItem {
            if (index >= 0 && index <= list.size - 1) {
                return list[index] as SpanItem
            }
            val item = SpanItem()
            var offset = index
            val reference: SpanItem
            if (index < 0) {
                reference = list[0] as SpanItem
            } else {
                offset = index - list.size + 1
                reference = list[list.size - 1] as SpanItem
            }
            item.first = reference.step() * offset + reference.first
            item.firstValue = reference.firstValue
            item.second = reference.step() * offset + reference.second
            item.secondValue = reference.secondValue
            item.third = reference.step() * offset + reference.third
            item.thirdValue = reference.thirdValue
            item.fourth = reference.step() * offset + reference.fourth
            item.fourthValue = reference.fourthValue
            return item
        }

        /**
         * Index 0 and any unlisted value, including negatives, fall back to Locale.CHINESE.
         */
        @JvmStatic
        fun localeFor(index: Int): Locale {
            return when (index) {
                1 -> Locale.TRADITIONAL_CHINESE
                2 -> Locale.ENGLISH
                3 -> Locale.KOREA
                4 -> Locale.GERMANY
                5 -> Locale.FRANCE
                6 -> Locale.JAPAN
                7 -> Locale("vi")
                8 -> Locale("es", "ES")
                9 -> Locale("pt", "PT")
                10 -> Locale("ar", "AE")
                11 -> Locale("ru", "rRU")
                12 -> Locale("cs", "rCZ")
                13 -> Locale("kk", "rKZ")
                else -> Locale.CHINESE
            }
        }

        /**
         * Takes the first non-Any supertype whose classifier is a class or enum class, so
         * interfaces are passed over. It returns that class's static scope when it is a
         * LazyJavaStaticClassScope, and otherwise repeats the search from that superclass. It
         * returns null once a class has no qualifying supertype.
         */
        @JvmStatic
        fun superClassStaticScope(classDescriptor: ClassDescriptor): LazyJavaStaticClassScope? {
            var superClass: ClassDescriptor? = null
            for (supertype in classDescriptor.getDefaultType().getConstructor().getSupertypes()) {
                if (KotlinBuiltIns.isAnyOrNullableAny(supertype)) {
                    continue
                }
                val classifier = supertype.getConstructor().getDeclarationDescriptor()
                if (DescriptorUtils.isClassOrEnumClass(classifier)) {
                    superClass = classifier as ClassDescriptor
                    break
                }
            }
            if (superClass == null) {
                return null
            }
            val scope = superClass.getStaticScope() as? LazyJavaStaticClassScope
            return scope ?: superClassStaticScope(superClass)
        }

        /**
         * Checks debug priority with the same truncated tag that logDebug would use.
         */
        @JvmStatic
        fun isDebugLoggable(tag: String): Boolean {
            return isLoggable(3, truncateTag(tag))
        }

        /**
         * Returns whether the camera reports a flash; a missing key counts as false and logs a
         * warning. A BufferUnderflowException from the read also yields false. It is logged at
         * debug level when DeviceQuirks lists FlashAvailabilityBufferUnderflowQuirk for this
         * device, and as an error with the exception otherwise.
         */
        @JvmStatic
        fun hasFlashUnit(characteristics: androidx.camera.camera2.internal.compat.CameraCharacteristicsCompat): Boolean {
            val available: Boolean? = try {
                characteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE) as Boolean?
            } catch (e: BufferUnderflowException) {
                if (DeviceQuirks.get(FlashAvailabilityBufferUnderflowQuirk::class.java) != null) {
                    logDebug(
                        "FlashAvailability",
                        String.format(
                            "Device is known to throw an exception while checking flash availability. Flash is not available. [Manufacturer: %s, Model: %s, API Level: %d].",
                            Build.MANUFACTURER, Build.MODEL, Integer.valueOf(Build.VERSION.SDK_INT)
                        )
                    )
                } else {
                    logErrorWithCause(
                        "FlashAvailability",
                        String.format(
                            "Exception thrown while checking for flash availability on device not known to throw exceptions during this check. Please file an issue at https://issuetracker.google.com/issues/new?component=618491&template=1257717 with this error message [Manufacturer: %s, Model: %s, API Level: %d].\nFlash is not available.",
                            Build.MANUFACTURER, Build.MODEL, Integer.valueOf(Build.VERSION.SDK_INT)
                        ),
                        e
                    )
                }
                // This becomes the try expression's value, so available is false rather than null
                // and the missing-key warning is not logged.
                false
            }
            if (available == null) {
                warn("FlashAvailability", "Characteristics did not contain key FLASH_INFO_AVAILABLE. Flash is not available.")
            }
            return available ?: false
        }

        /**
         * Passes when level is at or above logLevel, and otherwise defers to the system's per-tag
         * setting. For example, with logLevel 6 a warn (5) is written only if Log.isLoggable(tag,
         * 5) is true.
         */
        @JvmStatic
        fun isLoggable(level: Int, tag: String?): Boolean {
            return logLevel <= level || Log.isLoggable(tag, level)
        }

        /**
         * True only for a companion object whose outer class id is in CompanionObjectMapping's
         * set. Non-companions return false without the lookup.
         */
        @JvmStatic
        fun isMappedCompanion(classDescriptor: ClassDescriptor): Boolean {
            if (DescriptorUtils.isCompanionObject(classDescriptor)) {
                val classId = DescriptorUtilsKt.getClassId(classDescriptor)
                if (CompanionObjectMapping.INSTANCE.classIds.contains(classId?.getOuterClassId())) {
                    return true
                }
            }
            return false
        }

        /**
         * Wraps callback in ObserverWrapper and observes with this owner, so delivery follows the
         * owner's lifecycle and the observer is removed when the owner is destroyed.
         */
        @JvmStatic
        fun androidx.lifecycle.LifecycleOwner.observeLiveData(
            liveData: LiveData<*>,
            callback: ((Any?) -> Any?)
        ) {
            liveData.observe(this, ObserverWrapper(callback))
        }

        /**
         * Orientation 1 is LinearLayoutManager.VERTICAL, and layoutDirection 1 is the
         * right-to-left layout direction. A horizontal left-to-right list with reverseLayout runs
         * RIGHT_TO_LEFT. A vertical right-to-left list is RIGHT_TO_LEFT and TOP_TO_BOTTOM. A
         * reversed vertical list runs BOTTOM_TO_TOP.
         */
        @JvmStatic
        fun layoutDirectionOf(manager: LinearLayoutManager): LayoutDirection {
            val orientation = manager.orientation
            val reverseLayout = manager.reverseLayout
            val isVertical = orientation == 1
            val horizontal = if (
                if (isVertical) manager.layoutDirection == 1
                else (manager.layoutDirection == 1) xor reverseLayout
            ) LayoutDirection.Horizontal.RIGHT_TO_LEFT else LayoutDirection.Horizontal.LEFT_TO_RIGHT
            val vertical = if (isVertical && reverseLayout) LayoutDirection.Vertical.BOTTOM_TO_TOP
            else LayoutDirection.Vertical.TOP_TO_BOTTOM
            return LayoutDirection(horizontal, vertical)
        }

        @JvmStatic
        fun readTableInfo(database: SupportSQLiteDatabase, tableName: String): TableInfo {
            val columns: Map<String, TableInfo.Column> = database.query("PRAGMA table_info(`$tableName`)").use { cursor ->
                if (cursor.columnCount <= 0) {
                    return@use emptyMap()
                }
                val nameIndex = cursor.getColumnIndex("name")
                val typeIndex = cursor.getColumnIndex("type")
                val notNullIndex = cursor.getColumnIndex("notnull")
                val primaryKeyIndex = cursor.getColumnIndex("pk")
                val defaultValueIndex = cursor.getColumnIndex("dflt_value")
                // pk is 0 for columns outside the primary key and the 1-based position within it
                // otherwise. dflt_value is null when no default is declared.
                buildMap<String, TableInfo.Column> {
                    while (cursor.moveToNext()) {
                        val name = cursor.getString(nameIndex)
                        val type = cursor.getString(typeIndex)
                        val notNull = cursor.getInt(notNullIndex) != 0
                        val primaryKeyPosition = cursor.getInt(primaryKeyIndex)
                        val defaultValue = cursor.getString(defaultValueIndex)
                        put(name, TableInfo.Column(name, type, notNull, primaryKeyPosition, defaultValue, 2))
                    }
                }
            }

            // foreign_key_list returns one row per column of each key, with rows of one key
            // sharing an id and numbered by seq. The cursor is read twice: first to collect every
            // (id, seq, from, to) row, then again to emit one ForeignKey per row with seq 0.
            val foreignKeys: Set<TableInfo.ForeignKey> = database.query("PRAGMA foreign_key_list(`$tableName`)").use { cursor ->
                val idIndex = cursor.getColumnIndex("id")
                val seqIndex = cursor.getColumnIndex("seq")
                val tableIndex = cursor.getColumnIndex("table")
                val onDeleteIndex = cursor.getColumnIndex("on_delete")
                val onUpdateIndex = cursor.getColumnIndex("on_update")
                val mappingIdIndex = cursor.getColumnIndex("id")
                val mappingSeqIndex = cursor.getColumnIndex("seq")
                val fromIndex = cursor.getColumnIndex("from")
                val toIndex = cursor.getColumnIndex("to")
                val mappings = buildList<ForeignKeyRow> {
                    while (cursor.moveToNext()) {
                        val id = cursor.getInt(mappingIdIndex)
                        val seq = cursor.getInt(mappingSeqIndex)
                        val from = cursor.getString(fromIndex)
                        val to = cursor.getString(toIndex)
                        add(ForeignKeyRow(id, seq, from, to))
                    }
                }.sorted()
                // Rewinds to before the first row; without this, the second loop's moveToNext
                // would return false at once and no keys would be built.
                cursor.moveToPosition(-1)
                buildSet<TableInfo.ForeignKey> {
                    while (cursor.moveToNext()) {
                        // Only the first row of each foreign key starts a new entry
                        if (cursor.getInt(seqIndex) != 0) {
                            continue
                        }
                        val id = cursor.getInt(idIndex)
                        val columnNames = ArrayList<String>()
                        val referenceColumnNames = ArrayList<String>()
                        // For a two-column key with id 0, rows seq 0 and seq 1 both land here
                        // through mappings, giving two from/to pairs on a single ForeignKey.
                        mappings.filter { it.id == id }.forEach { mapping ->
                            columnNames.add(mapping.from)
                            referenceColumnNames.add(mapping.to)
                        }
                        val table = cursor.getString(tableIndex)
                        val onDelete = cursor.getString(onDeleteIndex)
                        val onUpdate = cursor.getString(onUpdateIndex)
                        add(TableInfo.ForeignKey(table, onDelete, onUpdate, columnNames, referenceColumnNames))
                    }
                }
            }

            // Only indexes with origin "c", those made by CREATE INDEX, are kept; indexes from
            // UNIQUE or PRIMARY KEY constraints are skipped. If index_list lacks an expected
            // column, the whole result is null.
            val indices: Set<TableInfo.Index>? = database.query("PRAGMA index_list(`$tableName`)").use indexList@{ cursor ->
                val nameIndex = cursor.getColumnIndex("name")
                val originIndex = cursor.getColumnIndex("origin")
                val uniqueIndex = cursor.getColumnIndex("unique")
                if (nameIndex == -1 || originIndex == -1 || uniqueIndex == -1) {
                    return@indexList null
                }
                buildSet<TableInfo.Index> {
                    while (cursor.moveToNext()) {
                        if ("c" != cursor.getString(originIndex)) {
                            continue
                        }
                        val indexName = cursor.getString(nameIndex)
                        val unique = cursor.getInt(uniqueIndex) == 1
                        // If any index can't be read, no indices are reported
                        val index = database.query("PRAGMA index_xinfo(`$indexName`)").use indexInfo@{ indexCursor ->
                            val seqnoIndex = indexCursor.getColumnIndex("seqno")
                            val cidIndex = indexCursor.getColumnIndex("cid")
                            val columnNameIndex = indexCursor.getColumnIndex("name")
                            val descIndex = indexCursor.getColumnIndex("desc")
                            if (seqnoIndex == -1 || cidIndex == -1 || columnNameIndex == -1 || descIndex == -1) {
                                return@indexInfo null
                            }
                            // TreeMaps keyed by seqno put the columns and orders in index order,
                            // whatever order the rows arrive in. Rows with a negative cid, which
                            // are rowid or expression entries, are skipped.
                            val columnsMap = TreeMap<Int, String>()
                            val ordersMap = TreeMap<Int, String>()
                            while (indexCursor.moveToNext()) {
                                if (indexCursor.getInt(cidIndex) < 0) {
                                    continue
                                }
                                val seq = indexCursor.getInt(seqnoIndex)
                                val columnName = indexCursor.getString(columnNameIndex)
                                // A nonzero desc flag marks a descending key column, so an index
                                // on (a, b DESC) gives orders ASC, DESC.
                                val order = if (indexCursor.getInt(descIndex) > 0) "DESC" else "ASC"
                                columnsMap[seq] = columnName
                                ordersMap[seq] = order
                            }
                            TableInfo.Index(indexName, unique, columnsMap.values.toList(), ordersMap.values.toList())
                        } ?: return@indexList null
                        add(index)
                    }
                }
            }

            return TableInfo(tableName, columns, foreignKeys, indices)
        }

        /**
         * Unlike parseInt and parseLong, this keeps the fraction, so " 1.5 " gives 1.5. A null
         * value fails at !!, and both that and unparseable text give 0.0.
         */
        @JvmStatic
        fun parseDouble(value: String?): Double {
            var result: Double
            try {
                result = value!!.toString().trim { it <= ' ' }.toDouble()
            } catch (e: Exception) {
                result = 0.0
            }
            return result
        }

        /**
         * Same truncation as parseLong, so "7.99" gives 7. Values outside Int range, such as
         * "3000000000", give 0.
         */
        @JvmStatic
        fun parseInt(value: Any?): Int {
            var result = 0
            if (value != null) {
                try {
                    val text = value.toString().trim { it <= ' ' }
                    result = if (text.contains(".")) text.substring(0, text.lastIndexOf(".")).toInt() else text.toInt()
                } catch (e: Exception) {
                }
            }
            return result
        }
    }

    /**
     * Open default that only sets member's overridden descriptors to the given collection;
     * subclasses can replace it.
     */
    open fun setOverridden(member: CallableMemberDescriptor, overridden: Collection<CallableMemberDescriptor>) {
        member.setOverriddenDescriptors(overridden)
    }

    abstract fun onAppStart()

    abstract fun onMemberAdded(member: CallableMemberDescriptor)

    abstract fun onConflict(first: CallableMemberDescriptor, second: CallableMemberDescriptor)

    abstract fun onAppStop()
}
