/*
 * Maps WorkShareList objects to rows of the WORK_SHARE_LIST SQLite table through greenDAO's
 * AbstractDao, keyed by the Long id held in the _id column. createTable and dropTable manage the
 * schema. The two bindValues methods write an entity's fields into six statement slots in column
 * order, and readKey and both readEntity methods read them back from a cursor starting at a given
 * column offset. After an insert, updateKeyAfterInsert copies the new row id into the entity so
 * later updates and deletes can find it. The column order in Properties, the CREATE statement, the
 * bind indexes and the cursor offsets must all stay in step.
 */
package com.ixrario.app.ui.model.greendao.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ixrario.app.ui.model.greendao.entity.WorkShareList;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "WORK_SHARE_LIST".
*/
public class WorkShareListDao extends AbstractDao<WorkShareList, Long> {

    /**
     * The CREATE and DROP statements below spell this name as their own quoted literal, so
     * renaming the table means editing those strings too.
     */
    public static final String TABLENAME = "WORK_SHARE_LIST";

    /**
     * Properties of entity WorkShareList.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 marks the primary key. Each ordinal equals the cursor offset used in
         * readEntity and is one less than the bind index in bindValues; for example SEND_TIME is
         * ordinal 4, bind slot 5 and cursor offset 4.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property RecordId = new Property(1, String.class, "recordId", false, "RECORD_ID");
        public final static Property LoginAccount = new Property(2, String.class, "loginAccount", false, "LOGIN_ACCOUNT");
        public final static Property Data = new Property(3, String.class, "data", false, "DATA");
        /**
         * Stored in an INTEGER column as the epoch milliseconds from Date.getTime, not as text.
         */
        public final static Property SendTime = new Property(4, java.util.Date.class, "sendTime", false, "SEND_TIME");
        /**
         * A primitive int, so its column is NOT NULL and an entity whose status was never set
         * stores 0.
         */
        public final static Property Status = new Property(5, int.class, "status", false, "STATUS");
    }

    public WorkShareListDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"WORK_SHARE_LIST\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"RECORD_ID\" TEXT ," + // 1: recordId
                "\"LOGIN_ACCOUNT\" TEXT ," + // 2: loginAccount
                "\"DATA\" TEXT ," + // 3: data
                "\"SEND_TIME\" INTEGER ," + // 4: sendTime
                "\"STATUS\" INTEGER NOT NULL );"); // 5: status
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WORK_SHARE_LIST\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, WorkShareList entity) {
        // Clearing first matters because the same statement may be reused across entities. A null
        // field skips its bind, and without this step that slot would keep the previous entity's
        // value instead of becoming NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves slot 1 NULL, so the AUTOINCREMENT column assigns the next key on
        // insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String recordId = entity.getRecordId();
        if (recordId != null) {
            stmt.bindString(2, recordId);
        }

        String loginAccount = entity.getLoginAccount();
        if (loginAccount != null) {
            stmt.bindString(3, loginAccount);
        }

        String data = entity.getData();
        if (data != null) {
            stmt.bindString(4, data);
        }

        java.util.Date sendTime = entity.getSendTime();
        if (sendTime != null) {
            // A Date is written as its epoch milliseconds. For example, new Date(1500) binds 1500,
            // and readEntity turns 1500 back into an equal Date.
            stmt.bindLong(5, sendTime.getTime());
        }
        // Bound unconditionally because status is a primitive and its column is NOT NULL.
        stmt.bindLong(6, entity.getStatus());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, WorkShareList entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String recordId = entity.getRecordId();
        if (recordId != null) {
            stmt.bindString(2, recordId);
        }

        String loginAccount = entity.getLoginAccount();
        if (loginAccount != null) {
            stmt.bindString(3, loginAccount);
        }

        String data = entity.getData();
        if (data != null) {
            stmt.bindString(4, data);
        }

        java.util.Date sendTime = entity.getSendTime();
        if (sendTime != null) {
            stmt.bindLong(5, sendTime.getTime());
        }
        stmt.bindLong(6, entity.getStatus());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null when _id is NULL, which matches the nullable Long key type.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public WorkShareList readEntity(Cursor cursor, int offset) {
        // Builds a new entity from six consecutive columns beginning at offset, so the row can be
        // read from a cursor whose columns do not start at 0.
        WorkShareList entity = new WorkShareList( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // recordId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // loginAccount
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // data
            cursor.isNull(offset + 4) ? null : new java.util.Date(cursor.getLong(offset + 4)), // sendTime
            cursor.getInt(offset + 5) // status
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, WorkShareList entity, int offset) {
        // Overwrites every field of an existing entity in place, using the same column mapping as
        // the constructor-based readEntity above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRecordId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLoginAccount(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setData(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSendTime(cursor.isNull(offset + 4) ? null : new java.util.Date(cursor.getLong(offset + 4)));
        // Read without a null check because the STATUS column is NOT NULL.
        entity.setStatus(cursor.getInt(offset + 5));
     }

    @Override
    protected final Long updateKeyAfterInsert(WorkShareList entity, long rowId) {
        // rowId is the SQLite row id of the inserted row, which for an INTEGER PRIMARY KEY column
        // is the _id value itself.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(WorkShareList entity) {
        // Returns null for a null entity as well as for one not yet inserted.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(WorkShareList entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO run UPDATE statements for entities of this type.
        return true;
    }

}
