/*
 * Checks that descriptors compare equal, with equal hashes, when both name and properties match.
 * create(name) matches a descriptor with an empty property map, and one added property makes them
 * differ.
 */
package app.field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.util.Collections;
import org.junit.Test;

public class FieldDescriptorTest {
    @Test
    public void identityIsNameAndProperties() {
        FieldDescriptor plain = FieldDescriptor.create("id");
        FieldDescriptor same = new FieldDescriptor("id", Collections.emptyMap());
        assertEquals(plain, same);
        assertEquals(plain.hashCode(), same.hashCode());
        assertNotEquals(plain, new FieldDescriptor("id", Collections.singletonMap(String.class, "x")));
    }
}
