/*
 * Robolectric tests of the goods share screens: the poster maker with one or five pictures, its QR
 * code, saving, the share question page and the pager dots. open builds a GoodsShareBean from
 * lenient JSON with the given picture count and coupon amount, then starts
 * GoodsSharePosterMakeActivity through newIntent. A poster counts as ready once its picture views
 * hold drawables and its QR image decodes, and the tests wait for this with idleUntil.
 */
package com.evrorel.shoppingguide.page.detail;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.dataoke.shoppingguide.app551200.R;
import com.dtk.lib_view.topbar.QMUITopBar;
import com.evrorel.shoppingguide.page.detail.bean.GoodsShareBean;
import com.evrorel.shoppingguide.page.detail.util.DetailPagerIndicator;
import com.evrorel.shoppingguide.util.common.DensityUtil;
import com.google.gson.Gson;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import im.delight.android.webview.AdvancedWebView;
import standin.StandInServer;

import static com.evrorel.shoppingguide.testing.TestSupport.findText;
import static com.evrorel.shoppingguide.testing.TestSupport.idleUntil;
import static com.evrorel.shoppingguide.testing.TestSupport.serverDown;
import static com.evrorel.shoppingguide.testing.TestSupport.standInServer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GoodsSharePagesTest {

    @Rule
    public final TestRule server = standInServer();

    private GoodsSharePosterMakeActivity activity;

    private View open(int pics, String coupon) {
        StringBuilder list = new StringBuilder();
        // Each picture adds a comma and a quoted url, and substring(1) drops the leading comma.
        // With pics 2 the list is two quoted urls. A pics value below 1 leaves the string empty,
        // and substring(1) then throws.
        for (int i = 1; i <= pics; i++) {
            list.append(",'http://img.shopguide.example/pic/").append(i).append(".png'");
        }
        // Single quotes and unquoted keys parse because Gson.fromJson reads its input leniently.
        GoodsShareBean bean = new Gson().fromJson("{id:'1',goods_id:'610001',title:'T恤',price:'39.90',"
                + "original_price:'59.90',quan_price:'" + coupon + "',goods_price_text:'券后',goods_price_type:'特价',"
                + "is_tmall:1,goods_end_time:1798718400,origin:'tmall',pic_list:[" + list.substring(1) + "]}", GoodsShareBean.class);
        activity = Robolectric.buildActivity(GoodsSharePosterMakeActivity.class,
                GoodsSharePosterMakeActivity.newIntent(RuntimeEnvironment.getApplication(), bean)).setup().get();
        return activity.findViewById(R.id.layout_goods_content);
    }

    private static String qr(View root) {
        // Reads the QR view's bitmap pixels and decodes them with ZXing. Any decoding failure
        // returns null, so callers can poll until a code is readable.
        Bitmap b = ((BitmapDrawable) ((ImageView) root.findViewById(R.id.img_qr_share)).getDrawable()).getBitmap();
        int w = b.getWidth(), h = b.getHeight();
        int[] pixels = new int[w * h];
        b.getPixels(pixels, 0, w, 0, 0, w, h);
        try {
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels)))).getText();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * True only when every given picture view has a drawable and the QR code decodes.
     */
    private static boolean ready(View root, int... pics) {
        for (int id : pics) {
            if (((ImageView) root.findViewById(id)).getDrawable() == null) {
                return false;
            }
        }
        return qr(root) != null;
    }

    @Test
    public void firstOfFivePicturesMakesAPosterWithCouponAndQrCode() {
        // Six pictures are passed, and the picture counter is still expected to read 1/5.
        View root = open(6, "20");
        idleUntil(() -> ready(root, R.id.poster_pic_1));
        // The QR text must be a share link on the server's url, read through
        // StandInServer.start(), for goods 610001 with an sid parameter.
        assertTrue(qr(root).startsWith(StandInServer.start().url() + "share?goods=610001&sid="));
        assertNotNull(findText(activity.getWindow().getDecorView(), "1/5"));
        // The coupon poster is expected to use goods_price_text as the price prefix and to show
        // the original price "59.90" as "¥59.9".
        for (String text : new String[]{"券后¥", "39.90", "¥59.9", "20元券", "12月31日前有效"}) {
            assertNotNull(text, findText(root, text));
        }
        // is_tmall 1 with origin tmall is expected to select the Tmall channel tag drawable.
        assertEquals(R.drawable.view_ic_tmall_tag_long,
                shadowOf(((ImageView) root.findViewById(R.id.img_goods_channel)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void fivePicturesWithoutCouponMakeTheFivePicturePoster() {
        open(5, "0");
        RecyclerView pics = activity.findViewById(R.id.rv_goods_pics);
        // Child 0 starts selected, so tapping children 1 to 4 brings the count to five.
        for (int i = 1; i < 5; i++) {
            pics.getChildAt(i).performClick();
        }
        assertNotNull(findText(activity.getWindow().getDecorView(), "5/5"));
        // Runs pending main-thread work so the poster fragment is in place before it is looked up
        // by tag.
        ShadowLooper.idleMainLooper();
        View root = activity.getSupportFragmentManager().findFragmentByTag("PosterFiveFragment").getView();
        idleUntil(() -> ready(root, R.id.poster_pic_1, R.id.poster_pic_5));
        // A coupon of "0" hides the coupon area while keeping its space (INVISIBLE), and the price
        // prefix comes from goods_price_type instead.
        assertEquals(View.INVISIBLE, root.findViewById(R.id.layout_coupon).getVisibility());
        assertNotNull(findText(root, "特价¥"));
    }

    @Test
    public void failedQrShowsTheErrorCodeAndATapAsksAgain() throws Exception {
        serverDown();
        View root = open(1, "5");
        ImageView qrView = root.findViewById(R.id.img_qr_share);
        idleUntil(() -> qrView.getDrawable() != null);
        // With the server down, the QR view is expected to show the error drawable instead of a
        // code.
        assertEquals(R.drawable.view_error_qr, shadowOf(qrView.getDrawable()).getCreatedFromResId());

        // With no QR code, toggling the checkbox shows the tip text, and saving is refused with a
        // toast.
        activity.findViewById(R.id.checkbox).performClick();
        assertEquals(View.VISIBLE, root.findViewById(R.id.tv_tip1).getVisibility());
        activity.findViewById(R.id.layout_bottom_confirm).performClick();
        assertEquals("请先获取到二维码后再保存!", ShadowToast.getTextOfLatestToast());

        StandInServer.start();
        // Tapping the error image requests the code again. Once the code decodes, the checkbox
        // hides the QR view.
        qrView.performClick();
        idleUntil(() -> qr(root) != null);
        activity.findViewById(R.id.checkbox).performClick();
        assertEquals(View.INVISIBLE, qrView.getVisibility());
    }

    @Test
    public void savingAsksForStorageAndWritesThePoster() {
        open(1, "5");
        activity.findViewById(R.id.layout_bottom_confirm).performClick();
        // Without storage permission, the first save only asks for it with a toast.
        assertEquals("请授权存储权限", ShadowToast.getTextOfLatestToast());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Runs pending main-thread work before the second save.
        ShadowLooper.idleMainLooper();
        activity.findViewById(R.id.layout_bottom_confirm).performClick();
        File folder = new File(Environment.getExternalStorageDirectory(), "image");
        // The poster is expected as exactly one file in the image folder of external storage,
        // named dtk_share_ followed by digits and .jpg.
        idleUntil(() -> folder.list() != null && folder.list().length == 1);
        assertTrue(folder.list()[0].matches("dtk_share_\\d+\\.jpg"));
    }

    @Test
    public void questionContentIsDecodedAndShownAsHtml() {
        GoodsShareQuestionActivity question = Robolectric.buildActivity(GoodsShareQuestionActivity.class).setup().get();
        ShadowWebView web = shadowOf((AdvancedWebView) question.findViewById(R.id.ad_webview_qs));
        idleUntil(() -> web.getLastLoadDataWithBaseURL() != null);
        // The page is expected to load the question through loadDataWithBaseURL as a full HTML
        // document containing the decoded body.
        assertTrue(web.getLastLoadDataWithBaseURL().data.contains("<body><h3>怎么制作海报？</h3><p>在海报页选1到5张"));
        QMUITopBar topBar = question.findViewById(R.id.top_bar);
        assertNotNull(findText(topBar, "分享常见问题"));
        // The top bar's back view finishes the activity.
        topBar.getBackView().performClick();
        assertTrue(question.isFinishing());
    }

    @Test
    public void pagerIndicatorWidensTheSelectedPagesDot() {
        List<View> dots = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            dots.add(new View(RuntimeEnvironment.getApplication()));
        }
        // Position 4 with three dots is expected to widen the second dot to 15dp and leave the
        // first at 5dp.
        new DetailPagerIndicator(dots).onPageSelected(4);
        assertEquals(DensityUtil.dp2px(5.0), dots.get(0).getLayoutParams().width);
        assertEquals(DensityUtil.dp2px(15.0), dots.get(1).getLayoutParams().width);
    }
}
