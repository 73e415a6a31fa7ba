/*
 * Queries the package manager for this package's MAIN/LAUNCHER activities and requires exactly
 * HangulActivity, GameActivity and Game2Activity. This gives each screen its own launcher entry.
 */
package valvadex.ai_edsoftapps.Easy_Korean;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void manifestRegistersAllThreeScreensForTheLauncher() {
        Context context = RuntimeEnvironment.getApplication();
        // setPackage limits the query to this app, so launcher activities of other packages can't
        // enter the set.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        Set<String> screens = new HashSet<>();
        for (ResolveInfo info : context.getPackageManager().queryIntentActivities(launcher, 0)) {
            screens.add(info.activityInfo.name);
        }
        Set<String> expected = new HashSet<>();
        for (Class<?> screen : new Class<?>[]{HangulActivity.class, GameActivity.class, Game2Activity.class}) {
            expected.add(screen.getName());
        }
        // Comparing sets catches both a missing screen and an extra launcher activity.
        assertEquals(expected, screens);
    }
}
