/*
 * Checks, under Robolectric at the xhdpi density qualifier, that ThemeAttributes reads three
 * values from a context's theme: the elevation overlay flag, the overlay colour and the surface
 * colour. It also checks the display density it reports. A second case uses a platform theme that
 * lacks those attributes and expects false and zero.
 */
package app.theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ContextThemeWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xhdpi")
public class ThemeAttributesTest {

    @Test
    public void appThemeGivesItsValuesAndTheDensity() {
        ThemeAttributes attributes = new ThemeAttributes(
                Robolectric.buildActivity(Activity.class).setup().get());

        assertTrue(attributes.elevationOverlayEnabled);
        assertEquals(0xFF424242, attributes.elevationOverlayColor);
        assertEquals(0xFFFFFFFF, attributes.colorSurface);
        assertEquals(2f, attributes.displayDensity, 0f);
    }

    @Test
    public void themeWithoutTheAttributesGivesFalseAndZero() {
        // Wraps the application in the platform Material Light theme rather than the app theme, so
        // none of the app's own attributes should resolve.
        ThemeAttributes attributes = new ThemeAttributes(new ContextThemeWrapper(
                RuntimeEnvironment.getApplication(), android.R.style.Theme_Material_Light));

        assertFalse(attributes.elevationOverlayEnabled);
        assertEquals(0, attributes.elevationOverlayColor);
        assertEquals(0, attributes.colorSurface);
    }
}
