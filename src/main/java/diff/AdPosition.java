package diff;

import nativead.Advertisement;

public class AdPosition {
    public Advertisement ad;
    public int length;
    public int position;

    /**
     * With this constructor, ad stays null.
     */
    public AdPosition(int position, int length) {
        this.position = position;
        this.length = length;
    }

    /**
     * Compares only position and length. Two entries that differ only in ad are equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || AdPosition.class != obj.getClass()) {
            return false;
        }
        AdPosition adPosition = (AdPosition) obj;
        if (this.position != adPosition.position || this.length != adPosition.length) {
            return false;
        }
        return true;
    }

    public AdPosition(int position, int length, Advertisement advertisement) {
        this.position = position;
        this.length = length;
        this.ad = advertisement;
    }
}
