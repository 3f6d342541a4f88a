/*
 * ORMLite row for the geozone_item table that links a zone id to a parent id. An item whose parent
 * equals its own id counts as a top-level parent. Equality and hashing rest only on id.
 */
package com.zenvinia.mytaxi.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Objects;

@DatabaseTable(tableName = "geozone_item")
public class GeozoneItem implements DBObject {
    @DatabaseField(columnName = "id", id = true)
    Integer id;

    @DatabaseField(columnName = "parent_id")
    Integer parentId;

    public GeozoneItem() {
    }

    public GeozoneItem(Integer id, Integer parent) {
        this.id = id;
        this.parentId = parent;
    }

    /**
     * This single-argument form makes the item its own parent, so isParent returns true.
     */
    public GeozoneItem(Integer id) {
        this.id = id;
        this.parentId = id;
    }

    public void setParentId(Integer parentId) {
        this.parentId = parentId;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getId() {
        return id;
    }

    public Integer getParentId() {
        return parentId;
    }

    /**
     * Also returns true when both ids are null.
     */
    public boolean isParent() {
        return Objects.equals(parentId, id);
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof GeozoneItem) {
            return id != null && id.equals(((GeozoneItem) o).id);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // For id 7 this gives 159 + 7 = 166; a null id gives 159.
        return 53 * 3 + (this.id != null ? this.id.hashCode() : 0);
    }

}
