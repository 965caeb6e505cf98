/*
 * Manages mail records. send and sendList render typed requests into MailDetails through
 * FreeMarker templates and persist them via saveMailList, which marks new mail as NEW. The
 * scheduled sendEmail then loads due mail from MailDao and delivers each one through EmailSender,
 * recording SENT or ERROR and the retry count. get and list read stored mail. Creation of
 * registration-confirmation and password-reset mail is logged with the acting user's UUID taken
 * from AuthenticationToken.
 */
package nc.core.mailService.impl.services.impl;

import freemarker.template.TemplateException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;

import nc.core.baseDb.annotations.TransactionalForThrowable;
import nc.core.baseDb.utils.PageUtils;
import nc.core.baseDb.utils.entity.SimpleFileUtils;
import nc.core.mailService.impl.configuration.MailConfiguration;
import nc.core.mailService.impl.dao.MailDao;
import nc.core.mailService.impl.entity.Mail;
import nc.core.mailService.impl.integration.EmailSender;
import nc.core.mailService.impl.services.MailService;
import nc.core.mailService.impl.services.XMLService;
import nc.core.mailService.impl.utils.MailUtils;
import nc.core.mailService.util.domain.mail.EmailConfirmationMailDetails;
import nc.core.mailService.util.domain.mail.MailDetails;
import nc.core.mailService.util.domain.mail.MailFilter;
import nc.core.mailService.util.domain.mail.PasswordResetMailDetails;
import nc.core.mailService.util.domain.mail.SubjectMailDetails;
import nc.core.mailService.util.domain.mail.UserConfirmationMailDetails;
import nc.core.mailService.util.enums.MailStatusEnum;
import nc.core.mailService.util.enums.MailTypeEnum;
import nc.core.systemutil.base.page.PagedListWithDetails;
import nc.core.systemutil.utils.DateUtils;
import nc.core.systemutil.utils.MarkerUtils;
import nc.core.systemutil.utils.ParameterUtils;
import nc.core.util.configs.AuthenticationToken;
import nc.core.util.enums.LogActionEnum;
import nc.core.util.enums.MessageCodes;
import nc.core.util.enums.ObjectTypeEnum;
import nc.core.util.exceptions.GeneralException;

import org.apache.commons.lang3.NotImplementedException;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@TransactionalForThrowable
public class MailServiceImpl implements MailService {

    private static final Logger logger = LoggerFactory.getLogger(MailServiceImpl.class);
    @Autowired
    private MailDao mailDao;
    @Autowired
    protected MailConfiguration configuration;
    @Autowired
    private XMLService xmlService;
    @Autowired
    private EmailSender emailSender;
    @Autowired
    private AuthenticationToken authenticationToken;

    public MailServiceImpl(MailDao mailDao, MailConfiguration configuration,
            XMLService xmlService, EmailSender emailSender,
            AuthenticationToken authenticationToken) {
        this.mailDao = mailDao;
        this.configuration = configuration;
        this.xmlService = xmlService;
        this.emailSender = emailSender;
        this.authenticationToken = authenticationToken;
    }

    protected MailServiceImpl() {
    }

    @Override
    public List<MailDetails> saveMailList(List<MailDetails> mailDetailsList) {

        List<Mail> mailList = new ArrayList<>();
        for (MailDetails mailDetails : mailDetailsList) {
            if (mailDetails.getUuid() != null) {
                Mail mail = mailDao.getOne(mailDetails.getUuid());
                if (mail != null) {
                    mailDetails.setInlineDetailsList(SimpleFileUtils.newSimpleFileDetailsList(mail.getInlineList(), false));
                }
            } else {
                mailDetails.setMailStatus(MailStatusEnum.NEW);
            }
            Mail mail = MailUtils.toEntity(mailDetails);
            mail.setCreatedDate(DateUtils.nowTimeStamp());
            mailList.add(mail);
        }

        // The returned details are converted from the saved entities rather than taken from the
        // input, so they reflect what was persisted.
        mailList = mailDao.saveAll(mailList);

        mailDetailsList = MailUtils.toDetailsList(mailList);

        logKeyEmails(mailDetailsList);

        return mailDetailsList;
    }

    private void logMailCreated(String message, String receiverAddress, UUID userWhoPerformedActionUuid) {
        logger.info(String.format(message, receiverAddress), ParameterUtils.mapParameters(
                "action", LogActionEnum.CREATED,
                "objectType", ObjectTypeEnum.MAIL,
                "userUuid", userWhoPerformedActionUuid
        ));
    }

    /**
     * Reads the user UUID once for the whole batch; only REGISTRATION_CONFIRMATION and
     * PASSWORD_RESET mail is logged, and every other type is skipped.
     */
    private void logKeyEmails(List<MailDetails> mailDetailsList) {
        UUID userUuid = authenticationToken.getUserUuid();
        mailDetailsList.forEach(mail -> {
            MailTypeEnum mailType = mail.getType();
            if (MailTypeEnum.REGISTRATION_CONFIRMATION.equals(mailType)) {
                logMailCreated("Password creation email sent for %s", mail.getReceiverEmailAddress(), userUuid);
            } else if (MailTypeEnum.PASSWORD_RESET.equals(mailType)) {
                logMailCreated("Password reset email sent for %s", mail.getReceiverEmailAddress(), userUuid);
            }
        });
    }

