/*
 * Renders one share poster for a product, with four product pictures, price and coupon details, a
 * store tag, the title, an expiry date and a QR code. newInstance packs the product bean, the
 * picture URL list and a tip flag into the fragment arguments. initView uses the bound views, so
 * it must run after binding. It sizes the picture views, reads the arguments back, loads the
 * pictures, sets tip visibility and fills the text through fillGoodsInfo. Callers then drive the
 * QR area through loadQrCode, showErrorQrCode, setTipVisible and getImgQrShare, each of which
 * needs the bound views.
 */
package com.evrorel.shoppingguide.page.detail.fragment;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.SpannableString;
import android.text.Spanned;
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

public class PosterFourFragment extends BaseMvpFragment {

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
    @Bind(R.id.poster_pic_2)
    SuperDraweeView posterPic2;
    @Bind(R.id.poster_pic_3)
    SuperDraweeView posterPic3;
    @Bind(R.id.poster_pic_4)
    SuperDraweeView posterPic4;

    /**
     * Set only in initView from the arguments; stays null before that, or when the bundle holds no
     * bean.
     */
    private GoodsShareBean goodsShareBean;
    /**
     * Starts empty, but initView replaces it with the argument list, which can be null.
     */
    private ArrayList<String> pics = new ArrayList<>();

