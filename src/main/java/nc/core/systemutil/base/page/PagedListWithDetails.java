package nc.core.systemutil.base.page;

import java.util.List;

/**
 * One page of details and the count of all items that match.
 */
public class PagedListWithDetails<T> {

    private List<T> list;
    /**
     * Counts every match, so it can exceed the size of list, which holds one page.
     */
    private long totalCount;

    public PagedListWithDetails(List<T> list, long totalCount) {
        this.list = list;
        this.totalCount = totalCount;
    }

    public List<T> getList() {
        return list;
    }

    public long getTotalCount() {
        return totalCount;
    }
}
