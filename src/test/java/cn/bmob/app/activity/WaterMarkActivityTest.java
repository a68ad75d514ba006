/*
 * Tests picture watermarking with uniform grey pictures, so that any non-grey pixel counts as
 * watermark. Through the activity: pick three pictures, delete one, set text, color, place, angle
 * and size in the settings dialog, apply, and check the two files written under 水印图片. Settings
 * stored with saveSettings must preselect the matching dialog choices and load back unchanged.
 * ImageSaver.addWatermark is also called directly for several places and angles, checking with
 * changed() which ninth of the picture was marked, and an unreadable path must fail. An unpaid
 * save leads to PayActivity and writes nothing.
 */
package cn.bmob.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.SeekBar;

import cn.bmob.app.resources.R;
import cn.bmob.coolpic.CoolPic;
import cn.bmob.utils.ImageSaver;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WaterMarkActivityTest {

    /**
     * The color of every test picture; any pixel differing from it is taken as watermark.
     */
    static final int GREY = Color.rgb(128, 128, 128);

    /**
     * Keeps what ImageSaver reports: paths stays null on failure and error stays null on success.
     */
    static class Result implements ImageSaver.ImageListCallback {
        ArrayList<String> paths;
        String error;

        public void onSuccess(ArrayList<String> paths) {
            this.paths = paths;
        }

        public void onFailure(String error) {
            this.error = error;
        }
    }

    /** Which thirds of the picture (3 x 3, row by row) the watermark changed; last, whether it changed the edge. */
    static boolean[] changed(String path) {
        Bitmap b = BitmapFactory.decodeFile(path);
        // Cells 0 to 8 are the 3 x 3 grid row by row; cell 9 flags a mark touching the border.
        boolean[] cells = new boolean[10];
        for (int y = 0; y < b.getHeight(); y++) {
            for (int x = 0; x < b.getWidth(); x++) {
                if (b.getPixel(x, y) != GREY) {
                    // Column is x * 3 / width and row is y * 3 / height. For a 300 x 300 picture,
                    // pixel (150, 299) gives column 1 and row 2, so cell 2 * 3 + 1 = 7.
                    cells[y * 3 / b.getHeight() * 3 + x * 3 / b.getWidth()] = true;
                    // Set when a changed pixel lies on the outermost row or column, so a mark cut
                    // off at the border shows up.
                    cells[9] |= x == 0 || y == 0 || x == b.getWidth() - 1 || y == b.getHeight() - 1;
                }
            }
        }
        return cells;
    }

    @Test
    public void picturesPickedAndSettingsConfirmedAreWatermarkedIntoFiles() throws Exception {
        // The watermark entry on main starts WaterMarkActivity directly, with no ListActivity in
        // between.
        MainActivity main = MakersTest.openMain(R.id.watermark);
        WaterMarkActivity a = Robo.follow(main);
        File picture = Robo.image("grey", 300, 300, GREY);
        for (int i = 0; i < 3; i++) {
            Robo.click(a.findViewById(R.id.addpic));
            Robo.pick(a, picture);
        }
        GridView grid = a.findViewById(R.id.gridview);
        assertEquals(3, grid.getChildCount());
        // Long-pressing the third item (position 2) and confirming leaves 2 pictures.
        grid.getOnItemLongClickListener().onItemLongClick(grid, grid.getChildAt(2), 2, 2);
        Robo.click(((AlertDialog) Robo.dialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(2, grid.getChildCount());

        Robo.click(a.findViewById(R.id.wm_setting));
        Dialog settings = Robo.dialog();
        ((EditText) settings.findViewById(R.id.marktext)).setText("WATERMARK");
        ((SeekBar) settings.findViewById(R.id.green)).setProgress(0);
        ((SeekBar) settings.findViewById(R.id.blue)).setProgress(0);
        settings.findViewById(R.id.lefttop).performClick();
        settings.findViewById(R.id.degress0).performClick();
        settings.findViewById(R.id.big).performClick();
        Robo.click(settings, R.id.admit);
        assertFalse(settings.isShowing());

        // Called directly, then finishWork waits for the ImageSaver thread and runs its result.
        a.applyWatermark();
        Robo.finishWork();
        File[] written = new File(CoolPic.cacheDir, "水印图片").listFiles();
        // One output per remaining picture: 2.
        assertEquals(2, written.length);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("保存图片到"));
        boolean[] cells = changed(written[0].getPath());
        // lefttop marks the top-left ninth and leaves the center and both bottom corners
        // untouched.
        assertTrue(cells[0]);
        assertFalse(cells[4] || cells[8] || cells[6]);
        Bitmap b = BitmapFactory.decodeFile(written[0].getPath());
        int red = 0;
        // Row 30 lies in the top band of the 300-pixel-tall output; at least one pixel there must
        // be exactly Color.RED.
        for (int x = 0; x < b.getWidth(); x++) {
            red += b.getPixel(x, 30) == Color.RED ? 1 : 0;
        }
        assertTrue(red > 0);
    }

    @Test
    public void storedSettingsSelectTheSameChoicesAgain() throws Exception {
        WaterMarkActivity a = org.robolectric.Robolectric.buildActivity(WaterMarkActivity.class).setup().get();
        // The stored values map to the choices checked below: size 3 is big, place 5 is lefttop,
        // -45 is degress315, and the blue bar shows 30, the blue channel of the color.
        a.saveSettings("文字", Color.argb(200, 10, 20, 30), 3, 5, -45);
        Robo.click(a.findViewById(R.id.wm_setting));
        Dialog settings = Robo.dialog();
        assertTrue(((RadioButton) settings.findViewById(R.id.big)).isChecked());
        assertTrue(((RadioButton) settings.findViewById(R.id.lefttop)).isChecked());
        assertTrue(((RadioButton) settings.findViewById(R.id.degress315)).isChecked());
        assertEquals(30, ((SeekBar) settings.findViewById(R.id.blue)).getProgress());
        Robo.click(settings, R.id.admit);
        // Confirming the dialog unchanged stores the same five values, which loadSettings returns
        // in the same order.
        assertEquals(Arrays.asList("文字", Color.argb(200, 10, 20, 30), 3, 5, -45), Arrays.asList(a.loadSettings()));

        // Size 1 is small, place 48 is centerparent, and 0 is degress0.
        a.saveSettings("文字", Color.BLACK, 1, 48, 0);
        Robo.click(a.findViewById(R.id.wm_setting));
        settings = Robo.dialog();
        assertTrue(((RadioButton) settings.findViewById(R.id.small)).isChecked());
        assertTrue(((RadioButton) settings.findViewById(R.id.centerparent)).isChecked());
        assertTrue(((RadioButton) settings.findViewById(R.id.degress0)).isChecked());
        // Dismissed without admit, so the stored place stays 48 in the "Watermark" preferences.
        settings.dismiss();
        SharedPreferences sp = a.getSharedPreferences("Watermark", 0);
        assertEquals(48, sp.getInt("place", 0));
    }

    @Test
    public void eachPlaceMarksItsOwnPartAndUnreadablePicturesFail() throws Exception {
        File picture = Robo.image("grey", 300, 300, GREY);
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "out");
        // Each row is {place, expected cell, angle}: 5 marks cell 0, 48 cell 4 and 10 cell 8, at 0
        // and at 45 degrees.
        int[][] places = { { 5, 0, 0 }, { 48, 4, 0 }, { 10, 8, 0 }, { 5, 0, 45 }, { 10, 8, 45 } };
        for (int[] place : places) {
            Result r = new Result();
            // Size 2, black text, written into dir; the place and angle come from the row.
            ImageSaver.addWatermark(RuntimeEnvironment.getApplication(), Arrays.asList(picture.getPath()), "MARK", Color.BLACK, 2, place[2], dir, place[0], r);
            Robo.finishWork();
            boolean[] cells = changed(r.paths.get(0));
            for (int cell = 0; cell < 10; cell++) {
                // Exactly the expected cell changes; every other cell, including the edge flag 9,
                // stays unchanged.
                assertEquals("place " + place[0] + " at " + place[2] + " cell " + cell, cell == place[1], cells[cell]);
            }
        }
        Result r = new Result();
        // A path with no file makes addWatermark call onFailure, with a message naming the file
        // and no paths.
        ImageSaver.addWatermark(RuntimeEnvironment.getApplication(), Arrays.asList(new File(dir, "none.png").getPath()), "MARK", Color.BLACK, 2, 45, dir, 48, r);
        Robo.finishWork();
        assertEquals(null, r.paths);
        assertTrue(r.error.contains("none.png"));
    }

    @Test
    public void unpaidSaveOpensWaterMarkPayDialog() throws Exception {
        WaterMarkActivity a = org.robolectric.Robolectric.buildActivity(WaterMarkActivity.class).setup().get();
        Robo.click(a.findViewById(R.id.save));
        Robo.click(Robo.dialog(), R.id.complete);
        assertFalse(Robo.dialog().isShowing());
        assertEquals(PayActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // list() returns null because the 水印图片 folder was never created.
        assertEquals(null, new File(CoolPic.cacheDir, "水印图片").list());
    }
}
