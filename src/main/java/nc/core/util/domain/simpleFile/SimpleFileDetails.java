/*
 * Transfer form of a stored file: UUID, name, MIME type and content. SimpleFileUtils maps it to
 * and from SimpleFile, leaving the UUID null when the details should become a new file.
 */
package nc.core.util.domain.simpleFile;

import java.util.UUID;

public class SimpleFileDetails {

    private UUID uuid;
    private String name;
    private String type;
    private String content;

    public SimpleFileDetails(UUID uuid, String name, String type, String content) {
        this.uuid = uuid;
        this.name = name;
        this.type = type;
        this.content = content;
    }

    /**
     * No-argument constructor for JSON binding.
     */
    public SimpleFileDetails() {
    }

    public UUID getUuid() {
        return uuid;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getContent() {
        return content;
    }
}
