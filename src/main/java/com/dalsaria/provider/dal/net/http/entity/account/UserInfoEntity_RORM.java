/*
 * Maps UserInfoEntity to the userInfo table: it writes the table's create statement, registers one
 * column description per field, copies field values into statement positions and rebuilds an
 * entity from a cursor row. parseAllConfigs sets tableName and fills allColumnConfigs,
 * allFieldColumnConfigMapper, pkColumnConfigs and noPkColumnConfigs in the same field order the
 * binders use, from deviceId and user_id through loginState. The binders and parseFromCursor read
 * and write the entity's package-private fields directly, which works only from the same package.
 * Adding a field means changing createTable, parseAllConfigs, both the insert and update binders
 * and parseFromCursor together.
 */
package com.dalsaria.provider.dal.net.http.entity.account;

import android.database.Cursor;

import com.wangjie.rapidorm.c.a.a_2;
import com.wangjie.rapidorm.c.a.b_2;

public class UserInfoEntity_RORM extends b_2<UserInfoEntity> {
    public static final String DEVICEID = "deviceId";
    /**
     * Column name for the entity's id field, which differs from the field name; every other
     * constant here equals its field name.
     */
    public static final String USER_ID = "user_id";
    public static final String ACCOUNTNO = "accountNo";
    public static final String OPENID = "openid";
    public static final String NICKNAME = "nickname";
    public static final String HEADIMGURL = "headimgurl";
    public static final String CREATEDATE = "createDate";
    public static final String VIPID = "vipId";
    public static final String VIPBEGINDATE = "vipBeginDate";
    public static final String VIPENDDATE = "vipEndDate";
    public static final String VIPSTATUS = "vipStatus";
    public static final String LOGINSTATE = "loginState";

    public UserInfoEntity_RORM() {
        super(UserInfoEntity.class);
    }

    @Override
    public void createTable(com.wangjie.rapidorm.c.d.a.b_2 db, boolean ifNotExists) throws Exception {
        // Column order matches the order in which parseAllConfigs adds columns and bindInsertArgs
        // binds them; ifNotExists true inserts IF NOT EXISTS after CREATE TABLE. Only user_id is
        // declared PRIMARY KEY, and loginState is an INTEGER column holding the 1 or 0 the binders
        // write.
        String tableCreateSql = "CREATE TABLE " +
                (ifNotExists ? "IF NOT EXISTS " : "") +
                "`userInfo` ( \n" +
                "`deviceId` TEXT,\n" +
                "`user_id` LONG PRIMARY KEY ,\n" +
                "`accountNo` LONG,\n" +
                "`openid` TEXT,\n" +
                "`nickname` TEXT,\n" +
                "`headimgurl` TEXT,\n" +
                "`createDate` TEXT,\n" +
                "`vipId` LONG,\n" +
                "`vipBeginDate` TEXT,\n" +
                "`vipEndDate` TEXT,\n" +
                "`vipStatus` INTEGER,\n" +
                "`loginState` INTEGER" +
                ");";
        db.b(tableCreateSql);
    }

