/*
 * Compares two values by a rule picked through the kind given at construction. Each branch casts
 * both arguments to the type it expects, so other types throw ClassCastException. Several branches
 * swap the operands to sort in descending order, and some hand the work to static helpers of the
 * media, cache and crash-report libraries. Kind 7 creates fresh kind 9 and kind 10 instances to
 * rank whole lists by their largest members. Null fields are ordered explicitly only in the
 * timestamp branches and in the folder-data check.
 */
package app.util.sort

import ranking.Ordering
import ranking.Rank
import ranking.Scored
import ranking.Weighted
import regions.Region
import sorting.SortKey
import indexing.Indexed
import entries.DatedEntry
import crashlogs.CrashLogInfo

import androidx.camera.core.impl.c_2
import androidx.media3.common.p_2
import androidx.media3.extractor.metadata.mp4.SlowMotionData
import androidx.media3.ui.K_2

import com.google.android.exoplayer2.upstream.cache.CacheSpan
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor
import com.google.common.collect.ComparisonChain
import com.google.firebase.crashlytics.internal.persistence.CrashlyticsReportPersistence
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.entity.LocalMediaFolder

import android.util.Size

import java.io.File
import java.util.Collections
import java.util.Comparator

/**
 * Comparator whose ordering is selected by [kind].
 */
