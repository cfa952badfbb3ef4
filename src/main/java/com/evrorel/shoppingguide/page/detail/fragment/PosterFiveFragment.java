/*
 * Renders a share poster for one product, with one large and four small pictures, prices, a
 * coupon, an expiry date and an optional QR code. newInstance packs the product bean, the picture
 * URLs and the QR flag into the arguments. initView sizes the picture views, reads those arguments
 * back, loads the pictures and fills the text through fillGoodsInfo. initView expects the view
 * fields to be bound already, and the public QR methods let the owning screen swap in a QR bitmap
 * or an error image afterwards.
 */
package com.evrorel.shoppingguide.page.detail.fragment;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.LeadingMarginSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dataoke.shoppingguide.app551200.R;
import com.evrorel.shoppingguide.page.detail.bean.GoodsShareBean;
import com.evrorel.shoppingguide.util.date.DateUtil;
import com.evrorel.shoppingguide.util.common.DensityUtil;
import com.evrorel.shoppingguide.util.picload.QrCodeUtil;
import com.dtk.lib_base.Constants;
import com.dtk.lib_base.mvp.BaseMvpFragment;
import com.dtk.lib_base.mvp.BasePresenter;
import com.dtk.lib_base.utinity.NumberUtil;
import com.dtk.lib_view.imageview.ImageLoadUtil;
import com.dtk.lib_view.imageview.SuperDraweeView;

import java.util.ArrayList;
import java.util.Locale;

/**
 * 五张图片的分享海报
 */

public class PosterFiveFragment extends BaseMvpFragment {
    /**
     * Large main picture, which initView sizes to a 260dp square.
     */
    @Bind(R.id.poster_pic_1)
    SuperDraweeView posterPic1;
    @Bind(R.id.tv_price_pre)
    AppCompatTextView tvPricePre;
    @Bind(R.id.tv_price)
    AppCompatTextView tvPrice;
    @Bind(R.id.tv_price_origin)
    AppCompatTextView tvPriceOrigin;
    @Bind(R.id.tv_coupon)
    TextView tvCoupon;
    @Bind(R.id.layout_coupon)
    LinearLayout layoutCoupon;
    @Bind(R.id.img_goods_channel)
    AppCompatImageView imgGoodsChannel;
    @Bind(R.id.tv_goods_name)
    AppCompatTextView tvGoodsName;
    @Bind(R.id.tv_limit_date)
    TextView tvLimitDate;
    @Bind(R.id.layout_goods_info)
    RelativeLayout layoutGoodsInfo;
    @Bind(R.id.img_qr_share)
    AppCompatImageView imgQrShare;
    @Bind(R.id.tv_tip1)
    AppCompatTextView tv_tip1;
    @Bind(R.id.layout_colum1)
    LinearLayout layout_colum1;
    /**
     * posterPic2 to posterPic5 are the small pictures, filled from picUrls entries 1 to 4.
     */
    @Bind(R.id.poster_pic_2)
    SuperDraweeView posterPic2;
    @Bind(R.id.poster_pic_3)
    SuperDraweeView posterPic3;
    @Bind(R.id.poster_pic_4)
    SuperDraweeView posterPic4;
    @Bind(R.id.poster_pic_5)
    SuperDraweeView posterPic5;

    /**
     * Set from the arguments in initView; it stays null when there are no arguments.
     */
    private GoodsShareBean goodsShareBean;

    /**
     * Replaced by the argument list in initView, which is null when the "pics" key is absent.
     */
    private ArrayList<String> picUrls = new ArrayList<>();

