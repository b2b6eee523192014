/*
 * Checks that Utils.installApp, given the path of a file in the activity's cache, starts an
 * activity whose intent has a content uri, the package-archive MIME type and the read-grant flag.
 */
package com.vivo.usercenter.architecture.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    @Test
    public void aLocalPackageFileOpensTheInstallerWithAUriItMayRead() throws Exception {
        Activity activity = Robolectric.setupActivity(Activity.class);
        File apk = new File(activity.getCacheDir(), "space.apk");
        // An empty file is enough: only its existence and path matter to the assertions.
        new FileOutputStream(apk).close();

        Utils.installApp(activity, apk.getPath(), "com.vivo.space");

        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals("content", install.getData().getScheme());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }
}
