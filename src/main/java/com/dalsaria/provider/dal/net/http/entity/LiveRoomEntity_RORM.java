/*
 * Maps LiveRoomEntity to the videoRecord table: it gives the table's create statement, describes
 * each column, writes entity fields into statement slots and reads cursor rows back into new
 * entities. Eight columns are covered, room_id as the key plus seven plain ones, and createTable,
 * parseAllConfigs and the three bind methods all list them in one fixed order. That shared order
 * keeps columns and values matched, so a column that is added or moved has to change in every
 * place together. Entity fields outside these eight are never written or read here.
 */
package com.dalsaria.provider.dal.net.http.entity;

import android.database.Cursor;

import com.wangjie.rapidorm.c.a.a_2;
import com.wangjie.rapidorm.c.a.b_2;

public class LiveRoomEntity_RORM extends b_2<LiveRoomEntity> {

    /**
     * Column names of the table. ROOM_ID is the column for the entity field id, while the other
     * names equal their field names.
     */
    public static final String ROOM_ID = "room_id";
    public static final String NAME = "name";
    public static final String COVER = "cover";
    public static final String ONLINECOUNT = "onlineCount";
    public static final String GAMENAME = "gameName";
    public static final String ANCHORAVATAR = "anchorAvatar";
    public static final String ANCHORNICKNAME = "anchorNickname";
    public static final String LIVE = "live";

    public LiveRoomEntity_RORM() {
        super(LiveRoomEntity.class);
    }

    @Override
    public void createTable(com.wangjie.rapidorm.c.d.a.b_2 database, boolean ifNotExists) throws Exception {
        // With ifNotExists true the SQL starts CREATE TABLE IF NOT EXISTS `videoRecord`, and with
        // false it has no such clause.
        String ifNotExistsClause = ifNotExists ? "IF NOT EXISTS " : "";
        // live is an INTEGER column because the bind methods write the boolean as 1 or 0.
        String tableCreateSql = "CREATE TABLE " + ifNotExistsClause + "`videoRecord` ( \n" +
                "`room_id` INTEGER PRIMARY KEY ,\n" +
                "`name` TEXT,\n" +
                "`cover` TEXT,\n" +
                "`onlineCount` INTEGER,\n" +
                "`gameName` TEXT,\n" +
                "`anchorAvatar` TEXT,\n" +
                "`anchorNickname` TEXT,\n" +
                "`live` INTEGER" +
                ");";

        database.b(tableCreateSql);
    }

    @Override
    protected void parseAllConfigs() {
        // The same table name that createTable uses.
        tableName = "videoRecord";

        // room_id is the only column built with the eighth flag true and the only one added to
        // pkColumnConfigs. The field-name map links it under the Java name id, not under the
        // column name.
        a_2 id_columnConfig = buildColumnConfig("room_id", false, false, "", false, false, false, true, "INTEGER");
        allColumnConfigs.add(id_columnConfig);
        allFieldColumnConfigMapper.put("id", id_columnConfig);
        pkColumnConfigs.add(id_columnConfig);
        // Each remaining column goes to allColumnConfigs, the field-name map and
        // noPkColumnConfigs, in the same order the bind methods write values.
        a_2 name_columnConfig = buildColumnConfig("name", false, false, "", false, false, false, false, "TEXT");
        allColumnConfigs.add(name_columnConfig);
        allFieldColumnConfigMapper.put("name", name_columnConfig);
        noPkColumnConfigs.add(name_columnConfig);
        a_2 cover_columnConfig = buildColumnConfig("cover", false, false, "", false, false, false, false, "TEXT");
        allColumnConfigs.add(cover_columnConfig);
        allFieldColumnConfigMapper.put("cover", cover_columnConfig);
        noPkColumnConfigs.add(cover_columnConfig);
        a_2 onlineCount_columnConfig = buildColumnConfig("onlineCount", false, false, "", false, false, false, false, "INTEGER");
        allColumnConfigs.add(onlineCount_columnConfig);
        allFieldColumnConfigMapper.put("onlineCount", onlineCount_columnConfig);
        noPkColumnConfigs.add(onlineCount_columnConfig);
        a_2 gameName_columnConfig = buildColumnConfig("gameName", false, false, "", false, false, false, false, "TEXT");
        allColumnConfigs.add(gameName_columnConfig);
        allFieldColumnConfigMapper.put("gameName", gameName_columnConfig);
        noPkColumnConfigs.add(gameName_columnConfig);
        a_2 anchorAvatar_columnConfig = buildColumnConfig("anchorAvatar", false, false, "", false, false, false, false, "TEXT");
        allColumnConfigs.add(anchorAvatar_columnConfig);
        allFieldColumnConfigMapper.put("anchorAvatar", anchorAvatar_columnConfig);
        noPkColumnConfigs.add(anchorAvatar_columnConfig);
        a_2 anchorNickname_columnConfig = buildColumnConfig("anchorNickname", false, false, "", false, false, false, false, "TEXT");
        allColumnConfigs.add(anchorNickname_columnConfig);
        allFieldColumnConfigMapper.put("anchorNickname", anchorNickname_columnConfig);
        noPkColumnConfigs.add(anchorNickname_columnConfig);
        a_2 live_columnConfig = buildColumnConfig("live", false, false, "", false, false, false, false, "INTEGER");
        allColumnConfigs.add(live_columnConfig);
        allFieldColumnConfigMapper.put("live", live_columnConfig);
        noPkColumnConfigs.add(live_columnConfig);

    }

