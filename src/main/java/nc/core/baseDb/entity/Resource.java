/*
 * Shared persistent base for the entities: a generated UUID key, a status stored by enum name, and
 * creation and last-modified timestamps. JPA reads and writes the state through the annotated
 * getters, so any mapping annotation belongs on a getter, not a field. Lifecycle callbacks fill
 * the dates: onCreate runs before the first insert, and onUpdate runs before each update.
 */
package nc.core.baseDb.entity;

import java.sql.Timestamp;
import java.util.UUID;

import javax.persistence.Column;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.MappedSuperclass;
import javax.persistence.PrePersist;
import javax.persistence.PreUpdate;

import nc.core.systemutil.utils.DateUtils;
import nc.core.util.enums.ResourceStatusEnum;

import org.hibernate.annotations.Type;

/**
 * Base of every stored resource: generated UUID, status and audit dates.
 */
@MappedSuperclass
public abstract class Resource {

    /**
     * Key of the row; the constructors of SimpleFile and MailTemplate pass the caller's value
     * through unchanged.
     */
    private UUID uuid;
    private Timestamp createdDate;
    private ResourceStatusEnum status;
    private Timestamp lastModifiedDate;

    public Resource(UUID uuid, Timestamp createdDate, ResourceStatusEnum status, Timestamp lastModifiedDate) {
        this.uuid = uuid;
        this.createdDate = createdDate;
        this.status = status;
        this.lastModifiedDate = lastModifiedDate;
    }

    protected Resource() {
    }

    /**
     * Sets createdDate only when the caller left it null, so a given creation date survives the
     * insert and the non-null column always gets a value.
     */
    @PrePersist
    protected void onCreate() {
        if (createdDate == null) {
            createdDate = DateUtils.nowTimeStamp();
        }
    }

    /**
     * Stamps every update, so lastModifiedDate stays null from the insert until the first change
     * is flushed.
     */
    @PreUpdate
    protected void onUpdate() {
        lastModifiedDate = DateUtils.nowTimeStamp();
    }

    /**
     * Stored as text: the default binary column of H2 pads the value, so lookups by UUID would miss.
     */
    @Id
    @GeneratedValue
    @Type(type = "uuid-char")
    public UUID getUuid() {
        return uuid;
    }

    public void setUuid(UUID uuid) {
        this.uuid = uuid;
    }

    /**
     * Never null in the table; onCreate guarantees a value on insert.
     */
    @Column(nullable = false)
    public Timestamp getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(Timestamp createdDate) {
        this.createdDate = createdDate;
    }

    /**
     * Stored by constant name, so reordering ResourceStatusEnum's constants leaves stored rows
     * readable.
     */
    @Enumerated(EnumType.STRING)
    public ResourceStatusEnum getStatus() {
        return status;
    }

    public void setStatus(ResourceStatusEnum status) {
        this.status = status;
    }

    public Timestamp getLastModifiedDate() {
        return lastModifiedDate;
    }

    public void setLastModifiedDate(Timestamp lastModifiedDate) {
        this.lastModifiedDate = lastModifiedDate;
    }
}
