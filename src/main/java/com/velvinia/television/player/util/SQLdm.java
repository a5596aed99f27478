/*
 * Gives the rest of the app read access to a movie database shipped in the app's assets.
 * openDatabase copies data.db from the assets into the package's databases folder on first use and
 * then opens that file. Each static query builds its own SQLdm, opens the database through
 * App.getContext(), reads the moviemodel table into DataModel objects, and closes both the cursor
 * and the database before returning. Callers get a new list on every call, and an empty list
 * rather than null when opening fails.
 */
package com.velvinia.television.player.util;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.velvinia.television.player.App;
import com.velvinia.television.player.entity.DataModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds no state; each query creates an instance only to call openDatabase, so the database file
 * is all that the calls share.
 */
public class SQLdm {
    //打开数据库的方法
    public SQLiteDatabase openDatabase(Context context) {
        //是在你的项目的databases文件夹中
        String pathStr = "/data/data/" + context.getPackageName() + "/databases";
        // For a package p this resolves to /data/data/p/databases/data.db; both the existence
        // check and the rename target use this path.
        String databaseFileName = pathStr + "/data.db";
        File file = new File(databaseFileName);
        if (file.exists()) {
            Log.i("test", "存在数据库");
            // Once the file is present it is opened as it stands and never copied again, so later
            // changes to the asset are not picked up while this file exists.
            return SQLiteDatabase.openOrCreateDatabase(file, null);
        } else {
            File filePath = new File(pathStr);
            Log.i("test", "pathStr=" + filePath);
            // mkdir creates only the last folder and also returns false when the folder already
            // exists, so this branch only logs and the copy still runs; a real failure shows up as
            // an IOException when the tmp file is opened.
            if(filePath.mkdir()){
                Log.i("test", "创建成功");
            } else {
                Log.i("test", "创建失败");
            }
            // The copy goes to data.db.tmp and takes the name data.db only once it is whole, so a
            // copy cut short is made again on the next run.
            File tmp = new File(databaseFileName + ".tmp");
            // try-with-resources closes both streams even when a read or write throws; an
            // IOException returns null and leaves the partial .tmp file, which the next call's
            // FileOutputStream overwrites.
            try (InputStream is = context.getAssets().open("data.db");
                 FileOutputStream fos = new FileOutputStream(tmp)) {
                Log.i("test", "" + is);
                //这个流中的内容源自assets中名为data.db的数据库
                // The asset is copied in 1024-byte blocks until read returns -1 at the end of the
                // stream.
                byte[] buffer = new byte[1024];
                int count = 0;
                //每次读取的字节的数量
                while ((count = is.read(buffer)) > 0) {
                    fos.write(buffer, 0, count);
                }
                fos.flush();
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
            // A failed rename returns null, which every query below turns into an empty list.
            if (!tmp.renameTo(file)) {
                return null;
            }
            // The file now exists, so this second call takes the first branch and opens it; the
            // recursion goes only one level deep.
            return openDatabase(context);
        }
    }

    /**
     * Returns every row whose rating text contains "9.", such as "9.2", and not "8.9". The list is
     * empty when nothing matches or the database can't be opened.
     */
    public static List<DataModel> queryDataByScore() {
        SQLdm sdm = new SQLdm();
        SQLiteDatabase db = sdm.openDatabase(App.getContext());
        // A null database means the copy or the rename failed; the caller then gets a new empty
        // list.
        if (db == null) {
            return new ArrayList<>();
        }
        String sql = "select * from moviemodel where rating like ? ";
        // The pattern is bound as an argument, not spliced into the SQL; in LIKE the dot is a
        // plain character and % matches any run of characters.
        Cursor cursor = db.rawQuery(sql,new String[]{"%9.%"});
        List<DataModel> dataModelList = new ArrayList<>();
        // moveToFirst returns false on an empty result, which skips the do-while, so no row is
        // read from an empty cursor; each column is looked up by name on every row.
        if (cursor.moveToFirst()){
            do {
                DataModel dataModel = new DataModel();
                dataModel.title = cursor.getString(cursor.getColumnIndex("name"));
                dataModel.des = cursor.getString(cursor.getColumnIndex("story"));
                dataModel.img = cursor.getString(cursor.getColumnIndex("img"));
                dataModel.content = cursor.getString(cursor.getColumnIndex("content"));
                dataModel.movieContentType = cursor.getString(cursor.getColumnIndex("movieContentType"));
                dataModel.movieType = cursor.getString(cursor.getColumnIndex("movieType"));
                dataModel.rating = cursor.getString(cursor.getColumnIndex("rating"));
                dataModel.directors = cursor.getString(cursor.getColumnIndex("directors"));
                dataModel.actors = cursor.getString(cursor.getColumnIndex("actors"));
                dataModel.locationName = cursor.getString(cursor.getColumnIndex("locationName"));
                dataModelList.add(dataModel);
            }while (cursor.moveToNext());
        }
        // The cursor is closed before the database on each call, and the returned DataModel
        // objects hold only Strings, so they outlive the connection.
        cursor.close();
        db.close();
        return dataModelList;
    }

    public static List<DataModel> queryDataByType(String type) {
        SQLdm sdm = new SQLdm();
        SQLiteDatabase db = sdm.openDatabase(App.getContext());
        if (db == null) {
            return new ArrayList<>();
        }
        // SQLite reads LIMIT 20,111 as offset 20 and count 111: the first 20 matches are skipped
        // and at most 111 follow, so with 25 matches only matches 21 to 25 come back.
        String sql = "select * from moviemodel where movieType like ? limit 20,111";
        // The type is wrapped in %…%, so Drama also matches Crime/Drama; any % or _ inside type
        // acts as a wildcard, an empty type matches every non-null movieType, and a null type
        // becomes the text null.
        Cursor cursor = db.rawQuery(sql,new String[]{"%"+type+"%"});
        List<DataModel> dataModelList = new ArrayList<>();
        if (cursor.moveToFirst()){
            do {
                DataModel dataModel = new DataModel();
                dataModel.title = cursor.getString(cursor.getColumnIndex("name"));
                dataModel.des = cursor.getString(cursor.getColumnIndex("story"));
                dataModel.img = cursor.getString(cursor.getColumnIndex("img"));
                dataModel.content = cursor.getString(cursor.getColumnIndex("content"));
                dataModel.movieContentType = cursor.getString(cursor.getColumnIndex("movieContentType"));
                dataModel.movieType = cursor.getString(cursor.getColumnIndex("movieType"));
                dataModel.rating = cursor.getString(cursor.getColumnIndex("rating"));
                dataModel.directors = cursor.getString(cursor.getColumnIndex("directors"));
                dataModel.actors = cursor.getString(cursor.getColumnIndex("actors"));
                dataModel.locationName = cursor.getString(cursor.getColumnIndex("locationName"));
                dataModelList.add(dataModel);
            }while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return dataModelList;
    }
    /**
     * Works like queryDataByType but matches on movieContentType, with the same offset of 20 and
     * cap of 111 rows.
     */
    public static List<DataModel> queryDataByContentType(String type) {
        SQLdm sdm = new SQLdm();
        SQLiteDatabase db = sdm.openDatabase(App.getContext());
        if (db == null) {
            return new ArrayList<>();
        }
        String sql = "select * from moviemodel where movieContentType like ? limit 20,111";
        Cursor cursor = db.rawQuery(sql,new String[]{"%"+type+"%"});
        List<DataModel> dataModelList = new ArrayList<>();
        if (cursor.moveToFirst()){
            do {
                DataModel dataModel = new DataModel();
                dataModel.title = cursor.getString(cursor.getColumnIndex("name"));
                dataModel.des = cursor.getString(cursor.getColumnIndex("story"));
                dataModel.img = cursor.getString(cursor.getColumnIndex("img"));
                dataModel.content = cursor.getString(cursor.getColumnIndex("content"));
                dataModel.movieContentType = cursor.getString(cursor.getColumnIndex("movieContentType"));
                dataModel.movieType = cursor.getString(cursor.getColumnIndex("movieType"));
                dataModel.rating = cursor.getString(cursor.getColumnIndex("rating"));
                dataModel.directors = cursor.getString(cursor.getColumnIndex("directors"));
                dataModel.actors = cursor.getString(cursor.getColumnIndex("actors"));
                dataModel.locationName = cursor.getString(cursor.getColumnIndex("locationName"));
                dataModelList.add(dataModel);
            }while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return dataModelList;
    }
    /**
     * Picks rows by position only: LIMIT 520,525 skips the first 520 rows and returns up to 525
     * more, in whatever order SQLite scans the table, since there is no ORDER BY.
     */
    public static List<DataModel> queryJieShao() {
        SQLdm sdm = new SQLdm();
        SQLiteDatabase db = sdm.openDatabase(App.getContext());
        if (db == null) {
            return new ArrayList<>();
        }
        String sql = "select * from moviemodel limit 520,525";
        Cursor cursor = db.rawQuery(sql,null);
        List<DataModel> dataModelList = new ArrayList<>();
        if (cursor.moveToFirst()){
            do {
                DataModel dataModel = new DataModel();
                dataModel.title = cursor.getString(cursor.getColumnIndex("name"));
                dataModel.des = cursor.getString(cursor.getColumnIndex("story"));
                dataModel.img = cursor.getString(cursor.getColumnIndex("img"));
                dataModel.content = cursor.getString(cursor.getColumnIndex("content"));
                dataModel.movieContentType = cursor.getString(cursor.getColumnIndex("movieContentType"));
                // movieType is not read here or in queryData, so these objects keep the value
                // DataModel gives that field on construction.
                dataModel.rating = cursor.getString(cursor.getColumnIndex("rating"));
                dataModel.directors = cursor.getString(cursor.getColumnIndex("directors"));
                dataModel.actors = cursor.getString(cursor.getColumnIndex("actors"));
                dataModel.locationName = cursor.getString(cursor.getColumnIndex("locationName"));
                dataModelList.add(dataModel);
            }while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return dataModelList;
    }

    public static List<DataModel> queryData() {
        SQLdm sdm = new SQLdm();
        SQLiteDatabase db = sdm.openDatabase(App.getContext());
        if (db == null) {
            return new ArrayList<>();
        }
        // Reads the whole table with no filter or limit, so every row is built in memory at once
        // and the list grows with the table.
        String sql = "select * from moviemodel";
        Cursor cursor = db.rawQuery(sql,null);
        List<DataModel> dataModelList = new ArrayList<>();
        if (cursor.moveToFirst()){
            do {
                DataModel dataModel = new DataModel();
                dataModel.title = cursor.getString(cursor.getColumnIndex("name"));
                dataModel.des = cursor.getString(cursor.getColumnIndex("story"));
                dataModel.img = cursor.getString(cursor.getColumnIndex("img"));
                dataModel.content = cursor.getString(cursor.getColumnIndex("content"));
                dataModel.movieContentType = cursor.getString(cursor.getColumnIndex("movieContentType"));
                dataModel.rating = cursor.getString(cursor.getColumnIndex("rating"));
                dataModel.directors = cursor.getString(cursor.getColumnIndex("directors"));
                dataModel.actors = cursor.getString(cursor.getColumnIndex("actors"));
                dataModel.locationName = cursor.getString(cursor.getColumnIndex("locationName"));

                dataModelList.add(dataModel);
            }while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return dataModelList;
    }
}
