/*
 * Checks the Mine screen, opened with a click on the title bar's mine button, against the local
 * server: the guest user card, the recently watched list, the login QR code and a click on the
 * focused user card. Watch history is seeded with plain HTTP calls before launch, and the QR
 * bitmap is decoded with ZXing so its link can be compared. Native graphics mode is set so that
 * the drawn bitmap holds real pixels to decode.
 */
package com.dalsaria.kklive.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.dalsaria.kklive.R;
import com.dalsaria.kklive.start.AppDriver;
import com.dalsaria.kklive.start.AppStart;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.util.Arrays;
import java.util.List;

/** The Mine screen, opened with the title bar's "我的" button, against the local server. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = AppStart.SCREEN)
public class MineScreenTest {

    private final AppDriver app = new AppDriver();

    @After
    public void tearDown() {
        app.stop();
    }

    @Test
    public void theUserCardWithTheLoginQrCodeAndTheRecentlyWatchedRooms() throws Exception {
        // Marks 1003 and then 1001 as played directly on the server, so 1001 is the most recent
        // and must be listed first; the later assertion expects 小鹿 before 阿杰.
        for (int id : new int[]{1003, 1001}) {
            new URL(app.server().baseUrl() + "/v1/user/play?status=1&rid=" + id).openStream().close();
        }
        app.launch().idle(5000);
        app.top().findViewById(R.id.main_title_mine_layout).performClick();
        app.idle(1000);
        assertTrue(app.top() instanceof MineActivity);
        List<String> texts = app.texts();
        assertTrue(texts.containsAll(Arrays.asList("游客 8848", "扫码登录，同步收藏和观看记录", "最近观看")));
        // Most recently watched first.
        assertTrue(texts.indexOf("小鹿") > 0 && texts.indexOf("小鹿") < texts.indexOf("阿杰"));

        Bitmap qr = ((BitmapDrawable) ((ImageView) app.top().findViewById(R.id.jCodeImg)).getDrawable()).getBitmap();
        // The pixels are copied row by row with the bitmap width as the stride, which gives the
        // packed ARGB array that RGBLuminanceSource takes.
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        String link = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText();
        assertEquals(app.server().baseUrl() + "/m/login?tv=8848", link);

        // The user card must hold focus when the screen opens, so the center press lands on it.
        assertEquals(R.id.userLayout, app.top().getWindow().getDecorView().findFocus().getId());
        app.press("DPAD_CENTER");
        assertEquals("敬请期待！", ShadowToast.getTextOfLatestToast());
    }
}
