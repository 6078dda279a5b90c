/*
 * Maps PreferenceInfo objects to rows of the PREFERENCE_INFO SQLite table for greenDAO's
 * AbstractDao, keyed by a nullable Long id. createTable and dropTable manage the schema. The
 * bindValues pair writes an entity into statement slots 1 to 6, and readEntity and readKey read it
 * back from cursor columns counted from an offset. The Property ordinals, the column order in
 * CREATE TABLE, the bind slots and the cursor offsets must all agree, so a column change has to be
 * made in every one of them.
 */
package com.example.nzkjcdz.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.example.nzkjcdz.ui.site.bean.PreferenceInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class PreferenceInfoDao extends AbstractDao<PreferenceInfo, Long> {

    public static final String TABLENAME = "PREFERENCE_INFO";

    /**
     * Each Property holds the ordinal, Java type, field name, primary-key flag and column name
     * that greenDAO uses when it builds query conditions.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property IsParking = new Property(1, boolean.class, "isParking", false, "IS_PARKING");
        public final static Property IsFree = new Property(2, boolean.class, "isFree", false, "IS_FREE");
        public final static Property IsTime = new Property(3, boolean.class, "isTime", false, "IS_TIME");
        public final static Property StateType = new Property(4, int.class, "stateType", false, "STATE_TYPE");
        public final static Property Operate = new Property(5, int.class, "operate", false, "OPERATE");
    }


    public PreferenceInfoDao(DaoConfig config) {
        super(config);
    }
    
    public PreferenceInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
     * against an existing table does nothing instead of failing.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"PREFERENCE_INFO\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," +
                "\"IS_PARKING\" INTEGER NOT NULL ," +
                "\"IS_FREE\" INTEGER NOT NULL ," +
                "\"IS_TIME\" INTEGER NOT NULL ," +
                "\"STATE_TYPE\" INTEGER NOT NULL ," +
                "\"OPERATE\" INTEGER NOT NULL );");
    }

    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PREFERENCE_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PreferenceInfo entity) {
        // Clearing first matters because a reused statement would otherwise keep the previous
        // entity's id when this entity has none.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves slot 1 as NULL, so the INTEGER PRIMARY KEY column gets a new rowid from
        // SQLite, and updateKeyAfterInsert then copies that rowid back into the entity.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Booleans are stored as 1 or 0; for example, isParking true stores 1.
        stmt.bindLong(2, entity.getIsParking() ? 1L: 0L);
        stmt.bindLong(3, entity.getIsFree() ? 1L: 0L);
        stmt.bindLong(4, entity.getIsTime() ? 1L: 0L);
        stmt.bindLong(5, entity.getStateType());
        stmt.bindLong(6, entity.getOperate());
    }

    /**
     * Does the same binding as the overload above, but for a raw Android SQLiteStatement, so the
     * two methods must stay identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, PreferenceInfo entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getIsParking() ? 1L: 0L);
        stmt.bindLong(3, entity.getIsFree() ? 1L: 0L);
        stmt.bindLong(4, entity.getIsTime() ? 1L: 0L);
        stmt.bindLong(5, entity.getStateType());
        stmt.bindLong(6, entity.getOperate());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public PreferenceInfo readEntity(Cursor cursor, int offset) {
        // Any nonzero value reads as true, so a column holding 2 also gives true.
        PreferenceInfo entity = new PreferenceInfo(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.getShort(offset + 1) != 0,
            cursor.getShort(offset + 2) != 0,
            cursor.getShort(offset + 3) != 0,
            cursor.getInt(offset + 4),
            cursor.getInt(offset + 5)
        );
        return entity;
    }
     
    /**
     * Fills an existing entity in place from the same columns, in the same order, as the
     * constructor path above.
     */
    @Override
    public void readEntity(Cursor cursor, PreferenceInfo entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setIsParking(cursor.getShort(offset + 1) != 0);
        entity.setIsFree(cursor.getShort(offset + 2) != 0);
        entity.setIsTime(cursor.getShort(offset + 3) != 0);
        entity.setStateType(cursor.getInt(offset + 4));
        entity.setOperate(cursor.getInt(offset + 5));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(PreferenceInfo entity, long rowId) {
        // Writing the rowId into the entity lets the caller use its id right after the insert
        // without reading the row back.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(PreferenceInfo entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Unlike getKey, this method does not check for null, so the entity passed in must be
     * non-null.
     */
    @Override
    public boolean hasKey(PreferenceInfo entity) {
        return entity.getId() != null;
    }

    /**
     * Returning true lets greenDAO run UPDATE statements on these entities.
     */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
