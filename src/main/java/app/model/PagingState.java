/*
 * Plain mutable holder for a set of pages, a label and page bounds.
 */
package app.model;

import java.util.Set;

public class PagingState {
    public Set<String> pages;
    public String label;
    public int pageCount;
    public int minPage;

    /**
     * Inclusive bound: minPage itself counts as reached.
     */
    public boolean reachesMin(int page) { return page >= minPage; }
}