    @Override
    @Transactional(readOnly = true)
    public MailDetails get(UUID mailUuid) {
        // A missing mail is turned into a GeneralException with GEN_ResourceNotFound instead of
        // returning null.
        Mail mail = mailDao.findById(mailUuid).orElse(null);
        throwIfMailNotFound(mail, mailUuid);
        return MailUtils.toDetails(mail);
    }

    @Override
    public void sendEmail() {
        // Which mail is due is decided by the DAO query from the current timestamp. Each mail is
        // handled in its own try block, so one failed delivery does not stop the others.
        List<Mail> mailToSendList = mailDao.findMailsToSend(DateUtils.nowTimeStamp());
        for (Mail mail : mailToSendList) {
            try {
                emailSender.sendEmail(mail);
                mail.setMailStatus(MailStatusEnum.SENT);
            } catch (Exception e) {
                // The exception is logged with the mail UUID and is not rethrown.
                mail.setMailStatus(MailStatusEnum.ERROR);

                logger.error(MarkerUtils.ncMarker(),
                        String.format("Email for '%s' of type '%s' was not sent, cause: %s",
                                mail.getReceiverEmailAddress(), mail.getType(), e.getMessage()),
                        ParameterUtils.mapParameters("mailUuid", mail.getUuid()),
                        e
                );
            } finally {
                // The counter grows on success as well as on failure; for example, a mail with 2
                // retries that fails ends as ERROR with 3. Flushing each mail immediately writes
                // its status before the next one is sent.
                mail.setRetriesCount(mail.getRetriesCount() + 1);
                mailDao.saveAndFlush(mail);
            }
        }
    }

    /**
     * Both branches throw the same code and differ only in the message, depending on whether a
     * UUID was given.
     */
    private void throwIfMailNotFound(Mail mail, UUID uuid) {
        if (mail == null) {
            if (uuid != null) {
                throw new GeneralException(MessageCodes.GEN_ResourceNotFound, "Mail with UUID not found");
            } else {
                throw new GeneralException(MessageCodes.GEN_ResourceNotFound, "Mail of not found");
            }
        }
    }

    /**
     * TemplateException and IOException are wrapped in a GeneralException with
     * MAIL_ContentProcessingError; a GeneralException from the renderer passes through unchanged.
     */
    protected String getEmailContent(String templateName, Map root) {
        try {
            return xmlService.process(templateName, root);
        } catch (TemplateException | IOException e) {
            throw new GeneralException(MessageCodes.MAIL_ContentProcessingError, "Error while processing email template", e);
        }
    }

    @Override
    public PagedListWithDetails<MailDetails> list(MailFilter filter) {
        // Defaults the ordering to "uuid" when none is given, modifying the caller's filter
        // object.
        if (StringUtils.isEmpty(filter.getOrderBy())) {
            filter.setOrderBy("uuid");
        }
        Page<Mail> page = mailDao.list(filter);
        return PageUtils.newPagedListWithDetailsFromListFunction(page, MailUtils::toDetailsList);
    }

    @Override
    public MailDetails send(SubjectMailDetails subjectMailDetails) {
        // Wraps the single request in a one-element list and returns the only result.
        return sendList(Arrays.asList(subjectMailDetails)).get(0);
    }

    @Override
    public List<MailDetails> sendList(List<SubjectMailDetails> subjectMailDetailsList) {

        // All requests are rendered before anything is saved, so one unsupported type or template
        // error aborts the whole batch with nothing persisted.
        List<MailDetails> detailsListToSave = subjectMailDetailsList.stream()
                .map(subjectMailDetails -> getMailDetails(subjectMailDetails))
                .collect(Collectors.toList());
        return saveMailList(detailsListToSave);
    }

    /**
     * Picks the template and default subject from the runtime subtype of the request. Each
     * supported subtype puts a single "url" entry, built from its token by MailConfiguration, into
     * the template model. Any other subtype throws NotImplementedException.
     */
    protected MailDetails getMailDetails(SubjectMailDetails mailDetails) {

        String email = mailDetails.getReceiverEmailAddress();
        Map<String, String> root = new HashMap<>();
        String templateName = "";
        String defaultSubject = "";
        if (mailDetails instanceof EmailConfirmationMailDetails) {
            templateName = "emailConfirmation.ftl";
            String url = configuration.getEmailConfirmationUrl(((EmailConfirmationMailDetails) mailDetails).getToken());
            root.put("url", url);

            defaultSubject = "El. pašto patvirtinimas";
        } else if (mailDetails instanceof PasswordResetMailDetails) {
            templateName = "passwordReset.ftl";
            String url = configuration.getPasswordResetUrl(((PasswordResetMailDetails) mailDetails).getToken());
            root.put("url", url);

            defaultSubject = "Pamiršto slaptažodžio pakeitimas";
        } else if (mailDetails instanceof UserConfirmationMailDetails) {
            templateName = "registrationConfirmation.ftl";
            String url = configuration.getRegistrationConfirmationUrl(((UserConfirmationMailDetails) mailDetails).getToken());
            root.put("url", url);

            defaultSubject = "Registracijos patvirtinimas";
        } else {
            throw new NotImplementedException();
        }
        // Only a null subject is replaced; an empty string is kept as given. For example, a
        // PasswordResetMailDetails with a null subject renders passwordReset.ftl and gets the
        // password-reset default subject.
        String subject = mailDetails.getSubject() == null ? defaultSubject : mailDetails.getSubject();
        String content = getEmailContent(templateName, root);
        return MailUtils.newMailDetails(email, mailDetails.getType(), subject, content);
    }
}
