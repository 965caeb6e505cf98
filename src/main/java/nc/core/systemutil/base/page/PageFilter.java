package nc.core.systemutil.base.page;

/**
 * Paging of a list request: page number from 0, page size and the property to order by.
 */
public class PageFilter {

    /**
     * The defaults give the first page of 20 when a request leaves paging out.
     */
    private int page = 0;
    private int pageSize = 20;
    private String orderBy;

    public int getPage() {
        return page;
    }

    public int getPageSize() {
        return pageSize;
    }

    public String getOrderBy() {
        return orderBy;
    }

    public void setOrderBy(String orderBy) {
        this.orderBy = orderBy;
    }
}
