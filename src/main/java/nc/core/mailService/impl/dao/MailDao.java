/*
 * Repository for Mail entities keyed by UUID, adding a query for mails that are ready to send to
 * the custom filtered listing.
 */
package nc.core.mailService.impl.dao;

import java.sql.Timestamp;
import java.util.List;
import java.util.UUID;

import nc.core.mailService.impl.entity.Mail;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;

public interface MailDao extends JpaRepository<Mail, UUID>, MailDaoCustom {

    /**
     * Selects mails whose send time has come and that are either NEW, or in ERROR with retries
     * allowed and left; for example, retriesCount 2 with maxRetriesCount 3 qualifies, but 3 of 3
     * does not.
     */
    @Query("SELECT m FROM Mail AS m WHERE m.sendDate <= :now AND ((m.mailStatus = 'ERROR' AND m.retryIfError = true AND m.retriesCount < m.maxRetriesCount) OR m.mailStatus = 'NEW')")
    List<Mail> findMailsToSend(@Param("now") Timestamp now);

}
