/*
 * Checks under Robolectric that the generated resource IDs resolve back to the resources they
 * name, that the manifest points at the expected label, icon and theme, and that sample values of
 * several kinds load with their expected contents. The tests share one application and its
 * Resources, fetched from the Robolectric runtime when each test instance is built.
 */
package net.branelix.agentaway;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import java.io.InputStream;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RTest {
  private final Application app = RuntimeEnvironment.getApplication();
  private final Resources res = app.getResources();

  @Test
  public void everyIdNamesItsResource() throws Exception {
    // Each nested class of R stands for one resource type, so its simple name must match the type
    // name the runtime reports for every ID inside it.
    for (Class<?> type : R.class.getDeclaredClasses()) {
      String t = type.getSimpleName();
      for (Field f : type.getDeclaredFields()) {
        // R fields are static, so a null receiver reads their values.
        int id = f.getInt(null);
        assertEquals(t, res.getResourceTypeName(id));
        // Style names that contain dots appear with underscores in R field names, so the dots are
        // restored before comparing with the runtime entry name.
        assertEquals(t.equals("style") ? f.getName().replace('_', '.') : f.getName(), res.getResourceEntryName(id));
      }
    }
  }

  @Test
  public void manifestNamesAppResources() {
    ApplicationInfo info = app.getApplicationInfo();
    assertEquals("AgentAway", info.loadLabel(app.getPackageManager()).toString());
    assertEquals(R.mipmap.ic_launcher, info.icon);
    assertEquals(R.style.AppTheme, info.theme);
  }

  @Test
  public void valuesComeBack() throws Exception {
    assertEquals("AgentAway", res.getString(R.string.app_name));
    assertEquals(8081, res.getInteger(R.integer.react_native_dev_server_port));
    assertEquals(0xff023c69, res.getColor(R.color.colorPrimary, null));
    Drawable d = res.getDrawable(R.drawable.assets_icons_all, null);
    assertEquals(1, d.getIntrinsicWidth());
    try (InputStream in = res.openRawResource(R.raw.assets_sounds_tick)) {
      // A first read returning -1 means the stream is already at its end, so this raw resource is
      // expected to be empty.
      assertEquals(-1, in.read());
    }
    // The splash theme's windowBackground must reference the splash background color;
    // getResourceId falls back to the given default 0 when the attribute is unset, which makes the
    // assertion fail.
    TypedArray a = app.obtainStyledAttributes(R.style.Theme_App_SplashScreen, new int[] {android.R.attr.windowBackground});
    assertEquals(R.color.splashscreen_background, a.getResourceId(0, 0));
  }

  @Test(expected = Resources.NotFoundException.class)
  public void unknownIdThrows() {
    res.getString(0x7f130000);
  }
}
