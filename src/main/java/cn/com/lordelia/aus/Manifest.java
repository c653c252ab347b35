/*
 * Declares the JPUSH_MESSAGE permission name as a string constant inside a nested permission
 * class.
 */
package cn.com.lordelia.aus;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE="cn.com.tx.aus.permission.JPUSH_MESSAGE";
    }
}
