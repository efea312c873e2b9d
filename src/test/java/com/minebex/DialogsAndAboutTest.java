/*
 * Checks the about screen and the two ShowMassage dialogs. The about layout must start with the
 * expected heading text. The message constructor must show an AlertDialog at once, with its
 * message first and its title second. The exit dialog must finish its activity only when the
 * positive button is pressed.
 */
package com.minebex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class DialogsAndAboutTest {

    @Test
    public void aboutShowsItsText() {
        Activity about = Robolectric.setupActivity(About_app.class);
        ViewGroup content = (ViewGroup) about.findViewById(android.R.id.content);
        // The text is reached by position, as the first child of the layout root inside the
        // content frame. Reordering the layout breaks this lookup.
        TextView text = (TextView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
        assertTrue(text.getText().toString().startsWith("قارئ كتاب"));
    }

    @Test
    public void showMassageShowsItsMessageAndTitle() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // The constructor alone shows the dialog; no further call is made.
        new ShowMassage(activity, "رسالة", "عنوان");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("رسالة", shadowOf(dialog).getMessage().toString());
        assertEquals("عنوان", shadowOf(dialog).getTitle().toString());
    }

    @Test
    public void exitDialogClosesTheActivityOnlyOnOk() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        new ShowMassage(activity).ShowMassage_To_Exit_app();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The looper is idled after each click so that any posted dismiss or finish runs before
        // the check. A fresh dialog is then built for the positive case.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());

        new ShowMassage(activity).ShowMassage_To_Exit_app();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
