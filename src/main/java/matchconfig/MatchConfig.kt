/*
 * A process-wide object whose per-user data is read lazily by load and read again whenever the
 * current uid changes. records keeps one entry per day of use, the last entry being today.
 * matchCount reads and writes that last entry, and isVipCard compares it with a card's position.
 */
package matchconfig

import app.common.KvStore
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lib.common.utils.UserSession
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * State of the robot match cards: the match switch, the card being shown, and the free robot
 * matches a non-VIP user has on each of the first days. The per-day counts are kept as JSON under
 * the user's robot-match key, the running total under "key_robot_match_all_count_<uid>".
 */
object MatchConfig {

    /** Free robot matches a non-VIP user gets on each of the first [FREE_DAYS] days. */
    const val DAILY_FREE_MATCHES = 10

    /** Days on which free robot matches are counted. */
    const val FREE_DAYS = 3

    /** Most robot cards put on the stack at once. */
    const val MAX_CARDS = 20

    /** Cards this far from the current one (either side) are treated as near and preloaded. */
    const val PRELOAD_RANGE = 1

    val gson = Gson()

    /** Index of the card on top of the stack. */
    var currentIndex = 0

    /** Number of cards put on the stack by the last refresh. */
    var cardCount = 0

    private var enableMatch = 0

    /**
     * The uid whose data is cached. load compares it with the current uid to decide whether
     * storage must be read again.
     */
    private var loadedUid: Int? = null

    private var matchRecords: MutableList<MatchRecord> = mutableListOf()

    private var allCountValue = 0

    /** One day of robot matching: the date (yyyy-MM-dd) and the free matches left that day. */
    class MatchRecord(var date: String = "", var count: Int = 0)

    fun getEnableMatch(): Int = enableMatch

    fun setEnableMatch(value: Int) {
        enableMatch = value
    }

    /** The per-day records, with today's record added when today is not yet recorded. */
    val records: MutableList<MatchRecord>
        get() {
            load()
            val today = today()
            // Only the last record's date is compared, so days without use add no record. Using
            // the feature on the 1st and the 3rd gives two records, so matchDay is 2.
            if (matchRecords.lastOrNull()?.date != today) {
                matchRecords.add(MatchRecord(today, DAILY_FREE_MATCHES))
                UserSession.saveRobotMatchCount(gson.toJson(matchRecords))
            }
            return matchRecords
        }

    /** Free robot matches left today. */
    var matchCount: Int
        get() = records.last().count
        set(value) {
            // The new count goes into the in-memory list only. It reaches storage when records
            // next adds a day and saves the list.
            records.last().count = value
        }

    /** Robot matches used so far, over all days. */
    var allCount: Int
        get() {
            load()
            return allCountValue
        }
        set(value) {
            load()
            // Kept in memory only: load reads the stored total under the key, but nothing here
            // writes it back.
            allCountValue = value
        }

    /** Day of robot matching, counted from 1 on the first day the user matched. */
    fun matchDay(): Int = records.size

    fun totalMatchCount(): Int = allCount

    /** How many robot cards to put on the stack; 0 while matching is off for a non-VIP user. */
    fun robotCount(): Int = if (UserSession.isVip() || enableMatch > 0) MAX_CARDS else 0

    /**
     * Whether the card [position] places from the top is shown locked (VIP only): for a non-VIP
     * user once the free days are over or today's free matches are used up.
     */
    fun isVipCard(position: Int): Boolean {
        if (UserSession.isVip()) return false
        // From the fourth recorded day of use on, every card is locked whatever count is left.
        if (matchDay() > FREE_DAYS) return true
        // With 10 matches left, positions 0 to 9 are free and position 10 onward is locked; with 0
        // left, every card is locked.
        return matchCount <= position
    }

    /** Whether a card [distance] places away from the current one is near enough to preload. */
    fun isInRange(distance: Int): Boolean = distance in 0..PRELOAD_RANGE

    private fun load() {
        val uid = UserSession.getCurrentUid()
        if (loadedUid == uid) return
        loadedUid = uid
        allCountValue = KvStore.getInt("key_robot_match_all_count_$uid", 0)
        val json = UserSession.getRobotMatchCount().orEmpty()
        // A parse failure or a null result leaves an empty list, so records then starts again from
        // today.
        matchRecords = runCatching {
            gson.fromJson<MutableList<MatchRecord>>(json, object : TypeToken<MutableList<MatchRecord>>() {}.type)
        }.getOrNull() ?: mutableListOf()
    }

    /**
     * Formatted in the device's default time zone with US digits, so the date key does not depend
     * on the locale.
     */
    private fun today(): String = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())
}
