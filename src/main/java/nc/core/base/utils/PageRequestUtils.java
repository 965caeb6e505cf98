/*
 * Turns a PageFilter's page number, page size and order property into a Spring Data PageRequest
 * sorted ascending by that property.
 */
package nc.core.base.utils;

import nc.core.systemutil.base.page.PageFilter;

import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Sort;

public class PageRequestUtils {

    public static PageRequest newPageRequest(PageFilter filter) {
        return PageRequest.of(filter.getPage(), filter.getPageSize(), Sort.by(filter.getOrderBy()));
    }
}
