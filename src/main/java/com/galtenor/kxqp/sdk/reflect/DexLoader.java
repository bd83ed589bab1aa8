package com.galtenor.kxqp.sdk.reflect;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

public final class DexLoader {
  private static Map classCache;
  private static boolean loaded;
  private static boolean enabled;
  private static final ClassLoader bootClassLoader;
  private static final ClassLoader systemClassLoader;
  private static Class pathClassLoaderClass;
  private static final Pattern pathPattern;

  static {
    classCache = new HashMap();
    loaded = false;
    enabled = true;
    // On Android the boot class loader is reported as null here, so this field may hold null.
    bootClassLoader = Object.class.getClassLoader();
    systemClassLoader = ClassLoader.getSystemClassLoader();
    try {
      // Left null if the class is not present, so code using this field has to allow for null.
      pathClassLoaderClass = Class.forName("dalvik.system.PathClassLoader");
    }
    catch(Exception ex) {
      pathClassLoaderClass = null;
    }
    // Allows only word characters and % + , . / = _ -. A path with spaces or other symbols does
    // not match.
    pathPattern = Pattern.compile("[\\w%+,./=_-]+");
  }

  private static native int a(String path);

  private static native int a(String name, File file, String extra);

  public static ClassLoader a(String dexPath, String optimizedDir, String libraryPath, ClassLoader parent) {
    if(!enabled || (dexPath == null) || !pathPattern.matcher(dexPath).matches() || !(new File(dexPath).isFile())) {
      return null;
    }
    try {
      // Android's own loader reads the dex; a JVM reads the path as a jar.
      if((pathClassLoaderClass != null) && "Dalvik".equals(System.getProperty("java.vm.name"))) {
        return (ClassLoader) pathClassLoaderClass.getConstructor(String.class, String.class, ClassLoader.class)
            .newInstance(dexPath, libraryPath, parent);
      }
      return new java.net.URLClassLoader(new java.net.URL[] {new File(dexPath).toURI().toURL()}, parent);
    }catch(Exception ex) {
      return null;
    }
  }

  private static native Object a(Object receiver, String name);

  /**
   * Same search as ReflectUtils.findField: the class first, then its superclasses until Object.
   * The original exception is rethrown when nothing matches.
   */
  private static Field findField(Class clazz, String name)
      throws NoSuchFieldException {
    Field f;
    Class super_class;
    try {
      f = clazz.getDeclaredField(name);
    }catch(NoSuchFieldException ex) {
      super_class = clazz.getSuperclass();
      while((super_class != null) && !(super_class.equals(Object.class))) {
        try {
          f = super_class.getDeclaredField(name);
          return f;
        }catch(NoSuchFieldException ex2) {

        }
        super_class = super_class.getSuperclass();
      }
      throw ex;
    }
    return f;
  }

  private static native boolean a(InputStream in, File target);

  private static native boolean a(String source, File target);

  private static native boolean a(String first, String second);

  /**
   * The prepend flag picks whether the first array goes before or after the second in the result.
   */
  private static native Object[] a(Class componentType, Object[] first, Object[] second, boolean prepend);

  private static native String[] a();

  private static native ClassLoader b(String dexPath, String optimizedDir, String libraryPath, ClassLoader parent);

  private static native Object b(String className, String name);

  private static native boolean c(String dexPath, String optimizedDir, String libraryPath, ClassLoader loader);

  private static native boolean d(String dexPath, String optimizedDir, String libraryPath, ClassLoader loader);

  private static native boolean e(String dexPath, String optimizedDir, String libraryPath, ClassLoader loader);
}
