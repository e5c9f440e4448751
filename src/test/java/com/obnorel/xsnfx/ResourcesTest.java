/*
 * Checks the generated R constants against the compiled resources. Each constant's type and entry
 * name must match, and strings, drawables and the xml file must load. The ids found in all layouts
 * must equal R.id exactly, format strings must insert their argument, and the dialog, theme and
 * checkbox styles must take effect. Every test uses the one created Activity and its Resources.
 */
package com.obnorel.xsnfx;

import static org.junit.Assert.*;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.StateListDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import java.lang.reflect.Field;
import java.util.Set;
import java.util.TreeSet;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.xmlpull.v1.XmlPullParser;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
    /**
     * JUnit makes a new instance for each test, so every test gets its own freshly created
     * Activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).create().get();
    private final Resources res = activity.getResources();

    @Test
    public void everyConstantNamesItsResourceAndLoads() throws Exception {
        // Each public nested class of R, such as R.string, holds one resource type, and its simple
        // name is that type's name.
        for (Class<?> type : R.class.getClasses()) {
            for (Field f : type.getFields()) {
                int id = f.getInt(null);
                assertEquals(f.getName(), type.getSimpleName(), res.getResourceTypeName(id));
                assertEquals(f.getName(), res.getResourceEntryName(id));
                // Types with no case here, such as layout, id or style, get only the two name
                // checks.
                switch (type.getSimpleName()) {
                    case "string": assertFalse(res.getString(id).isEmpty()); break;
                    // getColor throws if the id does not resolve, so just calling it is the check.
                    case "color": res.getColor(id, null); break;
                    case "drawable": case "mipmap": assertNotNull(res.getDrawable(id, null)); break;
                    case "xml":
                        XmlResourceParser xml = res.getXml(id);
                        // Skips the events before the root element.
                        while (xml.next() != XmlPullParser.START_TAG) { }
                        assertEquals("paths", xml.getName());
                        break;
                }
            }
        }
    }

    @Test
    public void layoutsInflateWithExactlyTheIdsOfR() throws Exception {
        // Sorted sets keep an assertEquals failure readable.
        Set<Integer> found = new TreeSet<>(), expected = new TreeSet<>();
        for (Field f : R.layout.class.getFields()) {
            collectIds(LayoutInflater.from(activity).inflate(f.getInt(null), null), found);
        }
        for (Field f : R.id.class.getFields()) {
            expected.add(f.getInt(null));
        }
        // Equality catches both an R.id entry used by no layout and a layout id missing from R.id.
        assertEquals(expected, found);
    }

    private static void collectIds(View view, Set<Integer> ids) {
        if (view.getId() != View.NO_ID) ids.add(view.getId());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectIds(((ViewGroup) view).getChildAt(i), ids);
            }
        }
    }

    @Test
    public void numberStringsFormatTheirNumber() {
        // The argument must show up in the text, so 5 has to yield a string containing "5".
        assertTrue(res.getString(R.string.minutes_ago, 5).contains("5"));
        assertTrue(res.getString(R.string.hours_ago, 7).contains("7"));
        assertTrue(res.getString(R.string.yd_retrieve_str_second, 59).contains("59"));
    }

    @Test
    public void stylesApply() {
        Dialog dialog = new Dialog(activity, R.style.yd_customDialog);
        dialog.show();
        assertTrue(dialog.isShowing());
        assertTrue(dialog.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
        ActivityController<Activity> noBar = Robolectric.buildActivity(Activity.class);
        noBar.get().setTheme(R.style.ydpay_NoActionBar);
        assertNull(noBar.create().get().getActionBar());
        // Passing 0 for defStyleAttr makes the fourth argument the style that is applied.
        CheckBox box = new CheckBox(activity, null, 0, R.style.yd_payCheckBoxTheme);
        // The cast fails unless the style's button drawable is a state list.
        assertEquals(2, ((StateListDrawable) box.getButtonDrawable()).getStateCount());
    }
}
