package nc.core.baseDb.utils;

import java.util.List;
import java.util.function.Function;

import nc.core.systemutil.base.page.PagedListWithDetails;

import org.springframework.data.domain.Page;

public class PageUtils {

    /**
     * Converts the page's entities with the list function and keeps the page's total count.
     */
    public static <E, D> PagedListWithDetails<D> newPagedListWithDetailsFromListFunction(Page<E> page,
            Function<List<E>, List<D>> listFunction) {
        // The total is the page's count of all matches, not the size of the converted list.
        return new PagedListWithDetails<>(listFunction.apply(page.getContent()), page.getTotalElements());
    }
}