class MultiComparator(val kind: Int) : Comparator<Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun compare(left: Any?, right: Any?): Int = when (kind) {
        // Ascending by the entry's rank.
        0 -> Integer.compare((left as RankedItem).entry.rank, (right as RankedItem).entry.rank)
        1 -> java.lang.Long.compare((left as TimedItem).time, (right as TimedItem).time)
        // Ascending by priority; equal priorities fall back to the key's natural order.
        2 -> {
            val leftKey = left as SortKey
            val rightKey = right as SortKey
            val poolCompare = Integer.compare(leftKey.priority, rightKey.priority)
            if (poolCompare != 0) {
                poolCompare
            } else {
                leftKey.key.compareTo(rightKey.key)
            }
        }
        // Right minus left, so larger i values come first.
        3 -> (right as p_2).i - (left as p_2).i
        // Position -1 sorts before every other position. For example, (-1, 3) gives -1, (5, -1)
        // gives 1 and (2, 7) gives -5.
        4 -> {
            val leftPosition = left as Int
            val rightPosition = right as Int
            when {
                leftPosition == -1 -> if (rightPosition == -1) 0 else -1
                rightPosition == -1 -> 1
                else -> leftPosition - rightPosition
            }
        }
        // Only each list's first element is compared, so an empty list throws
        // IndexOutOfBoundsException.
        5 -> {
            val leftRank = (left as List<*>)[0] as Rank
            val rightRank = (right as List<*>)[0] as Rank
            Integer.compare(leftRank.order, rightRank.order)
        }
        // Each list's maximum under natural order decides; Collections.max throws
        // NoSuchElementException on an empty list.
        6 -> {
            Collections.max(left as List<Scored>).compareTo(Collections.max(right as List<Scored>))
        }
        // Lists are ordered by their greatest element under kind 9. Ties fall to the list size and
        // then to the greatest element under kind 10; ComparisonChain stops at the first nonzero
        // step.
        7 -> {
            val leftOrdering = Collections.max(
                left as MutableList<Ordering>,
                MultiComparator(9)
            )
            val rightOrdering = Collections.max(
                right as MutableList<Ordering>,
                MultiComparator(9)
            )
            ComparisonChain.start()
                .compare(leftOrdering, rightOrdering, MultiComparator(9))
                .compare(left.size, right.size)
                .compare(
                    Collections.max(left, MultiComparator(10)),
                    Collections.max(right, MultiComparator(10)),
                    MultiComparator(10)
                )
                .result()
        }
        // Compares only the first Weighted of each list, by its natural order.
        8 -> (left as List<Weighted>)[0].compareTo((right as List<Weighted>)[0])
        9 -> Ordering.comparePrimary(left as Ordering, right as Ordering)
        10 -> Ordering.compareSecondary(left as Ordering, right as Ordering)
        11 -> (left as Region).index - (right as Region).index
        12 -> java.lang.Float.compare((left as Region).score, (right as Region).score)
        13 -> {
            val leftMedia = left as LocalMedia
            val rightMedia = right as LocalMedia
            java.lang.Long.compare(rightMedia.dateAddedTime, leftMedia.dateAddedTime)
        }
        // Larger folderTotalNum first. If either folder has null data, the two are treated as
        // equal, which leaves their order to the sort's stability.
        14 -> {
            val leftFolder = left as LocalMediaFolder
            val rightFolder = right as LocalMediaFolder
            if (leftFolder.data == null || rightFolder.data == null) {
                0
            } else {
                Integer.compare(rightFolder.folderTotalNum, leftFolder.folderTotalNum)
            }
        }
        15 -> (left as c_2).a.compareTo((right as c_2).a)
        // Descending by b, then ascending by c, then ascending by d.
        16 -> {
            val leftBound = left as K_2
            val rightBound = right as K_2
            val textCompare = Integer.compare(rightBound.b, leftBound.b)
            if (textCompare != 0) {
                textCompare
            } else {
                val categoryCompare = leftBound.c.compareTo(rightBound.c)
                if (categoryCompare != 0) {
                    categoryCompare
                } else {
                    leftBound.d.compareTo(rightBound.d)
                }
            }
        }
        // Same fields as kind 16 but keyed on a, and every step is descending.
        17 -> {
            val leftBound = left as K_2
            val rightBound = right as K_2
            val audioCompare = Integer.compare(rightBound.a, leftBound.a)
            if (audioCompare != 0) {
                audioCompare
            } else {
                val categoryCompare = rightBound.c.compareTo(leftBound.c)
                if (categoryCompare != 0) {
                    categoryCompare
                } else {
                    rightBound.d.compareTo(leftBound.d)
                }
            }
        }
        18 -> LeastRecentlyUsedCacheEvictor.a(left as CacheSpan, right as CacheSpan)
        19 -> (left as Double).compareTo(right as Double)
        20 -> CrashlyticsReportPersistence.d(left as File, right as File)
        21 -> CrashlyticsReportPersistence.c(left as File, right as File)
        // Shorter arrays come first. Arrays of equal length are decided by the first differing
        // byte, compared as signed values, so [1, 2] against [1, 5] gives -3 and 0x80 (-128) sorts
        // before 0x01.
        22 -> {
            val leftBytes = left as ByteArray
            val rightBytes = right as ByteArray
            if (leftBytes.size != rightBytes.size) {
                leftBytes.size - rightBytes.size
            } else {
                leftBytes.indices.firstNotNullOfOrNull { index ->
                    val leftByte = leftBytes[index]
                    val rightByte = rightBytes[index]
                    if (leftByte != rightByte) leftByte - rightByte else null
                } ?: 0
            }
        }
        23 -> SlowMotionData.Segment.a(left as SlowMotionData.Segment, right as SlowMotionData.Segment)
        // Compares pixel areas in Long so large sizes cannot overflow Int. For example, 1920x1080
        // (2073600) against 1280x720 (921600) gives 1.
        24 -> {
            val leftSize = left as Size
            val rightSize = right as Size
            java.lang.Long.signum(
                leftSize.width.toLong() * leftSize.height -
                    rightSize.width.toLong() * rightSize.height
            )
        }
        // Newest timestamp first. A null left timestamp always returns -1, even when the right one
        // is also null; a null right one with a non-null left returns 1.
        25 -> {
            val leftEntry = left as CrashLogInfo
            val rightEntry = right as CrashLogInfo
            val leftMillis = leftEntry.timestamp
            if (leftMillis == null) {
                -1
            } else {
                val rightMillis = rightEntry.timestamp
                when {
                    rightMillis == null -> 1
                    rightMillis < leftMillis -> -1
                    rightMillis == leftMillis -> 0
                    else -> 1
                }
            }
        }
        // Identical rule to kind 25: descending by timestamp, with the same null handling.
        26 -> {
            val leftEntry = left as CrashLogInfo
            val rightEntry = right as CrashLogInfo
            val leftMillis = leftEntry.timestamp
            if (leftMillis == null) {
                -1
            } else {
                val rightMillis = rightEntry.timestamp
                when {
                    rightMillis == null -> 1
                    rightMillis < leftMillis -> -1
                    rightMillis == leftMillis -> 0
                    else -> 1
                }
            }
        }
        // Descending by index.
        27 -> Integer.compare((right as Indexed).index, (left as Indexed).index)
        else -> {
            // Descending by time, with the same null handling as kind 25. For example, left 200
            // and right 100 return -1, so the later entry comes first.
            val leftEntry = left as DatedEntry
            val rightEntry = right as DatedEntry
            val leftTime = leftEntry.time
            if (leftTime == null) {
                -1
            } else {
                val rightTime = rightEntry.time
                when {
                    rightTime == null -> 1
                    rightTime < leftTime -> -1
                    rightTime == leftTime -> 0
                    else -> 1
                }
            }
        }
    }
}
