/*
 * Checks that each id declared in the hand-kept R.java still names the same resource in the built
 * app, using Robolectric's resources. One regex pass over the source tracks the current inner
 * class as the resource type and looks up each int field's value. The test fails on the first
 * mismatch, or if the count of checked ids differs from 1580.
 */
package com.peldevio.user;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Every id that R.java gives names the same resource in the resources that aapt built. */
@RunWith(RobolectricTestRunner.class)
public class RIdsTest {

    @Test
    public void everyGivenIdKeepsItsValue() throws IOException {
        String r = new String(Files.readAllBytes(Paths.get("src/main/java/com/peldevio/user/R.java")),
                StandardCharsets.UTF_8);
        Resources res = RuntimeEnvironment.getApplication().getResources();
        // Group 1 matches an inner class header such as "class id {"; groups 2 and 3 match a field
        // name and its decimal or 0x value.
        Matcher m = Pattern.compile("class (\\w+) \\{|int (\\w+) *= *(0x[0-9a-fA-F]+|\\d+);").matcher(r);
        // Stays null until the first class header, so a field listed before any class would be
        // reported as "null/name".
        String type = null;
        int checked = 0;
        while (m.find()) {
            if (m.group(1) != null) {
                type = m.group(1);
                continue;
            }
            // Long.decode accepts the 0x form and values above 0x7fffffff, and the cast keeps
            // their bit pattern as an int id.
            int id = (int) Long.decode(m.group(3)).longValue();
            assertEquals(type + "/" + m.group(2), "com.peldevio.user:" + type + "/" + m.group(2),
                    res.getResourceName(id));
            checked++;
        }
        // A fixed total, so an id that is added or no longer matched by the regex also fails the
        // test.
        assertEquals(1580, checked);
    }
}