    /**
     * Writes all eight values into slots index+1 to index+8 and returns the last slot used; called
     * with index 0 it fills slots 1 to 8 and returns 8. A null String takes the one-argument
     * overload of statement.a instead of being passed as a value.
     */
    @Override
    public int bindInsertArgs(LiveRoomEntity entity, com.wangjie.rapidorm.c.d.c.b_2 statement, int index) {
        statement.a(++index, entity.id);
        if (entity.name == null)
            statement.a(++index);
        else
            statement.a(++index, entity.name);
        if (entity.cover == null)
            statement.a(++index);
        else
            statement.a(++index, entity.cover);
        statement.a(++index, entity.onlineCount);
        if (entity.gameName == null)
            statement.a(++index);
        else
            statement.a(++index, entity.gameName);
        if (entity.anchorAvatar == null)
            statement.a(++index);
        else
            statement.a(++index, entity.anchorAvatar);
        if (entity.anchorNickname == null)
            statement.a(++index);
        else
            statement.a(++index, entity.anchorNickname);

        // The boolean becomes 1L or 0L, which parseFromCursor reads back as true only for 1.
        statement.a(++index, entity.live ? 1L : 0L);
        return index;
    }

    /**
     * Writes only the key into slot index+1 and returns that slot. A caller that has already
     * filled slots 1 to 7 with bindUpdateArgs can pass 7 and get the key in slot 8.
     */
    @Override
    public int bindPkArgs(LiveRoomEntity entity, com.wangjie.rapidorm.c.d.c.b_2 statement, int index) {
        statement.a(++index, entity.id);
        return index;
    }

    /**
     * Same order as bindInsertArgs but without room_id, so it fills index+1 to index+7; starting
     * from 0 it returns 7.
     */
    @Override
    public int bindUpdateArgs(LiveRoomEntity entity, com.wangjie.rapidorm.c.d.c.b_2 statement, int index) {
        if (entity.name == null)
            statement.a(++index);
        else
            statement.a(++index, entity.name);
        if (entity.cover == null)
            statement.a(++index);
        else
            statement.a(++index, entity.cover);
        statement.a(++index, entity.onlineCount);
        if (entity.gameName == null)
            statement.a(++index);
        else
            statement.a(++index, entity.gameName);
        if (entity.anchorAvatar == null)
            statement.a(++index);
        else
            statement.a(++index, entity.anchorAvatar);
        if (entity.anchorNickname == null)
            statement.a(++index);
        else
            statement.a(++index, entity.anchorNickname);
        statement.a(++index, entity.live ? 1L : 0L);
        return index;
    }

    /**
     * Builds a new entity from the cursor's current row. A column missing from the cursor has
     * index -1 and leaves the field at its default, and an SQL NULL becomes 0, null or false.
     * Fields with no column, such as url or room_urls, always come back null.
     */
    @Override
    public LiveRoomEntity parseFromCursor(Cursor cursor) {
        LiveRoomEntity entity = new LiveRoomEntity();
        int columnIndex = -1;
        columnIndex = cursor.getColumnIndex("room_id");
        if (-1 != columnIndex)
            entity.id = cursor.isNull(columnIndex) ? 0 : cursor.getInt(columnIndex);
        columnIndex = cursor.getColumnIndex("name");
        if (-1 != columnIndex)
            entity.name = cursor.isNull(columnIndex) ? null : cursor.getString(columnIndex);
        columnIndex = cursor.getColumnIndex("cover");
        if (-1 != columnIndex)
            entity.cover = cursor.isNull(columnIndex) ? null : cursor.getString(columnIndex);
        columnIndex = cursor.getColumnIndex("onlineCount");
        if (-1 != columnIndex)
            entity.onlineCount = cursor.isNull(columnIndex) ? 0 : cursor.getInt(columnIndex);
        columnIndex = cursor.getColumnIndex("gameName");
        if (-1 != columnIndex)
            entity.gameName = cursor.isNull(columnIndex) ? null : cursor.getString(columnIndex);
        columnIndex = cursor.getColumnIndex("anchorAvatar");
        if (-1 != columnIndex)
            entity.anchorAvatar = cursor.isNull(columnIndex) ? null : cursor.getString(columnIndex);
        columnIndex = cursor.getColumnIndex("anchorNickname");
        if (-1 != columnIndex)
            entity.anchorNickname = cursor.isNull(columnIndex) ? null : cursor.getString(columnIndex);

        columnIndex = cursor.getColumnIndex("live");
        // Only a stored 1 gives true; 0, 2 or NULL give false.
        if (-1 != columnIndex)
            entity.live = cursor.isNull(columnIndex) ? false : cursor.getInt(columnIndex) == 1;
        return entity;
    }

}
