/*
 * Defines the schema of the database file "Airport.db" at version 1 for SQLiteOpenHelper. The
 * helper calls onCreate when the database is first created and onUpgrade when the version number
 * passed to super is raised. The five table names and their column names must match the strings
 * AirportDao uses.
 */
package com.zenrevio.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class AirportDbHelper extends SQLiteOpenHelper 
{
    public AirportDbHelper(Context context) 
    {
        // Raising the 1 makes the next open run onUpgrade, which wipes all stored data.
        super(context, "Airport.db", null, 1); 
    }
        
    @Override
    public void onCreate(SQLiteDatabase db)
    { 
        // execute create table sql statement
        try
        { 
            // Each table gets an autoincrement _id plus NOT NULL text columns, and no column is
            // declared unique.
            db.execSQL("create table airname( _id integer primary key autoincrement, _code text not null, _name text not null,_name_en"
                     +" text not null,_full_name text not null,_full_name_en text not null);"); 
            db.execSQL("create table airline(_id integer primary key autoincrement, _iaia_code text not null,_name text not null,_name_en text not null);"); 
            db.execSQL("create table airfocus( _id integer primary key autoincrement, _flno text not null,_flid text not null,_sodt text not null,_name text not null,_name_en text not null,_type text not null);"); 
            db.execSQL("create table airremind( _id integer primary key autoincrement, _flno text not null,_flid text not null,_time text not null,_name text not null,_name_en text not null,_type text not null,_status text not null);");
            db.execSQL("create table country( _id integer primary key autoincrement, _country text not null,_country_en text not null);"); 
        }
        catch(Exception e)
        { 
            // An exception is only printed: tables after the failing statement are not created,
            // and onCreate still returns normally.
            System.out.println("创建表错误"); 
        } 
    }
    
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) 
    {
        // drop the tables and create them again
        db.execSQL("DROP TABLE IF EXISTS " + "airname");
        db.execSQL("DROP TABLE IF EXISTS " + "airline"); 
        db.execSQL("DROP TABLE IF EXISTS " + "airfocus"); 
        db.execSQL("DROP TABLE IF EXISTS " + "airremind"); 
        db.execSQL("DROP TABLE IF EXISTS " + "country");
        // Rebuilds the empty schema; everything in the five tables, airfocus and airremind rows
        // included, is lost.
        this.onCreate(db); 
    }
        
}
