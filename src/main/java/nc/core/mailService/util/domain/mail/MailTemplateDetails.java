/*
 * Transfer form of a MailTemplate for the /mailTemplate endpoints, carrying the entity's UUID and
 * audit dates along with its name, header, description and template text. It is built with the
 * full constructor, as MailTemplateDetailsUtils.newDetails does, or by JSON binding through the
 * no-argument constructor, and has no setters.
 */
package nc.core.mailService.util.domain.mail;

import java.sql.Timestamp;
import java.util.UUID;

public class MailTemplateDetails {

    private UUID uuid;
    private Timestamp createdDate;
    private Timestamp lastModifiedDate;
    private String name;
    private String header;
    private String description;
    private String template;

    public MailTemplateDetails(UUID uuid, Timestamp createdDate, Timestamp lastModifiedDate, String name,
                               String header, String description, String template) {
        this.uuid = uuid;
        this.createdDate = createdDate;
        this.lastModifiedDate = lastModifiedDate;
        this.name = name;
        this.header = header;
        this.description = description;
        this.template = template;
    }

    /**
     * No-argument constructor for JSON binding; every field starts null.
     */
    public MailTemplateDetails() {
    }

    public UUID getUuid() {
        return uuid;
    }

    public Timestamp getCreatedDate() {
        return createdDate;
    }

    public Timestamp getLastModifiedDate() {
        return lastModifiedDate;
    }

    public String getName() {
        return name;
    }

    public String getHeader() {
        return header;
    }

    public String getDescription() {
        return description;
    }

    public String getTemplate() {
        return template;
    }
}
