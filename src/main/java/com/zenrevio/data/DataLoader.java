/*
 * Reads three comma-separated text assets into lists of airlines, stations and countries on its
 * own thread, writes every parsed row to the database through AirportDao, then broadcasts an
 * intent so a waiting screen can continue. run() creates the DAO and then calls loadAllData(). A
 * read error in one asset only ends that file, and rows parsed before it are still written.
 */
package com.zenrevio.data;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;

import com.zenrevio.model.AirportInfo;
import com.zenrevio.model.KeyValue;
import com.zenrevio.model.StringTriple;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class DataLoader extends Thread {
	Context context;
	private ArrayList airlines, stations, countries;
	/**
	 * Set only in run(), so loadAllData has to be reached through run() or open() finds no DAO.
	 */
	private AirportDao dbHelper;

	public DataLoader(Context context) {
		this.context = context;
	}

	/**
	 * 加载全部数据
	 */
	public void loadAllData() {
		AssetManager assetManager = context.getAssets();
		AirportInfo info = null;
		airlines = new ArrayList();
		stations = new ArrayList();
		countries = new ArrayList();
		try {
			InputStreamReader inputReader = null;
			inputReader = new InputStreamReader(
					assetManager.open("airline"), "UTF-8");

			BufferedReader bufReader = new BufferedReader(inputReader);
			String line = "";
			while ((line = bufReader.readLine()) != null) {
				// split drops trailing empty fields, so a line such as "A,B,C," yields three parts
				// and is skipped by the length check below rather than stored with an empty last
				// column.
				String strarr[] = line.split(",");
				StringTriple airline = new StringTriple();
				// Only lines with exactly four fields are kept, and the second field is not
				// stored.
				if (strarr != null && strarr.length == 4) {
					airline.setFirst(strarr[0]);
					airline.setSecond(strarr[2]);
					airline.setThird(strarr[3]);
					System.out.println("---" + strarr[2]);
					airlines.add(airline);
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}

		try {
			InputStreamReader inputReader = null;
			inputReader = new InputStreamReader(
					assetManager.open("airstation"), "UTF-8");

			BufferedReader bufReader = new BufferedReader(inputReader);
			String line = "";
			while ((line = bufReader.readLine()) != null) {
				String strarr[] = line.split(",");
				info = new AirportInfo();
				// Exactly five fields are required; shorter or longer lines, including blank ones,
				// are dropped.
				if (strarr != null && strarr.length == 5) {
					info.setCode(strarr[0]);
					info.setName(strarr[1]);
					info.setNameEn(strarr[2]);
					info.setFullName(strarr[3]);
					info.setFullNameEn(strarr[4]);
					stations.add(info);
				}
				
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		try {
			InputStreamReader inputReader = null;
			inputReader = new InputStreamReader(
					assetManager.open("country"), "UTF-8");

			BufferedReader bufReader = new BufferedReader(inputReader);
			String line = "";
			while ((line = bufReader.readLine()) != null) {
				String strarr[] = line.split(",");
				KeyValue country = new KeyValue();
				if (strarr != null && strarr.length == 2) {
					// The key comes from the second column and the value from the first, reversing
					// file order; both are trimmed only when inserted.
					country.setKey(strarr[1]);
					country.setValue(strarr[0]);
					countries.add(country);
				}
				
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		System.out.println("-------读取完成-------");
		dbHelper.open();
		//写入数据库
		for(int index=0;index<stations.size();index++){
			dbHelper.insertAirname(((AirportInfo) stations.get(index)).getCode(), ((AirportInfo) stations.get(index)).getName(),
					((AirportInfo) stations.get(index)).getNameEn(), ((AirportInfo) stations.get(index)).getFullName(),
					((AirportInfo) stations.get(index)).getFullNameEn());
		}
		for (int index=0;index<airlines.size();index++){
			dbHelper.insertAirline(((StringTriple) airlines.get(index)).getFirst(), ((StringTriple) airlines.get(index)).getSecond(), ((StringTriple) airlines.get(index)).getThird());
		}
		 for (int index=0;index<countries.size();index++){
			 dbHelper.insertCountry(((KeyValue) countries.get(index)).getKey().trim(), ((KeyValue) countries.get(index)).getValue().trim());
		 }
		 dbHelper.close();
		 System.out.println("-------写入完成-------");
		 // Sent after close(), so a receiver sees it only once every row is written.
		 context.sendBroadcast(new Intent("com.start.logoactivity"));
	}

	@Override
	public void run() {
		super.run();
		dbHelper = new AirportDao(context);
		loadAllData();
	}

}
