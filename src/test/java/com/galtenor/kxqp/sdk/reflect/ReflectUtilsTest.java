/*
 * Tests ReflectUtils, which reads and writes fields by name on an object or, for static fields, on
 * a class found by name. Lookups reach private fields declared in a superclass; a missing field or
 * class gives null or false, while a value of the wrong type is thrown to the caller. DexLoader.a
 * is tried on the jar holding JUnit, located through its code source, and the last test uses it to
 * load a second TestResult class of the same name, showing field access follows the object's own
 * class.
 */
package com.galtenor.kxqp.sdk.reflect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import junit.framework.TestResult;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReflectUtilsTest {
	/**
	 * Base declares the private field level, so Player can only reach it through its superclass.
	 */
	static class Base {
		private int level = 1;
	}

	static class Player extends Base {
		private String name = "first";
		private static String region = "north";
	}

	@Test
	public void fieldsAreReadAndWrittenThroughTheClassAndItsParents() {
		Player player = new Player();
		assertTrue(ReflectUtils.setFieldValue(player, "name", "second"));
		// The boxed Integer 7 goes into the int field, and getFieldValue hands back Integer 7.
		assertTrue(ReflectUtils.setFieldValue(player, "level", 7));
		assertEquals("second", ReflectUtils.getFieldValue(player, "name"));
		assertEquals(7, ReflectUtils.getFieldValue(player, "level"));
		// getName gives the binary name with its $ separator, the form a lookup by name needs for
		// a nested class.
		assertTrue(ReflectUtils.setStaticFieldValue(Player.class.getName(), "region", "south"));
		assertEquals("south", ReflectUtils.getStaticFieldValue(Player.class.getName(), "region"));
	}

	@Test
	public void aMissingFieldOrClassGivesNullOrFalse() {
		// A field found in neither class nor superclass gives null on read and false on write,
		// with no exception.
		assertNull(ReflectUtils.getFieldValue(new Player(), "score"));
		assertFalse(ReflectUtils.setFieldValue(new Player(), "score", 1));
		assertNull(ReflectUtils.getStaticFieldValue("no.such.Type", "region"));
		assertFalse(ReflectUtils.setStaticFieldValue(Player.class.getName(), "score", 1));
	}

	@Test
	public void aValueOfTheWrongTypeIsThrownToTheCaller() {
		// A String into an int field fails in Field.set with IllegalArgumentException, which
		// reaches the caller rather than turning into false.
		assertThrows(IllegalArgumentException.class, () -> ReflectUtils.setFieldValue(new Player(), "level", "high"));
		assertThrows(IllegalArgumentException.class, () -> ReflectUtils.setStaticFieldValue(Player.class.getName(), "region", 3));
	}

	@Test
	public void theDexLoaderLoadsFromAPathItCanRead() throws Exception {
		String jar = Test.class.getProtectionDomain().getCodeSource().getLocation().getPath();
		// The class, though already on the test classpath, comes back defined by the new loader
		// rather than by the one that loaded this test.
		ClassLoader loader = DexLoader.a(jar, null, null, null);
		assertSame(loader, loader.loadClass(Test.class.getName()).getClassLoader());
		// Neither path names a readable jar, and both give null rather than throwing.
		assertNull(DexLoader.a(jar + ".missing", null, null, null));
		assertNull(DexLoader.a("/tmp/a path with spaces.jar", null, null, null));
	}

	@Test
	public void classesOfOneNameFromTwoLoadersKeepTheirOwnFields() throws Exception {
		String jar = Test.class.getProtectionDomain().getCodeSource().getLocation().getPath();
		// A TestResult built through the second loader is a different class from the test's own
		// TestResult despite the shared name.
		Object loaded = DexLoader.a(jar, null, null, null).loadClass(TestResult.class.getName()).getConstructor().newInstance();
		assertEquals(0, ReflectUtils.getFieldValue(new TestResult(), "fRunTests"));
		// The write has to go through the loaded object's own class: a Field taken from the test's
		// TestResult would reject this instance.
		assertTrue(ReflectUtils.setFieldValue(loaded, "fRunTests", 4));
		assertEquals(4, ReflectUtils.getFieldValue(loaded, "fRunTests"));
	}
}
