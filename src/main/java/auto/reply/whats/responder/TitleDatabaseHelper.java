/*
 * Stores auto-reply rules in one SQLite table, Titles, inside the database file "data", and gives
 * the screens create, read, update, delete and lookup methods over it. Every reader maps columns
 * by position (0 ID, 1 Title, 2 Reply, 3 ReplyMsg, 4 ReceiveMsg, 5 ReplyType, 6 ReplyTime, 7
 * AlarmOnOff), so the column order fixed in onCreate must not change. Rows titled exactly "All"
 * are the default rules and all others are custom rules. searchTitles falls back to the "All" rows
 * when no title matches an incoming message.
 */
package auto.reply.whats.responder;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;

public class TitleDatabaseHelper extends SQLiteOpenHelper {

    private final Context context;

    /**
     * The version goes straight to SQLiteOpenHelper. The callers in this document pass 1, and
     * onUpgrade runs only when a caller passes a higher number than the one stored in the file.
     */
    public TitleDatabaseHelper(Context context, int version) {
        super(context, "data", null, version);
        this.context = context;
    }

    /**
     * Title is matched as a substring with LIKE; ReceiveMsg must equal receivedMsg ignoring case,
     * because both sides are upper-cased. sqlEscapeString quotes each value and doubles any inner
     * quotes, but a % or _ inside the text still acts as a LIKE wildcard. Example: ("Bob", "hi")
     * gives Title LIKE '%Bob%' AND upper(ReceiveMsg)='HI'.
     */
    private String buildSearchQuery(String title, String receivedMsg) {
        return "SELECT * FROM Titles WHERE Title LIKE " + DatabaseUtils.sqlEscapeString("%" + title + "%") + " AND " +
                "upper(ReceiveMsg)=" + DatabaseUtils.sqlEscapeString(receivedMsg.toUpperCase());
    }

