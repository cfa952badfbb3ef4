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
import com.dtk.lib_base.mvp.BasePresenter;
import com.evrorel.shoppingguide.page.detail.bean.GoodsShareBean;
import com.evrorel.shoppingguide.util.common.DensityUtil;
import com.evrorel.shoppingguide.util.date.DateUtil;
import com.evrorel.shoppingguide.util.picload.QrCodeUtil;
import com.dtk.lib_base.Constants;
import com.dtk.lib_base.mvp.BaseMvpFragment;
import com.dtk.lib_base.utinity.NumberUtil;
import com.dtk.lib_view.imageview.ImageLoadUtil;
import com.dtk.lib_view.imageview.SuperDraweeView;

import java.util.ArrayList;
import java.util.Locale;

/**
 * 说明：分享商品，海报生成界面
 *
 */
public class PosterOneFragment extends BaseMvpFragment {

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
    // 价格前缀
    @Bind(R.id.tv_price_pre)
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
    // 商品信息容器
    @Bind(R.id.layout_goods_info)
    RelativeLayout layoutGoodsInfo;
    // 海报部分提示
    @Bind(R.id.tv_tip1)
    AppCompatTextView tv_tip1;

    /**
     * 生成海报所用图片数组
     */
    ArrayList<String> picUrls = new ArrayList<>();

    /**
     * 静态创建PosterOneFragment
     */
    public static PosterOneFragment newInstance(GoodsShareBean goodsShare, ArrayList<String> picArray, boolean showTip) {

        /**设置参数实例化Fragment**/
        Bundle bundle = new Bundle();
        // The "pics" and "show" keys and Constants.KEY_BEAN must match the reads in initView.
        // The goods bean travels in the arguments as a Serializable.
        PosterOneFragment fragment = new PosterOneFragment();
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
        // The 260dp square is written into the picture's existing layout params, so posterPic1
        // must already have params from its parent. Calling setLayoutParams again makes the view
        // lay out at the new size.
        ViewGroup.LayoutParams layoutParams1 = posterPic1.getLayoutParams();
        layoutParams1.width = size;
        layoutParams1.height = size;
        posterPic1.setLayoutParams(layoutParams1);
        // Without arguments only the sizing happens: no image is loaded, no goods text is set, and
        // the tip views keep their inflated visibility.
        Bundle bundle = getArguments();
        if (bundle != null) {
            goodsShare = (GoodsShareBean) bundle.getSerializable(Constants.KEY_BEAN);
            // The field is replaced by whatever list the arguments hold, which is null if no
            // "pics" entry exists. Only index 0 is used, so extra URLs are ignored, and an empty
            // or missing list leaves the picture unloaded.
            picUrls = bundle.getStringArrayList("pics");
            if (picUrls != null && picUrls.size() > 0) {
                ImageLoadUtil.loadImage(picUrls.get(0), posterPic1, 5);
            }
            // A missing "show" key counts as false. In that case the tip and QR view are hidden
            // before the goods text is filled.
            setShowTip(bundle.getBoolean("show", false));
            bindGoods(goodsShare);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods_share_poster_make1;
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
                // setFlags replaces every paint flag, so anti-aliasing is set again alongside the
                // strike-through.
                tvPriceOrigin.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint
                        .ANTI_ALIAS_FLAG);//删除线
                tvPrice.setText(goodsShare.getPrice());
                // The coupon branch takes the prefix from getGoods_price_text, while the other
                // branch uses getGoods_price_type. Both put the ¥ sign after the prefix.
                tvPricePre.setText(String.format(Locale.CHINESE, "%s¥", goodsShare.getGoods_price_text()));
                // If formatPrice gives "10", the label reads "10元券".
                tvCoupon.setText(String.format(Locale.CHINESE, "%s元券", NumberUtil.formatPrice(goodsShare.getQuan_price())));
            } else {
                /**不含优惠券**/
                layoutCoupon.setVisibility(View.INVISIBLE);
                tvPricePre.setText(goodsShare.getGoods_price_type() + "¥");
                tvPrice.setText(goodsShare.getPrice());
            }
            // Only an is_tmall value of exactly 1 picks the first tag drawable; 0 or any other
            // value picks the second.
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
                // The span indents only the first line by 23dp and leaves later lines at zero
                // margin. A null or empty title leaves the name view as inflated.
                LeadingMarginSpan.Standard leadingMarginSpan = new LeadingMarginSpan.Standard(leadMargin, 0);
                spannableString.setSpan(leadingMarginSpan, 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                tvGoodsName.setText(spannableString);
            }
            // The multiplication is done in long arithmetic, so a value such as 1700000000 becomes
            // 1700000000000 without overflowing int. DateUtil then supplies the month and day for
            // the label.
            long endTimeMillis = goodsShare.getGoods_end_time() * 1000L;
            String limitDate = DateUtil.getMonth(endTimeMillis) + "月" + DateUtil.getDay(endTimeMillis) + "日前有效";
            tvLimitDate.setText(limitDate);
        }
    }

    /**
     * 设置提示信息显示
     */
    public void setShowTip(boolean isShow) {
        // INVISIBLE rather than GONE keeps both views' space, so toggling the tip does not shift
        // the rest of the poster.
        tv_tip1.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
        imgQrShare.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * 生成二维码
     */
    public void showQrCode(String shareUrl, boolean isShow) {
        // A null or empty URL only forces the QR view visible and ignores isShow. No bitmap is
        // set, so any image it already shows, such as the one from showErrorQr, stays in place. A
        // non-empty URL gets a fresh bitmap from QrCodeUtil, and its visibility follows isShow.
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

    /**显示错误二维码**/
    public void showErrorQr(){
        // getResources throws if the fragment is not attached to a host, so call this only while
        // it is attached.
        imgQrShare.setImageDrawable(getResources().getDrawable(R.drawable.view_error_qr));
    }

    /**
     * 获取二维码容器
     */
    public AppCompatImageView getImgQrShare() {
        return imgQrShare;
    }

}
