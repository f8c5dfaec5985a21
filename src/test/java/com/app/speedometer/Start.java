/*
 * Finds each launcher activity of the package and runs it through create, start and resume with
 * Robolectric. It then prints its content view tree to standard output as indented class names,
 * resource entry names and TextView text.
 */
package com.app.speedometer;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The README's start: App is created, then each launcher activity is started, resumed and printed. */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Exception {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.app.speedometer");
        for (ResolveInfo info : pm.queryIntentActivities(launcher, 0)) {
            // asSubclass throws ClassCastException for a launcher entry that is not an Activity.
            Class<? extends Activity> screen = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
            System.out.println("== " + info.loadLabel(pm) + " (" + screen.getSimpleName() + ")");
            print(Robolectric.buildActivity(screen).setup().get().findViewById(android.R.id.content), "");
        }
    }

    private static void print(View view, String indent) {
        // Views without an id (View.NO_ID is -1) print no name.
        String id = view.getId() > 0 ? " #" + view.getResources().getResourceEntryName(view.getId()) : "";
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text);
        // The instanceof test in the loop condition skips leaf views. Each level of depth adds two
        // spaces.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            print(((ViewGroup) view).getChildAt(i), indent + "  ");
        }
    }
}
