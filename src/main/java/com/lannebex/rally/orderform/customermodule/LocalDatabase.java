/*
 * Keeps a local cart of pending order lines in one SQLite table, keyed by product id, through
 * Android's SQLiteOpenHelper. A product is written whole by insert-or-replace, then its quantity,
 * applicability and note can be changed in place by id. Rows are read back as a raw cursor over
 * every column and removed one at a time or all at once.
 */
package com.lannebex.rally.orderform.customermodule;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.lannebex.rally.orderform.models.Product;
import com.google.gson.Gson;

public class LocalDatabase extends SQLiteOpenHelper {

    Context context;


    public LocalDatabase(Context context) {
        // Passing a null cursor factory uses the default cursor; raising the version number from 1
        // makes the helper call onUpgrade.
        super(context, "rallyorders.db", null, 1);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE PendingOrders(P_ID TEXT PRIMARY KEY,Title TEXT,Image TEXT,P_CAT TEXT,WPrice TEXT,RPrice TEXT,GST TEXT,MOQ TEXT,Count TEXT,NOTE TEXT,IS_APPLICABLE INETEGER,APPLICABLE_AMOUNT TEXT,SELECTED_COLORS TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {
        // Upgrading drops the table, so every pending order is lost before the empty table is
        // recreated.
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS PendingOrders");
        onCreate(sqLiteDatabase);
    }

    /**
     * Because P_ID is the primary key and CONFLICT_REPLACE is used, inserting a product already in
     * the cart replaces its whole row, resetting NOTE to empty; the returned row id is -1 on
     * failure.
     */
    public long insertPendingOrder(Product product, int isApplicable, String applicableAmount) {
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        int quantity = 1;
        cv.put("P_ID", product.getP_id());
        cv.put("Title", product.getTitle());
        cv.put("Image", product.getImage());
        cv.put("P_CAT", product.getPro_cat());
        cv.put("WPrice", product.getW_price());
        cv.put("RPrice", product.getR_price());
        cv.put("GST", product.getGst());
        cv.put("MOQ", product.getMoq());
        cv.put("NOTE", "");
        cv.put("IS_APPLICABLE", isApplicable);
        cv.put("APPLICABLE_AMOUNT", applicableAmount);
        if (product.getSelected_colors() != null) {
            // Selected colours are stored as one JSON string and read back by the caller; a null
            // list is stored as an empty string.
            String selectedColors = new Gson().toJson(product.getSelected_colors());
            cv.put("SELECTED_COLORS", selectedColors);
        } else {
            cv.put("SELECTED_COLORS", "");
        }
        // A count of 0 or 1 falls back to the minimum order quantity (or 1 if none)
        if (Integer.parseInt(product.getCount()) == 0 || Integer.parseInt(product.getCount()) == 1) {
            // For example, count "1" with MOQ "6" stores 6, MOQ "0" stores 1, and count "3" stores
            // "3" whatever the MOQ; a non-numeric count or MOQ throws NumberFormatException.
            if (Integer.parseInt(product.getMoq()) != 0) {
                quantity = Integer.parseInt(product.getMoq());
            } else {
                quantity += 0;
            }
            cv.put("Count", quantity + "");
        } else {
            cv.put("Count", product.getCount() + "");
        }

        Log.d("Inserted", cv.toString());
        long res = sqLiteDatabase.insertWithOnConflict("PendingOrders", null, cv, SQLiteDatabase.CONFLICT_REPLACE);
        // Only this method closes the database; the others leave it open.
        sqLiteDatabase.close();
        return res;
    }

    public Cursor getPendingOrderData() {
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        Cursor cursor = sqLiteDatabase.rawQuery("SELECT * FROM PendingOrders", null);
        // The caller owns the returned cursor and must close it.
        return cursor;
    }


    public void clear() {
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        sqLiteDatabase.delete("PendingOrders", null, null);
    }

    public void deleteSingleRow(int id) {
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        sqLiteDatabase.execSQL("delete from PendingOrders where P_ID='" + id + "'");
    }

    public boolean deleteCartItem(Product productModal) {
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        // Returns true only when at least one row with that product id was removed.
        return sqLiteDatabase.delete("PendingOrders", "P_ID" + "=?", new String[]{productModal.getP_id()}) > 0;
    }


    public int updateQuanty(int id, int qty, int isApplicable, String applicableAmount) {
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("Count", qty);
        cv.put("IS_APPLICABLE", isApplicable);
        cv.put("APPLICABLE_AMOUNT", applicableAmount);
        // Returns how many rows changed, so 0 means no row had that id; columns not set here, such
        // as NOTE, keep their values.
        int count = sqLiteDatabase.update("PendingOrders", cv, "P_ID" + "=" + id, null);
        return count;
    }

    public int updateNote(int id, String note) {
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("NOTE", note);
        int count = sqLiteDatabase.update("PendingOrders", cv, "P_ID" + "=" + id, null);
        return count;

    }

    /**
     * Removes every row, the same as clear.
     */
    public void DeteleAllfromCart() {
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        sqLiteDatabase.delete("PendingOrders", null, null);

    }
}