    /**
     * The keys "pics" and "show" must match the ones read in initView; showQr only sets the
     * starting visibility, and later calls to setQrVisible or showQrBitmap can change it.
     */
    public static PosterFiveFragment newInstance(GoodsShareBean bean, ArrayList<String> picUrls, boolean showQr) {
        Bundle args = new Bundle();
        PosterFiveFragment fragment = new PosterFiveFragment();
        args.putSerializable(Constants.KEY_BEAN, bean);
        args.putStringArrayList("pics", picUrls);
        args.putBoolean("show", showQr);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(View view) {
        // Width and height are set equal, so each picture is square whatever sizes the layout file
        // gives.
        ViewGroup.LayoutParams vlp = posterPic1.getLayoutParams();
        vlp.width = DensityUtil.dp2px(260.0);
        vlp.height = vlp.width;
        posterPic1.setLayoutParams(vlp);

        ViewGroup.LayoutParams vlp2 = posterPic2.getLayoutParams();
        // A small side is half of 260dp less 20dp, worked in pixels: if dp2px(260) is 520 and
        // dp2px(20) is 40, the width is 520 / 2 - 40 = 220, and the height copies it.
        vlp2.width = (DensityUtil.dp2px(260.0) / 2) - DensityUtil.dp2px(20.0);
        vlp2.height = vlp2.width;
        posterPic2.setLayoutParams(vlp2);

        ViewGroup.LayoutParams vlp3 = posterPic3.getLayoutParams();
        vlp3.width = (DensityUtil.dp2px(260.0) / 2) - DensityUtil.dp2px(20.0);
        vlp3.height = vlp3.width;
        posterPic3.setLayoutParams(vlp3);

        ViewGroup.LayoutParams vlp4 = posterPic4.getLayoutParams();
        vlp4.width = (DensityUtil.dp2px(260.0) / 2) - DensityUtil.dp2px(20.0);
        vlp4.height = vlp4.width;
        posterPic4.setLayoutParams(vlp4);

        ViewGroup.LayoutParams vlp5 = posterPic5.getLayoutParams();
        vlp5.width = (DensityUtil.dp2px(260.0) / 2) - DensityUtil.dp2px(20.0);
        vlp5.height = vlp5.width;
        posterPic5.setLayoutParams(vlp5);


        Bundle bundle = getArguments();
        // Without arguments no picture, text or QR visibility is set, and the views keep the
        // layout's defaults.
        if (bundle != null) {
            goodsShareBean = (GoodsShareBean) bundle.getSerializable(Constants.KEY_BEAN);
            picUrls = bundle.getStringArrayList("pics");
            // Pictures load only when there are at least five URLs; with four or fewer, all five
            // views stay empty, and any URL past the fifth is ignored.
            if (picUrls != null && picUrls.size() > 4) {
                ImageLoadUtil.loadImage(picUrls.get(0), posterPic1, 5);
                ImageLoadUtil.loadImage(picUrls.get(1), posterPic2, 5);
                ImageLoadUtil.loadImage(picUrls.get(2), posterPic3, 5);
                ImageLoadUtil.loadImage(picUrls.get(3), posterPic4, 5);
                ImageLoadUtil.loadImage(picUrls.get(4), posterPic5, 5);
            }
            // A missing "show" flag counts as false, so the QR code and its tip start hidden.
            setQrVisible(bundle.getBoolean("show", false));
            fillGoodsInfo(goodsShareBean);
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods_share_poster_make5;
    }

    @Override
    protected BasePresenter createPresenter() {
        return new BasePresenter<>();
    }


    /**
     * 填充商品信息
     */
    private void fillGoodsInfo(GoodsShareBean shareBean) {
        // A null bean leaves every text view untouched.
        if (shareBean != null) {
            // A coupon value above zero selects the coupon layout with a struck-through original
            // price; zero or below falls to the plain-price branch.
            if (NumberUtil.toDouble(shareBean.getQuan_price()) > 0) {
                layoutCoupon.setVisibility(View.VISIBLE);
                tvPriceOrigin.setVisibility(View.VISIBLE);
                String priceOriginStr = "¥" + NumberUtil.formatPrice(shareBean.getOriginal_price());
                tvPriceOrigin.setText(priceOriginStr);
                // setFlags replaces all paint flags with anti-aliasing plus strike-through, so any
                // other flag on this paint is cleared.
                tvPriceOrigin.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
                tvPrice.setText(shareBean.getPrice());
                tvPricePre.setText(String.format(Locale.CHINESE, "%s¥", shareBean.getGoods_price_text()));
                tvCoupon.setText(String.format(Locale.CHINESE, "%s元券", NumberUtil.formatPrice(shareBean.getQuan_price())));
                // This text is replaced below by the month-and-day form, which is also the only
                // expiry text set when there is no coupon.
                tvLimitDate.setText(String.format(Locale.CHINESE, "%s前有效", shareBean.getGoods_end_time()));
            } else {
                // INVISIBLE keeps the coupon block's space, so the poster keeps its shape without
                // a coupon; the original price view is not touched here and keeps its layout
                // visibility.
                layoutCoupon.setVisibility(View.INVISIBLE);
                // Uses the price type as the prefix before the currency sign, not the price text
                // used in the coupon branch.
                tvPricePre.setText(shareBean.getGoods_price_type() + "¥");
                tvPrice.setText(shareBean.getPrice());
            }
            // Only an is_tmall value of exactly 1 picks the Tmall tag; any other value shows the
            // Taobao tag.
            boolean isTmall = shareBean.getIs_tmall() == 1;
            if (isTmall) {
                imgGoodsChannel.setImageResource(R.drawable.view_ic_tmall_tag_long);
            } else {
                imgGoodsChannel.setImageResource(R.drawable.view_ic_taobao_tag_long);
            }

            String goodsTitleStr = shareBean.getTitle();
            // A null or empty title leaves the name view with its previous text.
            if (!TextUtils.isEmpty(goodsTitleStr)) {
                SpannableString titleSS = new SpannableString(goodsTitleStr);
                // Indents the first line of the title by 23dp and later lines by 0, with the span
                // covering the whole title.
                LeadingMarginSpan leadingMarginSpan = new LeadingMarginSpan.Standard(DensityUtil.dp2px(23), 0);
                titleSS.setSpan(leadingMarginSpan, 0, titleSS.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                tvGoodsName.setText(titleSS);
            }

            // The end time is turned from seconds into milliseconds, and 1000L makes the product a
            // long, so 90 becomes 90000; it reads the field, which initView set from the same bean
            // it passes in.
            long timeMillis = goodsShareBean.getGoods_end_time() * 1000L;
            String dateStr = DateUtil.getMonth(timeMillis) + "月" + DateUtil.getDay(timeMillis) + "日前有效";
            tvLimitDate.setText(dateStr);
        }
    }

    /**
     * Hands out the bound QR view, which is null before bind and after unbind.
     */
    public AppCompatImageView getImgQrShare() {
        return imgQrShare;
    }

    /**
     * Swaps in the error drawable without changing visibility, so a hidden QR view stays hidden.
     */
    public void showQrError() {
        imgQrShare.setImageDrawable(getResources().getDrawable(R.drawable.view_error_qr));
    }

    /**
     * The tip and the QR image are always shown or hidden together; INVISIBLE keeps their space in
     * the layout.
     */
    public void setQrVisible(boolean showQr) {
        tv_tip1.setVisibility(showQr ? View.VISIBLE : View.INVISIBLE);
        imgQrShare.setVisibility(showQr ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * With a null or empty URL the view is made visible but keeps whatever image it already had,
     * such as the error image from showQrError. Otherwise visibility follows isShow and a fresh QR
     * bitmap for the URL is set.
     */
    public void showQrBitmap(String contentUrl, boolean isShow) {
        if (TextUtils.isEmpty(contentUrl)) {
            imgQrShare.setVisibility(View.VISIBLE);
        } else {
            imgQrShare.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
            // The bitmap is built and set even when isShow is false and the view is hidden.
            Bitmap qrBitmap = QrCodeUtil.createQrBitmap(contentUrl);
            imgQrShare.setImageBitmap(qrBitmap);
        }
    }
}
