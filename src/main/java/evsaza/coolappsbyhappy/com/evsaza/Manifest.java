/*
 * Holds the app's C2D_MESSAGE permission name as a string constant.
 */
package evsaza.coolappsbyhappy.com.evsaza;

public final class Manifest {

    public static final class permission {
        public static final String C2D_MESSAGE = "evsaza.coolappsbyhappy.com.evsaza.permission.C2D_MESSAGE";
    }
}
