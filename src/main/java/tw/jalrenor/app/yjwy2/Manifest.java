package tw.jalrenor.app.yjwy2;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {
    public static final class permission {
        /**
         * Generated from the manifest permission; change it there, not here.
         */
        public static final String JPUSH_MESSAGE="tw.dalmelia.wrestle.googleplay.permission.JPUSH_MESSAGE";
    }
}
