/*
 * Stores and reads mail templates through MailTemplateDao. save validates each entry, merges
 * entries that have a UUID into their stored entity, builds new entities for the rest, and
 * persists them all with one saveAll. list and get convert entities to details through
 * MailTemplateUtils, and delete removes by UUID.
 */
package nc.core.mailService.impl.services.impl;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import nc.core.baseDb.annotations.TransactionalForThrowable;
import nc.core.baseDb.utils.PageUtils;
import nc.core.mailService.impl.dao.MailTemplateDao;
import nc.core.mailService.impl.entity.MailTemplate;
import nc.core.mailService.impl.services.MailTemplateService;
import nc.core.mailService.impl.utils.MailTemplateUtils;
import nc.core.mailService.util.domain.mail.MailTemplateDetails;
import nc.core.mailService.util.domain.mail.MailTemplateFilter;
import nc.core.systemutil.base.page.PagedListWithDetails;
import nc.core.util.enums.MessageCodes;
import nc.core.util.exceptions.GeneralException;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.stereotype.Service;

@Service
@TransactionalForThrowable
public class MailTemplateServiceImpl implements MailTemplateService {

    @Autowired
    private MailTemplateDao mailTemplateDao;

    public MailTemplateServiceImpl(MailTemplateDao mailTemplateDao) {
        this.mailTemplateDao = mailTemplateDao;
    }

    public MailTemplateServiceImpl() {
    }

    @Override
    public List<MailTemplateDetails> save(List<MailTemplateDetails> detailsList) {
        // A null list yields an empty result without touching the DAO, while a null element inside
        // the list is rejected by validate.
        if (detailsList == null) {
            return new ArrayList<>();
        }
        List<MailTemplate> entityList = new ArrayList<>();
        for (MailTemplateDetails details : detailsList) {
            validate(details);
            MailTemplate entity = null;
            if (details.getUuid() != null) {
                // Optional.get throws NoSuchElementException when no template has this UUID, which
                // ends the whole save before saveAll runs.
                MailTemplate savedEntity = mailTemplateDao.findById(details.getUuid()).get();
                entity = merge(savedEntity, details);
            } else {
                entity = MailTemplateUtils.toEntity(details);
            }
            entityList.add(entity);
        }

        List<MailTemplate> entityListSaved = mailTemplateDao.saveAll(entityList);
        return MailTemplateUtils.toDetailsList(entityListSaved);
    }

    @Override
    public PagedListWithDetails<MailTemplateDetails> list(MailTemplateFilter filter) {
        // Defaults the ordering to "uuid" when none is given, modifying the caller's filter
        // object.
        if (StringUtils.isEmpty(filter.getOrderBy())) {
            filter.setOrderBy("uuid");
        }
        Page<MailTemplate> page = mailTemplateDao.list(filter);
        return PageUtils.newPagedListWithDetailsFromListFunction(page, MailTemplateUtils::toDetailsList);
    }

    @Override
    public MailTemplateDetails get(UUID uuid) {
        // A missing template passes null to MailTemplateUtils.toDetails, and its result is
        // returned as is.
        MailTemplate entity = mailTemplateDao.findById(uuid).orElse(null);
        return MailTemplateUtils.toDetails(entity);
    }

    @Override
    public void delete(UUID uuid) {
        mailTemplateDao.deleteById(uuid);
    }

    /**
     * Rejects only a null entry and returns the details unchanged otherwise.
     */
    protected MailTemplateDetails validate(MailTemplateDetails details) {
        if (details == null) {
            throw new GeneralException(MessageCodes.GEN_RequiredParameterEmpty, "Mail template details empty");
        }
        return details;
    }

    /**
     * Overwrites header, template, description and name on the loaded entity, keeping its UUID and
     * all other fields, so the save updates the existing row.
     */
    protected MailTemplate merge(MailTemplate savedEntity, MailTemplateDetails newDetails) {

        savedEntity.setHeader(newDetails.getHeader());
        savedEntity.setTemplate(newDetails.getTemplate());
        savedEntity.setDescription(newDetails.getDescription());
        savedEntity.setName(newDetails.getName());
        return savedEntity;
    }

}
