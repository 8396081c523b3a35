/*
 * Robolectric tests that check the overlay's compiled resources from the app's Resources: every R
 * field resolves back to its own type and entry name, and chosen colours, colour arrays, drawables
 * and DialtactsTheme1 attributes hold the expected values. Every test shares the one Resources
 * instance taken from the application.
 */
package com.google.android.dialer.overlay.pitchblack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.res.Resources;
import android.content.res.TypedArray;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OverlayResourcesTest
{
    private final Resources resources = RuntimeEnvironment.getApplication().getResources();

    @Test
    public void everyFieldOfRResolvesToItsOwnTypeAndName() throws Exception
    {
        int count = 0;
        for (Class<?> type : R.class.getDeclaredClasses()) {
            for (Field field : type.getDeclaredFields()) {
                // R fields are static ints, so reading with a null instance gives the resource id.
                int id = field.getInt(null);
                // Style fields swap the dots of the resource name for underscores, so the expected
                // entry name turns them back; a field Foo_Bar is expected as Foo.Bar.
                String name = type.getSimpleName().equals("style") ? field.getName().replace('_', '.') : field.getName();
                assertEquals(field.getName(), type.getSimpleName(), resources.getResourceTypeName(id));
                assertEquals(name, resources.getResourceEntryName(id));
                count++;
            }
        }
        // The count spans every nested R class, so adding or removing any resource changes it.
        assertEquals(296, count);
    }

    @Test
    public void coloursReadBackTheirPaletteValues()
    {
        assertEquals(0xff000000, resources.getColor(R.color.background_dialer_call_log, null));
        assertEquals(0xffffffff, resources.getColor(R.color.call_log_primary_text_color, null));
        assertEquals(0xff42a5f5, resources.getColor(R.color.accent_material_dark, null));
    }

    @Test
    public void darkArraysMatchTheirPairsAndHoldColours()
    {
        int[][] pairs = {{R.array.letter_tile_colors, R.array.letter_tile_colors_dark},
                {R.array.background_colors, R.array.background_colors_dark}};
        for (int[] pair : pairs) {
            TypedArray light = resources.obtainTypedArray(pair[0]);
            TypedArray dark = resources.obtainTypedArray(pair[1]);
            assertEquals(light.length(), dark.length());
            for (int i = 0; i < dark.length(); i++) {
                // Reading through getResourceId then getColor must equal the direct read, so each
                // entry has to reference a colour resource rather than hold an inline value.
                assertEquals(resources.getColor(dark.getResourceId(i, 0), null), dark.getColor(i, 0));
                assertEquals(resources.getColor(light.getResourceId(i, 0), null), light.getColor(i, 0));
            }
            // TypedArrays are released once their checks pass.
            light.recycle();
            dark.recycle();
        }
        assertEquals(0xff212121, resources.obtainTypedArray(R.array.background_colors).getColor(1, 0));
    }

    @Test
    public void everyDrawableLoads() throws Exception
    {
        for (Field field : R.drawable.class.getDeclaredFields()) {
            assertNotNull(field.getName(), resources.getDrawable(field.getInt(null), null));
        }
    }

    @Test
    public void dialtactsThemeResolvesTheCallLogAttrs()
    {
        Resources.Theme theme = resources.newTheme();
        // Passing true makes the style's values override any already in the theme.
        theme.applyStyle(R.style.DialtactsTheme1, true);
        int[] attrs = {R.attr.call_log_primary_text_color, R.attr.call_log_primary_background_color,
                R.attr.call_log_header_color, R.attr.call_log_voicemail_status_height};
        TypedArray values = theme.obtainStyledAttributes(attrs);
        assertEquals(0xffffffff, values.getColor(0, 0));
        assertEquals(0xff000000, values.getColor(1, 0));
        assertEquals(0xff42a5f5, values.getColor(2, 0));
        // getDimension returns pixels, so 48dp at density 1.5 gives 72.0, within 0.01.
        assertEquals(48 * resources.getDisplayMetrics().density, values.getDimension(3, 0), 0.01f);
        values.recycle();

        TypedArray text = theme.obtainStyledAttributes(R.style.TextAppearanceSmall, new int[] {android.R.attr.textColor});
        // An alpha of 0xb3 (179 of 255) gives white at about 70 percent opacity.
        assertEquals(0xb3ffffff, text.getColor(0, 0));
        text.recycle();
    }
}
