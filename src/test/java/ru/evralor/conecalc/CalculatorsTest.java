/*
 * Runs the four calculator screens under Robolectric and checks what each puts on screen. Every
 * test builds a fresh activity through calculate, which types the given strings into the listed
 * fields and clicks the button, then reads the results through shown and assertShows. The expected
 * texts hold the two-decimal rounding and the exact label spacing of each screen, so a change of
 * format or label breaks them.
 */
package ru.evralor.conecalc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Each calculator driven as a user does: its fields filled in, then its button clicked. */
@RunWith(RobolectricTestRunner.class)
public class CalculatorsTest {

    /**
     * Strings pair with fields by index, so values needs at least as many entries as fields;
     * setup() runs onCreate first, so the views behind the ids exist before typing.
     */
    private static Activity calculate(Class<? extends Activity> screen, int[] fields, String... values) {
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        for (int i = 0; i < fields.length; i++) {
            ((EditText) activity.findViewById(fields[i])).setText(values[i]);
        }
        // The button stands right after the fields in each layout.
        ((ViewGroup) activity.findViewById(R.id.linearL).getParent()).getChildAt(fields.length).performClick();
        return activity;
    }

    /**
     * Compares the whole text, label included; the decimal point in each expected string holds
     * only under a default locale whose %.2f formatting uses a point.
     */
    private static void assertShows(Activity activity, int id, String text) {
        assertEquals(text, ((TextView) activity.findViewById(id)).getText().toString());
    }

    /**
     * Both views must be visible: Cone and Frustum reveal them together only after a successful
     * calculation, so a screen that never calculated reads false.
     */
    private static boolean shown(Activity activity) {
        return activity.findViewById(R.id.linearL).getVisibility() == View.VISIBLE
                && activity.findViewById(R.id.ivRazvert).getVisibility() == View.VISIBLE;
    }

    @Test
    public void coneShowsItsPattern() {
        Activity cone = calculate(Cone.class, new int[]{R.id.etD, R.id.etH}, "200", "100");
        assertTrue(shown(cone));
        assertShows(cone, R.id.tvR, "R = 141.42");
        assertShows(cone, R.id.tvAlfa, "Angle = 254.56");
        // This text comes from the chord string resource, so the test also pins that resource's
        // wording.
        assertShows(cone, R.id.tvChord, "Chord = 225.06");
    }

    @Test
    public void frustumShowsItsPattern() {
        Activity frustum = calculate(Frustum.class, new int[]{R.id.etD, R.id.etD1, R.id.etH}, "200", "100", "100");
        assertTrue(shown(frustum));
        assertShows(frustum, R.id.tvR, "R = 223.61");
        // r equals the slant height 111.80 here because d1 is half of d: r = l * d / (d - d1) - l
        // = l * d1 / (d - d1) = l.
        assertShows(frustum, R.id.tvR1, "r = 111.80");
        assertShows(frustum, R.id.tvAlfa, "Angle = 161.00");
        assertShows(frustum, R.id.tvChord, "Chord = 441.08");
    }

    @Test
    public void offsetShowsItsLines() {
        Activity offset = calculate(Offset.class, new int[]{R.id.etD, R.id.etC, R.id.etH}, "200", "50", "100");
        assertTrue(shown(offset));
        assertShows(offset, R.id.tvL0, "L0 =180.28");
        assertShows(offset, R.id.tvL6, "L6 =111.80");
        assertShows(offset, R.id.tvHorda, "Chord = 51.76");
    }

    @Test
    public void anEmptyFieldCalculatesNothing() {
        assertFalse(shown(calculate(Offset.class, new int[]{R.id.etD, R.id.etC}, "200", "50")));
        assertFalse(shown(calculate(Frustum.class, new int[]{R.id.etD, R.id.etH}, "200", "100")));
    }

    @Test
    public void aFieldThatIsNoNumberCalculatesNothing() {
        // "." and "-" pass the emptiness check but make Double.parseDouble throw, so in Cone and
        // Frustum the catch returns before any view is revealed.
        assertFalse(shown(calculate(Cone.class, new int[]{R.id.etD, R.id.etH}, ".", "100")));
        assertFalse(shown(calculate(Frustum.class, new int[]{R.id.etD, R.id.etD1, R.id.etH}, "200", "-", "100")));
        assertFalse(shown(calculate(Offset.class, new int[]{R.id.etD, R.id.etC, R.id.etH}, "200", "50", ".")));
        assertFalse(shown(calculate(OffsetFrustum.class,
                new int[]{R.id.etD, R.id.etD1, R.id.etC, R.id.etH, R.id.etAlfa}, "200", "100", "-", "150", "10")));
    }

    @Test
    public void offsetFrustumShowsItsLines() {
        int[] fields = {R.id.etD, R.id.etD1, R.id.etC, R.id.etH, R.id.etAlfa};
        // Equal diameters, no offset and no angle give a straight cylinder, so every line is
        // expected to equal the height, 100.
        Activity straight = calculate(OffsetFrustum.class, fields, "200", "200", "0", "100", "0");
        assertShows(straight, R.id.tvL0, "L0 = 100.00");
        assertShows(straight, R.id.tvL6, "L6 = 100.00");
        assertShows(straight, R.id.tvL12, "L12 = 100.00");

        Activity offset = calculate(OffsetFrustum.class, fields, "200", "100", "20", "150", "10");
        assertTrue(shown(offset));
        assertShows(offset, R.id.tvL0, "L0 = 181.71");
        assertShows(offset, R.id.tvL1, "L1 = 183.85");
        assertShows(offset, R.id.tvL5, "L5 = 172.66");
        assertShows(offset, R.id.tvL11, "L11 = 157.71");
        assertShows(offset, R.id.tvL12, "L12 = 153.12");
        assertShows(offset, R.id.tvChord, "Chord = 25.90");
        // The chord of D is expected to be exactly twice Chord: 2 * 25.90 = 51.80.
        assertShows(offset, R.id.tvChord2, "Chord of D = 51.80");
    }
}
