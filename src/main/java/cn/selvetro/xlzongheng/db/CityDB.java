/*
 * Each loader runs one fixed SELECT and turns every row into an entity by column position, in the
 * order the SELECT lists the columns, then returns the list. An empty table gives an empty list.
 */
package cn.selvetro.xlzongheng.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cn.selvetro.xlzongheng.bean.City;
import cn.selvetro.xlzongheng.bean.County;
import cn.selvetro.xlzongheng.bean.Province;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the provinces, cities and counties of the region database that DBManager opens, each
 * table in id order.
 */
public class CityDB {

    public static List<Province> loadProvinces(SQLiteDatabase db) {
        List<Province> list = new ArrayList<>();
        // The query has no bind arguments, so null is passed as selectionArgs.
        Cursor cursor = db.rawQuery("SELECT id, name FROM province ORDER BY id", null);
        try {
            while (cursor.moveToNext()) {
                list.add(new Province(cursor.getInt(0), cursor.getString(1)));
            }
        } finally {
            // Runs even when building an entity throws, so a failed load leaves no cursor open.
            cursor.close();
        }
        return list;
    }

    public static List<City> loadCities(SQLiteDatabase db) {
        List<City> list = new ArrayList<>();
        Cursor cursor = db.rawQuery("SELECT id, name, pid FROM city ORDER BY id", null);
        try {
            while (cursor.moveToNext()) {
                // Column 2 is pid, the id of the province the city belongs to, which is what the
                // City constructor expects as its third argument.
                list.add(new City(cursor.getInt(0), cursor.getString(1), cursor.getInt(2)));
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    public static List<County> loadCounties(SQLiteDatabase db) {
        List<County> list = new ArrayList<>();
        Cursor cursor = db.rawQuery("SELECT id, name, pid FROM county ORDER BY id", null);
        try {
            while (cursor.moveToNext()) {
                list.add(new County(cursor.getInt(0), cursor.getString(1), cursor.getInt(2)));
            }
        } finally {
            cursor.close();
        }
        return list;
    }
}
