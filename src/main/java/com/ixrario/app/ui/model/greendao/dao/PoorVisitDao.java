/*
 * Maps PoorVisit entities to rows of the POOR_VISIT table for greenDAO. It creates and drops the
 * table, binds an entity's nine fields to statement parameters, and reads rows back into new or
 * existing entities. It also copies the SQLite row id into the entity after an insert. The column
 * order must match across Properties, createTable, both bindValues methods and both readEntity
 * methods, because binding uses indexes 1 to 9 and reading uses offset plus 0 to 8.
 */
package com.ixrario.app.ui.model.greendao.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ixrario.app.ui.model.greendao.entity.PoorVisit;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "POOR_VISIT".
*/
public class PoorVisitDao extends AbstractDao<PoorVisit, Long> {

    /**
     * Name of the SQLite table that createTable and dropTable work on.
     */
    public static final String TABLENAME = "POOR_VISIT";

    /**
     * Properties of entity PoorVisit.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Primary key, stored in the "_id" column. Each Property's first argument is its column
         * position, the same one readEntity adds to offset.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Family_id_times = new Property(1, String.class, "family_id_times", false, "FAMILY_ID_TIMES");
        public final static Property Visit_json = new Property(2, String.class, "visit_json", false, "VISIT_JSON");
        /**
         * A Date is kept as milliseconds since the epoch in an INTEGER column.
         */
        public final static Property Cread_times = new Property(3, java.util.Date.class, "cread_times", false, "CREAD_TIMES");
        /**
         * A primitive boolean, stored as 0 or 1.
         */
        public final static Property Offine = new Property(4, boolean.class, "offine", false, "OFFINE");
        /**
         * The column name is IMG__TYPE, with two underscores, and queries must use it that way.
         */
        public final static Property Img_Type = new Property(5, String.class, "img_Type", false, "IMG__TYPE");
        public final static Property CurrentAccount = new Property(6, String.class, "currentAccount", false, "CURRENT_ACCOUNT");
        public final static Property Current_family_id = new Property(7, String.class, "current_family_id", false, "CURRENT_FAMILY_ID");
        public final static Property Update_state = new Property(8, int.class, "update_state", false, "UPDATE_STATE");
    }

    public PoorVisitDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true, an existing table is left as it is instead of causing an
        // error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // FAMILY_ID_TIMES is UNIQUE, so inserting a second row with the same non-null value fails,
        // while several NULLs are allowed. OFFINE and UPDATE_STATE are NOT NULL because they come
        // from primitive fields.
        db.execSQL("CREATE TABLE " + constraint + "\"POOR_VISIT\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"FAMILY_ID_TIMES\" TEXT UNIQUE ," + // 1: family_id_times
                "\"VISIT_JSON\" TEXT ," + // 2: visit_json
                "\"CREAD_TIMES\" INTEGER ," + // 3: cread_times
                "\"OFFINE\" INTEGER NOT NULL ," + // 4: offine
                "\"IMG__TYPE\" TEXT ," + // 5: img_Type
                "\"CURRENT_ACCOUNT\" TEXT ," + // 6: currentAccount
                "\"CURRENT_FAMILY_ID\" TEXT ," + // 7: current_family_id
                "\"UPDATE_STATE\" INTEGER NOT NULL );"); // 8: update_state
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"POOR_VISIT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PoorVisit entity) {
        // The statement is reused for each entity. Clearing it first makes every parameter skipped
        // below for a null value bind as NULL, instead of keeping the previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // When id is null, nothing is bound here, so on insert SQLite assigns the
            // AUTOINCREMENT key.
            stmt.bindLong(1, id);
        }

        String family_id_times = entity.getFamily_id_times();
        if (family_id_times != null) {
            stmt.bindString(2, family_id_times);
        }

        String visit_json = entity.getVisit_json();
        if (visit_json != null) {
            stmt.bindString(3, visit_json);
        }

        java.util.Date cread_times = entity.getCread_times();
        if (cread_times != null) {
            // For example, a Date 1000 ms after the epoch is stored as 1000.
            stmt.bindLong(4, cread_times.getTime());
        }
        // true binds 1 and false binds 0, so this column never gets NULL.
        stmt.bindLong(5, entity.getOffine() ? 1L: 0L);

        String img_Type = entity.getImg_Type();
        if (img_Type != null) {
            stmt.bindString(6, img_Type);
        }

        String currentAccount = entity.getCurrentAccount();
        if (currentAccount != null) {
            stmt.bindString(7, currentAccount);
        }

        String current_family_id = entity.getCurrent_family_id();
        if (current_family_id != null) {
            stmt.bindString(8, current_family_id);
        }
        // update_state is an int, so it is always bound.
        stmt.bindLong(9, entity.getUpdate_state());
    }

    /**
     * Makes the same bindings as the DatabaseStatement form, but for a raw SQLiteStatement; any
     * change to one must be made in the other as well.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, PoorVisit entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String family_id_times = entity.getFamily_id_times();
        if (family_id_times != null) {
            stmt.bindString(2, family_id_times);
        }

        String visit_json = entity.getVisit_json();
        if (visit_json != null) {
            stmt.bindString(3, visit_json);
        }

        java.util.Date cread_times = entity.getCread_times();
        if (cread_times != null) {
            stmt.bindLong(4, cread_times.getTime());
        }
        stmt.bindLong(5, entity.getOffine() ? 1L: 0L);

        String img_Type = entity.getImg_Type();
        if (img_Type != null) {
            stmt.bindString(6, img_Type);
        }

        String currentAccount = entity.getCurrentAccount();
        if (currentAccount != null) {
            stmt.bindString(7, currentAccount);
        }

        String current_family_id = entity.getCurrent_family_id();
        if (current_family_id != null) {
            stmt.bindString(8, current_family_id);
        }
        stmt.bindLong(9, entity.getUpdate_state());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row. It is 0 when they come
        // first and larger when other columns come before them.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public PoorVisit readEntity(Cursor cursor, int offset) {
        // Builds a new entity in column order. A nullable column that is NULL gives null, and
        // OFFINE counts any nonzero value as true.
        PoorVisit entity = new PoorVisit( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // family_id_times
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // visit_json
            cursor.isNull(offset + 3) ? null : new java.util.Date(cursor.getLong(offset + 3)), // cread_times
            cursor.getShort(offset + 4) != 0, // offine
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // img_Type
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // currentAccount
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // current_family_id
            cursor.getInt(offset + 8) // update_state
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, PoorVisit entity, int offset) {
        // Refills an existing entity in place, using the same column mapping as the form that
        // builds a new one.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFamily_id_times(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setVisit_json(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCread_times(cursor.isNull(offset + 3) ? null : new java.util.Date(cursor.getLong(offset + 3)));
        entity.setOffine(cursor.getShort(offset + 4) != 0);
        entity.setImg_Type(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCurrentAccount(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCurrent_family_id(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setUpdate_state(cursor.getInt(offset + 8));
     }

    @Override
    protected final Long updateKeyAfterInsert(PoorVisit entity, long rowId) {
        // Copies the row id SQLite assigned into the entity so that later updates and deletes find
        // the same row. Because _id is an INTEGER PRIMARY KEY, the row id is that column.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(PoorVisit entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PoorVisit entity) {
        // An entity whose id is still null has no key, as happens before its first insert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO update entities of this type, using their _id key.
        return true;
    }

}
