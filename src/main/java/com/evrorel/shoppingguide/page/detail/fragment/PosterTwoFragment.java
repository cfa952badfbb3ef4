/*
 * Shows one goods item as a share poster: two square product pictures, price and coupon lines, a
 * channel badge, the title, an end time and an optional QR code. newInstance packs the goods bean,
 * the picture URLs and a QR flag into the fragment arguments. initView sizes the pictures, reads
 * those arguments back, loads the pictures, applies the flag and fills the text through bindGoods.
 * The remaining public methods let the host set or replace the QR image later and reach that view.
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

public class PosterTwoFragment extends BaseMvpFragment {


    @Bind(R.id.poster_pic_1)
    SuperDraweeView posterPic1;
    @Bind(R.id.poster_pic_2)
    SuperDraweeView posterPic2;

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

    /**
     * bindGoods reads the end time from this field rather than from its parameter; in the only
     * call shown both are the same object.
     */
    private GoodsShareBean shareBean;
    /**
     * Starts as an empty list but is replaced by whatever the arguments hold, which can be null.
     */
    private ArrayList<String> picUrls = new ArrayList<>();

    /**
     *
     * @param showQrCode 是否显示二维码和二维码提示信息
     */
    public static PosterTwoFragment newInstance(GoodsShareBean bean,ArrayList<String> pics,boolean showQrCode) {
        // These keys are the ones initView reads back; changing a key on one side only makes that
        // value come back missing (a null list, a false flag).
        Bundle args =new Bundle();
        PosterTwoFragment fragment = new PosterTwoFragment();
        args.putSerializable(Constants.KEY_BEAN,bean);
        args.putStringArrayList("pics",pics);
        args.putBoolean("show",showQrCode);
        fragment.setArguments(args);
        return fragment;

    }


    @Override
    protected void initView(View view) {
        //控制显示正方形
        ViewGroup.LayoutParams layoutParams=posterPic1.getLayoutParams();
        // The height is copied from the converted width, so the two sides are always equal
        // whatever the density.
        layoutParams.width = DensityUtil.dp2px(260);
        layoutParams.height = layoutParams.width;
        posterPic1.setLayoutParams(layoutParams);

        //控制显示正方形
        ViewGroup.LayoutParams layoutParams2=posterPic2.getLayoutParams();
        layoutParams2.width = DensityUtil.dp2px(260);
        layoutParams2.height = layoutParams2.width;
        posterPic2.setLayoutParams(layoutParams2);
        // Without arguments nothing is loaded, the QR views keep the visibility the layout gives
        // them, and no text is bound.
        Bundle bundle = getArguments();
        if (bundle != null){
            shareBean = (GoodsShareBean) bundle.getSerializable(Constants.KEY_BEAN);
            picUrls = bundle.getStringArrayList("pics");
            if(picUrls!=null){
                // Pictures load only when at least two URLs are given; with zero or one URL both
                // stay empty, and URLs after the second are ignored.
                if(picUrls.size()>1){
                    ImageLoadUtil.loadImage(picUrls.get(0),posterPic1,5);
                    ImageLoadUtil.loadImage(picUrls.get(1),posterPic2,5);
                }
            }
            // The flag defaults to hidden when the key is absent.
            boolean showQrCode = bundle.getBoolean("show",false);
            setQrAndTipVisible(showQrCode);
            // bindGoods does nothing when the bean is null.
            bindGoods(shareBean);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods_share_poster_make2;
    }

    @Override
    protected BasePresenter createPresenter() {
        return new BasePresenter<>();
    }

    /**
     * 根据商品类型显示和隐藏相关信息
     */
    private void bindGoods(GoodsShareBean goodsShareBean) {
        if (goodsShareBean != null){
            // The coupon block is shown only when the coupon amount converts to more than zero; an
            // amount of 0 takes the other branch.
            boolean showCoupon = NumberUtil.toDouble(goodsShareBean.getQuan_price())>0;
            if (showCoupon){
                layoutCoupon.setVisibility(View.VISIBLE);
                tvPriceOrigin.setVisibility(View.VISIBLE);
                String originalPrice = "" + NumberUtil.formatPrice(goodsShareBean.getOriginal_price());
                tvPriceOrigin.setText(originalPrice);
                // setFlags replaces the paint's existing flags with strike-through plus
                // anti-aliasing, so the original price is drawn crossed out.
                tvPriceOrigin.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

                //现价
                tvPrice.setText(goodsShareBean.getPrice());

                //价格类型
                tvPricePre.setText(String.format(Locale.CHINESE, "", goodsShareBean.getGoods_price_text()));

                tvCoupon.setText(String.format(Locale.CHINESE, "", NumberUtil.formatPrice(goodsShareBean.getQuan_price())));

            }else{
                // INVISIBLE rather than GONE keeps the coupon area's space, so the layout does not
                // shift; tvPriceOrigin is not touched here and keeps the visibility the layout
                // gives it.
                layoutCoupon.setVisibility(View.INVISIBLE);
                tvPricePre.setText(goodsShareBean.getGoods_price_type()+"");
                //现价
                tvPrice.setText(goodsShareBean.getPrice());
            }

            //商品渠道
            boolean isTmall = goodsShareBean.getIs_tmall()==1;
            // Any is_tmall value other than 1 gets the second badge.
            if (isTmall){
                imgGoodsChannel.setImageResource(R.drawable.view_ic_tmall_tag_long);
            }else{
                imgGoodsChannel.setImageResource(R.drawable.view_ic_taobao_tag_long);
            }

            //商品名称
            String goodsName = goodsShareBean.getTitle();
            // A null or empty title leaves the text view unchanged.
            if (!TextUtils.isEmpty(goodsName)) {
                SpannableString spanableInfo = new SpannableString(goodsName);
                // Indents only the first line by 23 dp; the second argument 0 keeps later lines
                // flush with the left edge.
                spanableInfo.setSpan(new LeadingMarginSpan.Standard(DensityUtil.dp2px(23), 0), 0, spanableInfo.length(),
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                tvGoodsName.setText(spanableInfo);
            }

            //截止时间
            long endTime = shareBean.getGoods_end_time()*1000L;
            String endTimeStr = DateUtil.formatDate(endTime) + "" + DateUtil.formatTime(endTime) + "";
            tvLimitDate.setText(endTimeStr);


        }
    }

    /**
     * 控制二维码和tip提示信息的显示和隐藏
     * @param visible
     */
    public void setQrAndTipVisible(boolean visible){
        // Both views use INVISIBLE, so the poster keeps its size whichever way the flag goes.
        imgQrShare.setVisibility(visible?View.VISIBLE:View.INVISIBLE);
        tv_tip1.setVisibility(visible?View.VISIBLE:View.INVISIBLE);
    }



    /**
     * 显示二维码
     * @param isShow 是否显示
     */
    public void showQrCode(String url,boolean isShow){
        // With a URL, a QR bitmap is built from it and visibility follows isShow; with a null or
        // empty URL the view is shown anyway and keeps its current image.
        if(!TextUtils.isEmpty(url)){
            int visibility = isShow ? View.VISIBLE : View.INVISIBLE;
            imgQrShare.setVisibility(visibility);
            Bitmap bitmap = QrCodeUtil.createQrBitmap(url);
            imgQrShare.setImageBitmap(bitmap);
        }else{
            imgQrShare.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 显示二维码错误图
     */
    public void showErrorQrCode() {
        // Replaces the current image with the error drawable and leaves visibility as it is;
        // getResources needs the fragment to be attached.
        imgQrShare.setImageDrawable(getResources().getDrawable(R.drawable.view_error_qr));
    }

    /**
     * 获取二维码
     */
    public AppCompatImageView getImgQrShare(){
        // Returns the live view itself, so callers change what the poster shows.
        return imgQrShare;
    }
}
