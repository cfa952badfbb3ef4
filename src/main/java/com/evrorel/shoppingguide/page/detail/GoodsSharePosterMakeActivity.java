/*
 * Lets the user pick up to five pictures of a shared goods item and builds a puzzle poster whose
 * layout follows how many pictures are picked, then saves that poster as an image. The
 * GoodsShareBean from the intent fills the top picker through setupPicList. Each change in the
 * selection goes through refreshSelectedPics to showPosterFragment, which swaps in one of five
 * poster fragments and asks the presenter for a QR code through submitPosterRecord. The presenter
 * answers with onQrCodeLoaded or onQrCodeFailed, which reach the fragment named by posterStyle and
 * set qrCodeReady. The checkbox shows or hides the QR or tip area, and while it is checked, saving
 * waits for a loaded code.
 */
package com.evrorel.shoppingguide.page.detail;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.dataoke.shoppingguide.app551200.R;
import com.dtk.lib_base.Constants;
import com.dtk.lib_base.mvp.BasePresenter;
import com.evrorel.shoppingguide.page.detail.adapter.GoodsSharePosterMakeTopAdapter;
import com.evrorel.shoppingguide.page.detail.bean.GoodsSelectedBean;
import com.evrorel.shoppingguide.page.detail.bean.GoodsShareBean;
import com.evrorel.shoppingguide.page.detail.contract.PosterMakeContract;
import com.evrorel.shoppingguide.page.detail.fragment.PosterFiveFragment;
import com.evrorel.shoppingguide.page.detail.fragment.PosterFourFragment;
import com.evrorel.shoppingguide.page.detail.fragment.PosterOneFragment;
import com.evrorel.shoppingguide.page.detail.fragment.PosterThreeFragment;
import com.evrorel.shoppingguide.page.detail.fragment.PosterTwoFragment;
import com.evrorel.shoppingguide.page.detail.presenter.PosterMakePresenter;
import com.evrorel.shoppingguide.page.detail.util.ViewToPngUtil;
import com.evrorel.shoppingguide.ui.widget.toast.ToastUtil;
import com.evrorel.shoppingguide.util.origin.OriginUtil;
import com.evrorel.shoppingguide.util.recycler.SpaceItemDecoration;
import com.evrorel.shoppingguide.util.statusbar.StatusBarUtil;
import com.dtk.lib_base.mvp.BaseMvpActivity;
import com.dtk.lib_base.utinity.NumberUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Locale;

public class GoodsSharePosterMakeActivity extends BaseMvpActivity implements PosterMakeContract.PosterMakeView {

    /**
     * Set by handleIntent and null until a bean arrives; while it is null, no picture list is
     * built and no QR code is requested.
     */
    private GoodsShareBean shareBean;

    /**
     * Saving goes ahead when the checkbox is unchecked, or when it is checked and the QR code has
     * loaded. Only the case of checked with no code yet shows a toast asking the user to get the
     * code first.
     */
    @OnClick(R.id.layout_bottom_confirm)
    void savePictures() {
        if (qrCodeReady && checkbox.isChecked()) {
            requestPermissionAndSave();
        } else if (checkbox.isChecked()) {
            ToastUtil.show("请先获取到二维码后再保存!");
        } else {
            requestPermissionAndSave();
        }
    }

    public static Intent newIntent(Context context, GoodsShareBean bean) {
        // The bean travels as a Serializable extra under KEY_BEAN, and handleIntent reads
        // it back by the same key.
        Intent intent = new Intent(context, GoodsSharePosterMakeActivity.class);
        intent.putExtra(Constants.KEY_BEAN, bean);
        return intent;
    }