    /**
     * Loads every row as a Reply and returns the size of the list. The result therefore counts
     * default and custom rules alike, and an empty table gives 0.
     */
    int countTitles() {
        ArrayList<Reply> data = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("select * from Titles", null);
        if (cursor != null && cursor.moveToFirst()) {
            do {
                data.add(new Reply(cursor.getInt(0), cursor.getString(1),
                        cursor.getLong(2), cursor.getString(3),
                        cursor.getString(4), cursor.getString(5),
                        cursor.getString(6), cursor.getString(7)));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return data.size();
    }

    /**
     * Copies the row with the given ID into the caller's Reply and returns that same object. The
     * Reply column (index 2) is not copied, and when no row has the ID the object comes back
     * unchanged.
     */
    public Reply loadTitle(int ID, Reply reply) {
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery("select * from Titles where ID= ?",
                new String[]{String.valueOf(ID)});

        Log.d("cursor query ++++getAction+++++", String.valueOf(DatabaseUtils.dumpCursorToString(cursor)));

        if (cursor != null && cursor.moveToFirst()) {
            do {
                reply.id = cursor.getInt(0);
                reply.title = cursor.getString(1);
                reply.replyMsg = cursor.getString(3);
                reply.receiveMsg = cursor.getString(4);
                reply.replyType = cursor.getString(5);
                reply.replyTime = cursor.getString(6);
                reply.alarmOnOff = cursor.getString(7);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return reply;
    }

    /**
     * Returns 0 when nothing matches; no row can have that ID, because autoincrement IDs start at
     * 1. Both fields must match exactly and case-sensitively, and with several matches the ID of
     * the last row read wins. String.valueOf turns a null argument into the text "null", which is
     * then compared literally.
     */
    public Integer findTitleId(String title, String recMsg) {
        int ID = 0;
        String query = ("SELECT * FROM Titles WHERE Title=" + DatabaseUtils.sqlEscapeString(String.valueOf(title))
                + " AND ReceiveMsg=" + DatabaseUtils.sqlEscapeString(String.valueOf(recMsg)));
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(query, null);
        if (cursor != null && cursor.moveToFirst()) {
            do {
                ID = cursor.getInt(0);
            } while (cursor.moveToNext());
            cursor.close();
        } else {
            cursor.close();
        }
        return ID;
    }

    /**
     * ID is left out so SQLite assigns the next autoincrement value. The new row ID that insert
     * returns is dropped, so a caller that needs it must look it up with findTitleId.
     */
    void insertTitle(Reply reply) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("Title", reply.title);
        values.put("Reply", reply.reply);
        values.put("ReplyMsg", reply.replyMsg);
        values.put("ReceiveMsg", reply.receiveMsg);
        values.put("ReplyTime", reply.replyTime);
        values.put("ReplyType", reply.replyType);
        values.put("AlarmOnOff", reply.alarmOnOff);
        db.insert("Titles", null, values);
        db.close();
    }

    /**
     * A null ID becomes the string "null" and deletes no row.
     */
    public void deleteTitle(Integer ID) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("Titles", "ID = ?", new String[]{String.valueOf(ID)});
    }

    /**
     * Rewrites every column of the row whose ID is reply.id and returns how many rows changed: 1
     * on success, 0 when no row has that ID.
     */
    public long updateTitle(Reply reply) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("Title", reply.title);
        values.put("Reply", reply.reply);
        values.put("ReplyMsg", reply.replyMsg);
        values.put("ReceiveMsg", reply.receiveMsg);
        values.put("ReplyTime", reply.replyTime);
        values.put("ReplyType", reply.replyType);
        values.put("AlarmOnOff", reply.alarmOnOff);
        return db.update("Titles", values, "ID = ?", new String[]{String.valueOf(reply.id)});
    }

    public Cursor searchTitles(String title, String receivedMsg) {
        String selectQuery = buildSearchQuery(title, receivedMsg);
        System.out.println(selectQuery);
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        Log.d("cursor query onNP ", String.valueOf(DatabaseUtils.dumpCursorToString(cursor)));

        // No matching title: fall back to the rules stored for "All"
        if (cursor != null && !cursor.moveToFirst() && cursor.getCount() <= 0) {
            cursor.close();
            // The fallback reuses the LIKE pattern, so any title that contains All, such as
            // "Allen", matches as well as the default rows.
            selectQuery = buildSearchQuery("All", receivedMsg);
            cursor = db.rawQuery(selectQuery, null);
            Log.d("cursor query      ", "all");
        }
        // An empty result is closed here. The returned cursor is therefore readable only when it
        // has rows, and it is then already positioned on the first one.
        if (cursor == null || !cursor.moveToFirst()) {
            cursor.close();
        }
        Log.d("cursor query      ", String.valueOf(DatabaseUtils.dumpCursorToString(cursor)));
        return cursor;
    }

    ArrayList<Reply> getDefaultTitles() {
        ArrayList<Reply> data = new ArrayList<>();
        // SQLite accepts the quoted table name as an identifier. Only rows titled exactly "All"
        // are returned.
        String data1 = "SELECT * FROM 'Titles' Where Title='All'";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(data1, null);
        if (cursor != null && cursor.moveToFirst()) {
            do {
                data.add(new Reply(cursor.getInt(0), cursor.getString(1),
                        cursor.getLong(2), cursor.getString(3),
                        cursor.getString(4), cursor.getString(5),
                        cursor.getString(6), cursor.getString(7)));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return data;
    }

    ArrayList<Reply> getCustomTitles() {
        ArrayList<Reply> data = new ArrayList<>();
        // Rows with a NULL Title are left out as well, because in SQL NULL != 'All' does not
        // evaluate to true.
        String data1 = "SELECT * FROM 'Titles' WHERE Title!='All'";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(data1, null);
        if (cursor != null && cursor.moveToFirst()) {
            do {
                data.add(new Reply(cursor.getInt(0), cursor.getString(1),
                        cursor.getLong(2), cursor.getString(3),
                        cursor.getString(4), cursor.getString(5),
                        cursor.getString(6), cursor.getString(7)));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return data;
    }

    /**
     * Writes only AlarmOnOff and leaves the rest of the row as stored.
     */
    public void updateAlarmState(Reply reply) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("AlarmOnOff", reply.alarmOnOff);
        db.update("Titles", values, "ID = ?", new String[]{String.valueOf(reply.id)});
    }

    /**
     * There is no where clause, so ReplyMsg becomes the empty string in every row. Returns the
     * number of rows touched.
     */
    int clearReplyMessages() {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("ReplyMsg", "");
        return db.update("Titles", values, null, null);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        String TABLE_NAME = "Titles";
        String TABLE_NAME_COL1 = "ID";
        String TABLE_NAME_COL2 = "Title";
        String TABLE_NAME_COL3 = "Reply";
        String TABLE_NAME_COL4 = "ReplyMsg";
        String TABLE_NAME_COL5 = "ReceiveMsg";
        String TABLE_NAME_COL6 = "ReplyType";
        String TABLE_NAME_COL7 = "ReplyTime";
        String TABLE_NAME_COL8 = "AlarmOnOff";

        // Reply is declared long, which SQLite gives INTEGER affinity. The column order here sets
        // the indexes that every cursor reader in this class relies on.
        final String table = "create table " + TABLE_NAME +
                "(" + TABLE_NAME_COL1 + " integer primary key autoincrement, "
                + TABLE_NAME_COL2 + " text, "
                + TABLE_NAME_COL3 + " long, "
                + TABLE_NAME_COL4 + " text, "
                + TABLE_NAME_COL5 + " text, "
                + TABLE_NAME_COL6 + " text, "
                + TABLE_NAME_COL7 + " text, "
                + TABLE_NAME_COL8 + " text)";

        db.execSQL(table);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drops the Titles table and then runs the same create statement as a fresh install.
        if (newVersion > oldVersion) {
            db.execSQL("Drop table if exists Titles");
            onCreate(db);
        }
    }
}
