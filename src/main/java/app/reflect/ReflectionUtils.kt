/*
 * Wraps class lookup, method lookup and method invocation so that failures come back as null
 * instead of throwing. Each call first returns null when CrashShield marks this object as ignored.
 * Expected misses are swallowed quietly, while any other Throwable is reported to CrashShield
 * before null is returned.
 */
package app.reflect

import android.content.Context
import app.common.Registry
import app.crash.CrashShield
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

object ReflectionUtils {
    @JvmField
    val helper = Registry()

    @JvmField
    var appContext: Context? = null

    fun findClass(className: String): Class<*>? {
        if (CrashShield.isIgnored(ReflectionUtils::class.java)) {
            return null
        }
        return try {
            Class.forName(className)
        } catch (e: ClassNotFoundException) {
            null
        } catch (e: Throwable) {
            CrashShield.reportCrash(e, ReflectionUtils::class.java)
            null
        }
    }

    fun findMethod(clazz: Class<*>, name: String, vararg types: Class<*>): Method? {
        if (CrashShield.isIgnored(ReflectionUtils::class.java)) {
            return null
        }
        return try {
            clazz.getMethod(name, *types)
        } catch (e: NoSuchMethodException) {
            null
        } catch (e: Throwable) {
            CrashShield.reportCrash(e, ReflectionUtils::class.java)
            null
        }
    }

    fun findDeclaredMethod(clazz: Class<*>, name: String, vararg types: Class<*>): Method? {
        if (CrashShield.isIgnored(ReflectionUtils::class.java)) {
            return null
        }
        return try {
            clazz.getDeclaredMethod(name, *types)
        } catch (e: NoSuchMethodException) {
            null
        } catch (e: Throwable) {
            CrashShield.reportCrash(e, ReflectionUtils::class.java)
            null
        }
    }

    fun invokeMethod(clazz: Class<*>, method: Method, instance: Any?, vararg args: Any?): Any? {
        if (CrashShield.isIgnored(ReflectionUtils::class.java)) {
            return null
        }
        return try {
            // A non-null instance is cast to clazz first, so a mismatch throws ClassCastException,
            // which is reported; a null instance suits static methods.
            val target = instance?.let { clazz.cast(it) }
            // A null result can also mean the method returned null or is void, so null alone does
            // not prove failure.
            method.invoke(target, *args)
        } catch (e: IllegalAccessException) {
            null
        } catch (e: InvocationTargetException) {
            // Exceptions thrown inside the invoked method are swallowed here without a report.
            null
        } catch (e: Throwable) {
            CrashShield.reportCrash(e, ReflectionUtils::class.java)
            null
        }
    }
}
