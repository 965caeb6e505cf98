/*
 * Base for DAOs that need dynamic filtering: subclasses get an injected EntityManager and build a
 * CustomQuery from it. A CustomQuery collects criteria as functions from a query root to a
 * predicate, skipping each one whose value is null. getPageResult then applies the same list
 * twice, once to a paged and sorted select and once to a count query, and joins both into a Page.
 * Criteria are chained through the adding methods, each returning the same query, before
 * getPageResult is called.
 */
package nc.core.baseDb.utils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.function.Function;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;
import javax.persistence.metamodel.SingularAttribute;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageImpl;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.query.QueryUtils;

/**
 * Base of the custom DAO parts: builds filtered, paged criteria queries.
 */
public abstract class CustomAbstractDao<T> {

    @PersistenceContext
    protected EntityManager entityManager;

    /**
     * Criteria that must all hold; a criterion whose value is null is left out.
     */
    public class CustomQuery {

        private final CustomAbstractDao<T> dao;
        private final Class<T> entityClass;
        private final CriteriaBuilder builder;
        /**
         * Functions rather than predicates, because a predicate is tied to one Root and
         * getPageResult needs them for two roots, the select and the count.
         */
        private final List<Function<Root<T>, Predicate>> criteria = new ArrayList<>();

        /**
         * The DAO's EntityManager must already be injected here, since the builder is taken from
         * it at once.
         */
        public CustomQuery(CustomAbstractDao<T> dao, Class<T> entityClass) {
            this.dao = dao;
            this.entityClass = entityClass;
            this.builder = dao.entityManager.getCriteriaBuilder();
        }

        /**
         * Matches values that contain the given text.
         */
        public CustomQuery likeStrings(SingularAttribute<? super T, String> attribute, String value, boolean ignoreCase) {
            if (ignoreCase) {
                // Both sides are lower-cased: value "Ab" gives the pattern "%ab%", which matches
                // "cabin" and "ABBA".
                return add(value, root -> builder.like(builder.lower(root.get(attribute)), "%" + value.toLowerCase() + "%"));
            }
            // Matched as given: value "Ab" gives the pattern "%Ab%".
            return add(value, root -> builder.like(root.get(attribute), "%" + value + "%"));
        }

        public <V> CustomQuery equalValues(SingularAttribute<? super T, V> attribute, V value) {
            return add(value, root -> builder.equal(root.get(attribute), value));
        }

        public <V extends Comparable<? super V>> CustomQuery greaterThanOrEqualTo(SingularAttribute<? super T, V> attribute,
                V value) {
            return add(value, root -> builder.greaterThanOrEqualTo(root.get(attribute), value));
        }

        public <V extends Comparable<? super V>> CustomQuery lessThanOrEqualTo(SingularAttribute<? super T, V> attribute,
                V value) {
            return add(value, root -> builder.lessThanOrEqualTo(root.get(attribute), value));
        }

        /**
         * A null collection is skipped; an empty, non-null one is still added as a criterion.
         */
        public <V> CustomQuery in(SingularAttribute<? super T, V> attribute, Collection<V> values) {
            return add(values, root -> root.get(attribute).in(values));
        }

        /**
         * The page of matching entities in the pageable's order, with the count of all matches.
         */
        public Page<T> getPageResult(Pageable pageable) {
            CriteriaQuery<T> select = builder.createQuery(entityClass);
            Root<T> root = select.from(entityClass);
            // where joins all predicates with AND, and with none it matches every row; the
            // pageable's sort becomes criteria orders on this root.
            select.where(predicates(root)).orderBy(QueryUtils.toOrders(pageable.getSort(), root, builder));
            // Offset and size come from the pageable: page 2 of size 20 skips 40 rows and returns
            // at most 20.
            List<T> content = dao.entityManager.createQuery(select)
                    .setFirstResult((int) pageable.getOffset())
                    .setMaxResults(pageable.getPageSize())
                    .getResultList();

            // Separate query with its own root, since a root belongs to one query; same predicates
            // but no paging, so the total counts every match, not just this page.
            CriteriaQuery<Long> count = builder.createQuery(Long.class);
            Root<T> countRoot = count.from(entityClass);
            count.select(builder.count(countRoot)).where(predicates(countRoot));
            return new PageImpl<>(content, pageable, dao.entityManager.createQuery(count).getSingleResult());
        }

        /**
         * A null value drops the criterion, so callers can pass optional filter fields straight
         * through without checks.
         */
        private CustomQuery add(Object value, Function<Root<T>, Predicate> criterion) {
            if (value != null) {
                criteria.add(criterion);
            }
            return this;
        }

        /**
         * Applies each stored criterion to the given root, in the order added.
         */
        private Predicate[] predicates(Root<T> root) {
            return criteria.stream().map(criterion -> criterion.apply(root)).toArray(Predicate[]::new);
        }
    }
}
