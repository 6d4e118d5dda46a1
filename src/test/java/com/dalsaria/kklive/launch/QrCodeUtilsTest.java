/*
 * Checks, under Robolectric, that QrCodeUtils.createQrCode returns a bitmap of the asked size with
 * white at its corner and black modules inside.
 */
package com.dalsaria.kklive.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Native graphics make getPixel return the colours the encoder really drew, so the pixel checks
 * below can tell white from black.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QrCodeUtilsTest {

    @Test
    public void encodesTheContentAsBlackModulesOnWhite() {
        Bitmap qr = QrCodeUtils.createQrCode("http://127.0.0.1/login?uid=1", 150, 150);

        assertNotNull(qr);
        assertEquals(150, qr.getWidth());
        assertEquals(150, qr.getHeight());
        // White around the code, black modules of the top-left finder pattern inside it.
        assertEquals(0xffffffff, qr.getPixel(0, 0));
        assertEquals(0xff000000, qr.getPixel(14, 14));
    }
}
