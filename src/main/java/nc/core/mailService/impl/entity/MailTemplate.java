/*
 * Persistent mail template extending Resource: name, header, description and template body. The
 * constructor starts it ACTIVE with both dates null, leaving createdDate to the Resource insert
 * callback and lastModifiedDate to the first update.
 */
package nc.core.mailService.impl.entity;

import java.util.UUID;

import javax.persistence.Column;
import javax.persistence.Entity;

import nc.core.baseDb.entity.Resource;
import nc.core.util.enums.ResourceStatusEnum;

/**
 * Stored mail template with its name, header, description and template text.
 */
@Entity
public class MailTemplate extends Resource {

    private String name;
    private String header;
    private String description;
    private String template;

    public MailTemplate(UUID uuid, String name, String header, String description, String template) {
        super(uuid, null, ResourceStatusEnum.ACTIVE, null);
        this.name = name;
        this.header = header;
        this.description = description;
        this.template = template;
    }

    /**
     * No-argument constructor JPA uses when loading rows.
     */
    protected MailTemplate() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Text column, so a long template body is not held to the default varchar length of 255.
     */
    @Column(columnDefinition = "text")
    public String getTemplate() {
        return template;
    }

    public void setTemplate(String template) {
        this.template = template;
    }
}
