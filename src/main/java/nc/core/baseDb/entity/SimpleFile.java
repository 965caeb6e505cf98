/*
 * Persistent file record extending Resource; SimpleFileUtils converts it to and from
 * SimpleFileDetails.
 */
package nc.core.baseDb.entity;

import java.util.UUID;

import javax.persistence.Column;
import javax.persistence.Entity;

import nc.core.util.enums.ResourceStatusEnum;

/**
 * A stored file: its name, MIME type and content as text.
 */
@Entity
public class SimpleFile extends Resource {

    private String name;
    private String type;
    private String content;

    public SimpleFile(UUID uuid, String name, String type, String content) {
        // A new file starts ACTIVE with both dates null: onCreate sets createdDate on the insert,
        // and lastModifiedDate waits for the first update.
        super(uuid, null, ResourceStatusEnum.ACTIVE, null);
        this.name = name;
        this.type = type;
        this.content = content;
    }

    /**
     * No-argument constructor JPA uses to build instances read from the database.
     */
    protected SimpleFile() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Text column, so content is not held to the default varchar length of 255.
     */
    @Column(columnDefinition = "text")
    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
