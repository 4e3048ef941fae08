/*
 * Shows one notice article in a WebView. onCreate reads the article id from the launching intent,
 * shows a loading dialog and starts LoadArticleThread, which receives this activity;
 * NoticeDetailsMessageHandler also holds this activity.
 */
package com.zenrevio.aty.guide;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.webkit.WebView;
import android.widget.ImageView;

import com.zenrevio.test.LoadingDialog;
import com.cdairport.www.R;

public class Noticedetailsaty extends Activity {

    WebView webView;
    private LoadingDialog loadingDialog = null;
    Handler messageHandler = new NoticeDetailsMessageHandler(this);


    /**
     * 初始化资源
     */
    private void initViews() {
        // 面板
        webView = (WebView) findViewById(R.id.notice_details_wv);
        // 返回按钮
        ((ImageView) findViewById(R.id.notice_details_iv_back)).setOnClickListener(new NoticeDetailsBackClickListener(this));
    }

    // 加载文章
    private void loadArticle(String articleID) {
        new LoadArticleThread(this, articleID).start();
    }


    private void showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog.createDialog(this);
            loadingDialog.setCanceledOnTouchOutside(false);
            loadingDialog.setMessage("正在加载中...");
        }
        loadingDialog.show();
    }

    final void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            // Nulling this makes showLoadingDialog build a new dialog on its next call.
            loadingDialog = null;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_noticedetailsaty);

        // 获得附加数据
        Intent intent = getIntent();
        // getStringExtra returns null when the extra is absent, and that null is passed to the
        // load thread; webView is assigned only by initViews, which runs after the thread has
        // started.
        String articleID = intent.getStringExtra("article_id");

        // 等待加载
        showLoadingDialog();

        // 加载文章
        loadArticle(articleID);
        // 初始化资源
        initViews();
    }

}
