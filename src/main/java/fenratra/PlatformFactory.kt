package fenratra

import platform.LegacyPlatform
import platform.Platform
import platformbase.BasePlatformFactory
import platformmodern.ModernPlatform

/**
 * Creates the most suitable implementation of [Platform] for the current version
 * of the Android system.
 */
open class PlatformFactory : BasePlatformFactory() {

    override fun createPlatform(): Platform {
        val sdkInt = BuildVersion.sdkInt
        // An unknown level (null) gets ModernPlatform. Only a known level below 34 gets
        // LegacyPlatform.
        return if (sdkInt != null && sdkInt < 34) LegacyPlatform() else ModernPlatform()
    }

    private object BuildVersion {
        /**
         * Read by reflection. Any failure, a non-Int value, or a value of zero or less becomes
         * null.
         */
        val sdkInt: Int? = try {
            Class.forName("android.os.Build\$VERSION")
                .getField("SDK_INT")
                .get(null) as? Int
        } catch (e: Throwable) { null }.takeIf { it != null && it > 0 }
    }
}
