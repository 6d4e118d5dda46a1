/*
 * Row of the OrmLite table message_history, with id as its primary key. OrmLite uses the
 * no-argument constructor to build the rows it reads; the four-argument one fills a row to be
 * saved.
 */
package com.dalsaria.flames.provider.dal.db.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A message the user has seen, stored under its openid.
 */
@DatabaseTable(tableName = "message_history")
public class MessageHistory {
    @DatabaseField(id = true)
    private String id;
    @DatabaseField
    private String title;
    @DatabaseField
    private String type;
    @DatabaseField
    private Long time;

    public MessageHistory() {
    }

    public MessageHistory(String id, String title, String type, Long time) {
        this.id = id;
        this.title = title;
        this.type = type;
        this.time = time;
    }

    public String getId() {
        return id;
    }
}
