/*
 * Converts between County objects and COUNTY rows for greenDAO. The column ordinals in Properties,
 * the bind order in bindValues and the cursor offsets in the readEntity pair all follow the same
 * sequence: id, name, pid. The int id is widened to the Long key greenDAO uses, and narrowed back
 * after an insert.
 */
package cn.selvetro.xlzongheng.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import cn.selvetro.xlzongheng.bean.County;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "COUNTY". The key is the county's region code; PID holds its city's code.
 */
public class CountyDao extends AbstractDao<County, Long> {

    public static final String TABLENAME = "COUNTY";

    /**
     * Properties of entity County.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, int.class, "id", true, "ID");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Pid = new Property(2, int.class, "pid", false, "PID");
    }

    public CountyDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // A repeated id replaces the earlier row: inserting County(123456, "A", 1234) and then
        // County(123456, "B", 1234) leaves one row, named B.
        db.execSQL("CREATE TABLE " + constraint + "\"COUNTY\" (" + //
                "\"ID\" INTEGER PRIMARY KEY ON CONFLICT REPLACE NOT NULL ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"PID\" INTEGER NOT NULL );"); // 2: pid
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COUNTY\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, County entity) {
        // Clearing first matters because a null name skips bindString; without it, column 2 could
        // keep a value bound for an earlier county.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        stmt.bindLong(3, entity.getPid());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.getLong(offset + 0);
    }

    /**
     * Builds a new County from the row; a NULL name column comes back as a null name through the
     * isNull check.
     */
    @Override
    public County readEntity(Cursor cursor, int offset) {
        County entity = new County( //
                cursor.getInt(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
                cursor.getInt(offset + 2) // pid
        );
        return entity;
    }

    /**
     * Fills an existing County from the row through its setters instead of creating a new object.
     */
    @Override
    public void readEntity(Cursor cursor, County entity, int offset) {
        entity.setId(cursor.getInt(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPid(cursor.getInt(offset + 2));
    }

    @Override
    protected Long updateKeyAfterInsert(County entity, long rowId) {
        entity.setId((int) rowId);
        return rowId;
    }

    /**
     * A null entity has no key, so null is returned instead of dereferencing it.
     */
    @Override
    public Long getKey(County entity) {
        if (entity != null) {
            return (long) entity.getId();
        } else {
            return null;
        }
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

}
