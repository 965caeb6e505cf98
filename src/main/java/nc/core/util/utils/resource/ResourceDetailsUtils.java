/*
 * Maps each entity of a list to details with the given function, keeping the list's order.
 */
package nc.core.util.utils.resource;

import java.util.List;
import java.util.function.Function;
import java.util.stream.Collectors;

public class ResourceDetailsUtils {

    public static <E, D> List<D> newDetailsList(List<E> entityList, Function<E, D> toDetails) {
        return entityList.stream().map(toDetails).collect(Collectors.toList());
    }
}
