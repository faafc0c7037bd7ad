/*
 * Immutable chat state with two flags, show and errorFinish, whose equals and hashCode compare
 * both flags.
 */
package com.lib.im.viewmodel;

public final class ErrorChatState extends ChatState {
    public final boolean show;
    public final boolean errorFinish;

    // Bit 0 of mask resets show to false.
    public ErrorChatState(boolean show, int mask) {
        // Example: (true, 1) gives show=false, and (true, 2) keeps show=true; this constructor
        // always sets errorFinish to false.
        this((mask & 1) != 0 ? false : show, false);
    }

    public ErrorChatState(boolean show, boolean errorFinish) {
        this.show = show;
        this.errorFinish = errorFinish;
    }

    public String toString() {
        return "ViewStateRecord(show=" + this.show + ", errorFinish=" + this.errorFinish + ')';
    }

    public int hashCode() {
        // Combines the two flag hashes with the usual multiplier 31, so states that are equal
        // under equals get equal hashes.
        int result = Boolean.hashCode(this.show) * 31 + Boolean.hashCode(this.errorFinish);
        return result;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ErrorChatState)) {
            return false;
        } else {
            ErrorChatState that = (ErrorChatState) other;
            if (this.show != that.show) {
                return false;
            } else {
                return this.errorFinish == that.errorFinish;
            }
        }
    }
}
