/*
 * Launch tests for MainActivity. Setup shows a dialog at once. Its back button leaves the main
 * screen usable, and its complete button closes it and starts PayActivity. The cash entry passes
 * through ListActivity, which finishes itself after starting CashActivity in edit mode.
 */
package cn.bmob.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import cn.bmob.app.resources.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startsToMainScreenAndCashEntryOpensItsMakerThroughList() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The first-load dialog is already showing right after setup, with no click.
        assertTrue(Robo.dialog().isShowing());
        Robo.click(Robo.dialog(), R.id.back);

        Robo.click(main.findViewById(R.id.cash));
        ListActivity list = Robo.follow(main);
        // ListActivity only forwards: it is finishing by the time the maker it started is
        // followed.
        assertTrue(list.isFinishing());
        CashActivity cash = Robo.follow(list);
        // A new draft opens in edit mode: the money input is shown and the formatted money text is
        // hidden.
        assertEquals(View.VISIBLE, cash.findViewById(R.id.edit_money).getVisibility());
        assertEquals(View.GONE, cash.findViewById(R.id.text_money).getVisibility());
    }

    @Test
    public void firstLoadDialogCompleteOpensPay() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Dialog dialog = Robo.dialog();
        Robo.click(dialog, R.id.complete);
        assertFalse(dialog.isShowing());
        // Complete both closes the dialog and starts PayActivity from main.
        assertEquals(PayActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
