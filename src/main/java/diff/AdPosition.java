/*
 * Pairs a list position and a state code with an optional advertisement, so a diff can describe
 * where ads sit; equality compares only position and state.
 */
package diff;

import nativead.Advertisement;

public class AdPosition {
    public Advertisement ad;
    public int state;
    public int position;

    /**
     * Leaves ad null; the three-argument constructor attaches one.
     */
    public AdPosition(int position, int state) {
        this.position = position;
        this.state = state;
    }

    /**
     * Compares only position and state. Two entries that differ only in ad are equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Requiring the exact class stops a subclass instance from being equal to a plain
        // AdPosition, which keeps equals symmetric.
        if (obj == null || AdPosition.class != obj.getClass()) {
            return false;
        }
        AdPosition adPosition = (AdPosition) obj;
        if (this.position != adPosition.position || this.state != adPosition.state) {
            return false;
        }
        return true;
    }

    public AdPosition(int position, int state, Advertisement advertisement) {
        this.position = position;
        this.state = state;
        this.ad = advertisement;
    }
}
