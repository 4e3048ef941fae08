/*
 * Shows the detail page for one service point chosen by two intent extras: the outer index picks
 * the category and the inner index picks the entry within it. onCreate reads both extras before
 * fillData runs. fillData matches the pair against fixed bilingual records, splits each record on
 * '#' into fields, and writes them into paired local and English text views. Category "0" fills
 * all four fields in both languages; the other category fills only name and hours and hides the
 * address and phone rows.
 */
package com.zenrevio.aty.service;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cdairport.www.R;

public class ShowBankAty extends Activity{

	/**
	 * Category index read from the "presentclick" extra and compared as text: "0" selects the bank
	 * records and "1" the post office record.
	 */
	private String presentClick;
	/**
	 * Entry index within the category, read under the key "clildclick"; "0" to "4" select bank
	 * records, and only "0" is matched under category "1".
	 */
	private String childClick;
	
	// Each entry is "name#hours#address#phone"; the post office entry has no phone
	private String bocInfoZh = "中国银行 双流机场支行#周一至周五，节假日不营业\n对私 08:30-17:00\n对公 08:30-12:00\u300014:00-17:30#四川省机场集团有限公司办公楼商务楼内#028-85206531";
	private String bocInfoEn = "Shuangliu Airport Branch of\nBank of China#Private 08:30-17:00 from Monday to Friday\nCorporate 08:30-12:00 and 14:00-17:30 \nNo Business on Holidays#Inside Office & Business Building\nof Sichuan Airport Co., Ltd.#028-85206531";
	private String icbcInfoZh = "中国工商银行 双流机场支行#周一至周五09:00-17:00，节假日不营业#四川省机场集团有限公司办公楼商务楼内#028-85206527" ;
	private String icbcInfoEn = "Shuangliu Airport Branch of Industrial and Commercial Bank of China#09:00-17:00 from Monday to Friday\nNo Business on Holidays#Inside Office & Business Building of\nSichuan Airport Co., Ltd.#028-85206527";
	private String ccbInfoZh = "中国建设银行 双流机场支行#周一至周五 08:40-17:00，节假日不营业#四川省机场集团有限公司办公楼商务楼内#028-85207802";
	private String ccbInfoEn = "Shuangliu Airport Branch of China Construction Bank#08:40-17:00 from Monday to Friday\nNo Business on Holidays#Inside Office & Business Building of\nSichuan Airport Co., Ltd.#028-85207802";
	private String bankOfCommInfoZh = "交通银行 成都双流支行机场分理处#08:30-17:00，节假日不营业#成都双流机场航材大厦底楼#028-85703515";
	private String bankOfCommInfoEn = "Airport Sub-branch, Shuangliu Chengdu Branch of Bank of Communications#08:30-17:00 , No Business on Holidays#Ground Floor of Hangcai Mansion,\nChengdu Shuangliu Airport.#028-85703515";
	private String chengduBankInfoZh = "成都银行 机场支行#09:00-17:00，节假日不营业#四川省双流县东升镇双流国际机场中国航空油料有限责任公司成都分公司行政办公大楼，具体地址详见机场周边地图#028-85703976";
	private String chengduBankInfoEn = "Airport Branch of Bank of Chengdu#09:00-17:00, No Business on Holidays#Executive Office Building, Chengdu Branch of China National Aviation Limited Liability Company, Shuangliu International Airport, Dongsheng Town, Shuangliu County, Sichuan. See the map of area surrounding the airport for the specific.#028-85703976";
	private String postOfficeInfoZh = "中国邮政 机场邮政所#09:00-15:30，节假日不营业#具体地址详见机场周边地图";
	private String postOfficeInfoEn = "Airport Post Shop of China Post#09:00-15:30, No Business on Holidays# See the map of area surrounding the airport for the specific address.";
	/**
	 * Fields of the chosen local-language record after splitting: index 0 is the name, 1 the
	 * hours, 2 the address, 3 the phone.
	 */
	private String[] infoarray;
	/**
	 * Fields of the English record, in the same order as infoarray.
	 */
	private String[] earray;
	
