/*
 * Shows a two-tab passenger notice screen in an ExpandableListView. The left tab holds baggage
 * notices and the right tab holds entry rules, each built from parallel title, icon and notice
 * arrays. Clicking a tab restyles both tabs and gives the list a new PassengersNoticeAdapter for
 * that tab's arrays. highlightGroup and resetGroupColors rebuild the package-visible groupColors
 * list and then notify the adapter to redraw. The back button replaces this screen in the parent
 * ActivityGroup's ViewFlipper with a FlightGuideaty view. initViews must run before any group
 * method is called, because its simulated left-tab click creates the first adapter.
 */
package com.zenrevio.aty.guide;

import android.app.Activity;
import android.app.ActivityGroup;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.cdairport.www.R;

import java.util.ArrayList;

public class PassengersNoticeAty extends Activity implements View.OnClickListener {
	private TextView leftLabel;
	private TextView rightLabel;
	private ImageView leftIcon;
	private ImageView rightIcon;
	/**
	 * Package-visible, not private, so other classes in this package can reach the list.
	 */
	ExpandableListView expandableList;
	private ImageView backButton;
	/**
	 * Raw list of hex color strings, one per group index. Each highlight or reset call replaces
	 * the whole list rather than editing it.
	 */
	ArrayList groupColors;
	/**
	 * Adapter for the tab now shown. It is null until the left tab click in initViews, and each
	 * tab click replaces it.
	 */
	PassengersNoticeAdapter adapter;
	/**
	 * The left arrays are parallel: index i of the titles, icons and notices arrays all describe
	 * group i. They hold two groups, each with one icon and one notice string, so their lengths
	 * must stay equal.
	 */
	private String [] leftTitles = {"手提行李 Carry-on Baggage","托运行李 Checked-in Baggage"};
	private int [] [] leftIcons = { {R.drawable.passengers_notice_left_one},{R.drawable.passengers_notice_left_two} };
	private String [][] leftNotices = {
			{"* 部分航空公司有特殊重量限制规定\n* Some airlines have special weight restrictions for baggages.\n"
			},
			{"* 以上限制为一般规定，各航空公司可能有自己的标准。\n* These are general regulations. Airlines may have independent standards.\n"
			},
	};
	/**
	 * The right tab uses the same parallel layout with four groups. All four reuse the same icon,
	 * and each group has one long notice string.
	 */
	private String [] rightTitles = {"落地签\nVisa-on-arrival","禁止入境物品\nForbidden Entry Items",
			"允许入境物品(需申报检疫)\nPermitted Entry Items(Declare Quarantine)","入境海关\nEntry Customs"};
	private int [] [] rightIcons = { {R.drawable.px_white},{R.drawable.px_white}
			,{R.drawable.px_white},{R.drawable.px_white} };
	private String [][] rightNotices = {
			{"您知道哪些属于落地签吗？\n\n1、中方临时决定邀请来华参加交易会。\n2、应邀来华参加投标或者正式签订经贸合同的。\n3、按约来华监装出口、进口商检或参加合同验收的。\n4、应邀参加设备安装或者工程抢修的。\n5、应中方要求来华解决索赔问题的。\n6、应邀来华提供科技咨询的。\n7、应邀来华团、组办妥签证后，经中方同意临时增换的。\n8、看望危急病人或处理丧事的。\n9、直接过境人员由于不可抗拒的原因不能在24小时内乘原机离境或者改乘其它交通工具离境的。\n10、其他被邀请又确实来不及在中国驻外机关早请签证，并持有指定的主管部门同意在口岸申办签证的函电的。\n\n\nDo you know which passengers can apply for visa-on-arrival?\n\n1. Passengers who are invited in short notice to attend trade fairs in China.\n2. Passengers who are invited to participate in bids or sign official trade contracts in China.\n3. Passengers who inspect export/import merchandise or attend contract approval in China.\n4.  Passengers who are invited to assist equipment installation or urgent repairs.\n5. Passengers who are invited to settle claim issues in China.\n6. Passengers who are invited to provide scientific and technical consultation in China.\n7. Passengers approved by the Chinese host to temporarily supplement or replace other persons in a delegation that has already acquired the necessary visas.\n8. Passengers who visit patients in critical conditions or handle funeral affairs.\n9. Direct transit passengers who are unable to leave China via pre-arranged flights.\n10. Passengers who are invited to China but do not have enough time to apply for visas by designated authority, and in possession of letters certifying approval for visa-on-arrival by designated authority.\n"

			},
			{"一、根据《中国入境检验检疫须知》下列物品禁止入境\n\n1、人血及其制品\n2、水果、辣椒、茄子、西红柿\n3、动物尸体及标本\n4、土壤\n5、动物病原体、害虫及其它有害生物\n6、活动物（伴侣犬、猫除外）及动物精液、受精卵、胚胎等遗传物质\n7、蛋、皮张、鬃毛类、蹄骨角类、油脂类、动物肉类（含脏器类）及其制品，鲜奶、奶酪黄油、奶油、乳清粉、蚕蛹、蚕卵、动物血液及其制品，水生动物产品\n8、转基因生物材料\n9、废旧服装\n\nDo you know which items are forbidden for entry?\nAccording to Notice on inspections & Quarantines for Entry into China, the following items are prohibited for entry:\n1. Human blood and related products.\n2.Fruits, chili peppers, eggplants and tomatoes.\n3. Animal carcasses and specimens.\n4. Soil.\n5. Animal pathogens, insects and other harmful organism.\n6.Live animals (except pet dogs and cats), animal’s genetic material, including but not limited to semen, fertilized egg and embryo.\n7. Eggs, pelts, horse bristles, hoofs, animal fat, meat(including organs) and related products, fresh milk, cheese, butter, cream, whey powder, silkworm chrysalis, silkworm eggs, animal blood and related products, and aquatic animal products.\n8. Transgenic biological material.\n9.  Dilapidated clothing.\n\n\n二、根据中国海关相关规定，下列物品禁止入境\n1、各种武器、仿真武器、弹药及爆炸物品。\n2、伪造的货币及伪造的有价证券。\n3、对中国政治、经济、文化、道德有害的印刷品、胶卷、计算机存储介质及其他物品。\n4、各种烈性毒药\n5、鸦片、吗啡、海洛因、大麻以及其他能使人成瘾的麻醉品、精神药物。\n6、新鲜水果、茄科蔬菜、活动物 （伴侣犬、猫除外）、动物产品、动植物病原体和害虫及其有害生物、动物尸体、土壤、转基因生物材料、动植物疫情流行的国家和地区的有关动植物及其产品和其它应检物。\n7、有碍人畜健康的，来自疫区的以及其他能传播疾病的食品、药品或其他物品。\n\nAccording to the relevant provisions of the China Customs, the following items are strictly prohibited for entry:\n1. Weapons, imitative weapons, ammunitions and explosives.\n2. Counterfeit currencies and counterfeit marketable securities. \n3. Printed materials, films and negatives photographs, records, movies, tapes, videos, discs and computer storage medium containing materials or information harmful to the politics, economy, culture and morals of China.\n4. Poisonous substances.\n5. Opium, morphine, heroin, marijuana or other addictive drugs, psychotropic substances.\n6.Fresh fruits, vegetables of Solanaceae family, live animals(except pet dogs and cats), animal products, animals and plants pathogens, pests and other harmful organisms, animal carcasses, soil, genetically modified organisms, and animals, plants, related products and other objects subject to quarantine from countries or regions with prevalent epidemic animal or plant diseases.\n7. Food, medication and other related products from epidemic areas or which are harmful to the health of human or animals.\n"
			},
			{"您知道允许入境但要申报检疫的物品吗？\n下列入境旅客应向检验检疫申报，并将申报单证交由检验检疫办理物品入境手续：\n1、种子、苗木及其它繁殖材料、烟叶、粮谷、豆类（入境前须事先办理检疫审批手续）。\n2、鲜花、切花、干花。\n3、植物性样品、展品、标本。\n4、干果、干菜、腌制蔬菜、冷冻蔬菜。\n5、竹、藤、柳、草、木制品。\n6、犬、猫等宠物（每人限带一只，须持有狂犬病免疫证书及出发地所在国或者地区官方检疫机构出具的检疫证书，入境后须在检验检疫机构制定的地点隔离检疫30天）\n7、特需进口的人类血液及制品、微生物、人体组织及生物制品。如您携带了以上物品，应主动向检验检疫机关申报并接受检疫。\n\nDo you know which items are permitted for entry but must be declared for quarantine?\n1. Seeds, nursery stock and other pro-genitive materials, tobacco, grains and beans (quarantine inspection and approval procedures must be handled prior to entry)\n2. Fresh flowers, cut flowers and dried flowers.\n3. Samples of vegetables, exhibits and specimens.\n4. Dried fruits, dried vegetables, preserved vegetables and frozen vegetables.\n5.Bamboo, rattan, willow, grass and wood products.\n6. Pets such as domesticated dogs and cats (each traveler is allowed to carry only one pet, and must be holding a Hydrophobia Immunity Certificate and Quarantined Certificate issued by the country of origin or local quarantine authority). Upon entry into China, the pet must be isolated for 30 days for quarantine purposes at a location designated by the China Inspection & Quarantine Authority.\n7. Human blood and related products, micro-organism, human tissue and biological products that are specially required by import.\nIf you have the above mentioned items with you, please contact China Inspection & Quarantine Authority on your own initiative for declaration and have them inspected.\n"

			},
			{"下列入境旅客应向海关申报，并将申报单证交由海关办理物品进境手续：\n\n1、动植物及其产品、微生物、生物制品、人体组织、血液及其制品。\n2、居民旅客在境外获取总值超过人民币5,000的物品。\n3、非居民旅客拟留在境内总值超过人民币2,000的物品。\n4、超过1,500毫升的酒精饮料（酒精含量12°以上），或超过400支香烟，或超过100支雪茄，或超过500克烟丝。\n5、超过20,000人民币现钞,  或超过折合美金5,000元外币现钞。\n6、分离运输行李，货物，货样，广告品。\n7、其它需要向海关申报的物品。\n\nThe following items have to be declared for entry customs and the declaration form must be submitted to customs for articles entry procedures:\n1. Animals, plants and related products, micro-organisms, biological products, human tissue, human blood and related products.\n2. Any item carried by Chinese residents that were obtained overseas with value exceeding RMB5,000.\n3. Any item carried by non-resident passengers with value over RMB2,000 that is to remain in China.\n4. Excess of 1,500ml of alcoholic beverages(alcohol content above 12 degrees), or excess of 400 cigarettes, 100 cigars or 500 grams of tobacco.\n5. Cash exceedingRMB 20,000 or amount exceeding the equivalent of USD 5,000.\n6.Separated shipment of baggage, goods, samples of products, advertising products. \n7.Other articles that are liable for declaration.\n"

			}
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must define every id looked up in initViews, or the later setter calls fail
		// on a null view.
		setContentView(R.layout.activity_passengers_notice_aty);
		initViews();
	}
	private void initViews() {
		expandableList = (ExpandableListView) findViewById(R.id.Passengers_explv);
		LinearLayout leftLlt = (LinearLayout) findViewById(R.id.passengers_left_llt);
		LinearLayout rightLlt = (LinearLayout) findViewById(R.id.passengers_right_llt);
		leftIcon = (ImageView) findViewById(R.id.passengers_left_iv);
		leftLabel = (TextView) findViewById(R.id.passengers_left_tv);
		rightIcon = (ImageView) findViewById(R.id.passengers_right_iv);
		rightLabel = (TextView) findViewById(R.id.passengers_right_tv);
		backButton =  (ImageView) findViewById(R.id.Passengers_notice_iv_back);
		backButton.setOnClickListener(this);
        // Passing null removes the list's default expand arrow next to each group.
        expandableList.setGroupIndicator(null);  
 		leftLlt.setOnClickListener(this);
		rightLlt.setOnClickListener(this);
		// performClick runs onClick for the left tab right away, so the left tab is selected and
		// an adapter exists on first display. It must come after the listener is set on the line
		// above, or the click would do nothing.
		leftLlt.performClick();
		// The expand listener receives this activity, the same object whose group-color methods
		// use the adapter set above.
		expandableList.setOnGroupExpandListener(new PassengersGroupExpandListener(this));
		
	}
	/**
	 * currentGroup must be in the range 0 to groupCount minus 1, or the set call below throws
	 * IndexOutOfBoundsException. For example, on the right tab with four groups, currentGroup 2
	 * gives black, black, #071673, black.
	 */
	final void highlightGroup(int currentGroup) {
		/*
		 * highlight the selected group by changing its color only
		 */
		groupColors = new ArrayList();
		// The list is first filled with black for every group, so only the chosen group differs
		// after the set below.
		for (int i = 0; i < adapter.getGroupCount(); i++) {
			groupColors.add("#000000");
		}
		groupColors.set(currentGroup, "#071673");
		// The colors only show after notifyDataSetChanged makes the list redraw its rows.
		adapter.notifyDataSetChanged();
		// Scrolls toward the index of the highlighted group.
		expandableList.smoothScrollToPosition(currentGroup);
	}
	/**
	 * Same rebuild as highlightGroup, but nothing is highlighted and the list does not scroll.
	 */
	final void resetGroupColors() {
		//reset groups color to black
		groupColors = new ArrayList();
		for (int i = 0; i < adapter.getGroupCount(); i++) {
			groupColors.add("#000000");
		}
		adapter.notifyDataSetChanged();
	}
	/**
	 * Puts both tabs back to the grey label and unselected icon, so that onClick then needs to
	 * style only the chosen tab.
	 */
	private void resetTabColors() {
		leftIcon.setBackgroundResource(R.drawable.passengers_left);
		rightIcon.setBackgroundResource(R.drawable.passengers_right);
		leftLabel.setTextColor(Color.parseColor("#838281"));
		rightLabel.setTextColor(Color.parseColor("#838281"));
		
	}
	@Override
	public void onClick(View v) {
		// Dispatches on the clicked view's id: the two tab containers and the back button share
		// this one listener.
		switch (v.getId()) {
		case R.id.passengers_left_llt:
			resetTabColors();
			leftLabel.setTextColor(Color.parseColor("#071673"));
			leftIcon.setBackgroundResource(R.drawable.passengers_left_on);
			// A fresh adapter over the left arrays is set, so the list starts over from those
			// groups. The activity is passed twice: once as the context and once as a second
			// argument.
			adapter = new PassengersNoticeAdapter(this, leftTitles, leftIcons, leftNotices, this);
			expandableList.setAdapter(adapter);
            break;
		case R.id.passengers_right_llt:
			resetTabColors();
			rightLabel.setTextColor(Color.parseColor("#071673"));
			rightIcon.setBackgroundResource(R.drawable.passengers_right_on);
			// Same as the left tab but built from the four right-hand arrays.
			adapter = new PassengersNoticeAdapter(this, rightTitles, rightIcons, rightNotices, this);
			expandableList.setAdapter(adapter);
            break;
		case R.id.Passengers_notice_iv_back:
			// Assumes this activity is hosted inside an ActivityGroup; getParent returning
			// anything else fails at the cast or at the next call.
			ActivityGroup parentGroup = (ActivityGroup) getParent();
			Window parentWindow = parentGroup.getWindow();
			// The flipper is looked up in the parent's window, not this activity's window, because
			// the shown screens are children of the parent's flipper.
			ViewFlipper flipper = (ViewFlipper) parentWindow.findViewById(R.id.llt);
			// Removes the view now displayed, which is this screen's view, before the guide view
			// is added.
			flipper.removeView(flipper.getCurrentView());
			Intent intent = new Intent(this, FlightGuideaty.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			// The string id keys the started activity in the group's LocalActivityManager. The
			// returned window's decor view is what gets shown.
			Window guideWindow =  parentGroup.getLocalActivityManager().startActivity("FlightGuideaty", intent);
			View guideView = guideWindow.getDecorView();
			// Inserting at index 2 needs at least two children left after the removal, or addView
			// throws. For example, if this screen was third of three, it is replaced in the same
			// slot, and setDisplayedChild then shows it.
			flipper.addView(guideView, 2);
			flipper.setDisplayedChild(2);
			break;
		default:
			break;
		}
		
	}
	
}
