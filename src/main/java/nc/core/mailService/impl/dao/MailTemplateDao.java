/*
 * Repository for mail templates keyed by UUID, combining standard JPA operations with the custom
 * filtered listing.
 */
package nc.core.mailService.impl.dao;

import java.util.UUID;

import nc.core.mailService.impl.entity.MailTemplate;

import org.springframework.data.jpa.repository.JpaRepository;

public interface MailTemplateDao extends JpaRepository<MailTemplate, UUID>, MailTemplateDaoCustom {

}
