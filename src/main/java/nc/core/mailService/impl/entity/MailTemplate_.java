/*
 * Static JPA metamodel for MailTemplate: the provider fills these attribute fields at startup, so
 * criteria queries, such as the name filter in MailTemplateDaoImpl, can refer to properties by
 * type.
 */
package nc.core.mailService.impl.entity;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import nc.core.baseDb.entity.Resource_;

@StaticMetamodel(MailTemplate.class)
public abstract class MailTemplate_ extends Resource_ {
    public static volatile SingularAttribute<MailTemplate, String> template;
    public static volatile SingularAttribute<MailTemplate, String> name;
    public static volatile SingularAttribute<MailTemplate, String> header;
    public static volatile SingularAttribute<MailTemplate, String> description;

    /**
     * Plain attribute names for string-based queries; each must match its entity property name.
     */
    public static final String TEMPLATE = "template";
    public static final String NAME = "name";
    public static final String HEADER = "header";
    public static final String DESCRIPTION = "description";

}
