/*
 * Builds a share poster with one large and two smaller product pictures, prices, an optional
 * coupon label, a channel tag, the title, an expiry line and a QR image. newInstance stores the
 * goods bean, picture URLs and tip flag as arguments. initView relies on the bound fields: it
 * sizes the three picture views, reads the arguments, loads the first three URLs, then calls
 * setShowTip and bindGoods. The host can later fill the QR view through showQrCode or showErrorQr,
 * or take the view itself from getImgQrShare.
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
import com.evrorel.shoppingguide.util.common.DensityUtil;
import com.evrorel.shoppingguide.util.date.DateUtil;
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
 * 说明：分享商品，海报生成界面
 */
public class PosterThreeFragment extends BaseMvpFragment {

    /**
     * 商品信息
     */
    private GoodsShareBean goodsShare;

    /**
     * ======海报部分 ========
     */
    // 二维码容器
    @Bind(R.id.img_qr_share)
    AppCompatImageView imgQrShare;
    /**
     * The annotation comes before the comment but still applies to tvPricePre, the next declared
     * field.
     */
    @Bind(R.id.tv_price_pre)
    // 价格前缀
    AppCompatTextView tvPricePre;
    // 现价
    @Bind(R.id.tv_price)
    AppCompatTextView tvPrice;
    // 原价
    @Bind(R.id.tv_price_origin)
    AppCompatTextView tvPriceOrigin;
    // 优惠券面额
    @Bind(R.id.tv_coupon)
    TextView tvCoupon;
    // 优惠券部分
    @Bind(R.id.layout_coupon)
    LinearLayout layoutCoupon;
    // 商品来源
    @Bind(R.id.img_goods_channel)
    AppCompatImageView imgGoodsChannel;
    // 商品名称
    @Bind(R.id.tv_goods_name)
    AppCompatTextView tvGoodsName;
    // 有效期
    @Bind(R.id.tv_limit_date)
    TextView tvLimitDate;
    // 海报商品图片容器
    @Bind(R.id.poster_pic_1)
    SuperDraweeView posterPic1;
    /**
     * Smaller product pictures, sized in initView and loaded from the second and third URLs.
     */
    @Bind(R.id.poster_pic_2)
    SuperDraweeView posterPic2;
    @Bind(R.id.poster_pic_3)
    SuperDraweeView posterPic3;
    // 商品信息容器
    @Bind(R.id.layout_goods_info)
    RelativeLayout layoutGoodsInfo;
    // 海报部分提示
    @Bind(R.id.tv_tip1)
    AppCompatTextView tv_tip1;
    @Bind(R.id.layout_colum1)
    LinearLayout layout_colum1;

    /**
     * 生成海报所用图片数组
     */
    private ArrayList<String> picUrls = new ArrayList<>();

