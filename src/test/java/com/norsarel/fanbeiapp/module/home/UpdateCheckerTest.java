package com.norsarel.fanbeiapp.module.home;

import static com.norsarel.fanbeiapp.AppScreens.happens;
import static com.norsarel.fanbeiapp.AppScreens.waitFor;

import com.norsarel.fanbeiapp.AppTestBase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.norsarel.fanbeiapp.R;
import com.norsarel.fanbeiapp.module.DisplayFlags;
import com.zallavex.lesscode.core.AppInfo;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.Map;


/** M2: the home screen asks for the latest version once and offers a newer one. */
public class UpdateCheckerTest extends AppTestBase {
    private Map<String, Object> version;

    @Before
    public void setUp() throws Exception {
        version = backend.data.get("versions").get(0);
        DisplayFlags.defaultEnabled = true;
    }

    private Fragment updateDialogOf(HomeActivity home) throws Exception {
        waitFor(() -> home.getSupportFragmentManager().findFragmentByTag("updatadialog") != null);
        return home.getSupportFragmentManager().findFragmentByTag("updatadialog");
    }

    @Test
    public void newerVersionIsOfferedWithItsNotes() throws Exception {
        version.put("latest_version", "9.9.9");
        version.put("version_desc", "新功能#修复问题");
        DialogFragment dialog = (DialogFragment) updateDialogOf(Robolectric.buildActivity(HomeActivity.class).setup().get());
        ShadowLooper.idleMainLooper();

        assertEquals("新功能\r\n修复问题", ((TextView) dialog.getDialog().findViewById(R.id.content)).getText().toString());
    }

    @Test
    public void currentVersionOffersNothing() throws Exception {
        version.put("latest_version", AppInfo.getAppVersionName());
        version.put("force_update_version", "0.1");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertFalse(happens(() -> home.getSupportFragmentManager().findFragmentByTag("updatadialog") != null));
    }
}
