package cn.selvetro.xlzongheng.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import cn.selvetro.xlzongheng.R;
import cn.selvetro.xlzongheng.application.MyApplication;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;

/**
 * The region database that ships with the app. openDatabase builds it at DB_PATH from the SQL
 * script res/raw/region.sql, so that CityDB can read the provinces, cities and counties from it.
 */
public class DBManager {
    private static final String DB_NAME = "region.db";

    /**
     * Path of the region database file; set by openDatabase.
     */
    public static String DB_PATH;

    private static DBManager instance;

    private SQLiteDatabase database;

    public static synchronized DBManager getInstance() {
        if (instance == null) {
            instance = new DBManager();
        }
        return instance;
    }

    /**
     * Opens the region database, first building the file from the shipped script when it does not
     * exist yet.
     */
    public void openDatabase() {
        Context context = MyApplication.getInstance();
        File file = context.getDatabasePath(DB_NAME);
        DB_PATH = file.getPath();
        boolean exists = file.exists();
        if (!exists) {
            file.getParentFile().mkdirs();
        }
        database = SQLiteDatabase.openOrCreateDatabase(file, null);
        if (!exists) {
            runScript(context, database);
        }
    }

    public SQLiteDatabase getDatabase() {
        return database;
    }

    /**
     * Closes the region database if it is open, then deletes its file.
     */
    public void deleteDatabase(File file) {
        closeDatabase();
        SQLiteDatabase.deleteDatabase(file);
    }

    public void closeDatabase() {
        if (database != null) {
            database.close();
            database = null;
        }
    }

    /**
     * Executes the statements of res/raw/region.sql in one transaction. Each statement ends with
     * a ";" at the end of a line; lines starting with "--" are comments.
     */
    private static void runScript(Context context, SQLiteDatabase db) {
        BufferedReader reader = new BufferedReader(new InputStreamReader(
                context.getResources().openRawResource(R.raw.region), Charset.forName("UTF-8")));
        db.beginTransaction();
        try {
            StringBuilder statement = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                line = line.trim();
                if (line.isEmpty() || line.startsWith("--")) {
                    continue;
                }
                statement.append(line).append(' ');
                if (line.endsWith(";")) {
                    db.execSQL(statement.toString());
                    statement.setLength(0);
                }
            }
            db.setTransactionSuccessful();
        } catch (IOException e) {
            throw new RuntimeException("Cannot read the region script", e);
        } finally {
            db.endTransaction();
            try {
                reader.close();
            } catch (IOException ignored) {
            }
        }
    }
}