    /**
     * The keys written here, KEY_BEAN, "pics" and "show", are the ones initView reads back.
     * putSerializable requires GoodsShareBean to be Serializable.
     */
    public static PosterFourFragment newInstance(GoodsShareBean goodsShareBean, ArrayList<String> pics, boolean showTip1) {
        Bundle args = new Bundle();
        PosterFourFragment fragment = new PosterFourFragment();
        args.putSerializable(Constants.KEY_BEAN, goodsShareBean);
        args.putStringArrayList("pics", pics);
        args.putBoolean("show", showTip1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(View contentView) {
        // The main picture is square: its width is dp2px(260) minus dp2px(20), and its height
        // copies the width. If those calls return 520 and 40, the view is 480 by 480 pixels.
        ViewGroup.LayoutParams layoutParams = posterPic1.getLayoutParams();
        layoutParams.width = DensityUtil.dp2px(260) - DensityUtil.dp2px(20);
        layoutParams.height = layoutParams.width;
        posterPic1.setLayoutParams(layoutParams);

        ViewGroup.LayoutParams layoutParams2 = posterPic2.getLayoutParams();
        // Each small picture is square, at a third of dp2px(260) (integer division) minus
        // dp2px(20). With 520 and 40 this is 520/3 = 173, minus 40, giving 133 pixels. posterPic3
        // and posterPic4 get the same size.
        layoutParams2.width = DensityUtil.dp2px(260) / 3 - DensityUtil.dp2px(20);
        layoutParams2.height = layoutParams2.width;
        posterPic2.setLayoutParams(layoutParams2);

        ViewGroup.LayoutParams layoutParams3 = posterPic3.getLayoutParams();
        layoutParams3.width = DensityUtil.dp2px(260) / 3 - DensityUtil.dp2px(20);
        layoutParams3.height = layoutParams3.width;
        posterPic3.setLayoutParams(layoutParams3);

        ViewGroup.LayoutParams layoutParams4 = posterPic4.getLayoutParams();
        layoutParams4.width = DensityUtil.dp2px(260) / 3 - DensityUtil.dp2px(20);
        layoutParams4.height = layoutParams4.width;
        posterPic4.setLayoutParams(layoutParams4);

        // With no arguments nothing below runs: no pictures or text are set, and the tip and QR
        // views keep the visibility the layout gives them.
        Bundle bundle = getArguments();
        if (bundle != null) {
            goodsShareBean = (GoodsShareBean) bundle.getSerializable(Constants.KEY_BEAN);
            pics = bundle.getStringArrayList("pics");
            // Pictures load only when there are at least four URLs. With fewer URLs, or a null
            // list, all four views stay empty, and any URL after the fourth is ignored.
            if (pics != null && pics.size() > 3) {
                ImageLoadUtil.loadImage(pics.get(0), posterPic1, 5);
                ImageLoadUtil.loadImage(pics.get(1), posterPic2, 5);
                ImageLoadUtil.loadImage(pics.get(2), posterPic3, 5);
                ImageLoadUtil.loadImage(pics.get(3), posterPic4, 5);
            }
            // Tip and QR visibility default to hidden when "show" is missing from the bundle.
            setTipVisible(bundle.getBoolean("show", false));
            fillGoodsInfo(goodsShareBean);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods_share_poster_make4;
    }

    @Override
    protected BasePresenter createPresenter() {
        return new BasePresenter<>();
    }

    /**
     * A null bean leaves every text view as laid out.
     */
    private void fillGoodsInfo(GoodsShareBean goodsShareBean) {
        if (null != goodsShareBean) {
            // The coupon branch is taken only when the coupon amount converts to more than zero.
            // For example, "5" shows the coupon row and the struck-through original price, while
            // "0" takes the else branch.
            boolean showCoupon = NumberUtil.toDouble(goodsShareBean.getQuan_price()) > 0;
            if (showCoupon) {
                layoutCoupon.setVisibility(View.VISIBLE);
                tvPriceOrigin.setVisibility(View.VISIBLE);
                String oldPrice = "¥" + NumberUtil.formatPrice(goodsShareBean.getOriginal_price());
                tvPriceOrigin.setText(oldPrice);
                // setFlags replaces all of the paint's flags with strike-through plus
                // anti-aliasing; it does not add to the flags already set.
                tvPriceOrigin.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                tvPrice.setText(goodsShareBean.getPrice());
                // The prefix here comes from getGoods_price_text, while the no-coupon branch uses
                // getGoods_price_type; both end in ¥. The coupon text is the formatted amount
                // followed by 元券.
                tvPricePre.setText(String.format(Locale.CHINESE, "%s¥", goodsShareBean.getGoods_price_text()));
                tvCoupon.setText(String.format(Locale.CHINESE, "%s元券", NumberUtil.formatPrice(goodsShareBean.getQuan_price())));
            } else {
                // INVISIBLE keeps the coupon row's space in the layout, so nearby views do not
                // shift. tvPriceOrigin is not touched in this branch and keeps its layout
                // visibility.
                layoutCoupon.setVisibility(View.INVISIBLE);
                tvPricePre.setText(goodsShareBean.getGoods_price_type() + "¥");
                tvPrice.setText(goodsShareBean.getPrice());
            }

            // Only an is_tmall value of exactly 1 picks the Tmall tag; any other value shows the
            // Taobao tag.
            boolean isTmall = goodsShareBean.getIs_tmall() == 1;
            if (isTmall) {
                imgGoodsChannel.setImageResource(R.drawable.view_ic_tmall_tag_long);
            } else {
                imgGoodsChannel.setImageResource(R.drawable.view_ic_taobao_tag_long);
            }

            String goods_name = goodsShareBean.getTitle();
            // An empty or null title leaves the layout's own text in place.
            if (!TextUtils.isEmpty(goods_name)) {
                SpannableString spannableString = new SpannableString(goods_name);
                LeadingMarginSpan.Standard leadingMarginSpan = new LeadingMarginSpan.Standard(DensityUtil.dp2px(23), 0);//设置缩进
                // Only the first line gets the indent; wrapped lines start at margin 0.
                spannableString.setSpan(leadingMarginSpan, 0, spannableString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);//span关联内容,并设置缩进
                tvGoodsName.setText(spannableString);
            }
            // Multiplying by 1000L makes the product a long, so a large end time cannot overflow
            // int arithmetic before the month and day are read from it.
            long timestamp = this.goodsShareBean.getGoods_end_time() * 1000L;
            String date = DateUtil.getMonth(timestamp) + "月" + DateUtil.getDay(timestamp) + "日前有效";
            tvLimitDate.setText(date);
        }
    }

    /**
     * Swaps in the error drawable but leaves the view's visibility unchanged, so a hidden QR view
     * stays hidden.
     */
    public void showErrorQrCode() {
        imgQrShare.setImageDrawable(getResources().getDrawable(R.drawable.view_error_qr));
    }

    /**
     * Shows or hides the tip text and the QR image together. A later loadQrCode call can change
     * the QR visibility again on its own.
     */
    public void setTipVisible(boolean shouldVisible) {
        tv_tip1.setVisibility(shouldVisible ? View.VISIBLE : View.INVISIBLE);
        imgQrShare.setVisibility(shouldVisible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * With an empty URL, the QR view is made visible but no bitmap is set. Otherwise its
     * visibility follows isShow and a new QR bitmap is generated from the URL.
     */
    public void loadQrCode(String url, boolean isShow) {
        if (TextUtils.isEmpty(url)) {
            imgQrShare.setVisibility(View.VISIBLE);
        } else {
            imgQrShare.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
            // A new bitmap is built from the URL on every call and set straight on the view.
            Bitmap bitmap = QrCodeUtil.createQrBitmap(url);
            imgQrShare.setImageBitmap(bitmap);
        }
    }

    /**
     * Returns the bound QR view itself. It is null before binding and after the binder's unbind.
     */
    public AppCompatImageView getImgQrShare() {
        return imgQrShare;
    }

}
