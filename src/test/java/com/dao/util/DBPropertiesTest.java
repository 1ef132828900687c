/*
 * Checks the values loaded from the database properties and that every later call returns the same
 * loaded map.
 */
package com.dao.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.Map;

import org.junit.Test;

public class DBPropertiesTest {
	@Test
	public void loadsDbPropertiesOncePerJvm() {
		Map<String, String> map = DBProperties.getDBProperties(null).getMap();
		assertEquals("org.mariadb.jdbc.Driver", map.get("driverName"));
		assertEquals("jdbc:mariadb://localhost:3306/test", map.get("url"));
		assertEquals("root", map.get("user"));
		assertEquals("", map.get("passWord"));
		assertEquals("5", map.get("initNumber"));
		assertEquals("5", map.get("everyTimeCreateNumber"));
		assertEquals("10", map.get("maxNumber"));
		// A different file name after the first load still yields the first map, so whichever load
		// comes first fixes the settings.
		assertSame(map, DBProperties.getDBProperties("other.properties").getMap());
	}
}
