/*
 * Levels 0 to 10 with a strict flag. VALUES[i] has level i for indices 0 to 10, and index 11 adds
 * a second level-10 tier that is strict. Odd levels 1, 3, 5 and 7, plus NINE, are strict; the even
 * levels and index 10 are not.
 */
package app.util.levels;

public final class Tier {
    public static final Tier ZERO = new Tier(0, false);
    public static final Tier TWO;
    public static final Tier FOUR;
    public static final Tier SIX;
    public static final Tier EIGHT;
    public static final Tier NINE;

    public static final Tier[] VALUES;

    static {
        Tier max = new Tier(10, false);
        Tier modern = new Tier(9, true);
        TWO = new Tier(2, false);
        Tier eight = new Tier(8, false);
        FOUR = new Tier(4, false);
        Tier six = new Tier(6, false);
        SIX = six;
        EIGHT = eight;
        NINE = modern;
        VALUES = new Tier[] {
                ZERO,
                new Tier(1, true),
                TWO,
                new Tier(3, true),
                FOUR,
                new Tier(5, true),
                six,
                new Tier(7, true),
                eight,
                modern,
                max,
                new Tier(10, true)
        };
    }

    public final int level;
    public final boolean strict;

    public Tier(int i, boolean isStrict) {
        this.level = i;
        this.strict = isStrict;
    }

    public final boolean covers(Tier tier) {
        int i = this.level;
        int other = tier.level;
        // && binds tighter than ||, so a lower level always covers, and an equal level covers only
        // when this tier is non-strict or is the NINE instance itself. For example, TWO covers
        // TWO, Tier(3,true) does not cover level 3, and NINE covers level 9 even though it is
        // strict. A separately built Tier(9,true) does not match NINE.
        return i < other || (!this.strict || NINE == this) && i == other;
    }

    /**
     * Non-strict tiers return themselves. A strict tier returns VALUES[level-1] if that tier is
     * non-strict, otherwise ZERO. For example, Tier(3,true) gives TWO, NINE gives EIGHT, and
     * Tier(10,true) finds the strict NINE and so gives ZERO.
     */
    public final Tier previous() {
        if (this.strict) {
            Tier tier = VALUES[this.level - 1];
            if (!tier.strict) {
                return tier;
            }
            return ZERO;
        }
        return this;
    }
}