    @Override
    protected void parseAllConfigs() {
        // Same name as in createTable's SQL, but the two are separate literals, so a rename has to
        // change both.
        tableName = "userInfo";

        //deviceId---------------------
        a_2 deviceIdColumnConfig = buildColumnConfig("deviceId", false, false, "", false, false, false, false, "TEXT");
        allColumnConfigs.add(deviceIdColumnConfig);
        // Keyed by the Java field name while the config carries the column name; for every field
        // except id the two are equal.
        allFieldColumnConfigMapper.put("deviceId", deviceIdColumnConfig);
        noPkColumnConfigs.add(deviceIdColumnConfig);

        //id---------------------
        a_2 idColumnConfig = buildColumnConfig("user_id", false, false, "", false, false, false, true, "LONG");

        allColumnConfigs.add(idColumnConfig);
        // The key is the field name id, not the column name user_id.
        allFieldColumnConfigMapper.put("id", idColumnConfig);
        pkColumnConfigs.add(idColumnConfig);

        //accountNo---------------------
        a_2 accountNoColumnConfig = buildColumnConfig("accountNo", false, false, "", false, false, false, false, "LONG");
        allColumnConfigs.add(accountNoColumnConfig);
        allFieldColumnConfigMapper.put("accountNo", accountNoColumnConfig);
        noPkColumnConfigs.add(accountNoColumnConfig);


        //openid---------------------
        a_2 openidColumnConfig = buildColumnConfig("openid", false, false, "", false, false, false, false, "TEXT");
        allColumnConfigs.add(openidColumnConfig);
        allFieldColumnConfigMapper.put("openid", openidColumnConfig);
        noPkColumnConfigs.add(openidColumnConfig);

        //nickname---------------------
        a_2 nicknameColumnConfig = buildColumnConfig("nickname", false, false, "", false, false, false, false, "TEXT");
        allColumnConfigs.add(nicknameColumnConfig);
        allFieldColumnConfigMapper.put("nickname", nicknameColumnConfig);
        noPkColumnConfigs.add(nicknameColumnConfig);

        //headimgurl---------------------
        a_2 headimgurlColumnConfig = buildColumnConfig("headimgurl", false, false, "", false, false, false, false, "TEXT");
        allColumnConfigs.add(headimgurlColumnConfig);
        allFieldColumnConfigMapper.put("headimgurl", headimgurlColumnConfig);
        noPkColumnConfigs.add(headimgurlColumnConfig);

        //createDate---------------------
        a_2 createDateColumnConfig = buildColumnConfig("createDate", false, false, "", false, false, false, false, "TEXT");
        allColumnConfigs.add(createDateColumnConfig);
        allFieldColumnConfigMapper.put("createDate", createDateColumnConfig);
        noPkColumnConfigs.add(createDateColumnConfig);


        //vipId---------------------
        a_2 vipIdColumnConfig = buildColumnConfig("vipId", false, false, "", false, false, false, false, "LONG");
        allColumnConfigs.add(vipIdColumnConfig);
        allFieldColumnConfigMapper.put("vipId", vipIdColumnConfig);
        noPkColumnConfigs.add(vipIdColumnConfig);

        //vipBeginDate---------------------
        a_2 vipBeginDateColumnConfig = buildColumnConfig("vipBeginDate", false, false, "", false, false, false, false, "TEXT");
        allColumnConfigs.add(vipBeginDateColumnConfig);
        allFieldColumnConfigMapper.put("vipBeginDate", vipBeginDateColumnConfig);
        noPkColumnConfigs.add(vipBeginDateColumnConfig);

        //vipEndDate---------------------
        a_2 vipEndDateColumnConfig = buildColumnConfig("vipEndDate", false, false, "", false, false, false, false, "TEXT");
        allColumnConfigs.add(vipEndDateColumnConfig);
        allFieldColumnConfigMapper.put("vipEndDate", vipEndDateColumnConfig);
        noPkColumnConfigs.add(vipEndDateColumnConfig);

        //vipStatus---------------------
        a_2 vipStatusColumnConfig = buildColumnConfig("vipStatus", false, false, "", false, false, false, false, "INTEGER");
        allColumnConfigs.add(vipStatusColumnConfig);
        allFieldColumnConfigMapper.put("vipStatus", vipStatusColumnConfig);
        noPkColumnConfigs.add(vipStatusColumnConfig);

        //loginState---------------------
        a_2 loginStateColumnConfig = buildColumnConfig("loginState", false, false, "", false, false, false, false, "INTEGER");
        allColumnConfigs.add(loginStateColumnConfig);
        allFieldColumnConfigMapper.put("loginState", loginStateColumnConfig);
        noPkColumnConfigs.add(loginStateColumnConfig);

    }

