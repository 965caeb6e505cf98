/*
 * Static JPA metamodel of Resource: the provider sets each volatile attribute at start-up, and
 * criteria code such as CustomAbstractDao passes them to name columns with their Java types. Each
 * field name must match a Resource property.
 */
package nc.core.baseDb.entity;

import java.sql.Timestamp;
import java.util.UUID;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import nc.core.util.enums.ResourceStatusEnum;

/**
 * Criteria metamodel for Resource, filled by the JPA provider at start.
 */
@StaticMetamodel(Resource.class)
public abstract class Resource_ {
    public static volatile SingularAttribute<Resource, UUID> uuid;
    public static volatile SingularAttribute<Resource, Timestamp> createdDate;
    public static volatile SingularAttribute<Resource, ResourceStatusEnum> status;
    public static volatile SingularAttribute<Resource, Timestamp> lastModifiedDate;
}
