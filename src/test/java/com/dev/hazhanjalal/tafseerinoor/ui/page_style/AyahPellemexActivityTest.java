package com.dev.hazhanjalal.tafseerinoor.ui.page_style;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import androidx.recyclerview.widget.RecyclerView;
import app.popup.AppUtils;
import app.popup.BackupFileUtils;
import com.noor.tafseer.mod.AppStart;
import com.noor.tafseer.mod.R;
import java.io.ByteArrayOutputStream;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AyahPellemexActivityTest extends ReaderTestBase {
    @Test
    public void pageImageIsDownloadedAndBookmarkColourAndLastReadAreStored() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(30, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        serve("/images/page001.png", png.toByteArray());
        launch(AppUtils.ViewMode.MUS_HAF);
        surahRow(0).performClick();
        AyahPellemexActivity pages = follow();
        for (int i = 0; i < 20 && !BackupFileUtils.backupFile("images", "page001.png").exists(); i++) AppStart.settle();
        AppStart.settle();
        assertEquals(40, AyahPellemexActivity.pageIcons.get(0).bitmap.getHeight());

        shadowOf(pages).clickMenuItem(R.id.menu_bookmark_book);
        assertTrue(events().toString(), events().contains("3:1:0"));

        shadowOf(pages).clickMenuItem(R.id.menu_config);
        Dialog colours = ShadowDialog.getLatestDialog();
        RecyclerView list = colours.findViewById(R.id.frgColors);
        AppStart.settle();
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.mainLayout).performClick();
        assertEquals(pages.getColor(R.color.black), AppUtils.getInt(0, "mus_haf_color_background"));
        assertTrue(AppUtils.getBoolean("mus_haf_color_invert_image", false));
        shadowOf(pages).clickMenuItem(R.id.menu_full_screen);
        assertFalse(pages.getSupportActionBar().isShowing());
        back();
        assertEquals("2:1:0", events().get(0));
    }
}