    @Override
    public int bindInsertArgs(UserInfoEntity model, com.wangjie.rapidorm.c.d.c.b_2 statement, int startIndex) {
        // Each field takes the next position after startIndex, twelve in all, in allColumnConfigs
        // order, and the one-argument call is made with the position whenever a boxed field is
        // null. For example, startIndex 0 fills positions 1 to 12 and returns 12, the last
        // position used.
        int i = startIndex;
        i++;
        if (null == model.deviceId) {
            statement.a(i);
        } else {
            statement.a(i, model.deviceId);
        }
        i++;
        if (null == model.id) {
            statement.a(i);
        } else {
            // The id is written here even though it is the primary key, so an insert carries the
            // caller's id rather than leaving it out.
            statement.a(i, model.id.longValue());
        }
        i++;
        if (null == model.accountNo) {
            statement.a(i);
        } else {
            statement.a(i, model.accountNo.longValue());
        }
        i++;
        if (null == model.openid) {
            statement.a(i);
        } else {
            statement.a(i, model.openid);
        }
        i++;
        if (null == model.nickname) {
            statement.a(i);
        } else {
            statement.a(i, model.nickname);
        }
        i++;
        if (null == model.headimgurl) {
            statement.a(i);
        } else {
            statement.a(i, model.headimgurl);
        }
        i++;
        if (null == model.createDate) {
            statement.a(i);
        } else {
            statement.a(i, model.createDate);
        }
        i++;
        if (null == model.vipId) {
            statement.a(i);
        } else {
            statement.a(i, model.vipId.longValue());
        }
        i++;
        if (null == model.vipBeginDate) {
            statement.a(i);
        } else {
            statement.a(i, model.vipBeginDate);
        }
        i++;
        if (null == model.vipEndDate) {
            statement.a(i);
        } else {
            statement.a(i, model.vipEndDate);
        }
        i++;
        if (null == model.vipStatus) {
            statement.a(i);
        } else {
            statement.a(i, model.vipStatus.intValue());
        }
        i++;
        // loginState is a primitive and never null, so it is always written as 1L for true or 0L
        // for false.
        statement.a(i, model.loginState ? 1L : 0L);
        return i;
    }

    @Override
    public int bindPkArgs(UserInfoEntity model, com.wangjie.rapidorm.c.d.c.b_2 statement, int startIndex) {
        // Only the id is bound, at startIndex + 1, and that position is also the return value; for
        // example, startIndex 11 binds position 12 and returns 12.
        int i = startIndex;
        i++;
        if (null == model.id) {
            statement.a(i);
        } else {
            statement.a(i, model.id.longValue());
        }
        return i;
    }

    @Override
    public int bindUpdateArgs(UserInfoEntity model, com.wangjie.rapidorm.c.d.c.b_2 statement, int startIndex) {
        // Same as bindInsertArgs but without id, so it fills eleven positions in noPkColumnConfigs
        // order; startIndex 0 fills positions 1 to 11 and returns 11.
        int i = startIndex;
        i++;
        if (null == model.deviceId) {
            statement.a(i);
        } else {
            statement.a(i, model.deviceId);
        }
        i++;
        if (null == model.accountNo) {
            statement.a(i);
        } else {
            statement.a(i, model.accountNo.longValue());
        }
        i++;
        if (null == model.openid) {
            statement.a(i);
        } else {
            statement.a(i, model.openid);
        }
        i++;
        if (null == model.nickname) {
            statement.a(i);
        } else {
            statement.a(i, model.nickname);
        }
        i++;
        if (null == model.headimgurl) {
            statement.a(i);
        } else {
            statement.a(i, model.headimgurl);
        }
        i++;
        if (null == model.createDate) {
            statement.a(i);
        } else {
            statement.a(i, model.createDate);
        }
        i++;
        if (null == model.vipId) {
            statement.a(i);
        } else {
            statement.a(i, model.vipId.longValue());
        }
        i++;
        if (null == model.vipBeginDate) {
            statement.a(i);
        } else {
            statement.a(i, model.vipBeginDate);
        }
        i++;
        if (null == model.vipEndDate) {
            statement.a(i);
        } else {
            statement.a(i, model.vipEndDate);
        }
        i++;
        if (null == model.vipStatus) {
            statement.a(i);
        } else {
            statement.a(i, model.vipStatus.intValue());
        }
        i++;
        // Same 1L/0L encoding as in bindInsertArgs, which parseFromCursor reads back by comparing
        // with 1.
        statement.a(i, model.loginState ? 1L : 0L);
        return i;
    }

