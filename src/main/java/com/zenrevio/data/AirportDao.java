/*
 * Stores and reads the app's local SQLite data in five tables: country, airname, airline, airfocus
 * and airremind, the last two keyed by a flight id string. The constructor only builds the
 * AirportDbHelper. open() must run before any insert, update, delete or query, because all of them
 * use the db field it sets. close() releases the database through the helper. Inserts go through
 * ContentValues, and each query returns a Cursor that the caller reads and then closes.
 */
package com.zenrevio.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class AirportDao
{ 
    AirportDbHelper helper;
    /**
     * Null until open() runs; every data method below dereferences it.
     */
    SQLiteDatabase db;
    Context context;

    public AirportDao(Context context)
    { 
        this.context = context; 
        helper = new AirportDbHelper(this.context); 
    }
    
    public AirportDao open()
    {
        // The first time getWritableDatabase finds no database, it runs AirportDbHelper.onCreate
        // to build the tables; it throws if the database cannot be opened.
        db = helper.getWritableDatabase(); 
        return null; 
    }
    
    public void close()
    { 
        // This closes the database the helper opened, but db still refers to it, so open() must
        // run again before further calls.
        helper.close(); 
    }
    
    public void insertCountry(String country,String country_en)
    { 
        ContentValues cv = new ContentValues();
        cv.put("_country", country);
        cv.put("_country_en", country_en);
        // A null argument breaks the column's NOT NULL rule; insert then returns -1 without
        // throwing, and no row is added. The same holds for every insert method here.
        db.insert("country", null, cv);
    }
    
    public void insertAirname(String _code,String _name,String _name_en,String _full_name,String _full_name_en) 
    {
        ContentValues cv = new ContentValues(); 
        cv.put("_code",_code);
        cv.put("_name",_name);
        cv.put("_name_en",_name_en);
        cv.put("_full_name", _full_name);
        cv.put("_full_name_en", _full_name_en);
        // Each call adds a new row even when _code already exists, because no column in the table
        // is unique.
        db.insert("airname", null, cv); 
    }
    
    public void insertAirline(String _iaia_code,String _name,String _name_en)
    {
          ContentValues cv = new ContentValues();
          cv.put("_iaia_code", _iaia_code);
          cv.put("_name", _name); 
          cv.put("_name_en", _name_en);
          // searchAirlines later returns _iaia_code as cursor column 0.
          db.insert("airline", null, cv);
    }
    
    public void insertAirfocus(String _flno, String _flid,String _sodt,String _name, String _name_en, String _type)
    {
          ContentValues cv = new ContentValues();
          cv.put("_flno", _flno);
          cv.put("_flid", _flid);
          cv.put("_sodt", _sodt);
          cv.put("_name", _name); 
          cv.put("_name_en", _name_en); 
          cv.put("_type", _type); 
          // Rows are not unique per _flid, so inserting the same flight twice gives two rows, and
          // deleteAirfocus later removes both together.
          db.insert("airfocus",null,cv);
    }
    
    public void insertAirremind(String _flno, String _flid,String _time,String _name, String _name_en, String _type, String _status)
    {

          ContentValues cv = new ContentValues();
          cv.put("_flno", _flno);
          cv.put("_flid", _flid);
          cv.put("_time", _time);
          cv.put("_name", _name); 
          cv.put("_name_en", _name_en); 
          cv.put("_type", _type); 
          cv.put("_status", _status); 
          // updateRemind and deleteAirremind find this row again by _flid.
          db.insert("airremind",null,cv);
    }
    
    public void updateRemind(String _flid,String _status,String _time)
    {
    	ContentValues cv = new ContentValues(); 
    	cv.put("_time", _time);
        cv.put("_status", _status);
        // Changes _time and _status on every airremind row with this _flid; an unknown id changes
        // nothing, and the other columns keep their values.
        db.update("airremind",cv, "_flid=?",new String[]{_flid});
    }
    
    public void clearAll()
    {
        // Empties only the three reference tables, so airfocus and airremind rows survive;
        // deleting rows does not reset the autoincrement _id counters.
        db.delete("country", null, null);
        db.delete("airname", null, null);
        db.delete("airline", null, null);
        
    }
    
    public void deleteAirremind(String flid)
    {
    	// Removes every row with this flid; zero matches is not an error.
    	db.delete("airremind", "_flid=?", new String[]{flid});
    }
    
    public void deleteAirfocus(String flid)
    {
    	db.delete("airfocus", "_flid=?", new String[]{flid});
    }
    
    public Cursor queryFocusFlno(String flid)
    {
        // The cursor holds only the _flno column, one row per matching record, and is empty when
        // the id is unknown.
        return db.query("airfocus", new String[]{"_flno"}, "_flid=?", new String[]{flid},null,null,null); 
    }
    
    public Cursor queryRemindFlno(String flid)
    {
        return db.query("airremind", new String[]{"_flno"}, "_flid=?", new String[]{flid},null,null,null); 
    }
    
    public Cursor queryCountries()
    {
        // Column 0 is _country and column 1 is _country_en; with no ORDER BY, rows come in no set
        // order.
        return db.query("country", new String[]{"_country", "_country_en"}, null, null,  null, null, null); 
    }
    
    public Cursor searchAirlines(String k)
    {
        // The word is doubled so that one array c can feed both halves of the WHERE clause: the
        // first k.length() arguments bind to the _name placeholders and the next k.length() to the
        // _name_en ones. For k = "ab", K = "abab" and c = {"%a%", "%b%", "%a%", "%b%"}. The clause
        // is ( _name like ? and _name like ? ) or ( _name_en like ? and _name_en like ? ). A row
        // matches when either name contains every character of k, in any order and not necessarily
        // adjacent.
        String K = k+k;
        // An empty k leaves c empty while each half of the clause still holds one placeholder, so
        // callers should pass at least one character.
        String c[] = new String[K.length()];
        for(int i = 0;i<c.length;i++)
        {
            c[i] = "%"+K.charAt(i)+"%";
        }
        String name = "( _name like ? ";
        // The loop starts at 1 because the first placeholder is already in the string, which gives
        // exactly k.length() placeholders per column. A repeated character, as in "aa", just
        // repeats the same test, so one occurrence in the name is enough.
        for(int i = 1;i<k.length();i++)
        {
            name += " and ";
            name += " _name like ? ";
        }
        name += ")";
        String name_en = "( _name_en like ? ";
        for(int i = 1;i<k.length();i++)
        {
            name_en += " and ";
            name_en += " _name_en like ? ";
        }
        name_en += ")";
        return db.query("airline", new String[]{"_iaia_code", "_name", "_name_en"}, name+" or "+name_en, c,  null, null, null);
    }

    public Cursor searchAirnames(String k)
    {
        // Same doubled-argument scheme as searchAirlines, applied to _full_name and _full_name_en;
        // matching rows return _code, _full_name and _full_name_en in that order.
        String K = k+k;
        String c[] = new String[K.length()];
        for(int i = 0;i<c.length;i++)
        {
            c[i] = "%"+K.charAt(i)+"%";
        }
        String full_name="( _full_name like ? ";
        for(int i = 1;i<k.length();i++)
        {
            full_name+=" and ";
            full_name+=" _full_name like ? ";
        }
        full_name+=")";
        String full_name_en="( _full_name_en like ? ";
        for(int i = 1;i<k.length();i++)
        {
            full_name_en+=" and ";
            full_name_en+=" _full_name_en like ? ";
        }
        full_name_en+=")";
        return db.query("airname", new String[]{"_code", "_full_name", "_full_name_en"}, full_name+" or "+full_name_en, c,  null, null, null);
    }
    
    public Cursor queryAirfocus()
    {
        // This column order fixes the cursor indexes callers read: _flno 0, _flid 1, _sodt 2,
        // _name 3, _name_en 4, _type 5.
        return db.query("airfocus",new String[]{"_flno","_flid","_sodt","_name","_name_en","_type"}, null, null, null, null, null);
    }
    
    public Cursor queryAirremind()
    {
        // Cursor indexes: _flno 0, _flid 1, _time 2, _name 3, _name_en 4, _type 5, _status 6.
        return db.query("airremind",new String[]{"_flno","_flid","_time","_name","_name_en","_type","_status"}, null, null, null, null, null);
    }
    
}
