package l7;

import java.util.Set;

/**
 * Publishes the user agent made of the library versions it is given and those registered.
 */
public final class b_2 {
    public final Set<d_2> versions;
    public final c_2 registrar;

    public b_2(Set<d_2> versions, c_2 registrar) {
        this.versions = versions;
        this.registrar = registrar;
    }
}
