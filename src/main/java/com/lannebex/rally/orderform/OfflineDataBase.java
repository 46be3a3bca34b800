/*
 * SQLite cache, file "RallyOrders2.db" at version 4, with two tables. CUSTOMERSLIST holds one row
 * per customer, written by insertCustomer. VISITEDOFFLINE holds visits keyed by P_ID, each stamped
 * with today's date from Utils. The insert methods open a writable database and close it before
 * returning the new row id, or -1 on failure. The two read methods return a live Cursor and leave
 * the database open, so the caller must close the cursor. Every delete helper acts on
 * VISITEDOFFLINE through TABLE_NAME; customers are removed only by insertCustomer or an upgrade.
 */
package com.lannebex.rally.orderform;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.lannebex.rally.orderform.models.Product;
import com.lannebex.rally.orderform.utils.Utils;

import java.util.HashMap;

public class OfflineDataBase extends SQLiteOpenHelper {
    Context context;

    /**
     * The visit methods use this name; the customer methods name CUSTOMERSLIST directly.
     */
    String TABLE_NAME = "VISITEDOFFLINE";

    public OfflineDataBase(Context context) {
        // Version 4: opening with any other stored version runs onUpgrade.
        super(context, "RallyOrders2.db", null, 4);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        // ID is AUTOINCREMENT and no other column is unique, so CONFLICT_IGNORE never skips a row;
        // insertCustomer drops the earlier row of the same Comp_id itself.
        database.execSQL(
                "CREATE TABLE CUSTOMERSLIST" +
                        "(ID INTEGER  PRIMARY KEY AUTOINCREMENT ,Comp_id TEXT,Comp_name TEXT,Comp_num TEXT,Comp_num1 TEXT,Comp_address TEXT,Visited TEXT,Lat TEXT,Lang TEXT)");

        // P_ID is the key that deleteSingleRow and deleteCartItem match on.
        database.execSQL(
                "CREATE TABLE VISITEDOFFLINE" +
                        "(P_ID INTEGER  PRIMARY KEY AUTOINCREMENT ,Exec_id TEXT,Cust_id TEXT,Lat TEXT,Lang TEXT,Photo TEXT,Date TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change drops both tables before recreating them, so cached customers and
        // stored visits are lost.
        db.execSQL("DROP TABLE IF EXISTS " + "VISITEDOFFLINE");
        db.execSQL("DROP TABLE IF EXISTS " + "CUSTOMERSLIST");
        onCreate(db);
    }

    public long insertCustomer(HashMap<String, String> insert) {

        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        // Reads lower-case map keys; a missing key stores null in that column.
        values.put("Comp_id", insert.get("comp_id"));
        values.put("Comp_name", insert.get("comp_name"));
        values.put("Comp_num", insert.get("comp_num"));
        values.put("Comp_num1", insert.get("comp_num1"));
        values.put("Comp_address", insert.get("comp_address"));
        values.put("Visited", insert.get("visit"));
        values.put("Lat", insert.get("lat"));
        values.put("Lang", insert.get("lon"));
        Log.d("RespondedInsert", values.toString());
        // Each online load stores every customer again, so the cache keeps only the latest row of
        // a customer. Returns the new row id, or -1 if the insert failed.
        db.delete("CUSTOMERSLIST", "Comp_id=?", new String[]{String.valueOf(insert.get("comp_id"))});
        long stats = db.insertWithOnConflict("CUSTOMERSLIST", null, values, SQLiteDatabase.CONFLICT_IGNORE);

        // The connection is closed after each insert, and the next call opens it again.
        db.close();

        return stats;
    }

    /**
     * Returns a cursor over every customer row in insertion order of ID, with no filter.
     */
    public Cursor getOfflienCustomers() {
        String selectQuery = "SELECT * FROM " + "CUSTOMERSLIST";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        return cursor;
    }

    public long insertVisit(String executiveId,String customerId,String lat, String lan, String photo)
    {
        Log.d("RespondedInsert", executiveId + "," + customerId+ "," + lat+ "," + lan+ "," + photo);
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("Exec_id", executiveId);
        values.put("Cust_id", customerId);
        values.put("Lat", lat);
        values.put("Lang", lan);
        values.put("Photo", photo);
        // The date is taken when the row is inserted, not when the visit is sent.
        values.put("Date", Utils.getTodayDay());

        Log.d("RespondedInsert", values.toString());
        // Returns the new P_ID, or -1 if the insert failed.
        long stats = db.insertWithOnConflict(TABLE_NAME, null, values, SQLiteDatabase.CONFLICT_IGNORE);

        db.close();
        return stats;
    }

    public Cursor getOfflienVisitData() {
        String selectQuery = "SELECT * FROM " + TABLE_NAME;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        return cursor;
    }



    /**
     * Removes every visit row; customer rows are untouched. DeteleAllfromCart does the same.
     */
    public void clear() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_NAME, null, null);
    }


    public void deleteSingleRow(int productId) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Deletes the visit whose P_ID equals productId. If no row matches, nothing is deleted and
        // no error is raised.
        db.execSQL("delete from "+ TABLE_NAME +" where P_ID='" + productId + "'");
    }

    public boolean deleteCartItem(Product data) {
        SQLiteDatabase db = this.getWritableDatabase();
        // getP_id is matched as a string against P_ID. The result is true only if at least one row
        // was removed.
        if (db.delete(TABLE_NAME, "P_ID=?", new String[]{ data.getP_id() })>0) {
            return true;
        }
        return false;
    }

    /**
     * Same effect as clear: all rows of VISITEDOFFLINE are deleted.
     */
    public void DeteleAllfromCart() {

        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_NAME, null, null);
    }

}