    /**
     * 静态创建PosterThreeFragment
     */
    public static PosterThreeFragment newInstance(GoodsShareBean goodsShare, ArrayList<String> picArray, boolean showTip) {
        /**设置参数实例化Fragment**/
        Bundle bundle = new Bundle();
        // The "pics" and "show" keys and Constants.KEY_BEAN must match the reads in initView.
        // The goods bean travels as a Serializable.
        PosterThreeFragment fragment = new PosterThreeFragment();
        bundle.putSerializable(Constants.KEY_BEAN, goodsShare);
        bundle.putStringArrayList("pics", picArray);
        bundle.putBoolean("show", showTip);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView(View view) {
        /**适配图片区域大小**/
        int size = DensityUtil.dp2px(260.0);
        ViewGroup.LayoutParams layoutParams1 = posterPic1.getLayoutParams();
        layoutParams1.width = size;
        layoutParams1.height = size;
        posterPic1.setLayoutParams(layoutParams1);

        // Integer division truncates before the 20dp is subtracted. For example, if dp2px(260.0)
        // returned 780 and dp2px(20.0) returned 60, each side would be 390 - 60 = 330 px.
        int picSize = (DensityUtil.dp2px(260.0) / 2) - DensityUtil.dp2px(20.0);
        ViewGroup.LayoutParams layoutParams2 = posterPic2.getLayoutParams();
        layoutParams2.width = picSize;
        layoutParams2.height = picSize;
        posterPic2.setLayoutParams(layoutParams2);

        // The third picture reuses picSize, so it always matches the second.
        ViewGroup.LayoutParams layoutParams3 = posterPic3.getLayoutParams();
        layoutParams3.width = picSize;
        layoutParams3.height = picSize;
        posterPic3.setLayoutParams(layoutParams3);

        // With no arguments only the sizing runs, and the goods, images and tip views stay as
        // inflated.
        Bundle bundle = getArguments();
        if (bundle != null) {
            goodsShare = (GoodsShareBean) bundle.getSerializable(Constants.KEY_BEAN);
            // This replaces the initial empty list with the argument's list, which is null when no
            // "pics" entry exists.
            picUrls = bundle.getStringArrayList("pics");
            // At least three URLs are needed. With one or two, not even the large picture is
            // loaded, and URLs past the third are ignored.
            if (picUrls != null && picUrls.size() > 2) {
                ImageLoadUtil.loadImage(picUrls.get(0), posterPic1, 5);
                ImageLoadUtil.loadImage(picUrls.get(1), posterPic2, 5);
                ImageLoadUtil.loadImage(picUrls.get(2), posterPic3, 5);
            }
            // A missing "show" key counts as false, hiding the tip and QR view.
            setShowTip(bundle.getBoolean("show", false));
            bindGoods(goodsShare);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods_share_poster_make3;
    }

    @Override
    protected BasePresenter createPresenter() {
        return new BasePresenter();
    }

    /**
     * 绑定海报数据
     */
    private void bindGoods(GoodsShareBean goodsShare) {
        if (goodsShare != null) {
            if (NumberUtil.toDouble(goodsShare.getQuan_price()) > 0) {
                /**含有优惠券**/
                layoutCoupon.setVisibility(View.VISIBLE);
                tvPriceOrigin.setVisibility(View.VISIBLE);
                tvPriceOrigin.setText("¥" + NumberUtil.formatPrice(goodsShare.getOriginal_price()));
                // setFlags overwrites all existing paint flags, which is why anti-aliasing is
                // passed again with the strike-through.
                tvPriceOrigin.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint
                        .ANTI_ALIAS_FLAG);//删除线
                tvPrice.setText(goodsShare.getPrice());
                tvPricePre.setText(String.format(Locale.CHINESE, "%s¥", goodsShare.getGoods_price_text()));
                // The amount goes through formatPrice before the 元券 suffix, and Locale.CHINESE
                // fixes the formatting regardless of device locale.
                tvCoupon.setText(String.format(Locale.CHINESE, "%s元券", NumberUtil.formatPrice(goodsShare.getQuan_price())));
            } else {
                /**不含优惠券**/
                layoutCoupon.setVisibility(View.INVISIBLE);
                // This branch builds the prefix from getGoods_price_type, whereas the coupon
                // branch uses getGoods_price_text.
                tvPricePre.setText(goodsShare.getGoods_price_type() + "¥");
                tvPrice.setText(goodsShare.getPrice());
            }
            // Only the value 1 picks the first channel drawable; every other value picks the
            // second.
            boolean isTmall = goodsShare.getIs_tmall() == 1;
            if (isTmall) {
                imgGoodsChannel.setImageResource(R.drawable.view_ic_tmall_tag_long);
            } else {
                imgGoodsChannel.setImageResource(R.drawable.view_ic_taobao_tag_long);
            }
            /**标题首行缩进**/
            String title = goodsShare.getTitle();
            if (!TextUtils.isEmpty(title)) {
                SpannableString spannableString = new SpannableString(title);
                int leadMargin = DensityUtil.dp2px(23);
                // Only the title's first line gets the 23dp indent; later lines start at the
                // margin. A null or empty title skips this and keeps the inflated text.
                LeadingMarginSpan.Standard leadingMarginSpan = new LeadingMarginSpan.Standard(leadMargin, 0);
                spannableString.setSpan(leadingMarginSpan, 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                tvGoodsName.setText(spannableString);
            }
            // Long arithmetic keeps a large end time from overflowing int, for example 1700000000
            // times 1000. The month and day then form the 日前有效 label.
            long endTimeMillis = goodsShare.getGoods_end_time() * 1000L;
            String limitDate = DateUtil.getMonth(endTimeMillis) + "月" + DateUtil.getDay(endTimeMillis) + "日前有效";
            tvLimitDate.setText(limitDate);
        }
    }

    /**显示错误二维码**/
    public void showErrorQr(){
        imgQrShare.setImageDrawable(getResources().getDrawable(R.drawable.view_error_qr));
    }

    /**
     * 设置提示信息显示
     */
    public void setShowTip(boolean isShow) {
        // INVISIBLE keeps the views' space, so showing or hiding the tip leaves the poster layout
        // unchanged.
        tv_tip1.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
        imgQrShare.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * 生成二维码
     */
    public void showQrCode(String shareUrl, boolean isShow) {
        // For a null or empty URL the QR view is made visible whatever isShow says, and its
        // current image is kept. Otherwise isShow sets the visibility and QrCodeUtil builds a new
        // bitmap from the URL.
        if (TextUtils.isEmpty(shareUrl)) {
            imgQrShare.setVisibility(View.VISIBLE);
        } else {
            if (isShow) {
                imgQrShare.setVisibility(View.VISIBLE);
            } else {
                imgQrShare.setVisibility(View.INVISIBLE);
            }
            Bitmap bitmapQr = QrCodeUtil.createQrBitmap(shareUrl);
            imgQrShare.setImageBitmap(bitmapQr);
        }
    }

    /**
     * 获取二维码容器
     */
    public AppCompatImageView getImgQrShare() {
        // Returns null before bind and after unbind.
        return imgQrShare;
    }

}
