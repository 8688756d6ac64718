/*
 * Holds an ordered list of series together with a set of index markers into it. insertItem keeps
 * each marker on the same item it pointed to before the insert. Iteration, size and lookup are
 * delegated to the backing list.
 */
package app.chart;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import page.Series;

public final class SeriesList implements Iterable<Series> {

    public List<Series> items = new ArrayList<>();

    public int headerIndex = 0;

    public int footerIndex = 0;

    public int leftIndex = 0;

    public int rightIndex = 0;

    public int topIndex = 0;

    public int bottomIndex = 0;

    public int startIndex = 0;

    public int endIndex = 0;

    public int selectedIndex = 0;

    /**
     * -1 marks no focus; every other marker starts at 0 and so already points at the first
     * position.
     */
    public int focusIndex = -1;

    /**
     * A marker at or after the insertion point moves up by one. For example, with headerIndex 2,
     * insertItem(2, s) makes it 3, while insertItem(5, s) leaves it at 2. Inserting at 0 moves
     * every marker still at its default of 0 to 1.
     */
    public void insertItem(int index, Series item) {
        // Shift every marker at or after the insertion point
        this.items.add(index, item);
        if (this.headerIndex >= index) {
            this.headerIndex++;
        }

        if (this.footerIndex >= index) {
            this.footerIndex++;
        }

        if (this.leftIndex >= index) {
            this.leftIndex++;
        }

        if (this.rightIndex >= index) {
            this.rightIndex++;
        }

        if (this.topIndex >= index) {
            this.topIndex++;
        }

        if (this.bottomIndex >= index) {
            this.bottomIndex++;
        }

        if (this.startIndex >= index) {
            this.startIndex++;
        }

        if (this.endIndex >= index) {
            this.endIndex++;
        }

        // Leaves an unset focus at -1 instead of turning it into 0.
        if (this.focusIndex != -1 && this.focusIndex >= index) {
            this.focusIndex++;
        }

        if (this.selectedIndex >= index) {
            this.selectedIndex++;
        }
    }

    /**
     * Delegates to List.get, so an index outside 0..size()-1 throws IndexOutOfBoundsException.
     */
    public Series getItem(int index) {
        return this.items.get(index);
    }

    public int size() {
        return this.items.size();
    }

    @Override
    public Iterator<Series> iterator(){
        return items.iterator();
    }
}
