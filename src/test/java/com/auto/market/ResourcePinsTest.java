/*
 * Checks by reflection that the generated R classes of com.quamedex.market keep the same resource
 * ids as the inventory R$ classes under com.auto.market and com.quamedex.banner, one resource type
 * at a time. assertPinned compares each static field of an inventory class with the field of the
 * same name in the generated class.
 */
package com.auto.market;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.junit.Test;

/** The generated R keeps every id that the first commit's R$ inventories give. */
public class ResourcePinsTest {

    private static void assertPinned(String inventory, String generated) throws Exception {
        Class<?> want = Class.forName(inventory);
        Class<?> have = Class.forName(generated);
        int checked = 0;
        for (Field f : want.getDeclaredFields()) {
            // Only static fields hold ids; any other field is skipped and not counted.
            if (!Modifier.isStatic(f.getModifiers())) continue;
            f.setAccessible(true);
            Object expected = f.get(null);
            // getField needs the generated field to be public. A name missing there throws
            // NoSuchFieldException and fails the test.
            Object actual = have.getField(f.getName()).get(null);
            // Styleable entries are int arrays, so they are compared element by element.
            if (expected instanceof int[]) {
                assertArrayEquals(inventory + "." + f.getName(), (int[]) expected, (int[]) actual);
            } else {
                assertEquals(inventory + "." + f.getName(), expected, actual);
            }
            checked++;
        }
        // Without this check, an inventory with no static fields would pass without checking
        // anything.
        assertEquals(true, checked > 0);
    }

    @Test
    public void marketInventoryIdsArePinned() throws Exception {
        for (String type : new String[] {"attr", "color", "drawable", "id", "layout", "mipmap", "string", "style", "styleable", "xml"}) {
            assertPinned("com.auto.market.R$" + type, "com.quamedex.market.R$" + type);
        }
    }

    @Test
    public void bannerInventoryIdsArePinned() throws Exception {
        for (String type : new String[] {"attr", "id", "string", "styleable"}) {
            assertPinned("com.quamedex.banner.R$" + type, "com.quamedex.market.R$" + type);
        }
    }
}
