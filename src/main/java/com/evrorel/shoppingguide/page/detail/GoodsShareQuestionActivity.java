/*
 * Shows a help page whose HTML the presenter fetches and the activity renders in a web view.
 * initViews styles the white status bar, wires the back button and title, and then asks
 * QuestionPresenter to load the content. The presenter calls back showQuestionContent, which
 * URL-decodes the text and wraps it through HtmlUtil before loading.
 */
package com.evrorel.shoppingguide.page.detail;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;

import butterknife.Bind;

import com.dataoke.shoppingguide.app551200.R;
import com.evrorel.shoppingguide.page.detail.contract.QuestionContract;
import com.evrorel.shoppingguide.page.detail.presenter.QuestionPresenter;
import com.evrorel.shoppingguide.util.html.HtmlUtil;
import com.evrorel.shoppingguide.util.statusbar.StatusBarUtil;
import com.dtk.lib_base.mvp.BaseMvpActivity;
import com.dtk.lib_base.mvp.BasePresenter;
import com.dtk.lib_view.topbar.QMUITopBar;

import im.delight.android.webview.AdvancedWebView;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * 疑问&&问题反馈界面
 */

public class GoodsShareQuestionActivity extends BaseMvpActivity implements QuestionContract.QuestionView {

    @Bind(R.id.top_bar)
    QMUITopBar topBar;
    @Bind(R.id.ad_webview_qs)
    AdvancedWebView webContent;
    /**
     * Delegates to createQuestionPresenter, so a subclass can swap in a different
     * QuestionPresenter.
     */
    @Override
    protected BasePresenter createPresenter() {
        return createQuestionPresenter();
    }

    //跳转的意图
    public static Intent newIntent(Context context) {
        // No extras are needed, because the content comes from the presenter and not from the
        // intent.
        Intent intent = new Intent();
        intent.setClass(context, GoodsShareQuestionActivity.class);
        return intent;
    }

    protected QuestionPresenter createQuestionPresenter() {
        return new QuestionPresenter();
    }

    @Override
    protected void initViews() {
        StatusBarUtil.setStatusBarColor(this, Color.WHITE);
        StatusBarUtil.setLightMode(this);
        //设置活动的标题栏的返回键事件
        topBar.getBackView().setOnClickListener(view -> finish());
        // The content request is made last, after the top bar is set up.
        topBar.setTitle(getString(R.string.app_title_shere_question));
        ((QuestionPresenter) getPresenter()).loadQuestionContent(this);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_share_list_question;
    }

    /**
     * Adds nothing beyond the base onCreate.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Null or empty content leaves the web view untouched. Decoding also turns '+' into a space,
     * so "a+b%20c" becomes "a b c". If UTF-8 decoding throws, content keeps its raw value and is
     * still loaded.
     */
    @Override
    public void showQuestionContent(String content) {
        if (!TextUtils.isEmpty(content)) {

            try {
                content = URLDecoder.decode(content, "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            webContent.loadHtml(HtmlUtil.formatHtml(content));
        }
    }
}