    @Override
    public UserInfoEntity parseFromCursor(Cursor cursor) {
        // Starts from the no-argument constructor, so any column missing from the cursor leaves
        // its field at null, or at false for loginState.
        UserInfoEntity model = new UserInfoEntity();
        int columnIndex;
        columnIndex = cursor.getColumnIndex("deviceId");
        // Cursor.getColumnIndex returns -1 for a column not in the result, so a query that selects
        // only some columns still parses. For example, a row with just user_id and nickname yields
        // an entity with only id and nickname set.
        if (-1 != columnIndex) {
            model.deviceId = cursor.isNull(columnIndex) ? null : cursor.getString(columnIndex);
        }
        columnIndex = cursor.getColumnIndex("user_id");
        if (-1 != columnIndex) {
            // isNull is checked first so that a SQL NULL stays a null Long instead of a number
            // taken from getLong.
            model.id = cursor.isNull(columnIndex) ? null : cursor.getLong(columnIndex);
        }
        columnIndex = cursor.getColumnIndex("accountNo");
        if (-1 != columnIndex) {
            model.accountNo = cursor.isNull(columnIndex) ? null : cursor.getLong(columnIndex);
        }
        columnIndex = cursor.getColumnIndex("openid");
        if (-1 != columnIndex) {
            model.openid = cursor.isNull(columnIndex) ? null : cursor.getString(columnIndex);
        }
        columnIndex = cursor.getColumnIndex("nickname");
        if (-1 != columnIndex) {
            model.nickname = cursor.isNull(columnIndex) ? null : cursor.getString(columnIndex);
        }
        columnIndex = cursor.getColumnIndex("headimgurl");
        if (-1 != columnIndex) {
            model.headimgurl = cursor.isNull(columnIndex) ? null : cursor.getString(columnIndex);
        }
        columnIndex = cursor.getColumnIndex("createDate");
        if (-1 != columnIndex) {
            model.createDate = cursor.isNull(columnIndex) ? null : cursor.getString(columnIndex);
        }
        columnIndex = cursor.getColumnIndex("vipId");
        if (-1 != columnIndex) {
            model.vipId = cursor.isNull(columnIndex) ? null : cursor.getLong(columnIndex);
        }
        columnIndex = cursor.getColumnIndex("vipBeginDate");
        if (-1 != columnIndex) {
            model.vipBeginDate = cursor.isNull(columnIndex) ? null : cursor.getString(columnIndex);
        }
        columnIndex = cursor.getColumnIndex("vipEndDate");
        if (-1 != columnIndex) {
            model.vipEndDate = cursor.isNull(columnIndex) ? null : cursor.getString(columnIndex);
        }
        columnIndex = cursor.getColumnIndex("vipStatus");
        if (-1 != columnIndex) {
            // Read as an int and boxed, so any stored integer comes back, not only the 1 or 2 that
            // setVipStatus writes.
            model.vipStatus = cursor.isNull(columnIndex) ? null : cursor.getInt(columnIndex);
        }
        columnIndex = cursor.getColumnIndex("loginState");
        if (-1 != columnIndex) {
            // NULL gives false, and so does any value other than 1; for example, a stored 2 reads
            // as false.
            model.loginState = cursor.isNull(columnIndex) ? false : cursor.getInt(columnIndex) == 1;
        }
        return model;
    }
}
