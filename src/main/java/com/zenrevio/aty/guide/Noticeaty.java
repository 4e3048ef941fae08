/*
 * Shows a pull-to-refresh list of notices loaded by a background LoadNoticesThread. onResume
 * rebuilds the views, resets paging to the first page and starts a load. Pull-down and pull-up
 * each post a task that runs one second later. The loading dialog is built on demand and discarded
 * when dismissed. Back swaps the current page of the parent group's ViewFlipper for
 * AirInfoActivity.
 */
package com.zenrevio.aty.guide;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import com.zenrevio.activity.AirInfoActivity;
import com.zenrevio.model.AppConfig;
import com.zenrevio.test.LoadingDialog;
import com.zenrevio.view.XListView;
import com.zenrevio.view.XListViewListener;
import com.cdairport.www.R;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class Noticeaty extends Activity implements XListViewListener {
  XListView listView;
  NoticeListAdapter adapter;
  ArrayList items;
  int firstPage = 1;
  /**
   * This is the paging cursor; onResume sets it back to firstPage before each first load.
   */
  int currentPage = 1;
  Handler messageHandler = new NoticeHandler(this);
  private LoadingDialog loadingDialog = null;
  private Handler handler;
  final void loadNotices(String loadMode) {
    new LoadNoticesThread(this, loadMode).start();
  }
  
  private void initViews() {
    listView = (XListView) findViewById(R.id.notice_xlistview);
    adapter = new NoticeListAdapter(this, this);
    items = new ArrayList();
    // Created while onResume runs on the main thread, so it is bound to that looper; it delays the
    // refresh and load-more tasks.
    handler = new Handler();
    listView.setPullLoadEnable(true);//设置上拉加载更多
    listView.setXListViewListener(this);//设置XListView监听器
    ((ImageView)findViewById(R.id.notice_iv_back)).setOnClickListener(new NoticeBackListener(this));
    listView.setOnItemClickListener(new NoticeItemClickListener(this));
  }
  
  private void showLoadingDialog(){
    if (loadingDialog == null) {
        loadingDialog = LoadingDialog.createDialog(this);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setMessage("正在加载中...");
    }
    loadingDialog.show();
  }
  
  final void dismissLoadingDialog(){
    if (loadingDialog != null) {
        loadingDialog.dismiss();
        // Nulling this makes showLoadingDialog build a new dialog the next time it is called.
        loadingDialog = null;
    }
  }
  
  final void onLoadComplete() {
    listView.stopRefresh();//停止刷新
    listView.stopLoadMore();//停止加载更多
    // java.sql.Date extends java.util.Date, so the formatter accepts it; the pattern puts two
    // spaces between the date and the time.
    String str = new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss").format(new Date(System.currentTimeMillis()));
    listView.setRefreshTime(str);
  }

  /**
   * 刷新，监听刷新事件
   */
  @Override
  public void onRefresh() {
    showLoadingDialog();
    AppConfig.loadMoreText = "查看更多";
    // The footer is reset and pull-up is re-enabled before the delayed reload, so paging works
    // again after a refresh.
    listView.setFootViewState(0);//刷新,去掉footview
    listView.setCanPullUpLoad(true);//允许上拉加载
    handler.postDelayed(new RefreshNoticesTask(this), 1000L);
  }
  
  /**
   * 加载更多监听事件
   */
  @Override
  public void onLoadMore() {
    handler.postDelayed(new LoadMoreNoticesTask(this), 1000L);//延迟加载更多
  }
  
  @Override  
  public void onBackPressed() {
      // This requires the activity to run inside an ActivityGroup whose window holds a ViewFlipper
      // with id llt; otherwise a cast or lookup throws.
      LocalActivityManager manager = ((ActivityGroup)getParent()).getLocalActivityManager();
      ViewFlipper vf = (ViewFlipper)((ActivityGroup)getParent()).getWindow().findViewById(R.id.llt);
      vf.removeView(vf.getCurrentView());
      Intent intent = new Intent(this, AirInfoActivity.class);
      intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
      // Index 2 needs the flipper to still hold at least two children after the removal, or
      // addView throws.
      vf.addView(manager.startActivity("AirInfoActivity",intent).getDecorView(), 2);
      vf.setDisplayedChild(2); 
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_notice_aty);
  }

  @Override
  protected void onResume() {
    super.onResume();
    initViews();
    currentPage = firstPage;
    listView.setCanPullUpLoad(true);
    showLoadingDialog();
    AppConfig.loadMoreText = "查看更多";
    // The first load uses mode "0"; the dialog shown above stays up until dismissLoadingDialog is
    // called.
    loadNotices("0");
  }
}
