/*
 * Fixed set of five level records, each a rank with two booleans. VALUES holds them in rank order
 * 0 to 4, so VALUES[rank] is the record of that rank. The rank-1 record exists only inside VALUES
 * and is the only one with secondary true; ALPHA is the only one with primary false.
 */
package app.util.levels;

public final class Flags {
    public static final Flags NONE = new Flags(0, true, false);
    public static final Flags ALPHA = new Flags(2, false, false);
    public static final Flags BETA;
    public static final Flags GAMMA;

    public static final Flags[] VALUES;

    static {
        Flags beta = new Flags(3, true, false);
        BETA = beta;
        Flags gamma = new Flags(4, true, false);
        GAMMA = gamma;
        VALUES = new Flags[] {
                NONE,
                new Flags(1, true, true),
                ALPHA,
                beta,
                gamma
        };
    }

    public final int rank;
    public final boolean primary;
    public final boolean secondary;

    public Flags(int rank, boolean primary, boolean secondary) {
        this.rank = rank;
        this.primary = primary;
        this.secondary = secondary;
    }
}