    /**
     * Does nothing when the intent or its bean extra is missing. The coupon flag is true only when
     * quan_price parses above zero, so "5" gives true and "0" gives false. setupPicList uses
     * topAdapter, which initViews creates, so this must run after initViews. It is also called
     * from onNewIntent, so a bean sent to a running instance rebuilds the picker.
     */
    private void handleIntent(Intent intent) {
        if (intent != null && intent.hasExtra(Constants.KEY_BEAN)) {
            shareBean = (GoodsShareBean) intent.getSerializableExtra(Constants.KEY_BEAN);
            if (shareBean != null) {
                hasCoupon = NumberUtil.toDouble(shareBean.getQuan_price()) > 0;
                originType = OriginUtil.getOriginType(shareBean.getOrigin());
                setupPicList(shareBean);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    /**
     * Turns off the swipe-back gesture for this screen.
     */
    @Override
    protected boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    protected BasePresenter createPresenter() {
        return createPosterMakePresenter();
    }

    /**
     * Kept apart from createPresenter so that a subclass can return a different
     * PosterMakePresenter.
     */
    protected PosterMakePresenter createPosterMakePresenter() {
        return new PosterMakePresenter();
    }

    @Override
    protected void initViews() {
        imageLeftBack.setImageResource(R.drawable.icon_norm_back_white);
        imageLeftBack.setOnClickListener(view -> finish());
        tvGoodsListTitle.setText("制作拼图海报");
        tvGoodsListTitle.setTextColor(Color.WHITE);
        StatusBarUtil.adaptTitleBar(this, llTitleBar, true);
        // The adapter starts with no data; setupPicList fills it once a bean is known.
        topAdapter = new GoodsSharePosterMakeTopAdapter(null);
        rvGoodsPics.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvGoodsPics.setAdapter(topAdapter);
        // Every selection change in the picker rebuilds the poster and its QR request through
        // refreshSelectedPics.
        topAdapter.setOnSelectChangedListener(() -> refreshSelectedPics());
        SpaceItemDecoration decoration = new SpaceItemDecoration(mContext, SpaceItemDecoration.TYPE_HORIZONTAL, 7);
        // The spacing decoration is added only when the list has none, so calling initViews again
        // does not stack the gaps.
        if (rvGoodsPics.getItemDecorationCount() == 0) {
            rvGoodsPics.addItemDecoration(decoration);
        }
        // Passes the checked state to the fragment that posterStyle names. Each fragment exposes
        // this under its own method name, and a fragment that is still null is skipped.
        checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                switch (posterStyle) {
                    case 1:
                        if (posterOneFragment != null) {
                            posterOneFragment.setShowTip(isChecked);
                        }
                        break;
                    case 2:
                        if (posterTwoFragment != null) {
                            posterTwoFragment.setQrAndTipVisible(isChecked);
                        }
                        break;
                    case 3:
                        if (posterThreeFragment != null) {
                            posterThreeFragment.setShowTip(isChecked);
                        }
                        break;
                    case 4:
                        if (posterFourFragment != null) {
                            posterFourFragment.setTipVisible(isChecked);
                        }
                        break;
                    case 5:
                        if (posterFiveFragment != null) {
                            posterFiveFragment.setQrVisible(isChecked);
                        }
                        break;
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_goods_share_poster_make;
    }

    /**
     * Filled by the generated view binder when the layout is bound.
     */
    @Bind(R.id.tv_indicator)
    AppCompatTextView tvIndicator;
    @Bind(R.id.rv_goods_pics)
    RecyclerView rvGoodsPics;
    @Bind(R.id.checkbox)
    CheckBox checkbox;
    @Bind(R.id.layout_goods_content)
    FrameLayout layoutGoodsContent;

    @Bind(R.id.layout_bottom_confirm)
    RelativeLayout layoutBottomConfirm;
    @Bind(R.id.image_left_back)
    ImageView imageLeftBack;
    @Bind(R.id.tv_goods_list_title)
    TextView tvGoodsListTitle;
    @Bind(R.id.ll_title_bar)
    LinearLayout llTitleBar;

    private GoodsSharePosterMakeTopAdapter topAdapter;

    /**
     * Derived from the coupon price in handleIntent and sent to the presenter as "1" or "0".
     */
    private boolean hasCoupon = false;
    /**
     * Shared between refreshSelectedPics, which clears and refills it, and submitPosterRecord,
     * which joins it into the request.
     */
    private ArrayList<String> picUrls = new ArrayList<>();
    /**
     * Only the fragment for the current posterStyle is shown; the other fields keep the last
     * instance created for that layout.
     */
    private PosterOneFragment posterOneFragment;
    private PosterTwoFragment posterTwoFragment;
    private PosterThreeFragment posterThreeFragment;
    private PosterFourFragment posterFourFragment;
    private PosterFiveFragment posterFiveFragment;

    // Poster layout currently shown, equal to the number of selected pictures (1-5)
    private int posterStyle = 1;
    private int originType;
    /**
     * Reset to false before each QR request and set to true by onQrCodeLoaded; it gates saving
     * only while the checkbox is checked.
     */
    private boolean qrCodeReady = false;

    /**
     * Caps the picker at five items, so a bean with 8 pictures gives 5 entries, and only the first
     * is preselected. A null or empty picture list leaves the picker and the poster as they were.
     */
    private void setupPicList(GoodsShareBean shareBean) {
        if (shareBean != null && shareBean.getPic_list() != null && shareBean.getPic_list().size() > 0) {
            int count = shareBean.getPic_list().size();
            count = count >= 5 ? 5 : count;
            ArrayList<GoodsSelectedBean> selectedBeans = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                GoodsSelectedBean bean = new GoodsSelectedBean();
                bean.setPicUrl(shareBean.getPic_list().get(i));
                bean.setSelected(i == 0);
                selectedBeans.add(bean);
            }
            topAdapter.setNewData(selectedBeans);
            topAdapter.notifyDataSetChanged();
            // Builds the first poster right away from the one preselected picture, so the screen
            // opens on style 1.
            refreshSelectedPics();
        }
    }

    /**
     * The indicator shows selected over total; two picked out of five reads "2/5". An empty
     * selection clears picUrls, and showPosterFragment then hides the poster area.
     */
    private void refreshSelectedPics() {
        ArrayList<GoodsSelectedBean> list = topAdapter.getSelectedList();
        picUrls.clear();
        if (list != null && list.size() > 0) {
            for (GoodsSelectedBean bean : list
                    ) {
                picUrls.add(bean.getPicUrl());
            }
        }
        tvIndicator.setText(String.format(Locale.CHINESE, "%d/%d", picUrls.size(), topAdapter.getData().size()));
        showPosterFragment(picUrls, shareBean);
    }

    /**
     * The selected count picks the layout, and replace swaps out whatever fragment the container
     * held. The checkbox state is passed in when the fragment is created, so a new poster matches
     * the current toggle. A count above five matches no case, so the commit changes nothing and
     * posterStyle keeps its old value.
     */
    private void showPosterFragment(ArrayList<String> picUrls, GoodsShareBean shareBean) {
        if (picUrls != null && picUrls.size() >= 1) {
            layoutGoodsContent.setVisibility(View.VISIBLE);
            int count = picUrls.size();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            switch (count) {
                case 1:
                    posterStyle = 1;
                    posterOneFragment = PosterOneFragment.newInstance(shareBean, picUrls, checkbox.isChecked());
                    transaction.replace(R.id.layout_goods_content, posterOneFragment, "PosterOneFragment");
                    break;
                case 2:
                    posterStyle = 2;
                    posterTwoFragment = PosterTwoFragment.newInstance(shareBean, picUrls, checkbox.isChecked());
                    transaction.replace(R.id.layout_goods_content, posterTwoFragment, "PosterTwoFragment");
                    break;
                case 3:
                    posterStyle = 3;
                    posterThreeFragment = PosterThreeFragment.newInstance(shareBean, picUrls, checkbox.isChecked());
                    transaction.replace(R.id.layout_goods_content, posterThreeFragment, "PosterThreeFragment");
                    break;
                case 4:
                    posterStyle = 4;
                    posterFourFragment = PosterFourFragment.newInstance(shareBean, picUrls, checkbox.isChecked());
                    transaction.replace(R.id.layout_goods_content, posterFourFragment, "PosterFourFragment");
                    break;
                case 5:
                    posterStyle = 5;
                    posterFiveFragment = PosterFiveFragment.newInstance(shareBean, picUrls, checkbox.isChecked());
                    transaction.replace(R.id.layout_goods_content, posterFiveFragment, "PosterFiveFragment");
                    break;
                default:
                    break;
            }
            transaction.commit();
            // Each rebuilt poster asks for its own QR code for the current set of pictures.
            submitPosterRecord();
        } else {
            layoutGoodsContent.setVisibility(View.GONE);
        }
    }


    /**
     * Joins the selected URLs with commas, so ["a","b"] gives "a,b", and sends them with the
     * bean's ids, the coupon flag and the origin type as a decimal string. qrCodeReady is cleared
     * first, so saving with the checkbox checked waits for this new code.
     */
    private void submitPosterRecord() {
        if (shareBean != null && picUrls != null && picUrls.size() > 0) {
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < picUrls.size(); i++) {
                stringBuilder.append(picUrls.get(i));
                if (i != picUrls.size() - 1) {
                    stringBuilder.append(",");
                }
            }
            qrCodeReady = false;
            ((PosterMakePresenter) getPresenter()).requestQrCode(getApplicationContext(), shareBean.getId(),
                    shareBean.getGoods_id(),
                    stringBuilder.toString(),
                    hasCoupon ? "1" : "0",
                    originType + "");
        }
    }


    /**
     * Shows the error image on the current fragment and makes its QR image clickable, so a tap
     * retries the request through submitPosterRecord.
     */
    @Override
    public void onQrCodeFailed() {
        qrCodeReady = false;
        switch (posterStyle) {
            case 1:
                if (posterOneFragment != null) {
                    posterOneFragment.showErrorQr();
                    posterOneFragment.getImgQrShare().setOnClickListener(view -> {
                        submitPosterRecord();
                    });
                }
                break;
            case 2:
                if (posterTwoFragment != null) {
                    posterTwoFragment.showErrorQrCode();
                    posterTwoFragment.getImgQrShare().setOnClickListener(view -> {
                        submitPosterRecord();
                    });
                }
                break;
            case 3:
                if (posterThreeFragment != null) {
                    posterThreeFragment.showErrorQr();
                    posterThreeFragment.getImgQrShare().setOnClickListener(view -> {
                        submitPosterRecord();
                    });
                }
                break;
            case 4:
                if (posterFourFragment != null) {
                    posterFourFragment.showErrorQrCode();
                    posterFourFragment.getImgQrShare().setOnClickListener(view -> {
                        submitPosterRecord();
                    });
                }
                break;
            case 5:
                if (posterFiveFragment != null) {
                    posterFiveFragment.showQrError();
                    posterFiveFragment.getImgQrShare().setOnClickListener(view -> {
                        submitPosterRecord();
                    });
                }
                break;

        }
    }

    /**
     * qrCodeReady becomes true even when the string is empty; in that case no fragment is updated.
     */
    @Override
    public void onQrCodeLoaded(String qrCodeStr) {
        qrCodeReady = true;
        if (!TextUtils.isEmpty(qrCodeStr)) {
            switch (posterStyle) {
                case 1:
                    if (posterOneFragment != null) {
                        posterOneFragment.showQrCode(qrCodeStr, checkbox.isChecked());
                    }
                    break;
                case 2:
                    if (posterTwoFragment != null) {
                        posterTwoFragment.showQrCode(qrCodeStr, checkbox.isChecked());
                    }
                    break;
                case 3:
                    if (posterThreeFragment != null) {
                        posterThreeFragment.showQrCode(qrCodeStr, checkbox.isChecked());
                    }
                    break;
                case 4:
                    if (posterFourFragment != null) {
                        posterFourFragment.loadQrCode(qrCodeStr, checkbox.isChecked());
                    }
                    break;
                case 5:
                    if (posterFiveFragment != null) {
                        posterFiveFragment.showQrBitmap(qrCodeStr, checkbox.isChecked());
                    }
                    break;
            }
        }
    }

    /**
     * Asks for storage read and write access at the same time. RxPermissions emits a single true
     * only when both are granted, and only then is the poster saved; otherwise a toast asks for
     * the permission. The subscription is registered through addDisposable.
     */
    private void requestPermissionAndSave() {
        RxPermissions rxPermissions = new RxPermissions(this);
        addDisposable(rxPermissions.request(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        ).subscribe(granted -> {
            if (granted) {
                savePosterBitmap();
            } else {
                ToastUtil.show("请授权存储权限");
            }
        }));
    }


    /**
     * Renders the poster container to a bitmap through the presenter on an io thread, then saves
     * it on the main thread as a JPEG at quality 100. The file name is dtk_share_ followed by the
     * current time in milliseconds, which keeps each save apart. Any error is routed to the second
     * consumer, which shows a toast.
     */
    private void savePosterBitmap() {

        addDisposable(Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(ObservableEmitter<Bitmap> emitter) throws Exception {
                emitter.onNext(((PosterMakePresenter) getPresenter()).viewToBitmap(layoutGoodsContent));
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Bitmap>() {
                    @Override
                    public void accept(Bitmap bitmap) throws Exception {
                        ViewToPngUtil.saveBitmap(GoodsSharePosterMakeActivity.this, bitmap, 100, "dtk_share_" + System.currentTimeMillis() + ".jpg");
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtil.show("");
                    }
                }));
    }
}
