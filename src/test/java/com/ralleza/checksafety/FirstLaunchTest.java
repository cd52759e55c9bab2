/*
 * Checks the first launch against the test backend: the main screen opens under App, shows a
 * consent dialog that mentions the privacy agreement, and pressing its confirm button closes it
 * and saves the is_show flag. A second launch must not show another dialog.
 */
package com.ralleza.checksafety;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.cloud.utils.SPUtil;
import com.ralleza.checksafety.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class FirstLaunchTest {

    @Test
    public void firstRunAsksForConsentOnce() throws Exception {
        TestSupport.backend();
        Activity main = TestSupport.launch();
        assertTrue(main.getApplication() instanceof App);
        assertTrue(main instanceof MainActivity);

        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(consent.isShowing());
        TextView content = consent.findViewById(R.id.tv_content);
        assertTrue(content.getText().toString().contains("《隐私协议》"));
        // Confirming closes the dialog and stores is_show as true in SPUtil, which the next launch
        // reads.
        consent.findViewById(R.id.tv_sure).performClick();
        assertFalse(consent.isShowing());
        assertTrue(SPUtil.getBoolean("is_show"));

        TestSupport.launch();
        // The latest dialog is still the first one, so the relaunch showed no new consent dialog.
        assertSame(consent, ShadowDialog.getLatestDialog());
    }
}