	private void fillData(){
		ImageView back;
		TextView name,time,add,tel;
		TextView nameEn,timeEn,addEn,telEn;
		LinearLayout istel,istel_en,isadd,isadd_en;
		back = (ImageView) findViewById(R.id.iv_show_fac_back);
		name = (TextView) findViewById(R.id.tv_show_fac_name);
		time = (TextView) findViewById(R.id.tv_show_fac_time);
		add = (TextView) findViewById(R.id.tv_show_fac_add);
		tel = (TextView) findViewById(R.id.tv_show_fac_tel);
		nameEn = (TextView) findViewById(R.id.tv_show_fac_name_en);
		timeEn = (TextView) findViewById(R.id.tv_show_fac_time_en);
		addEn = (TextView) findViewById(R.id.tv_show_fac_add_en);
		telEn = (TextView) findViewById(R.id.tv_show_fac_tel_en);
		istel = (LinearLayout) findViewById(R.id.tv_show_fac_istel);
		istel_en = (LinearLayout) findViewById(R.id.tv_show_fac_istel_en);
		isadd = (LinearLayout) findViewById(R.id.tv_show_fac_isadd);
		isadd_en= (LinearLayout) findViewById(R.id.tv_show_fac_isadd_en);
		// Worked case: presentClick "0" and childClick "2" reach the third branch. Splitting on
		// '#' yields four fields per language, and the embedded newlines stay inside their fields,
		// so indexes 0 to 3 below all exist.
		if(presentClick.equals("0")&&childClick.equals("0")){
			infoarray = bocInfoZh.split("#");
			earray = bocInfoEn.split("#");
		}else if(presentClick.equals("0")&&childClick.equals("1")){
			infoarray = icbcInfoZh.split("#");
			earray = icbcInfoEn.split("#");
		}else if(presentClick.equals("0")&&childClick.equals("2")){
			infoarray = ccbInfoZh.split("#");
			earray = ccbInfoEn.split("#");
		}else if(presentClick.equals("0")&&childClick.equals("3")){
			infoarray = bankOfCommInfoZh.split("#");
			earray = bankOfCommInfoEn.split("#");
		}else if(presentClick.equals("0")&&childClick.equals("4")){
			infoarray = chengduBankInfoZh.split("#");
			earray = chengduBankInfoEn.split("#");
		}else if(presentClick.equals("1")&&childClick.equals("0")){
			infoarray = postOfficeInfoZh.split("#");
			earray = postOfficeInfoEn.split("#");
		}
		// Only the category is tested here, so the indexes read must fit the record chosen above.
		// Bank records split into four fields; the post office record splits into three, of which
		// only the first two are shown.
		if(presentClick.equals("0")){
			name.setText(infoarray[0]);
			time.setText(infoarray[1]);
			add.setText(infoarray[2]);
			tel.setText(infoarray[3]);
			nameEn.setText(earray[0]);
			timeEn.setText(earray[1]);
			addEn.setText(earray[2]);
			telEn.setText(earray[3]);
		}
		else{
			name.setText(infoarray[0]);
			time.setText(infoarray[1]);
			// The post office has no phone and shows no address rows.
			isadd.setVisibility(View.GONE);
			isadd_en.setVisibility(View.GONE);
			istel.setVisibility(View.GONE);
			nameEn.setText(earray[0]);
			timeEn.setText(earray[1]);
			istel_en.setVisibility(View.GONE);
		}
		
		back.setOnClickListener(new ShowBankClickListener(this));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_show_fac_aty);
		// Both extras must be read before fillData runs, because every branch in fillData compares
		// them directly.
		presentClick = getIntent().getStringExtra("presentclick"); 
		childClick = getIntent().getStringExtra("clildclick");
		fillData();
	}
}
